/*
 * Shows an app-open ad each time the whole process returns to the foreground, and keeps one loaded
 * ad ready between starts. The constructor registers the object for per-activity callbacks, which
 * point currentActivity at the latest started or resumed activity, and as a process lifecycle
 * observer whose start event reaches onStart. onStart either shows the cached ad on
 * currentActivity or, when none is usable or one is already showing, calls loadAd. The load
 * callback writes appOpenAd and loadTime, and isAdAvailable reads them.
 */
package com.tordevex.magiceffect.musicvideomaker.AdApi;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.tordevex.magiceffect.musicvideomaker.MyApplication;

import java.util.Date;

import ads.AppOpenFullScreenCallback;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

public class AppOpenManager implements LifecycleObserver, Application.ActivityLifecycleCallbacks {
    /**
     * Re-read from shared preferences on every load, so a changed preference takes effect on the
     * next request; it is empty when the key is absent.
     */
    public static String adUnitId = null;

    public static boolean isShowingAd = false;
    public final MyApplication application;
    public Activity currentActivity;
    public AppOpenAd appOpenAd = null;
    public AppOpenAd.AppOpenAdLoadCallback loadCallback;
    public long loadTime = 0;

    public AppOpenManager(MyApplication myApplication) {
        this.application = myApplication;
        this.application.registerActivityLifecycleCallbacks(this);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Cleared when any activity is destroyed, so it stays null until another activity starts
        // or resumes.
        this.currentActivity = null;
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        this.currentActivity = activity;
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        this.currentActivity = activity;
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    public void loadAd() {
        // A still-fresh ad is kept, so repeated calls do not fetch again.
        if (!isAdAvailable()) {
            this.loadCallback = new AppOpenAd.AppOpenAdLoadCallback() {
                @Override
                public void onAdLoaded(AppOpenAd appOpenAd) {
                    super.onAdLoaded(appOpenAd);
                    AppOpenManager.this.appOpenAd = appOpenAd;
                    AppOpenManager.this.loadTime = new Date().getTime();
                }

                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {

                    // A failed load leaves appOpenAd unchanged, so while it is null the next
                    // foreground start calls loadAd again.
                    super.onAdFailedToLoad(loadAdError);
                }
            };

            AdRequest adRequest = new AdRequest.Builder().build();
            MyApplication myApplication = this.application;
            adUnitId = myApplication.getSharedPreferences(myApplication.getPackageName(), 0).getString("app_openAd", "");

            AppOpenAd.load(this.application, adUnitId, adRequest, 1, this.loadCallback);
        }
    }


    // A loaded ad is only used within four hours of loading.
    public boolean isAdAvailable() {
        return this.appOpenAd != null && new Date().getTime() - this.loadTime < 14400000;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        // Also taken when an ad is showing but a fresh one is cached; loadAd then returns without
        // a request.
        if (isShowingAd || !isAdAvailable()) {

            loadAd();
            return;
        }

        AppOpenFullScreenCallback appOpenFullScreenCallback = new AppOpenFullScreenCallback(this);
        this.appOpenAd.setFullScreenContentCallback(appOpenFullScreenCallback);
        this.appOpenAd.show(this.currentActivity);
    }
}
