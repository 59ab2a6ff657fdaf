/*
 * Export choice that first runs a rewarded ad. It dismisses the dialog, loads the rewarded ad, and
 * starts the export without a watermark only if the reward flow reports success.
 */
package app.ui.handlers;

import android.app.Dialog;
import android.view.View;

import com.tordevex.magiceffect.musicvideomaker.MagicVideo.Activity.VideoCreatingActivity;

import ads.AdManager;
import ads.RewardListener;
import common.AdUtils;
import helpers.AppHelper;

public class VideoCreatingConfirmListener implements View.OnClickListener {
    public final VideoCreatingActivity activity;
    public final Dialog dialog;

    public VideoCreatingConfirmListener(VideoCreatingActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        AppHelper.getInstance().trackClick(v);
        dialog.dismiss();
        AdManager adManager = AdManager.getInstance(activity);
        AdManager.ChoiceListener listener = new AdManager.ChoiceListener() {
            @Override
            public void onChoice(boolean success, boolean ok) {
                // Either flag being true is enough; if both are false, the export is not started
                // and the watermark setting is left as it was.
                if (success || ok) {
                    try {
                        // Cleared before startExport() so the export reads the no-watermark
                        // setting.
                        activity.addWatermark = false;
                        VideoCreatingActivity.startExport(activity);
                    } catch (Exception e) {
                        try {
                            e.printStackTrace();
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                }
            }
        };
        // RewardListener joins the ad manager and the choice callback, and onChoice() receives the
        // ad's outcome.
        AdUtils.getRewardAd(AdManager.context).loadReward(true, new RewardListener(adManager, listener));
    }
}
