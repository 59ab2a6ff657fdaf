package app.ui.handlers;

import android.view.View;

import com.google.android.exoplayer2.Player;
import com.tordevex.magiceffect.musicvideomaker.MagicVideo.Activity.VideoPlayActivity;

/**
 * Player events of VideoPlayActivity. Only onPlayerStateChanged() does work (the other events keep their empty
 * defaults): it shows the loading bar while buffering and rewinds at the end.
 */
public class PlayerStateListener implements Player.EventListener {
    public final VideoPlayActivity activity;

    public PlayerStateListener(VideoPlayActivity activity) {
        this.activity = activity;
    }

    /**
     * State 2 is buffering, 3 ready, 4 ended. At the end the position goes back to 0 and the
     * player pauses there.
     */
    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        try {
            if (playbackState == 2) {
                activity.loadingBar.setVisibility(View.VISIBLE);
            } else if (playbackState == 3) {
                activity.loadingBar.setVisibility(View.GONE);
                activity.isStarted = true;
            } else if (playbackState == 4 && activity.player != null) {
                activity.playbackPosition = 0L;
                activity.player.seekTo(0, activity.playbackPosition);
                activity.player.setPlayWhenReady(false);
            }
        } catch (Error e) {
            e.getMessage();
        }
    }
}
