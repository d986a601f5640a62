package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;

// Stand-in for the Mobile Ads interstitial (not served): loads report "No fill" unless a test called offerForTest().
public final class InterstitialAd {
    private static boolean offered;
    private FullScreenContentCallback callback;

    private InterstitialAd() {
    }

    // Test hook: the next load() delivers one ad.
    public static void offerForTest() {
        offered = true;
    }

    public static void load(Context context, String adUnitId, AdRequest request, InterstitialAdLoadCallback loadCallback) {
        Handler main = new Handler(Looper.getMainLooper());
        if (offered) {
            offered = false;
            main.post(() -> loadCallback.onAdLoaded(new InterstitialAd()));
        } else {
            main.post(() -> loadCallback.onAdFailedToLoad(new LoadAdError(3, "No fill", "com.google.android.gms.ads")));
        }
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    public void show(Activity activity) {
        // Showed and dismissed fire at once, back to back, with nothing on screen and the activity
        // ignored; in the Mobile Ads SDK dismissal waits for the user to close the ad.
        if (callback != null) {
            callback.onAdShowedFullScreenContent();
            callback.onAdDismissedFullScreenContent();
        }
    }
}
