package app.ads;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;

/**
 * The preloaded Audience Network interstitial's listener. When the ad is dismissed the next one is
 * preloaded and the waiting caller goes on.
 */
public class FbInterstitialListener implements InterstitialAdListener {
    public final AdManager adManager;

    public FbInterstitialListener(AdManager adManager) {
        this.adManager = adManager;
    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        adManager.fbInterstitial.loadAd();
        adManager.clearDismissListener();
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {
    }

    // A failed preload is retried by the next show or loadAllAds
    @Override
    public void onError(Ad ad, AdError adError) {
    }

    @Override
    public void onAdLoaded(Ad ad) {
    }

    @Override
    public void onAdClicked(Ad ad) {
    }

    @Override
    public void onLoggingImpression(Ad ad) {
    }
}
