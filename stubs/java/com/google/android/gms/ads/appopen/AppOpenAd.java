// Stand-in for Google Mobile Ads' AppOpenAd: load() never fills; it reports one failure later, on the main looper.
package com.google.android.gms.ads.appopen;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.NoFill;

public abstract class AppOpenAd {
    // Calls only onAdFailedToLoad; its base forwards to onAppOpenAdFailedToLoad, so whichever name the
    // app overrides runs exactly once.
    public static void load(Context context, String adUnitId, AdRequest request, int orientation, AppOpenAdLoadCallback callback) {
        NoFill.later(() -> {
            if (callback != null) callback.onAdFailedToLoad(LoadAdError.noFill());
        });
    }

    public abstract void setFullScreenContentCallback(FullScreenContentCallback callback);

    public abstract void show(Activity activity);

    public abstract void show(Activity activity, FullScreenContentCallback callback);

    // Holds both the newer names (onAdLoaded/onAdFailedToLoad) and the older ones; the newer ones
    // forward to the older ones.
    public static class AppOpenAdLoadCallback {
        public void onAdLoaded(AppOpenAd ad) {
            onAppOpenAdLoaded(ad);
        }

        public void onAdFailedToLoad(LoadAdError error) {
            onAppOpenAdFailedToLoad(error);
        }

        public void onAppOpenAdLoaded(AppOpenAd ad) {
        }

        public void onAppOpenAdFailedToLoad(LoadAdError error) {
        }
    }
}
