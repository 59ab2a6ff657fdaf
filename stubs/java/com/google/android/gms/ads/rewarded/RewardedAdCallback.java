// Stand-in for Google Mobile Ads' RewardedAdCallback (19.x): no-op callbacks; never called, as no ad is shown.
package com.google.android.gms.ads.rewarded;

public class RewardedAdCallback {
    public void onRewardedAdOpened() {
    }

    public void onRewardedAdClosed() {
    }

    public void onUserEarnedReward(RewardItem item) {
    }
}
