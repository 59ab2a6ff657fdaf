package app.ui.handlers;

import android.view.View;

import com.tordevex.magiceffect.musicvideomaker.MagicVideo.Activity.VideoCreatingActivity;

import k4.x0_2;

public class VideoCreatingCloseListener implements View.OnClickListener {
    public final VideoCreatingActivity activity;

    public VideoCreatingCloseListener(VideoCreatingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Closes the dialog and stops playback before finishing, so nothing keeps playing once the
        // screen is gone.
        activity.goBackDialog.dismiss();
        VideoCreatingActivity activity = this.activity;
        activity.pausePlayback();
        // The player is null until the project has loaded
        x0_2 instance = activity.player;
        if (instance != null) {
            activity.player.J(false);
            instance.m(false);
            instance.e();
        }
        activity.finish();
    }
}
