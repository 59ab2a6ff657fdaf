/*
 * Export choice that keeps the watermark. It dismisses the dialog, turns the watermark on, and
 * starts the export once the interstitial flow finishes.
 */
package app.ui.handlers;

import android.app.Dialog;
import android.view.View;

import com.tordevex.magiceffect.musicvideomaker.MagicVideo.Activity.VideoCreatingActivity;

import ads.AdManager;
import common.AdUtils;
import helpers.AppHelper;

public class VideoCreatingDiscardListener implements View.OnClickListener {

    public final VideoCreatingActivity activity;
    public final Dialog dialog;

    public VideoCreatingDiscardListener(VideoCreatingActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        AppHelper.getInstance().trackClick(view);
        this.dialog.dismiss();
        // Set before the ad so the export, which starts later from the callback, reads it.
        activity.addWatermark = true;
        AdManager.getInstance(activity)
                .showInterstitialAd(new AdManager.AdCallback() {
                    @Override
                    public void onFinished() {
                        VideoCreatingActivity.startExport(activity);
                    }
                }, AdUtils.innerClickCount);
    }
}
