package com.google.android.gms.ads;

// Stand-in for the Mobile Ads load error (not served); the stand-in's loads fail with code 3, "No fill".
public class LoadAdError extends AdError {
    public LoadAdError(int code, String message, String domain) {
        super(code, message, domain);
    }
}
