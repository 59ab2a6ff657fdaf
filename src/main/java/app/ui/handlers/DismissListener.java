package app.ui.handlers;

import android.content.DialogInterface;

import com.tordevex.magiceffect.musicvideomaker.MagicVideo.Activity.VideoPlayActivity;

/**
 * The download dialog of VideoPlayActivity closed: the preview, paused for the download, plays on.
 */
public class DismissListener implements DialogInterface.OnDismissListener {
    public final VideoPlayActivity activity;

    public DismissListener(VideoPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (activity.player != null) {
            activity.resumePlayback();
        }
    }
}
