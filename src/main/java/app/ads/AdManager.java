/*
 * Holds the app's ad state. The constructor reads a cached JSON settings response into static
 * fields, and loadAllAds preloads interstitials, banners, natives and a rewarded ad for each
 * platform in the configured comma-separated order. showBanner and showNative try the named
 * platform's preloaded ad first, then the other platform's, then a fresh load. When the named
 * platform is switched off or has no unit id, they drop the head of their queue and try the next
 * entry. showInterstitial moves on whenever the named platform has no loaded ad, and fires the
 * dismiss listener once its queue runs out. Loaded flags are set by SDK callbacks and cleared when
 * an ad is shown, after which a replacement is requested.
 */
package app.ads;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import antonkozyriatskyi.circularprogressindicator.CircularProgressIndicator;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeAdsManager;
import com.facebook.ads.NativeBannerAd;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdCallback;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.tordevex.magiceffect.musicvideomaker.R;

import ads.AdCloseCallbackWrapper;
import ads.ChoiceForwarder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import org.json.JSONObject;

/**
 * Configuration lives in static fields shared by every instance, while queues, loaded flags and
 * preloaded ads belong to an instance. Callers that go through getInstance share those as well.
 */
public class AdManager {

    public static int pendingAdIndex = -1, lastLoadedIndex = -1;
    public static int currentAdType = -1, currentAdSlot = -1;
    public static String privacyPolicyLink = "";

    /**
     * The values below are copied from APP_SETTINGS by the constructor. They keep these defaults
     * when there is no cached response or parsing stops before reaching them.
     */
    public static int needInternet = 0;
    /**
     * A value of 1 makes isVersionListed compare versions, but that method reads the stored copy
     * in prefs rather than this field.
     */
    public static int updateDialogStatus = 0;
    /**
     * A value of 1 makes showInterstitial show a two-second countdown dialog before the ad; any
     * other value shows the ad at once.
     */
    public static int dialogBeforeAdShow = 0;

    public static String versionCode = "";

    public static int redirectOtherAppStatus = 0;

    public static String newPackageName = "";
    /**
     * A value of 0 stops loadAllAds from preloading interstitials; any other value allows it. The
     * banner, native and rewarded loads in that method are not gated by it.
     */
    public static int adShowStatus = 1;
    /**
     * A value of 0 selects adPlatformSequence as the platform order, and any other value selects
     * alternateAdShow. This holds in both loadAllAds and loadRewardedAd.
     */
    public static int howShowAd = 0;
    /**
     * Holds comma-separated platform names such as "Admob,Facebookaudiencenetwork". Entries are
     * not trimmed, so a space after a comma stops that entry from matching.
     */
    public static String adPlatformSequence = "";
    public static String alternateAdShow = "";
    public static int mainClickCount = 0;
    public static int innerClickCount = 0;

    /**
     * These unit ids are read from PLACEMENT and used by the preload methods. An empty
     * interstitial id skips that network's interstitial preload.
     */
    public static String admobAppId = "", admobInterstitialId = "", admobBannerId = "", admobNativeId = "", admobRewardedId = "";
    public static String fbInterstitialId = "", fbBannerId = "", fbNativeId = "", fbNativeBannerId = "";
    /**
     * Only the value 1 enables a network; any other value makes the show methods skip to the next
     * queued platform.
     */
    public static int admobShowStatus = 0, fbShowStatus = 0;

    /**
     * These pools are filled asynchronously by AdMobNativeCollector and FbNativeAdsListener.
     * loadAllAds asks for five more per platform entry whenever a pool holds fewer than 15, so a
     * pool can pass 15, e.g. 14 + 5 = 19.
     */
    public static ArrayList<UnifiedNativeAd> admobNativeAds = new ArrayList<>();
    public static ArrayList<NativeAd> fbNativeAds = new ArrayList<>();

