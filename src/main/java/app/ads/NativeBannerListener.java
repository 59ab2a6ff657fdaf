/*
 * Starts downloading the manager's native banner media and marks it loaded when the Audience
 * Network reports it; every other callback is ignored.
 */
package app.ads;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdListener;

public class NativeBannerListener implements NativeAdListener {
    public final AdManager adManager;

    public NativeBannerListener(AdManager adManager) {
        this.adManager = adManager;
    }

    @Override
    public void onMediaDownloaded(Ad ad) {

    }

    @Override
    public void onError(Ad ad, AdError adError) {

    }

    @Override
    public void onAdLoaded(Ad ad) {
        // The identity check ignores callbacks for an ad that loadAllAds has since replaced.
        if (adManager.fbNativeBannerAd != null && adManager.fbNativeBannerAd == ad) {
            adManager.fbNativeBannerAd.downloadMedia();
            adManager.fbNativeBannerLoaded = true;
        }
    }

    @Override
    public void onAdClicked(Ad ad) {

    }

    @Override
    public void onLoggingImpression(Ad ad) {

    }
}
