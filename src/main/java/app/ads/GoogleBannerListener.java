package app.ads;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;

/**
 * Listener of a banner that AdManager.showBanner requested on demand. A failure moves on to the
 * next network in the banner queue.
 */
public class GoogleBannerListener extends AdListener {
    public final AdManager adManager;
    public final TextView tvText;
    public final ViewGroup container;
    // The requested banner, placed in the container once it has loaded
    public final AdView adView;

    public GoogleBannerListener(AdManager adManager, TextView tvText, ViewGroup container, AdView adView) {
        this.adManager = adManager;
        this.tvText = tvText;
        this.container = container;
        this.adView = adView;
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        adManager.tryNextBanner(container, tvText);
    }

    @Override
    public void onAdLoaded() {
        if (tvText != null) tvText.setVisibility(View.GONE);
        container.removeAllViews();
        container.addView(adView);
    }
}
