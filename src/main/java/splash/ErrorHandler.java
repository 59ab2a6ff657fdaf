package splash;

import android.app.Dialog;

import app.listeners.SplashLoader;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.tordevex.magiceffect.musicvideomaker.Common.Activity.SplashActivity;

/**
 * The settings request failed (no network, server down, not JSON). When the app needs internet
 * the retry dialog is shown; otherwise the app goes on with the settings stored last time.
 */
public class ErrorHandler implements Response.ErrorListener {
    public final SplashActivity activity;
    public final Dialog dialog;
    public final SplashLoader loader;

    public ErrorHandler(SplashActivity activity, Dialog dialog, SplashLoader loader) {
        this.activity = activity;
        this.dialog = dialog;
        this.loader = loader;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        showRetryOrGoOn(activity, dialog, loader);
    }

    // Shared with ResponseHandler for an answer it cannot read
    public static void showRetryOrGoOn(SplashActivity activity, Dialog dialog, SplashLoader loader) {
        if (activity.needInternet) {
            // Retry reloads the splash, which sends the request again
            activity.isRetry = true;
            if (!activity.isFinishing()) {
                dialog.show();
            }
        } else {
            loader.onAdReady();
        }
    }
}
