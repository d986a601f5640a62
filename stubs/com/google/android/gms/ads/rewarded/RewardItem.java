package com.google.android.gms.ads.rewarded;

// Stand-in for the Mobile Ads reward (not served); nothing reads its amount or type.
public final class RewardItem {
    public RewardItem(int amount, String type) {
    }
}
