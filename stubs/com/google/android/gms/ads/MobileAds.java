package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

// Stand-in for the Google Mobile Ads SDK (not served): no ad is ever fetched, so loads report "No fill".
public final class MobileAds {
    private MobileAds() {
    }

    public static void initialize(Context context) {
        Log.i("Ads", "Ads stand-in: no ads are served");
    }
}
