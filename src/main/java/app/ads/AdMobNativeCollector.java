/*
 * Appends each delivered Google native ad to the shared static pool AdManager.admobNativeAds, with
 * no size check.
 */
package app.ads;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

public final class AdMobNativeCollector implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {
    @Override
    public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
        AdManager.admobNativeAds.add(unifiedNativeAd);

    }
}
