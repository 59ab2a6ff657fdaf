/*
 * Loads an AppOpenAd and, on success, shows it over the splash activity and waits for its
 * full-screen callbacks. On a load failure it posts a delayed start of MainActivity on a Handler.
 */
package app.listeners;

import android.content.Intent;
import android.os.Handler;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.tordevex.magiceffect.musicvideomaker.Common.Activity.MainActivity;
import com.tordevex.magiceffect.musicvideomaker.Common.Activity.SplashActivity;

/**
 * Leaves the splash screen for the main screen when the app-open ad is dismissed or fails to show,
 * or three seconds after it fails to load.
 */
public class SplashAdCallback extends AppOpenAd.AppOpenAdLoadCallback {
    public final SplashActivity activity;

    public SplashAdCallback(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAppOpenAdLoaded(AppOpenAd appOpenAd) {
        appOpenAd.show(activity, new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                // Only dismissal or a failure to show moves on; onAdShowedFullScreenContent does
                // nothing, so the splash stays underneath while the ad is visible.
                activity.startActivity(new Intent(activity, MainActivity.class));
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError error) {
                activity.startActivity(new Intent(activity, MainActivity.class));
            }

            @Override
            public void onAdShowedFullScreenContent() {
            }
        });
    }

    @Override
    public void onAppOpenAdFailedToLoad(LoadAdError error) {
        // new Handler() binds to the looper of the calling thread, so this callback must arrive on
        // a thread that has one, normally the main thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                activity.startActivity(new Intent(activity, MainActivity.class));
            }
        }, 3000);
    }
}
