/*
 * Handles the Retry and Settings buttons of the no-internet dialog shown over MainActivity. Retry
 * goes on only when the network is available: it shows an interstitial ad with a
 * TemplateOpenListener as the callback and closes the dialog. If the network is still down, the
 * dialog stays open. Settings always closes the dialog.
 */
package app.listeners;

import android.app.Dialog;
import android.content.Intent;

import com.tordevex.magiceffect.musicvideomaker.Common.Activity.MainActivity;
import com.tordevex.magiceffect.musicvideomaker.R;

import ads.InterstitialHelper;
import advertising.AdManager;
import dialogs.DialogCallbacks;
import utils.AppUtils;

public class NoInternetDialogListener implements DialogCallbacks.DialogAction {


    public final MainActivity activity;

    public NoInternetDialogListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRetry(Dialog dialog) {
        AppUtils.getInstance().handleClick(dialog.findViewById(R.id.txtRetry));
        if (AppUtils.getInstance().isNetworkAvailable(this.activity)) {
            MainActivity main = this.activity;
            InterstitialHelper.getInstance(main).showInterstitialAd(new TemplateOpenListener(main), AdManager.mainClickCount);
            dialog.dismiss();
        }
    }

    @Override
    public void onSettings(Dialog dialog) {
        AppUtils.getInstance().handleClick(dialog.findViewById(R.id.txtSettings));
        // Request code 100 is what MainActivity receives in onActivityResult when the settings
        // screen returns.
        activity.startActivityForResult(new Intent("android.settings.SETTINGS"), 100);
        dialog.dismiss();
    }
}
