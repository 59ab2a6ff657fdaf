/*
 * When an Audience Network batch load finishes, copies each unique native ad into the shared
 * static pool AdManager.fbNativeAds. Errors are ignored, and the AdManager argument is not kept.
 */
package app.ads;

import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdsManager;

public class FbNativeAdsListener implements NativeAdsManager.Listener {
    public final NativeAdsManager nativeAdsManager;

    public FbNativeAdsListener(AdManager adManager, NativeAdsManager nativeAdsManager) {
        this.nativeAdsManager = nativeAdsManager;
    }

    @Override
    public void onAdError(AdError adError) {

    }

    @Override
    public void onAdsLoaded() {
        int count = nativeAdsManager.getUniqueNativeAdCount();
        for (int i = 0; i < count; i++) {
            NativeAd ad = nativeAdsManager.nextNativeAd();
            AdManager.fbNativeAds.add(ad);
        }
    }
}
