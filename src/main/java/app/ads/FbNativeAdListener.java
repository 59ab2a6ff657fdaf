package app.ads;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;

/**
 * Listener of an Audience Network native ad that AdManager.showNative requested on demand: the ad
 * is placed once loaded, a failure moves on to the next network in the queue.
 */
public class FbNativeAdListener implements NativeAdListener {
    public final AdManager adManager;
    public final ViewGroup container;
    public final TextView tvText;
    public final NativeAd nativeAd;

    public FbNativeAdListener(AdManager adManager, ViewGroup container, TextView tvText, NativeAd nativeAd) {
        this.adManager = adManager;
        this.container = container;
        this.tvText = tvText;
        this.nativeAd = nativeAd;
    }

    @Override
    public void onAdLoaded(Ad ad) {
        // Only the ad this listener was made for
        if (ad != nativeAd) {
            return;
        }
        if (tvText != null) tvText.setVisibility(View.GONE);
        new NativeAdRenderer(AdManager.appContext).renderFacebookNativeAd(nativeAd, container);
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        adManager.tryNextNative(container, tvText);
    }

    @Override
    public void onMediaDownloaded(Ad ad) {
    }

    @Override
    public void onAdClicked(Ad ad) {
    }

    @Override
    public void onLoggingImpression(Ad ad) {
    }
}
