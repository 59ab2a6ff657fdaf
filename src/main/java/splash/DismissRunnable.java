package splash;

import android.app.Dialog;
import android.widget.TextView;

import com.tordevex.magiceffect.musicvideomaker.Common.Activity.SplashActivity;
import com.tordevex.magiceffect.musicvideomaker.R;

/**
 * Connectivity check posted once, a second after the splash opens. It sets what the retry dialog's
 * button does: reload when the network is back, open the system settings while it is not. When
 * the app needs internet and there is none, it shows the dialog.
 */
public class DismissRunnable implements Runnable {
    public final SplashActivity activity;
    public final Dialog dialog;

    public DismissRunnable(SplashActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void run() {
        TextView button = dialog.findViewById(R.id.retry_buttton);
        if (activity.isNetworkConnected()) {
            // Online: a tap on the button asks the server again
            activity.isRetry = true;
            button.setText("Retry");
        } else if (activity.needInternet) {
            // Offline while internet is required: the button leads to the settings
            activity.isRetry = false;
            button.setText("Open Settings");
            // A dialog cannot be shown over a closing activity
            if (!activity.isFinishing()) {
                dialog.show();
            }
        }
    }
}