    /**
     * Every constructor call sets this to the package-named preferences file, and isVersionListed
     * needs it to be set first.
     */
    public static SharedPreferences prefs;
    /**
     * These are fallback orders for the show methods. Index 0 is the platform being tried, and
     * tryNextBanner, tryNextNative and showNextInterstitial remove it before trying the new head.
     */
    public ArrayList<String> bannerQueue = new ArrayList<>();
    public ArrayList<String> nativeQueue = new ArrayList<>();
    public ArrayList<String> interstitialQueue = new ArrayList<>();
    /**
     * A single pending listener shared across instances; clearDismissListener fires it at most
     * once and then clears it.
     */
    public static DismissListener dismissListener;
    public int currentIndex = 0;
    /**
     * loadAllAds creates this once and reuses it; showInterstitial shows it only when it has
     * already loaded.
     */
    public InterstitialAd admobInterstitial;
    public Dialog progressDialog;
    public com.facebook.ads.InterstitialAd fbInterstitial;
    /**
     * showBanner and showNative read these fields. The preload methods use the separate ids parsed
     * by the constructor, such as admobBannerId.
     */
    public String admobBannerUnitId, fbBannerUnitId;
    public String admobNativeUnitId, fbNativeUnitId;
    public UnifiedNativeAd admobNativeAd;
    public RewardedAd rewardedAd;
    /**
     * The reward callback sets this, and it is reset to false each time a rewarded ad finishes
     * loading or fails to load. It is reported to the RewardCallback when the ad closes.
     */
    public boolean rewardEarned;
    /**
     * admobBannerView is the preloaded view and displayedAdmobBanner is the one last put on
     * screen; the Audience Network pair below works the same way.
     */
    public AdView admobBannerView, displayedAdmobBanner;
    public com.facebook.ads.AdView fbBannerAd, displayedFbBanner;
    public NativeAd fbNativeAd;
    public NativeBannerAd fbNativeBannerAd;
    /**
     * Each flag is true once the current preloaded ad has loaded. The show methods clear it when
     * they use that ad, and the load methods do nothing while it is true.
     */
    public boolean admobBannerLoaded, fbBannerLoaded;
    public boolean admobNativeLoaded, fbNativeLoaded, fbNativeBannerLoaded;
    /**
     * The last container a banner was put in. It is emptied before a banner goes elsewhere,
     * because an Android View can have only one parent.
     */
    public ViewGroup adContainer;
    /**
     * Replaced on every getInstance call; dialogs, ad objects and rewarded-ad shows are built from
     * whatever context it holds at that moment.
     */
    public static Context appContext;
    public static AdManager instance;

    public AdManager(Context context) {
        appContext = context;
        prefs = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        // An empty or missing cached response leaves every static field at its current value.
        String response = prefs.getString("response", "");
        if (!response.isEmpty()) {
            try {
                // A missing key or a wrong type jumps to the catch. Fields already assigned keep
                // their new values, later fields keep their old ones, and prefs are not written if
                // the failure happens inside APP_SETTINGS.
                JSONObject jsonObject = new JSONObject(response);
                privacyPolicyLink = jsonObject.getJSONObject("APP_SETTINGS").getString("app_privacyPolicyLink");
                needInternet = jsonObject.getJSONObject("APP_SETTINGS").getInt("app_needInternet");
                updateDialogStatus = jsonObject.getJSONObject("APP_SETTINGS").getInt("app_updateAppDialogStatus");
                versionCode = jsonObject.getJSONObject("APP_SETTINGS").getString("app_versionCode");
                redirectOtherAppStatus = jsonObject.getJSONObject("APP_SETTINGS").getInt("app_redirectOtherAppStatus");
                newPackageName = jsonObject.getJSONObject("APP_SETTINGS").getString("app_newPackageName");
                dialogBeforeAdShow = jsonObject.getJSONObject("APP_SETTINGS").getInt("app_dialogBeforeAdShow");
                adShowStatus = jsonObject.getJSONObject("APP_SETTINGS").getInt("app_adShowStatus");
                howShowAd = jsonObject.getJSONObject("APP_SETTINGS").getInt("app_howShowAd");
                adPlatformSequence = jsonObject.getJSONObject("APP_SETTINGS").getString("app_adPlatformSequence");
                alternateAdShow = jsonObject.getJSONObject("APP_SETTINGS").getString("app_alernateAdShow");
                mainClickCount = jsonObject.getJSONObject("APP_SETTINGS").getInt("app_mainClickCntSwAd");
                innerClickCount = jsonObject.getJSONObject("APP_SETTINGS").getInt("app_innerClickCntSwAd");

                // The settings are mirrored under their own keys. commit writes synchronously, so
                // isVersionListed can read them right after construction.
                SharedPreferences.Editor editor = prefs.edit();
                editor.putString("app_privacyPolicyLink", privacyPolicyLink);
                editor.putInt("app_needInternet", needInternet);
                editor.putInt("app_updateAppDialogStatus", updateDialogStatus);
                editor.putString("app_versionCode", versionCode);
                editor.putInt("app_redirectOtherAppStatus", redirectOtherAppStatus);
                editor.putString("app_newPackageName", newPackageName);
                editor.putInt("app_adShowStatus", adShowStatus);
                editor.putInt("app_howShowAd", howShowAd);
                editor.putString("app_adPlatformSequence", adPlatformSequence);
                editor.putString("app_alernateAdShow", alternateAdShow);
                editor.putInt("app_mainClickCntSwAd", mainClickCount);
                editor.putInt("app_innerClickCntSwAd", innerClickCount);
                editor.commit();

                // Only the first placement of each kind, such as Banner1 and Interstitial1, is
                // read.
                JSONObject admobJson = jsonObject.getJSONObject("PLACEMENT").getJSONObject("Admob");
                admobShowStatus = admobJson.getInt("ad_showAdStatus");
                admobAppId = admobJson.getString("AppID");
                admobBannerId = admobJson.getString("Banner1");
                admobInterstitialId = admobJson.getString("Interstitial1");
                admobNativeId = admobJson.getString("Native1");
                admobRewardedId = admobJson.getString("RewardedVideo1");
                JSONObject fbJson = jsonObject.getJSONObject("PLACEMENT").getJSONObject("Facebookaudiencenetwork");
                fbShowStatus = fbJson.getInt("ad_showAdStatus");
                fbBannerId = fbJson.getString("Banner1");
                fbNativeBannerId = fbJson.getString("NativeBanner1");
                fbInterstitialId = fbJson.getString("Interstitial1");
                fbNativeId = fbJson.getString("Native1");

                // This local prefs shadows the static field but opens the same file, and apply
                // writes in the background.
                SharedPreferences prefs = appContext.getSharedPreferences(appContext.getPackageName(), Context.MODE_PRIVATE);
                SharedPreferences.Editor openAdEditor = prefs.edit();
                openAdEditor.putString("app_openAd", admobAppId);
                openAdEditor.apply();
            } catch (Exception e) {
                e.getMessage();
            }
        }
    }

