package app.ads;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

/**
 * The preloaded AdMob interstitial's listener. When the ad is closed the waiting caller goes on,
 * and the next interstitial is preloaded.
 */
public class GoogleInterstitialListener extends AdListener {
    public final AdManager adManager;

    public GoogleInterstitialListener(AdManager adManager) {
        this.adManager = adManager;
    }

    @Override
    public void onAdClosed() {
        adManager.clearDismissListener();
        adManager.admobInterstitial.loadAd(new AdRequest.Builder().build());
    }

    // A failed preload is retried by the next show or loadAllAds
    @Override
    public void onAdFailedToLoad(int errorCode) {
    }
}
