package com.google.android.gms.ads;

// Stand-in for the Mobile Ads banner size (not served).
public final class AdSize {
    public static final AdSize BANNER = new AdSize();

    private AdSize() {
    }
}
