/*
 * Runs the splash screen. It sets up a retry dialog for when there is no network, builds a config
 * URL and sends it to a server as a POST request through a Volley queue it starts by hand. The URL
 * carries this app's package name, a hash of the signing certificate and a number that shows
 * whether this is the first launch, the first launch of the day or a repeat launch that day. The
 * server reply goes to ResponseHandler and failures go to ErrorHandler, which both receive the
 * dialog, the loader and the ad_pref editor. loadAppOpenAd is a separate static entry point that
 * loads an app-open ad with the ad unit id stored in preferences.
 */
package com.tordevex.magiceffect.musicvideomaker.Common.Activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import splash.AdConfig;
import splash.DismissRunnable;
import splash.ErrorHandler;
import splash.ResponseHandler;
import splash.RetryClickListener;
import splash.UrlCrypto;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.tordevex.magiceffect.musicvideomaker.R;
import com.pesonal.adsdk.ADS_SplashActivity;

import app.listeners.SplashAdCallback;
import app.listeners.SplashLoader;

import util.StringUtil;

import com.android.volley.CacheDispatcher;
import com.android.volley.NetworkDispatcher;
import com.android.volley.Request;
import com.android.volley.RequestQueue;

import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.JsonObjectRequest;

import java.io.File;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.Objects;
import java.util.TimeZone;

public class SplashActivity extends ADS_SplashActivity {
    public static final int initialRetries = 0;

