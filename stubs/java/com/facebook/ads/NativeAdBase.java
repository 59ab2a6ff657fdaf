// Stand-in for Audience Network's NativeAdBase (base of NativeAd and NativeBannerAd): loads never fill.
package com.facebook.ads;

import android.content.Context;

/**
 * Unlike the real SDK, loading fetches nothing and only reports no fill.
 */
public abstract class NativeAdBase implements Ad {
    public final Context context;
    public final String placementId;
    public NativeAdListener listener;

    public NativeAdBase(Context context, String placementId) {
        this.context = context;
        this.placementId = placementId;
    }

    public AdLoadConfig.Builder<NativeAdListener> buildLoadAdConfig() {
        return new AdLoadConfig.Builder<>();
    }

    public void loadAd(AdLoadConfig<NativeAdListener> config) {
        listener = config.listener;
        AdLoadConfig.reportNoFill(this, () -> listener);
    }
}
