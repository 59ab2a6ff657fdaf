package app.listeners;

import android.app.Dialog;
import android.view.View;

import com.tordevex.magiceffect.musicvideomaker.Common.Activity.MainActivity;

import ads.AdManager;
import config.AppConfig;

/**
 * Click listener for the rate dialog's button. It closes the dialog, then asks AdManager for an
 * interstitial, and ExitAppListener opens the exit screen when that ad flow finishes.
 */
public class RateDialogListener implements View.OnClickListener {
    /**
     * ExitAppListener also reads this field to start ExitActivity.
     */
    public final MainActivity activity;
    public final Dialog dialog;

    public RateDialogListener(MainActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        AdManager adManager = AdManager.getInstance(activity);
        ExitAppListener exitAppListener = new ExitAppListener(this);
        // This listener is handed over as the host, so the callback can reach the same activity.
        adManager.showInterstitialAd(exitAppListener, AppConfig.mainClickCount);
    }
}
