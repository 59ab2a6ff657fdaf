package ui;

import android.view.View;

import com.tordevex.magiceffect.musicvideomaker.MagicVideo.Activity.VideoCreatingActivity;

/**
 * "Cancel" of the leave-this-screen dialog: closes it and plays the preview on, since Back paused
 * it before the dialog opened.
 */
public class GoBackCancelListener implements View.OnClickListener {
    public final VideoCreatingActivity activity;

    public GoBackCancelListener(VideoCreatingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.goBackDialog.dismiss();
        activity.resumePlayback();
    }
}
