package splash;

import android.app.Dialog;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import app.listeners.SplashLoader;

import com.tordevex.magiceffect.musicvideomaker.Common.Activity.SplashActivity;

/**
 * The retry dialog's button. In retry mode (isRetry) it asks the server again by reloading the splash,
 * or goes on to the app when internet is not required; otherwise it opens the system settings.
 */
public class RetryClickListener implements View.OnClickListener {
    public final SplashActivity activity;
    public final Dialog dialog;
    public final SplashLoader loader;

    public RetryClickListener(SplashActivity activity, Dialog dialog, SplashLoader loader) {
        this.activity = activity;
        this.dialog = dialog;
        this.loader = loader;
    }

    @Override
    public void onClick(View v) {
        if (activity.isRetry) {
            dialog.dismiss();
            if (activity.needInternet) {
                // onCreate runs again and sends a fresh settings request
                activity.recreate();
            } else {
                loader.onAdReady();
            }
        } else {
            activity.startActivityForResult(new Intent(Settings.ACTION_SETTINGS), 0);
            // Back from the settings, the next tap retries
            activity.isRetry = true;
            ((TextView) v).setText("Retry");
        }
    }
}
