/*
 * Static facade that holds the current Activity and turns interstitial, banner and native requests
 * into an ordered queue of platform names, then passes the first entry to app.ads.AdManager. Each
 * request reads three shared prefs: mode "app_howShowAd" 0 uses the comma-separated
 * "app_adPlatformSequence" as given, while mode 1 picks one entry of "app_alernateAdShow" by a
 * per-type counter and appends the other sequence entries as fallbacks. The counters, queues, unit
 * ids and show flags all live on app.ads.AdManager. Native requests drop Unity entries, and
 * showNativeAdView renders cached native ads itself, cycling a shared currentIndex.
 */
package ads;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.facebook.ads.NativeAd;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.tordevex.magiceffect.musicvideomaker.R;

import app.ads.FbNativeAdsListener;
import app.ads.NativeAdRenderer;

import java.util.ArrayList;

public class AdManager {
    /**
     * Created lazily by either getInstance overload and then reused for the whole process.
     */
    public static AdManager instance = null;
    /**
     * Holds whatever Activity was last passed to getInstance(Activity); every ad request hands it
     * to app.ads.AdManager.getInstance.
     */
    public static Activity activity;
    // The same Activity as activity, for callers that need it as a Context (the reward dialog)
    public static Context context;




    /**
     * Replaces activity and context with caller on every call, even when the instance already
     * exists, so the most recent caller becomes the host for later ads.
     */
    public static AdManager getInstance(Activity caller) {
        activity = caller;
        context = caller;

        if (instance == null) {
            instance = new AdManager();
        }

        return instance;
    }

    // The shared instance without changing the current activity; created on first use
    public static AdManager getInstance() {
        if (instance == null) {
            instance = new AdManager();
        }
        return instance;
    }

    /**
     * Delegates to AppUtils; the result is not used by the ad methods here, and showBannerAd
     * checks connectivity on its own.
     */
    public boolean isOnline(Context context) {
        return utils.AppUtils.getInstance().isNetworkAvailable(context);
    }

    public int dpToPx(Context context, float dp) {
        return utils.AppUtils.getInstance().dpToPx(context, dp);
    }

    // Native-banner slot: served by the native rotation; with no ad the container stays empty and
    // the "no space" text stays visible
    public void showNativeBanner(LinearLayout adlayout, TextView admobBannerLayout) {
        showNativeAd(adlayout, admobBannerLayout);
    }



