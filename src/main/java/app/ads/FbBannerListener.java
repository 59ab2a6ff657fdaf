package app.ads;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;

/**
 * Listener of an Audience Network banner that AdManager.showBanner requested on demand: a loaded
 * banner replaces the slot's content, a failure moves on to the next network in the queue.
 */
public class FbBannerListener implements AdListener {
    public final AdManager adManager;
    public final ViewGroup container;
    public final TextView tvText;

    public FbBannerListener(AdManager adManager, ViewGroup container, TextView tvText) {
        this.adManager = adManager;
        this.container = container;
        this.tvText = tvText;
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        adManager.tryNextBanner(container, tvText);
    }

    @Override
    public void onAdLoaded(Ad ad) {
        if (container != null) {
            container.removeAllViews();
            // The banner (com.facebook.ads.AdView) is itself the view
            container.addView((View) ad);
        }
        if (tvText != null) tvText.setVisibility(View.GONE);
    }

    @Override
    public void onAdClicked(Ad ad) {
    }

    @Override
    public void onLoggingImpression(Ad ad) {
    }
}