    /**
     * Preloads every ad kind for each platform in the active order. Loading is asynchronous, so
     * this returns at once and SDK callbacks later set the loaded flags or fill the pools.
     */
    public void loadAllAds() {
        String adPlatform;
        String[] platforms;
        if (howShowAd == 0) {
            adPlatform = adPlatformSequence;
            platforms = adPlatform.split(",");
        } else {
            adPlatform = alternateAdShow;
            platforms = adPlatform.split(",");
        }

        // Interstitials are stored on the shared instance from getInstance, while the banners,
        // natives and native banner below are stored on this.
        AdManager manager = AdManager.getInstance(appContext.getApplicationContext());
        String adUnitId = admobInterstitialId;
        String fForAudienceNetworkAdUnitId = fbInterstitialId;

        // Interstitials are preloaded per network regardless of the platform list. An existing ad
        // object is reused, and only an unloaded one gets a new request.
        if (adShowStatus != 0) {
            // Preload the interstitial ad
            if (admobShowStatus == 1) {
                if (!adUnitId.isEmpty()) {
                    if (manager.admobInterstitial == null) {
                        manager.admobInterstitial = new InterstitialAd(appContext);
                        manager.admobInterstitial.setAdUnitId(adUnitId);
                    }
                    if (!manager.admobInterstitial.isLoaded()) {
                        AdRequest admobAdRequest = new AdRequest.Builder().build();


                        manager.admobInterstitial.loadAd(admobAdRequest);
                        manager.admobInterstitial.setAdListener(new GoogleInterstitialListener(manager));

                    }

                }
            }
            if (fbShowStatus == 1) {
                if (!fForAudienceNetworkAdUnitId.isEmpty()) {
                    if (manager.fbInterstitial == null) {
                        manager.fbInterstitial = new com.facebook.ads.InterstitialAd(appContext, fForAudienceNetworkAdUnitId);
                    }
                    if (!manager.fbInterstitial.isAdLoaded()) {
                        manager.fbInterstitial.loadAd(manager.fbInterstitial.buildLoadAdConfig()
                                .withAdListener(new FbInterstitialListener(manager))
                                .build());
                    }
                }
            }
        }

        // Matching here ignores case, while showBanner and showNative compare names exactly. A
        // platform listed twice runs its block twice, which can add ten native ads to a pool in
        // one call.
        for (int i = 0; i < platforms.length; i++) {

            if (platforms[i].equalsIgnoreCase("Admob")) {
                loadAdmobBanner();
                loadAdmobNative();
                loadRewardedAd(false, null);
                // The pool top-up is a separate five-ad batch load, independent of the single
                // native ad kept ready by loadAdmobNative.
                if (admobNativeAds.size() < 15) {

                    AdLoader.Builder builder = new AdLoader.Builder(appContext, admobNativeId);
                    builder.forUnifiedNativeAd(new AdMobNativeCollector());

                    AdLoader adLoader = builder.withAdListener(new AdMobErrorListener())
                            .withNativeAdOptions(new NativeAdOptions.Builder().build())
                            .build();

                    adLoader.loadAds(new AdRequest.Builder().build(), 5);

                }
            } else if (platforms[i].equalsIgnoreCase("Facebookaudiencenetwork")) {
                loadFbBanner();
                loadFbNative();
                // The native banner is requested again on each call until one has loaded, at which
                // point NativeBannerListener sets the flag.
                if (!fbNativeBannerLoaded) {
                    fbNativeBannerAd = new NativeBannerAd(appContext, fbNativeBannerId);
                    NativeAdListener nativeAdListener = new NativeBannerListener(this);
                    fbNativeBannerAd.loadAd(fbNativeBannerAd.buildLoadAdConfig().withAdListener(nativeAdListener).build());
                }

                if (fbNativeAds.size() < 15) {
                    NativeAdsManager       nativeAdsManager = new NativeAdsManager(appContext, fbNativeId ,5);
                    NativeAdsManager.Listener nativeAdsListener = new FbNativeAdsListener(this, nativeAdsManager);
                    nativeAdsManager.setListener(nativeAdsListener);
                    nativeAdsManager.loadAds();

                }
            }

        }
        // Shuffling runs right after the requests are sent, so it reorders only ads already
        // pooled; ads that arrive later are appended in arrival order.
        Collections.shuffle(fbNativeAds);
        Collections.shuffle(admobNativeAds);

    }

