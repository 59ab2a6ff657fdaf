package ads;

import android.app.Activity;

/**
 * The interstitial step of a screen's Back: show() runs it, then closes the screen. showAd() and
 * onScreenClosed() run it for a screen that closes itself, without waiting for it.
 */
public class InterstitialAds {
    public final Activity activity;

    public InterstitialAds(Activity activity) {
        this.activity = activity;
    }

    public void show() {
        AdManager.getInstance(activity).showInterstitialAd(new AdManager.AdCallback() {
            @Override
            public void onFinished() {
                activity.finish();
            }
        }, app.ads.AdManager.innerClickCount);
    }

    public static void showAd() {
        showOverLastActivity();
    }

    public static void onScreenClosed() {
        showOverLastActivity();
    }

    // Over the activity that last used the ads; the ad step is optional, so a failure here must
    // not keep the screen from closing
    public static void showOverLastActivity() {
        if (AdManager.activity == null) {
            return;
        }
        try {
            AdManager.getInstance(AdManager.activity).showInterstitialAd(null, app.ads.AdManager.innerClickCount);
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
    }
}
