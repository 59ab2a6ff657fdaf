package app.ads;

import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;

/**
 * Failure side of an on-demand AdMob native request: moves on to the next network in the queue.
 */
public class GoogleNativeAdListener extends AdListener {
    public final AdManager adManager;
    public final ViewGroup container;
    public final TextView tvText;

    public GoogleNativeAdListener(AdManager adManager, ViewGroup container, TextView tvText) {
        this.adManager = adManager;
        this.container = container;
        this.tvText = tvText;
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        adManager.tryNextNative(container, tvText);
    }
}