    /**
     * Puts a banner in container. It prefers the named network's preloaded banner, then the other
     * platform's, then a fresh on-demand load. tvText, when given, is hidden once a preloaded
     * banner is placed. A disabled network, an empty unit id or an unknown network name moves on
     * to the next entry in bannerQueue.
     */
    public final void showBanner(String network, ViewGroup container, TextView tvText) {

        if (network.equals("Admob")) {
            if (admobShowStatus == 1) {
                // An empty unit id is handled like a disabled network and falls through to
                // tryNextBanner.
                if (!admobBannerUnitId.isEmpty() && admobShowStatus != 0) {
                    if (admobBannerLoaded) {
                        displayedAdmobBanner = admobBannerView;

                        if (tvText != null) tvText.setVisibility(View.GONE);
                        if (container != null && displayedAdmobBanner != null) {
                            // The previous container is emptied first, because the preloaded views
                            // are reused across screens and a view still attached elsewhere cannot
                            // be added.
                            if (adContainer != null) {
                                adContainer.removeAllViews();
                            }
                            container.removeAllViews();
                            container.addView(displayedAdmobBanner);
                            adContainer = container;
                        }
                    } else if (fbBannerLoaded) {
                        displayedFbBanner = fbBannerAd;

                        if (tvText != null) tvText.setVisibility(View.GONE);
                        if (container != null && displayedFbBanner != null) {
                            if (adContainer != null) {
                                adContainer.removeAllViews();
                            }
                            container.removeAllViews();
                            container.addView(displayedFbBanner);
                            adContainer = container;
                        }
                        // Immediately attempt to load next one
                        fbBannerLoaded = false;
                        loadFbBanner();
                        return;

                    } else {

                        // Neither side has a preload, so a new view is loaded for this container
                        // and GoogleBannerListener receives the result.
                        AdView adView = new AdView(appContext);
                        adView.setAdSize(AdSize.SMART_BANNER);
                        adView.setAdUnitId(admobBannerUnitId);
                        AdRequest adRequest = new AdRequest.Builder().build();
                        adView.loadAd(adRequest);

                        adView.setAdListener(new GoogleBannerListener(this, tvText, container, adView));

                    }
                    // This point is reached after an Admob preload was shown or an on-demand load
                    // started. loadAdmobBanner then builds a new view, so the banner now on screen
                    // is no longer admobBannerView.
                    admobBannerLoaded = false;
                    loadAdmobBanner();
                } else {
                    tryNextBanner(container, tvText);
                }
            } else {
                tryNextBanner(container, tvText);
            }

        } else if (network.equals("Facebookaudiencenetwork")) {
            // Mirrors the Admob branch with the two platforms swapped.
            if (fbShowStatus == 1) {
                if (!fbBannerUnitId.isEmpty() && fbShowStatus != 0) {
                    if (fbBannerLoaded) {
                        displayedFbBanner = fbBannerAd;

                        if (tvText != null) tvText.setVisibility(View.GONE);
                        if (container != null && displayedFbBanner != null) {
                            if (adContainer != null) {
                                adContainer.removeAllViews();
                            }
                            container.removeAllViews();
                            container.addView(displayedFbBanner);
                            adContainer = container;
                        }
                    } else if (admobBannerLoaded) {
                        displayedAdmobBanner = admobBannerView;

                        if (tvText != null) tvText.setVisibility(View.GONE);
                        if (container != null && displayedAdmobBanner != null) {
                            if (adContainer != null) {
                                adContainer.removeAllViews();
                            }
                            container.removeAllViews();
                            container.addView(displayedAdmobBanner);
                            adContainer = container;
                        }
                        // Immediately attempt to load next one
                        admobBannerLoaded = false;
                        loadAdmobBanner();
                        return;
                    } else {
                        com.facebook.ads.AdView adView = new com.facebook.ads.AdView(appContext, fbBannerUnitId, com.facebook.ads.AdSize.BANNER_HEIGHT_50);
                        AdListener adListener = new FbBannerListener(this, container, tvText);
                        adView.loadAd(adView.buildLoadAdConfig().withAdListener(adListener).build());
                    }
                    fbBannerLoaded = false;
                    loadFbBanner();
                } else {
                    tryNextBanner(container, tvText);
                }
            } else {
                tryNextBanner(container, tvText);
            }
        } else {
            tryNextBanner(container, tvText);
        }
    }

