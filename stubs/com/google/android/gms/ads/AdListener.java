package com.google.android.gms.ads;

// Stand-in for the Mobile Ads banner/native listener (not served); subclasses override what they need.
public abstract class AdListener {
    public void onAdFailedToLoad(LoadAdError error) {
    }
}