    // Shows an interstitial on every `frequency`-th call (0 = every call); cb runs when no ad is shown or the ad closes
    public void showInterstitialAd(final AdCallback cb, int frequency)
            {
                // Fetched before the frequency check, so the ad layer is obtained even for calls
                // that end up skipped.
                final app.ads.AdManager appAds = app.ads.AdManager.getInstance(activity);
                AdCloseCallbackWrapper adCallBackObj = new AdCloseCallbackWrapper(cb);
                // Registered before any check so that both the skip path below and the ad layer's
                // dismiss go through the same wrapper around cb.
                app.ads.AdManager.dismissListener = adCallBackObj;
               // currentAdType counts every interstitial request, skipped or not. With frequency
               // 3, counts 1 and 2 give remainders 1 and 2 and skip, count 3 gives 0 and goes on;
               // frequency 0 never skips here.
               int callCount = ++app.ads.AdManager.currentAdType;
                 // adShowStatus 0 turns ads off: cb finishes at once and the shared listener is
                 // cleared before returning.
                 if (app.ads.AdManager.adShowStatus == 0 || (frequency!=0 && callCount % frequency != 0 )) {
                     adCallBackObj.onDismissed();
                     app.ads.AdManager.dismissListener = null;
                     return;
                 }
                // currentAdSlot counts only requests that passed the gate above; in mode 1 its
                // remainder picks the alternate entry.
                int clickCounter = ++app.ads.AdManager.currentAdSlot;
                    int howShowValue = app.ads.AdManager.prefs.getInt("app_howShowAd", 0);
                    String ad_platform_sequence = app.ads.AdManager.prefs.getString("app_adPlatformSequence", "");
                    String ab_test = app.ads.AdManager.prefs.getString("app_alernateAdShow", "");
                    // A fresh queue on every call replaces the previous one, so nothing carries
                    // over between requests.
                    appAds.interstitialQueue = new ArrayList<>();
                    // Mode 0 with a non-empty sequence: the queue is the sequence in its own
                    // order.
                    if (howShowValue == 0 && !ad_platform_sequence.isEmpty()) {
                        String[] splits = ad_platform_sequence.split(",");
                        for (int i = 0; i < splits.length; i++) {
                            appAds.interstitialQueue.add(splits[i]);
                        }
                    } else if (howShowValue == 1 && !ab_test.isEmpty()) {
                        String[] splitAlternate = ab_test.split(",");
                        // Adds the entry whose index equals clickCounter % length; only remainders
                        // 0 to 10 can match. With "Admob,Facebookaudiencenetwork" and clickCounter
                        // 3, 3 % 2 = 1 selects Facebookaudiencenetwork.
                        for (int i = 0; i <= 10; i++) {
                            if (clickCounter % splitAlternate.length == i) {
                                appAds.interstitialQueue.add(splitAlternate[i]);
                            }
                        }
                        // Fallbacks come from the plain sequence, not from the alternate list.
                        String[] splitFallBacks = ad_platform_sequence.split(",");

                        for (int i = 0; i < splitFallBacks.length; i++) {
                            // Appends every sequence entry that differs from the chosen first
                            // entry, in sequence order. With sequence
                            // "Admob,Facebookaudiencenetwork,Unity" and Facebookaudiencenetwork
                            // chosen, the queue becomes [Facebookaudiencenetwork, Admob, Unity].
                            if (appAds.interstitialQueue.size() != 0 && !appAds.interstitialQueue.get(0).equals(splitFallBacks[i])) {
                                appAds.interstitialQueue.add(splitFallBacks[i]);
                            }
                        }
                    } else {
                        // Any other mode, or the required list being empty, queues nothing, so cb
                        // finishes immediately here instead of waiting for a dismiss.
                        if (app.ads.AdManager.dismissListener != null) {
                            ((AdCloseCallbackWrapper) app.ads.AdManager.dismissListener).onDismissed();
                            app.ads.AdManager.dismissListener = null;
                        }

                    }


                    // Only the head entry is shown here; the remaining entries stay in
                    // interstitialQueue on appAds.
                    if (appAds.interstitialQueue.size() != 0) {
                        appAds.showInterstitial(appAds.interstitialQueue.get(0));
                    }
    }