    /**
     * Uses the same selection order as showBanner, but NativeAdRenderer draws the ad into
     * container and failures advance nativeQueue.
     */
    public final void showNative(String network, ViewGroup container, TextView tvText) {


        if (network.equals("Admob")) {
            if (admobShowStatus == 1) {
                if (!admobNativeUnitId.isEmpty() && admobShowStatus != 0) {
                    if (admobNativeLoaded) {
                        if (tvText != null) tvText.setVisibility(View.GONE);
                        // The used ad stays in admobNativeAd until loadAdmobNative below replaces
                        // it; only the flag reset marks it as used.
                        new NativeAdRenderer(appContext).renderGoogleNativeAd(admobNativeAd, container);
                    } else if (fbNativeLoaded) {
                        if (tvText != null) tvText.setVisibility(View.GONE);
                        new NativeAdRenderer(appContext).renderFacebookNativeAd(fbNativeAd, container);
                        // Immediately attempt to load next one
                        fbNativeLoaded = false;
                        loadFbNative();
                        return;
                    } else {
                        // Loads on demand for this container. GoogleNativeAdLoadedListener and
                        // GoogleNativeAdListener receive the results, and video starts muted.
                        AdLoader.Builder adBuilder = new AdLoader.Builder(appContext, admobNativeUnitId);
                        adBuilder.forUnifiedNativeAd(new GoogleNativeAdLoadedListener(this, tvText, container));

                        VideoOptions videoOptions = new VideoOptions.Builder()
                                .setStartMuted(true)
                                .build();

                        adBuilder.withNativeAdOptions(new NativeAdOptions.Builder()
                                .setVideoOptions(videoOptions)
                                .build());
                        AdLoader adLoader = adBuilder.withAdListener(new GoogleNativeAdListener(this, container, tvText))
                                .build();

                        adLoader.loadAd(new AdRequest.Builder().build());


                    }
                    admobNativeLoaded = false;
                    loadAdmobNative();
                } else {
                    tryNextNative(container, tvText);
                }
            } else {
                tryNextNative(container, tvText);
            }
        } else if (network.equals("Facebookaudiencenetwork")) {
            if (fbShowStatus == 1) {
                if (!fbNativeUnitId.isEmpty() && fbShowStatus != 0) {
                    if (fbNativeLoaded) {
                        if (tvText != null) tvText.setVisibility(View.GONE);
                        new NativeAdRenderer(appContext).renderFacebookNativeAd(fbNativeAd, container);

                    } else if (admobNativeLoaded) {
                        if (tvText != null) tvText.setVisibility(View.GONE);
                        new NativeAdRenderer(appContext).renderGoogleNativeAd(admobNativeAd, container);
                        // Immediately attempt to load next one
                        admobNativeLoaded = false;
                        loadAdmobNative();
                        return;
                    } else {
                        // Loads an Audience Network native ad on demand; FbNativeAdListener
                        // receives this container, tvText and the ad instance.
                        NativeAd nativeAd = new NativeAd(appContext, fbNativeUnitId);
                        nativeAd.loadAd(nativeAd.buildLoadAdConfig().withAdListener(new FbNativeAdListener(this, container, tvText, nativeAd)).build());

                    }
                    fbNativeLoaded = false;
                    loadFbNative();
                } else {
                    tryNextNative(container, tvText);
                }
            } else {
                tryNextNative(container, tvText);
            }
        } else {
            tryNextNative(container, tvText);
        }

    }

