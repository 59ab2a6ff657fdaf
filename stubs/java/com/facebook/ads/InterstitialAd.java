// Stand-in for Audience Network's InterstitialAd: never loaded, so show() has nothing to show.
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd implements Ad {
    public final Context context;
    public final String placementId;
    public InterstitialAdListener listener;

    public InterstitialAd(Context context, String placementId) {
        this.context = context;
        this.placementId = placementId;
    }

    public boolean isAdLoaded() {
        return false;
    }

    public AdLoadConfig.Builder<InterstitialAdListener> buildLoadAdConfig() {
        return new AdLoadConfig.Builder<>();
    }

    public void loadAd(AdLoadConfig<InterstitialAdListener> config) {
        listener = config.listener;
        loadAd();
    }

    // Loads again with the listener of the last config.
    public void loadAd() {
        AdLoadConfig.reportNoFill(this, () -> listener);
    }

    // Like the real SDK when no ad is loaded: nothing is shown; reports false.
    public boolean show() {
        return false;
    }
}