    /**
     * Builds the queue as interstitials do, but driven by pendingAdIndex, with no frequency gate
     * and with a connectivity check; when offline or when ads are off it returns without showing
     * anything and without any callback.
     */
    public void showBannerAd(LinearLayout adlayout, TextView admobBannerLayout) {
        app.ads.AdManager appAds = app.ads.AdManager.getInstance(activity);
       String admobBannerId = app.ads.AdManager.admobBannerId;
       String fbBannerId = app.ads.AdManager.fbBannerId;
        // The unit ids are copied onto the instance before the early returns below, so they are
        // updated even when no banner is shown.
        appAds.admobBannerUnitId = admobBannerId;
        appAds.fbBannerUnitId = fbBannerId;

        boolean connected = false;
        ConnectivityManager connectivityManager = (ConnectivityManager) app.ads.AdManager.appContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when no network is active, which counts as offline
        // here.
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        if (networkInfo != null && networkInfo.isConnected()) {
            connected = true;
        }
        if (!connected || app.ads.AdManager.adShowStatus == 0) {
            return;
        }
        // pendingAdIndex advances only for requests that are online and have ads enabled.
        int bannerCounter = ++app.ads.AdManager.pendingAdIndex;

            int howShowValue = app.ads.AdManager.prefs.getInt("app_howShowAd", 0);
            String ad_platform_sequence = app.ads.AdManager.prefs.getString("app_adPlatformSequence", "");
            String ab_test = app.ads.AdManager.prefs.getString("app_alernateAdShow", "");
            appAds.bannerQueue = new ArrayList<String>();
            if (howShowValue == 0 && !ad_platform_sequence.isEmpty()) {
                String[] splits = ad_platform_sequence.split(",");
                for (int i = 0; i < splits.length; i++) {
                    appAds.bannerQueue.add(splits[i]);
                }
            } else if (howShowValue == 1 && !ab_test.isEmpty()) {
                String[] splitAlternate = ab_test.split(",");
                for (int i = 0; i <= 10; i++) {
                    if (bannerCounter % splitAlternate.length == i) {
                        appAds.bannerQueue.add(splitAlternate[i]);
                    }
                }
                String[] splitFallBacks = ad_platform_sequence.split(",");
                for (int i = 0; i < splitFallBacks.length; i++) {
                    if (appAds.bannerQueue.size() != 0 && !appAds.bannerQueue.get(0).equals(splitFallBacks[i])) {
                        appAds.bannerQueue.add(splitFallBacks[i]);
                    }
                }
            }
            // Modes other than 0 or 1 leave the queue empty, so no banner is requested and the
            // layouts stay untouched.
            if (appAds.bannerQueue.size() != 0) {
                appAds.showBanner(appAds.bannerQueue.get(0), adlayout, admobBannerLayout);
            }

    }

    /**
     * Same queue rules as showBannerAd, but without a connectivity check, counted by
     * lastLoadedIndex, and with Unity entries removed before the head is passed to showNative.
     */
    public void showNativeAd(LinearLayout adlayout, TextView admobBannerLayout) {
        app.ads.AdManager appAds = app.ads.AdManager.getInstance(activity);

        String admobNativeId = app.ads.AdManager.admobNativeId;
        String fbNativeId = app.ads.AdManager.fbNativeId;

        appAds.admobNativeUnitId = admobNativeId;
        appAds.fbNativeUnitId = fbNativeId;

        if (app.ads.AdManager.adShowStatus == 0) {
            return;
        }

        // lastLoadedIndex is also advanced by showNativeAdView, so the two native methods share
        // one rotation through the alternate list.
        int nativeCounter = ++app.ads.AdManager.lastLoadedIndex;
            int howShowValue = app.ads.AdManager.prefs.getInt("app_howShowAd", 0);
            String ad_platform_sequence = app.ads.AdManager.prefs.getString("app_adPlatformSequence", "");
            String ab_test = app.ads.AdManager.prefs.getString("app_alernateAdShow", "");
            appAds.nativeQueue = new ArrayList<>();
            if (howShowValue == 0 && !ad_platform_sequence.isEmpty()) {
                String[] splits = ad_platform_sequence.split(",");
                for (int i = 0; i < splits.length; i++) {
                    appAds.nativeQueue.add(splits[i]);
                }
            } else if (howShowValue == 1 && !ab_test.isEmpty()) {
                String[] splitAlternate = ab_test.split(",");
                for (int i = 0; i <= 10; i++) {
                    if (nativeCounter % splitAlternate.length == i) {
                        appAds.nativeQueue.add(splitAlternate[i]);
                    }
                }

                String[] splitFallBacks = ad_platform_sequence.split(",");
                for (int i = 0; i < splitFallBacks.length; i++) {
                    if (appAds.nativeQueue.size() != 0 && !appAds.nativeQueue.get(0).equals(splitFallBacks[i])) {
                        appAds.nativeQueue.add(splitFallBacks[i]);
                    }
                }
            }

            // Unity has no native ads
            for (int i = 0; i < appAds.nativeQueue.size(); i++) {
                if (appAds.nativeQueue.get(i).equalsIgnoreCase("Unity")) {
                    appAds.nativeQueue.remove(i);
                }
            }

            // If the queue ends up empty, for example in a mode other than 0 or 1, nothing is
            // shown and the "no space" text keeps its state.
            if (appAds.nativeQueue.size() != 0) {
                appAds.showNative(appAds.nativeQueue.get(0), adlayout, admobBannerLayout);
            }
    }

