/*
 * When an on-demand native ad arrives, the slot's waiting text is hidden and a NativeAdRenderer
 * built on AdManager.appContext replaces the container's content with the ad.
 */
package app.ads;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

/**
 * Places an AdMob native ad that AdManager.showNative requested on demand.
 */
public class GoogleNativeAdLoadedListener implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {
    public final AdManager adManager;
    public final TextView tvText;
    public final ViewGroup container;

    public GoogleNativeAdLoadedListener(AdManager adManager, TextView tvText, ViewGroup container) {
        this.adManager = adManager;
        this.tvText = tvText;
        this.container = container;
    }

    @Override
    public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
        // tvText may be null, so the label is hidden only when one was given.
        if (tvText != null) tvText.setVisibility(View.GONE);
        new NativeAdRenderer(AdManager.appContext).renderGoogleNativeAd(unifiedNativeAd, container);
    }
}
