/*
 * Process-wide setup and shared state: onCreate publishes the instance through a static field,
 * initialises image loading and mobile ads, starts the app-open ad manager and builds the app's
 * folder paths. Other classes reach fields such as dcimDir through the static instance, so it is
 * assigned before anything else in onCreate. A process lifecycle observer flips isAppInForeground
 * on start and stop.
 */
package com.tordevex.magiceffect.musicvideomaker;

import android.app.Application;
import android.os.Environment;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.google.android.gms.ads.MobileAds;
import com.tordevex.magiceffect.musicvideomaker.AdApi.AppOpenManager;
import com.tordevex.magiceffect.musicvideomaker.Common.Retrofit.Model.CategoryList;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import gallery.ImageItem;

import startup.MobileAdsInitListener;

public class MyApplication extends Application implements LifecycleObserver {
    /**
     * Assigned at the start of onCreate; null until then.
     */
    public static MyApplication instance;
    public int selectedIndex = 0;
    public List<CategoryList.Category> categories = new ArrayList();
    public File dcimDir;
    public String defaultKey = "9";

    public File appDir;

    public File templateDir;

    public File templateDataDir;

    public File logDir;

    public File tempDir;

    public File croppedTempDir;

    public String videoPathName = "VideoPath";

    public ArrayList<ImageItem> templateItems = new ArrayList<>();

    /**
     * Starts true and changes only on process start and stop events, not on individual activity
     * changes.
     */
    public static boolean isAppInForeground = true;


    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        Fresco.initialize(this);
        MobileAds.initialize(this, new MobileAdsInitListener(this));
        // Not stored; the instance stays reachable through the lifecycle registrations its
        // constructor makes.
        new AppOpenManager(this);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this); // so start and stop events reach onMoveToForeground/onMoveToBackground
        // Only this public DCIM folder and appDir are created here; the template, temp, cropped
        // and log paths are only File objects and are not created in onCreate.
        this.dcimDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Zujo");

        // Built under internal app storage, so this folder needs no storage permission.
        this.appDir = new File(instance.getFilesDir().getAbsolutePath(), "Zujo");

        this.logDir = new File(this.appDir, "system_log_5544op");

        this.templateDir = new File(this.appDir, "Template");
        this.tempDir = new File(this.templateDir, "Temp");

        this.croppedTempDir = new File(this.templateDir, "cropped_temp");

        this.templateDataDir = new File(this.templateDir, "Template_data");
        if (!this.dcimDir.exists()) {
            this.dcimDir.mkdirs();
            this.dcimDir.mkdir();
        }


        if (!this.appDir.exists()) {
            this.appDir.mkdirs();
            this.appDir.mkdir();
        }

    }


    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onMoveToBackground() {
        isAppInForeground = false;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onMoveToForeground() {
        isAppInForeground = true;
    }
}
