// Stand-in for Audience Network's banner AdView: a real (empty) view; loads never fill.
package com.facebook.ads;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * Unlike the real banner, every load here just reports a no-fill error.
 */
public class AdView extends FrameLayout implements Ad {
    public final String placementId;
    public final AdSize adSize;
    public AdListener listener;

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
        this.placementId = placementId;
        this.adSize = adSize;
    }

    public AdLoadConfig.Builder<AdListener> buildLoadAdConfig() {
        return new AdLoadConfig.Builder<>();
    }

    public void loadAd(AdLoadConfig<AdListener> config) {
        listener = config.listener;
        AdLoadConfig.reportNoFill(this, () -> listener);
    }
}
