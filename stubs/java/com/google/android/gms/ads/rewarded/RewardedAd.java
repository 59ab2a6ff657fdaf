// Stand-in for Google Mobile Ads' RewardedAd (19.x): never loaded; loadAd reports onRewardedAdFailedToLoad later.
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.NoFill;

public class RewardedAd {
    public final Context context;
    public final String adUnitId;

    public RewardedAd(Context context, String adUnitId) {
        this.context = context;
        this.adUnitId = adUnitId;
    }

    public boolean isLoaded() {
        return false;
    }

    // The failure lets the app close its loading dialog and go on without the reward.
    public void loadAd(AdRequest request, RewardedAdLoadCallback callback) {
        NoFill.later(() -> {
            if (callback != null) callback.onRewardedAdFailedToLoad(LoadAdError.noFill());
        });
    }

    // Nothing is loaded, so nothing is shown and no callback runs.
    public void show(Activity activity, RewardedAdCallback callback) {
    }
}
