package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnUserEarnedRewardListener;

// Stand-in for the Mobile Ads rewarded ad (not served): loads report "No fill" unless a test called offerForTest().
public final class RewardedAd {
    private static boolean offered;
    private FullScreenContentCallback callback;

    private RewardedAd() {
    }

    // Test hook: the next load() delivers one ad.
    public static void offerForTest() {
        offered = true;
    }

    public static void load(Context context, String adUnitId, AdRequest request, RewardedAdLoadCallback loadCallback) {
        Handler main = new Handler(Looper.getMainLooper());
        if (offered) {
            offered = false;
            main.post(() -> loadCallback.onAdLoaded(new RewardedAd()));
        } else {
            main.post(() -> loadCallback.onAdFailedToLoad(new LoadAdError(3, "No fill", "com.google.android.gms.ads")));
        }
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    public void show(Activity activity, OnUserEarnedRewardListener rewardListener) {
        // The reward is granted every time, between showed and dismissed, with nothing displayed;
        // the Mobile Ads SDK grants it only after the user watches the ad.
        if (callback != null) {
            callback.onAdShowedFullScreenContent();
        }
        rewardListener.onUserEarnedReward(new RewardItem(1, "reward"));
        if (callback != null) {
            callback.onAdDismissedFullScreenContent();
        }
    }
}
