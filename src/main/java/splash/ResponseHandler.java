package splash;

import android.app.Activity;
import android.app.Dialog;
import android.content.SharedPreferences;

import app.listeners.SplashLoader;

import com.android.volley.Response;
import com.tordevex.magiceffect.musicvideomaker.Common.Activity.SplashActivity;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The ad-config server's answer. It stores the answer where its readers look for it: the whole
 * JSON under "response" in the package-named preferences (app.ads.AdManager parses it), and
 * need_internet and the MORE_APP list in "ad_pref" (SplashActivity and SplashLoader). Then it goes
 * on as the answer says: the install dialog when the app has moved to a new package, otherwise on
 * to the ads and the main screen.
 */
public class ResponseHandler implements Response.Listener<JSONObject> {
    public final SplashActivity activity;
    public final SharedPreferences.Editor adPrefEditor;
    public final Dialog dialog;
    public final SplashLoader loader;

    public ResponseHandler(SplashActivity activity, SharedPreferences.Editor adPrefEditor, Dialog dialog,
                           SplashLoader loader, Activity host, int versionCode) {
        this.activity = activity;
        this.adPrefEditor = adPrefEditor;
        this.dialog = dialog;
        this.loader = loader;
        // host and versionCode are not used: MainActivity compares the version with the update list itself
    }

    @Override
    public void onResponse(JSONObject response) {
        dialog.dismiss();
        // A false STATUS means no settings for this app: go on with those stored last time
        if (!response.optBoolean("STATUS", true)) {
            loader.onAdReady();
            return;
        }
        JSONObject settings = response.optJSONObject("APP_SETTINGS");
        if (settings == null) {
            // An answer without settings is treated like a failed request
            ErrorHandler.showRetryOrGoOn(activity, dialog, loader);
            return;
        }
        boolean needInternet = settings.optInt("app_needInternet", 0) == 1;
        activity.needInternet = needInternet;
        adPrefEditor.putBoolean("need_internet", needInternet);
        JSONArray moreApps = response.optJSONArray("MORE_APP");
        adPrefEditor.putString("MORE_APP", moreApps != null ? moreApps.toString() : "[]");
        adPrefEditor.apply();
        // Written synchronously: the ad settings parse it as soon as they are built
        AdConfig.prefs.edit().putString("response", response.toString()).commit();
        // Built anew on next use, so it reads this answer rather than an older one
        app.ads.AdManager.instance = null;
        if (settings.optInt("app_redirectOtherAppStatus", 0) == 1) {
            // The app has moved: offer the new package's store page
            loader.showUpdateDialog("https://play.google.com/store/apps/details?id="
                    + settings.optString("app_newPackageName", ""));
        } else {
            loader.onAdReady();
        }
    }
}
