package com.google.android.gms.ads;

// Stand-in for the Mobile Ads error (not served); nothing reads its code, message or domain.
public class AdError {
    public AdError(int code, String message, String domain) {
    }
}