    /**
     * Builds the native queue as showNativeAd does, then renders an ad already cached in
     * admobNativeAds or fbNativeAds at currentIndex. When the preferred platform's cache is empty
     * it uses the other platform's cache, and when both are empty it shows the text instead.
     */
    public void showNativeAdView(LinearLayout adlayout, TextView admobBannerLayout) {
        app.ads.AdManager appAds = app.ads.AdManager.getInstance(activity);

        String admobNativeId = app.ads.AdManager.admobNativeId;
        String fbNativeId = app.ads.AdManager.fbNativeId;

        appAds.admobNativeUnitId = admobNativeId;
        appAds.fbNativeUnitId = fbNativeId;


        if (app.ads.AdManager.adShowStatus == 0) {
            return;
        }

        app.ads.AdManager.admobNativeAds.size();
        app.ads.AdManager.fbNativeAds.size();

        // Shares the lastLoadedIndex counter with showNativeAd.
        int nativeCounter = ++app.ads.AdManager.lastLoadedIndex;
            int howShowValue = app.ads.AdManager.prefs.getInt("app_howShowAd", 0);
            String ad_platform_sequence = app.ads.AdManager.prefs.getString("app_adPlatformSequence", "");
            String ab_test = app.ads.AdManager.prefs.getString("app_alernateAdShow", "");
            appAds.nativeQueue = new ArrayList<>();
            if (howShowValue == 0 && !ad_platform_sequence.isEmpty()) {
                String[] splits = ad_platform_sequence.split(",");
                for (int i = 0; i < splits.length; i++) {
                    appAds.nativeQueue.add(splits[i]);
                }
            } else if (howShowValue == 1 && !ab_test.isEmpty()) {
                String[] splitAlternate = ab_test.split(",");
                for (int i = 0; i <= 10; i++) {
                    if (nativeCounter % splitAlternate.length == i) {
                        appAds.nativeQueue.add(splitAlternate[i]);
                    }
                }

                String[] splitFallBacks = ad_platform_sequence.split(",");
                for (int i = 0; i < splitFallBacks.length; i++) {
                    if (appAds.nativeQueue.size() != 0 && !appAds.nativeQueue.get(0).equals(splitFallBacks[i])) {
                        appAds.nativeQueue.add(splitFallBacks[i]);
                    }
                }
            }

            for (int i = 0; i < appAds.nativeQueue.size(); i++) {
                if (appAds.nativeQueue.get(i).equalsIgnoreCase("Unity")) {
                    appAds.nativeQueue.remove(i);
                }
            }


            if (appAds.nativeQueue.size() != 0) {
                // The Admob branch also needs admobShowStatus 1; if the head is neither an enabled
                // Admob nor an enabled Facebookaudiencenetwork entry, the call does nothing.
                if (appAds.nativeQueue.get(0).equals("Admob") && app.ads.AdManager.admobShowStatus == 1) {
                    if (app.ads.AdManager.admobNativeAds.size() > 0) {
                        // currentIndex is shared by both caches and wraps to 0 once it passes the
                        // end; with 3 cached ads, index 3 becomes 0.
                        if (app.ads.AdManager.admobNativeAds.size() > 0 && appAds.currentIndex > app.ads.AdManager.admobNativeAds.size() - 1) {
                            appAds.currentIndex = 0;
                        }

                        // An ad is about to be shown, so the fallback text is hidden.
                        admobBannerLayout.setVisibility(View.GONE);
                        final UnifiedNativeAd ad = app.ads.AdManager.admobNativeAds.get(appAds.currentIndex);
                        final Context context =  app.ads.AdManager.appContext;
                        adlayout.setVisibility(View.VISIBLE);

                            LayoutInflater inflater = LayoutInflater.from(context);
                            // Inflated without a parent and then attached by addView below.
                            View adView = inflater.inflate(R.layout.ads_nativ_admob1, null); // get the XML

                            // Clears the previous ad so the container holds a single ad view.
                            adlayout.removeAllViews();
                        adlayout.addView(adView);
                            // Each asset view is registered with the UnifiedNativeAdView before
                            // setNativeAd binds the ad to it.
                            UnifiedNativeAdView nativeAdView = (UnifiedNativeAdView) adView.findViewById(R.id.uadview);
                            MediaView mediaView = (MediaView) nativeAdView.findViewById(R.id.ad_media);
                            nativeAdView.setMediaView(mediaView);
                            nativeAdView.setHeadlineView(nativeAdView.findViewById(R.id.ad_headline));
                            nativeAdView.setBodyView(nativeAdView.findViewById(R.id.ad_body));
                            nativeAdView.setCallToActionView(nativeAdView.findViewById(R.id.ad_call_to_action));
                            nativeAdView.setIconView(nativeAdView.findViewById(R.id.ad_app_icon));
                            nativeAdView.setPriceView(nativeAdView.findViewById(R.id.ad_price));
                            nativeAdView.setStarRatingView(nativeAdView.findViewById(R.id.ad_stars));
                            nativeAdView.setStoreView(nativeAdView.findViewById(R.id.ad_store));
                            nativeAdView.setAdvertiserView(nativeAdView.findViewById(R.id.ad_advertiser));

                            ((TextView) nativeAdView.getHeadlineView()).setText(ad.getHeadline());
                            nativeAdView.getMediaView().setMediaContent(ad.getMediaContent());
                            // Missing optional assets are hidden: body, call to action, stars and
                            // advertiser become INVISIBLE and keep their space, while a missing
                            // icon becomes GONE.
                            if (ad.getBody() == null) {
                                nativeAdView.getBodyView().setVisibility(View.INVISIBLE);
                            } else {
                                nativeAdView.getBodyView().setVisibility(View.VISIBLE);
                                ((TextView) nativeAdView.getBodyView()).setText(ad.getBody());
                            }
                            if (ad.getCallToAction() == null) {
                                nativeAdView.getCallToActionView().setVisibility(View.INVISIBLE);
                            } else {
                                nativeAdView.getCallToActionView().setVisibility(View.VISIBLE);
                                ((TextView) nativeAdView.getCallToActionView()).setText(ad.getCallToAction());
                            }
                            if (ad.getIcon() == null) {
                                nativeAdView.getIconView().setVisibility(View.GONE);
                            } else {
                                ((ImageView) nativeAdView.getIconView()).setImageDrawable(ad.getIcon().getDrawable());
                                nativeAdView.getIconView().setVisibility(View.VISIBLE);
                            }
                            if (ad.getStarRating() == null) {
                                nativeAdView.getStarRatingView().setVisibility(View.INVISIBLE);
                            } else {
                                ((RatingBar) nativeAdView.getStarRatingView())
                                        .setRating(ad.getStarRating().floatValue());
                                nativeAdView.getStarRatingView().setVisibility(View.VISIBLE);
                            }
                            if (ad.getAdvertiser() == null) {
                                nativeAdView.getAdvertiserView().setVisibility(View.INVISIBLE);
                            } else {
                                ((TextView) nativeAdView.getAdvertiserView()).setText(ad.getAdvertiser());
                                nativeAdView.getAdvertiserView().setVisibility(View.VISIBLE);
                            }
                            // Called after every asset is filled in, so the ad is bound to a fully
                            // populated view.
                            nativeAdView.setNativeAd(ad);
                            ad.getVideoController();


                    }
                    else if(app.ads.AdManager.fbNativeAds.size()>0){

                        // Admob is preferred but its cache is empty, so a cached Facebook ad is
                        // used, with currentIndex wrapped against the Facebook cache size.
                        if (app.ads.AdManager.fbNativeAds.size() > 0 && appAds.currentIndex > app.ads.AdManager.fbNativeAds.size() - 1) {
                            appAds.currentIndex = 0;
                        }

                        admobBannerLayout.setVisibility(View.GONE);

                        final NativeAd ad = app.ads.AdManager.fbNativeAds.get(appAds.currentIndex);
                        app.ads.NativeAdRenderer renderer = new app.ads.NativeAdRenderer(app.ads.AdManager.appContext);
                        renderer.renderFacebookNativeAd(ad, adlayout);
                    }
                    else {

                        // Neither cache has an ad: the text is shown and the method returns
                        // without advancing currentIndex.
                        admobBannerLayout.setVisibility(View.VISIBLE);
                        return;

                    }
                    // Advances so that the next call shows the next cached ad.
                    appAds.currentIndex++;
                }

                else if (appAds.nativeQueue.get(0).equals("Facebookaudiencenetwork") && app.ads.AdManager.fbShowStatus == 1) {
                    // Facebook branch: it needs fbShowStatus 1 and prefers the Facebook cache,
                    // falling back to the Admob cache.
                    if (app.ads.AdManager.fbNativeAds.size() > 0) {
                        if (app.ads.AdManager.fbNativeAds.size() > 0 && appAds.currentIndex > app.ads.AdManager.fbNativeAds.size() - 1) {
                            appAds.currentIndex = 0;
                        }


                        admobBannerLayout.setVisibility(View.GONE);

                        final NativeAd ad = app.ads.AdManager.fbNativeAds.get(appAds.currentIndex);
                        app.ads.NativeAdRenderer renderer = new app.ads.NativeAdRenderer(app.ads.AdManager.appContext);
                        renderer.renderFacebookNativeAd(ad, adlayout);

                    } else if (app.ads.AdManager.admobNativeAds.size() > 0) {
                        // Wraps currentIndex against the Admob cache size, because the index may
                        // have advanced over the Facebook cache.
                        if (app.ads.AdManager.admobNativeAds.size() > 0 && appAds.currentIndex > app.ads.AdManager.admobNativeAds.size() - 1) {
                            appAds.currentIndex = 0;
                        }


                        admobBannerLayout.setVisibility(View.GONE);

                        final UnifiedNativeAd ad = app.ads.AdManager.admobNativeAds.get(appAds.currentIndex);

                        NativeAdRenderer renderer = new NativeAdRenderer(app.ads.AdManager.appContext);
                        renderer.renderGoogleNativeAd(ad, adlayout);


                    }
                    else {

                        // Both caches are empty: the text is shown and a NativeAdsManager requests
                        // 5 ads for fbNativeId, with FbNativeAdsListener getting appAds and the
                        // manager. Nothing is rendered on this call and currentIndex is not
                        // advanced.
                        admobBannerLayout.setVisibility(View.VISIBLE);
                        com.facebook.ads.NativeAdsManager manager = null;

                            manager =
                                    new com.facebook.ads.NativeAdsManager(app.ads.AdManager.appContext, app.ads.AdManager.fbNativeId, 5);
                            manager.setListener(new FbNativeAdsListener(appAds, manager));
                            ((com.facebook.ads.NativeAdsManager) manager).loadAds();
                            return;



                    }


                    // Advances only after an ad has been rendered from one of the caches.
                    appAds.currentIndex++;

                }
            }

    }

    // Callback for choices

    public interface ChoiceListener {
        /**
         * Receives the two flags that ChoiceForwarder passes on, and only when at least one of
         * them is true.
         */
        void onChoice(boolean coins, boolean coinsSpent);
    }

    // Called when the interstitial flow finishes

    public interface AdCallback {
        /**
         * Called directly by showInterstitialAd when it skips the ad or queues nothing, and
         * otherwise through AdCloseCallbackWrapper when the ad is dismissed.
         */
        void onFinished();
    }
}
