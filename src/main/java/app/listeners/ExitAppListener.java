/*
 * Ad callback that opens ExitActivity once the ad flow started by RateDialogListener finishes,
 * using the activity held by that listener.
 */
package app.listeners;

import android.content.Intent;

import com.tordevex.magiceffect.musicvideomaker.Common.Activity.ExitActivity;

import ads.AdManager;

public final  class ExitAppListener implements AdManager.AdCallback {
    /**
     * Supplies the activity used to start ExitActivity, so that activity must still be valid when
     * onFinished runs.
     */
    public final  RateDialogListener host;

    @Override
    public final void onFinished() {
        RateDialogListener rateListener = host;
        Intent exitIntent = new Intent(rateListener.activity, ExitActivity.class);
        rateListener.activity.startActivity(exitIntent);
    }

    public ExitAppListener(RateDialogListener host) {
        this.host = host;
    }
}