    public static void loadAppOpenAd(SplashActivity splashActivity) {
        Objects.requireNonNull(splashActivity);
        SplashAdCallback appOpenAdLoadCallback = new SplashAdCallback(splashActivity);
        // Mode 0 is MODE_PRIVATE. The id is read from the preference file named after the package,
        // and it falls back to an empty string when it has never been stored.
        String adId = splashActivity.getSharedPreferences(splashActivity.getPackageName(), 0).getString("app_openAd", "");
        // The 1 is passed as the orientation argument, and SplashAdCallback receives the result.
        AppOpenAd.load(splashActivity.getApplication(), adId, new AdRequest.Builder().build(), 1, appOpenAdLoadCallback);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        ((TextView) findViewById(R.id.txtVersion)).setText("V 1.0");
        int splashState = getVersionCode();
        SplashLoader splashLoader = new SplashLoader(this);
        Dialog dialog = new Dialog(this);
        dialog.setCancelable(false);
        View retryView = getLayoutInflater().inflate(R.layout.retry_layout, null);
        dialog.setContentView(retryView);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        TextView retryButton = retryView.findViewById(R.id.retry_buttton);
        SharedPreferences sharedPreferences = getSharedPreferences("ad_pref", 0);
        SharedPreferences.Editor adPrefEditor = sharedPreferences.edit();
        // A stored need_internet value overrides the inherited default. When nothing is stored,
        // the current field value is kept.
        this.needInternet = sharedPreferences.getBoolean("need_internet", this.needInternet);
        if (!isNetworkConnected() && this.needInternet) {
            isRetry = false;
            dialog.show();
        }
        dialog.dismiss();
        networkCheckHandler = new Handler();
        networkCheck = new DismissRunnable(this, dialog);
        // The dismiss runnable runs once, 1000 ms from now, with the same dialog.
        networkCheckHandler.postDelayed(networkCheck, 1000);
        retryButton.setOnClickListener(new RetryClickListener(this, dialog, splashLoader));

        int dateInCount = 0;
        // The package-named preferences are stored in the static AdConfig.prefs, so other splash
        // classes share the same file.
        AdConfig.prefs = getSharedPreferences(getPackageName(), 0);
        Calendar calendar = Calendar.getInstance();
        // The day is computed in a fixed zone, so the "new day" check below does not depend on the
        // device zone.
        calendar.setTimeZone(TimeZone.getTimeZone("Asia/Calcutta"));
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MMM-yyyy", Locale.US);
        // The formatter takes the calendar's zone; getTime() alone carries no zone
        dateFormat.setTimeZone(calendar.getTimeZone());
        // The date text is a two-digit day, a three-letter English month and a four-digit year,
        // and it is compared as a plain string.
        String today = dateFormat.format(calendar.getTime());
        String first_time = AdConfig.prefs.getString("firsttime", "true");
        SharedPreferences.Editor editor = AdConfig.prefs.edit();
        // There are three cases. The first launch stores today and clears the flag, giving 13421.
        // A later launch on a new date updates the stored date, giving 26894. A later launch on
        // the same date gives 87332. The value is sent as a query parameter.
        if (first_time.equals("true")) {
            editor.putString("date", today).apply();
            editor.putString("firsttime", "false").apply();
            dateInCount = 13421;
        } else {
            if (!today.equals(AdConfig.prefs.getString("date", ""))) {
                editor.putString("date", today).apply();
                dateInCount = 26894;
            } else dateInCount = 87332;
        }

        try {
            // If decryption throws, adConfigUrl keeps its earlier value and the query is still appended to
            // it.
            adConfigUrl = UrlCrypto.decrypt("CFCB12C8C5BDA0BA370AAF248CD37493D2A80807D17BE7B42E64634DCEA292EC34E2522371F859641BD97EBF8BFC85CC1C55C4EF2A7EFC2653A7A4A914C1056AD97990719E6E5948F8F7F2FEF4C1BF08");
        } catch (Exception e2) {
            e2.printStackTrace();
        }
        adConfigUrl = adConfigUrl + "?PHSUGSG6783019KG=" + getPackageName();
        // The URL is captured before the signature is added, so the signature value is the only
        // thing appended to it next.
        String urlBeforeSignature = adConfigUrl + "&AFHJNTGDGD563200K=";
        String signature;
        try {
            // Only the first signature is hashed.
            @SuppressLint("PackageManagerGetSignatures") PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            if (packageInfo.signatures.length > 0) {
                Signature firstSignature = packageInfo.signatures[0];
                // In Java, "SHA" resolves to SHA-1.
                MessageDigest sha = MessageDigest.getInstance("SHA");
                sha.update(firstSignature.toByteArray());
                // SHA gives a 20-byte digest, which is 28 Base64 characters including one '=' pad.
                // NO_WRAP: no newline is added.
                signature = Base64.encodeToString(sha.digest(), Base64.NO_WRAP);
                // Each '+' in the Base64 text becomes '*', while '/' and '=' are left unchanged.
                signature = signature.replace("+", "*");
            } else signature = null;

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            signature = null;
        } catch (Exception e2) {
            signature = null;
        }

        // When no signature was found, string concatenation appends the text "null" here.
        adConfigUrl = urlBeforeSignature+signature;
        adConfigUrl = adConfigUrl + "&DTNHGNH7843DFGHBSA=" + dateInCount;
        adConfigUrl = StringUtil.concat(new StringBuilder(), adConfigUrl, "&DBMNBXRY4500991G=YOUR_APP_TOKEN");


        BasicNetwork basicNetwork = new BasicNetwork(new HurlStack());
        // The cache lives in a "volley" folder under the app cache directory. This request does
        // not use it, because caching is turned off below.
        RequestQueue queue = new RequestQueue(new DiskBasedCache(new File(getCacheDir(), "volley")), basicNetwork);
        // Stop any running dispatchers before starting new ones
        CacheDispatcher cacheDispatcher = queue.mCacheDispatcher;
        if (cacheDispatcher != null) {
            cacheDispatcher.mQuit = true;
            cacheDispatcher.interrupt();
        }
        for (NetworkDispatcher dispatcher : queue.mDispatchers) {
            if (dispatcher != null) {
                dispatcher.mQuit = true;
                dispatcher.interrupt();
            }
        }
        // A new cache dispatcher and one network dispatcher per slot in mDispatchers are created
        // and started. Without them, nothing would take requests off the queues.
        queue.mCacheDispatcher = new CacheDispatcher(queue.mCacheQueue, queue.mNetworkQueue, queue.mCache, queue.mDelivery);
        queue.mCacheDispatcher.start();
        for (int i = 0; i < queue.mDispatchers.length; i++) {
            NetworkDispatcher networkDispatcher = new NetworkDispatcher(queue.mNetworkQueue, queue.mNetwork, queue.mCache, queue.mDelivery);
            queue.mDispatchers[i] = networkDispatcher;
            networkDispatcher.start();
        }
        // In Volley, method 1 is POST. The request has no JSON body, so every parameter travels in
        // the URL.
        Request configRequest = new JsonObjectRequest(1, adConfigUrl, null, new ResponseHandler(this, adPrefEditor, dialog, splashLoader, this, splashState), new ErrorHandler(this, dialog, splashLoader));
        // With caching off, the routing below sends the request straight to the network queue,
        // skipping the cache dispatcher.
        configRequest.mShouldCache = false;
        configRequest.mRequestQueue = queue;
        // The request set is locked because the queue's dispatcher threads also change it when
        // requests finish.
        synchronized (queue.mCurrentRequests) {
            queue.mCurrentRequests.add(configRequest);
        }
        // The sequence number orders requests that have equal priority.
        configRequest.mSequence = queue.mSequenceGenerator.incrementAndGet();
        // The marker is added before the request is placed on the network queue, where a
        // dispatcher thread picks it up.
        configRequest.addMarker("add-to-queue");
        (!configRequest.mShouldCache ? queue.mNetworkQueue : queue.mCacheQueue).add(configRequest);
    }
}
