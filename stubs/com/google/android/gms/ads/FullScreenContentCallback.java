package com.google.android.gms.ads;

// Stand-in for the Mobile Ads full-screen callback (not served); subclasses override what they need.
public abstract class FullScreenContentCallback {
    public void onAdDismissedFullScreenContent() {
    }

    public void onAdShowedFullScreenContent() {
    }
}
