// Stand-in for Audience Network's NativeAdsManager: a batch load that never fills (onAdError later, count 0).
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class NativeAdsManager {
    public final Context context;
    public final String placementId;
    public final int requested;
    public Listener listener;

    public NativeAdsManager(Context context, String placementId, int requested) {
        this.context = context;
        this.placementId = placementId;
        this.requested = requested;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void loadAds() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) listener.onAdError(AdError.noFill());
        });
    }

    public int getUniqueNativeAdCount() {
        return 0;
    }

    // No ads were loaded, so there is none to hand out.
    public NativeAd nextNativeAd() {
        return null;
    }

    public interface Listener {
        void onAdsLoaded();

        void onAdError(AdError adError);
    }
}
