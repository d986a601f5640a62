package com.google.android.ump;

import android.content.Context;

// Stand-in for the User Messaging Platform (not served): consent is not required, so no form ever loads.
public final class UserMessagingPlatform {
    private UserMessagingPlatform() {
    }

    public static ConsentInformation getConsentInformation(Context context) {
        return new ConsentInformation();
    }

    public static void loadConsentForm(Context context, OnConsentFormLoadSuccessListener onSuccess,
                                       OnConsentFormLoadFailureListener onFailure) {
        // Fails synchronously, before returning; the SDK loads asynchronously.
        onFailure.onConsentFormLoadFailure(new FormError(3, "No consent form: consent is not required"));
    }

    public interface OnConsentFormLoadSuccessListener {
        void onConsentFormLoadSuccess(ConsentForm form);
    }

    public interface OnConsentFormLoadFailureListener {
        void onConsentFormLoadFailure(FormError error);
    }
}
