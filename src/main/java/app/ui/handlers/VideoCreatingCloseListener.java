/*
 * Confirms leaving the video-creating screen. It closes the confirmation dialog, stops and
 * releases the player if one exists, and finishes the activity.
 */
package app.ui.handlers;

import android.view.View;

import com.google.android.exoplayer2.SimpleExoPlayer;
import com.tordevex.magiceffect.musicvideomaker.MagicVideo.Activity.VideoCreatingActivity;

public class VideoCreatingCloseListener implements View.OnClickListener {
    public final VideoCreatingActivity activity;

    public VideoCreatingCloseListener(VideoCreatingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.goBackDialog.dismiss();
        VideoCreatingActivity activity = this.activity;
        activity.pausePlayback();
        // The player is null until the project has loaded
        SimpleExoPlayer instance = activity.player;
        if (instance != null) {
            activity.player.setPlayWhenReady(false);
            // stop(false) halts playback without resetting the player's state. release() then
            // frees its resources, so this player cannot be used again.
            instance.stop(false);
            instance.release();
        }
        // Finishing last means the player is already released before the screen goes.
        activity.finish();
    }
}
