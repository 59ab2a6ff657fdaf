// Stand-in for Google Mobile Ads' legacy InterstitialAd (19.x): never loaded, so show() has nothing to show.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
    public final Context context;
    public String adUnitId;
    public AdListener adListener;

    public InterstitialAd(Context context) {
        this.context = context;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public boolean isLoaded() {
        return false;
    }

    // Reports the failure later to the listener set by then (the app sets it after loadAd).
    public void loadAd(AdRequest request) {
        NoFill.later(() -> {
            if (adListener != null) adListener.onAdFailedToLoad(LoadAdError.noFill());
        });
    }

    // Like the real SDK when no ad is loaded: nothing is shown and no callback runs.
    public void show() {
    }
}
