package com.google.android.gms.ads;

import com.google.android.gms.ads.rewarded.RewardItem;

// Stand-in for the Mobile Ads reward listener (not served).
public interface OnUserEarnedRewardListener {
    void onUserEarnedReward(RewardItem reward);
}