    /**
     * Returns true only when the stored update-dialog status is 1 and the number appears in the
     * stored comma-separated version codes. For example, stored "12,13" with 13 gives true, but
     * "12, 13" gives false because entries are not trimmed. It reads prefs, so an AdManager must
     * have been constructed first.
     */
    public static boolean isVersionListed(int versionCodeToCheck) {
        boolean result = false;
        int showDialogStatus = prefs.getInt("app_updateAppDialogStatus", 0);
        if (showDialogStatus == 1) {
            String versionCodes = prefs.getString("app_versionCode", "");
            String[] versionCodeArray = versionCodes.split(",");

            try {
                if (Arrays.asList(versionCodeArray).contains(versionCodeToCheck + "")) {
                    result = true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return result;
    }


    /**
     * appContext is replaced by the caller's context on every call, even after the instance
     * exists. It is set after the constructor, which stores the application context, so an
     * Activity caller's dialogs and ads are shown over that Activity on the first call too.
     */
    public static AdManager getInstance(Context context) {
        // Only the first call constructs an instance, so the cached response is parsed once and
        // later calls reuse the same loaded ads and queues.
        if (instance == null) {
            instance = new AdManager(context.getApplicationContext());
        }
        appContext = context;
        return instance;

    }


    /**
     * Notifies and then drops the pending dismiss listener, so it fires at most once. The listener
     * is cast to AdCloseCallbackWrapper, so any other implementation throws ClassCastException
     * here.
     */
    public void clearDismissListener() {
        if (dismissListener != null) {
            ((AdCloseCallbackWrapper) dismissListener).onDismissed();
            dismissListener = null;
        }
    }

    /**
     * Drops the platform just tried from the head of bannerQueue and tries the new head. For
     * example, ["Admob", "Facebookaudiencenetwork"] with Admob disabled becomes
     * ["Facebookaudiencenetwork"]. When the queue empties, nothing is shown.
     */
    public final void tryNextBanner(ViewGroup container, TextView tvText) {
        if (bannerQueue.size() != 0) {
            bannerQueue.remove(0);
            if (bannerQueue.size() != 0) {
                showBanner(bannerQueue.get(0), container, tvText);
            }
        }
    }

    /**
     * Works like tryNextBanner on interstitialQueue, except that an empty queue, before or after
     * the removal, fires the dismiss listener so the caller continues without an ad.
     */
    public final void showNextInterstitial() {
        if (interstitialQueue.size() != 0) {
            interstitialQueue.remove(0);
            if (interstitialQueue.size() != 0) {
                showInterstitial(interstitialQueue.get(0));
            } else {
                clearDismissListener();
            }
        } else {
            clearDismissListener();
        }
    }

    /**
     * Performs the same queue step as tryNextBanner, using nativeQueue and showNative.
     */
    public final void tryNextNative(ViewGroup container, TextView tvText) {
        if (nativeQueue.size() != 0) {
            nativeQueue.remove(0);
            if (nativeQueue.size() != 0) {
                showNative(nativeQueue.get(0), container, tvText);
            }
        }
    }

    /**
     * The early return keeps a ready banner from being replaced. While the flag is false, each
     * call starts a fresh view, and errors leave the flag false so the next call retries.
     */
    public final void loadFbBanner() {
        if (fbBannerLoaded) return;

        fbBannerAd = new com.facebook.ads.AdView(appContext, fbBannerId, com.facebook.ads.AdSize.BANNER_HEIGHT_50);
        AdListener fbBannerAdListener = new AdListener() {
            @Override
            public void onAdLoaded(Ad ad) {
                fbBannerLoaded = true;
            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onError(Ad ad, AdError adError) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        };

        fbBannerAd.loadAd(fbBannerAd.buildLoadAdConfig().withAdListener(fbBannerAdListener).build());
    }

    public final void loadFbNative() {
        if (fbNativeLoaded) return;

        fbNativeAd = new NativeAd(appContext, fbNativeId);
        NativeAdListener fbNativeListener = new NativeAdListener() {
            @Override
            public void onAdLoaded(Ad ad) {
                // The identity check ignores callbacks from a native ad that a later call has
                // already replaced, so the flag refers to the current fbNativeAd.
                if (fbNativeAd != null && fbNativeAd == ad) {
                    fbNativeLoaded = true;
                }
            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onError(Ad ad, AdError adError) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }

            @Override
            public void onMediaDownloaded(Ad ad) {

            }
        };

        fbNativeAd.loadAd(fbNativeAd.buildLoadAdConfig().withAdListener(fbNativeListener).build());
    }

    /**
     * Follows the same pattern as loadFbBanner with a smart banner; a failed load leaves the flag
     * false so the next call retries.
     */
    public final void loadAdmobBanner() {
        if (admobBannerLoaded) return;

        admobBannerView = new AdView(appContext);
        admobBannerView.setAdSize(AdSize.SMART_BANNER);
        admobBannerView.setAdUnitId(admobBannerId);
        AdRequest adRequest = new AdRequest.Builder().build();
        admobBannerView.loadAd(adRequest);

        com.google.android.gms.ads.AdListener actionListener = new com.google.android.gms.ads.AdListener() {
            @Override
            public void onAdLoaded() {
                admobBannerLoaded = true;
            }

            @Override
            public void onAdFailedToLoad(int i) {

            }
        };

        admobBannerView.setAdListener(actionListener);
    }

    /**
     * Keeps one Google native ad ready in admobNativeAd. Each successful load overwrites the field
     * and sets the flag, and failures are ignored.
     */
    public final void loadAdmobNative() {
        if (admobNativeLoaded) return;

        AdLoader.Builder builder = new AdLoader.Builder(appContext, admobNativeId);
        builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
            @Override
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                admobNativeAd = unifiedNativeAd;
                admobNativeLoaded = true;
            }
        });

        VideoOptions videoOptions = new VideoOptions.Builder()
                .setStartMuted(true)
                .build();

        builder.withNativeAdOptions(new NativeAdOptions.Builder()
                .setVideoOptions(videoOptions)
                .build());

        AdLoader adLoader = builder.withAdListener(new com.google.android.gms.ads.AdListener() {
            @Override
            public void onAdFailedToLoad(int i) {

            }
        }).build();

        adLoader.loadAd(new AdRequest.Builder().build());
    }


    /**
     * Shows the named network's loaded interstitial. If the network is disabled or its ad is
     * missing or not yet loaded, it moves to the next queued platform. A progress dialog is built
     * from appContext on every call but shown only when dialogBeforeAdShow is 1.
     */
    public final void showInterstitial(String network) {
        progressDialog = new Dialog(appContext);
        LayoutInflater inflater = LayoutInflater.from(appContext);
        View dialogView = inflater.inflate(R.layout.ad_progress_dialog, null);
        progressDialog.setContentView(dialogView);
        progressDialog.setCancelable(false);
        Window window = progressDialog.getWindow();
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        if (network.equals("Admob")) {
            if (admobShowStatus == 1) {
                if (admobInterstitial != null) {
                    if (admobInterstitial.isLoaded()) {

                        if (dialogBeforeAdShow != 1) {
                            admobInterstitial.show();
                        } else {
                            progressDialog.show();

                            CircularProgressIndicator circularProgressIndicator = dialogView.findViewById(R.id.circular_progress);
                            circularProgressIndicator.setProgress(0, 100);


                            // The countdown runs for 2000 ms with progress = millisUntilFinished /
                            // 10 / 2, so 2000 ms gives 100, 1000 ms gives 50 and 19 ms gives 0.
                            // The ring runs down from full before the ad appears.
                            new CountDownTimer(2000, 10) {
                                public void onTick(long millisUntilFinished) {
                                    circularProgressIndicator.setProgress(millisUntilFinished / 10 / 2, 100);
                                }

                                public void onFinish() {
                                    progressDialog.dismiss();
                                    admobInterstitial.show();
                                }
                            }.start();
                        }
                    } else {
                        // An unloaded ad gets a new request for a later call, and this call moves
                        // on to the next platform instead of waiting.
                        admobInterstitial.loadAd(new AdRequest.Builder().build());
                        showNextInterstitial();
                    }
                } else {
                    showNextInterstitial();
                }
            } else {
                showNextInterstitial();
            }
        } else if (network.equals("Facebookaudiencenetwork")) {
            if (fbShowStatus == 1) {
                if (fbInterstitial != null) {
                    if (fbInterstitial.isAdLoaded()) {
                        if (dialogBeforeAdShow != 1) {
                            fbInterstitial.show();
                        } else {

                            progressDialog.show();

                            CircularProgressIndicator circularProgressIndicator = dialogView.findViewById(R.id.circular_progress);
                            circularProgressIndicator.setProgress(0, 100);

                            // This is the same countdown with 100 ms ticks, so the ring moves in
                            // steps of about 5.
                            new CountDownTimer(2000, 100) {
                                public void onTick(long millisUntilFinished) {
                                    circularProgressIndicator.setProgress(millisUntilFinished / 10 / 2, 100);
                                }

                                public void onFinish() {
                                    progressDialog.dismiss();
                                    fbInterstitial.show();
                                }
                            }.start();
                        }

                    } else {
                        fbInterstitial.loadAd();
                        showNextInterstitial();
                    }
                } else {
                    showNextInterstitial();
                }

            } else {
                showNextInterstitial();
            }
        } else {
            showNextInterstitial();
        }

    }


    /**
     * Preloads a Google rewarded ad and, when isShowAd is set, shows it and reports through
     * rewardCallback. Without an Admob entry in the active platform list, it reports
     * (rewardEarned, true) at once and loads nothing. rewardCallback must be a ChoiceForwarder
     * because of the casts.
     */
    public void loadRewardedAd(boolean isShowAd, RewardCallback rewardCallback) {

        String adPlatform;
        String[] platforms;
        if (howShowAd == 0) {
            adPlatform = adPlatformSequence;
        } else {
            adPlatform = alternateAdShow;
        }
        platforms = adPlatform.split(",");
        boolean isAdmobNotInList = true; // Assume Admob is not in the list
        for (String platform : platforms) {
            if (platform.equalsIgnoreCase("Admob")) {
                isAdmobNotInList = false; // Admob is found, undo the assumption
                break; // Exit the loop since we only need to know if Admob is in the list
            }
        }
        if (isAdmobNotInList) {
            // Handle the case when Admob is not in the list
            if (rewardCallback != null)
                ((ChoiceForwarder) rewardCallback).onChoiceChanged(rewardEarned, true);
        } else {
            if (rewardedAd == null) {
                rewardedAd = new RewardedAd(appContext,
                        admobRewardedId);
            }

            // Built on every call but used only when an ad is shown. On close it reports the
            // reward state with false as the second argument and preloads the next ad.
            RewardedAdCallback callback = new RewardedAdCallback() {
                @Override
                public void onRewardedAdOpened() {
                    // Ad opened.
                }

                @Override
                public void onRewardedAdClosed() {
                    // Ad closed.

                    if (rewardCallback != null)
                        ((ChoiceForwarder) rewardCallback).onChoiceChanged(rewardEarned, false);
                    loadRewardedAd(false, null);
                }

                @Override
                public void onUserEarnedReward(RewardItem item) {
                    // User earned reward.
                    rewardEarned = true;

                }

            };

            // A one-element array lets the load callback read a dialog assigned after its
            // declaration, since captured locals must be effectively final.
            final Dialog[] dialog = {null};
            // A loaded ad is reused; otherwise a new RewardedAd is created and loaded.
            if (!rewardedAd.isLoaded()) {
                rewardedAd = new RewardedAd(appContext,
                        admobRewardedId);
                // With isShowAd set, a full-screen transparent loading dialog blocks input until
                // the load succeeds or fails.
                if (isShowAd) {
                    dialog[0] = new Dialog(appContext, android.R.style.Theme_Translucent_NoTitleBar);
                    dialog[0].setContentView(LayoutInflater.from(appContext).inflate(R.layout.dialog_video_ad_loading, null));
                    dialog[0].setCancelable(false);
                    dialog[0].getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    dialog[0].getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    dialog[0].show();
                }

                rewardedAd.loadAd(new AdRequest.Builder().build(), new RewardedAdLoadCallback() {
                    @Override
                    public void onRewardedAdLoaded() {
                        super.onRewardedAdLoaded();
                        if (dialog[0] != null && dialog[0].isShowing()) {
                            dialog[0].dismiss();
                        }
                        // Clearing the flag before any show keeps a reward from an earlier ad from
                        // being reported for this one.
                        rewardEarned = false;

                        if (isShowAd) {
                            // This cast needs appContext to be an Activity, meaning the last
                            // getInstance call must have passed one.
                            rewardedAd.show((Activity) appContext, callback);
                        }
                    }

                    @Override
                    public void onRewardedAdFailedToLoad(LoadAdError loadAdError) {
                        super.onRewardedAdFailedToLoad(loadAdError);
                        if (dialog[0] != null && dialog[0].isShowing()) {
                            dialog[0].dismiss();
                        }
                        rewardEarned = false;
                        // A failed load reports (false, true), with the same second argument as
                        // the case where Admob is not listed.
                        if (rewardCallback != null)
                            ((ChoiceForwarder) rewardCallback).onChoiceChanged(false, true);
                    }
                });

            } else if (isShowAd) {
                rewardedAd.show((Activity) appContext, callback);
            }
        }
    }

    /**
     * As loadRewardedAd calls it, the first argument carries rewardEarned, or false on a failed
     * load. The second is true when no ad could be shown and false after an ad was closed.
     */
    public interface RewardCallback {
        void onChoiceChanged(boolean coinsChanged, boolean coinsSpentChanged);
    }

    /**
     * clearDismissListener fires this when the interstitial queue runs out or when it is called
     * directly.
     */
    public interface DismissListener {
        void onDismissed();
    }
}
