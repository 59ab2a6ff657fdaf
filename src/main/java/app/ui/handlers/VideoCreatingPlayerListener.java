/*
 * Player listener for the video-creating preview. When playback reaches the end, it rewinds to the
 * start and pauses, so the preview rests at its first frame instead of sitting on the last one.
 */
package app.ui.handlers;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.tordevex.magiceffect.musicvideomaker.MagicVideo.Activity.VideoCreatingActivity;

import java.util.Objects;

/**
 * Only onPlayerStateChanged() does work here; the other callbacks are empty or pass straight to the defaults.
 */
public class VideoCreatingPlayerListener implements Player.EventListener {
    public final VideoCreatingActivity activity;

    public VideoCreatingPlayerListener(VideoCreatingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSeekProcessed() {
    }

    @Override
    public void onPlaybackSuppressionReasonChanged(int playbackState) {
    }

    @Override
    public void onRepeatModeChanged(int repeatMode) {
        Player.EventListener.super.onRepeatModeChanged(repeatMode);
    }

    @Override
    public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {
    }

    @Override
    public void onIsPlayingChanged(boolean isPlaying) {
        Player.EventListener.super.onIsPlayingChanged(isPlaying);
    }

    @Override
    public void onLoadingChanged(boolean isLoading) {
    }

    @Override
    public void onTimelineChanged(Timeline timeline, int reason) {
        Player.EventListener.super.onTimelineChanged(timeline, reason);
    }

    @Override
    public void onTimelineChanged(Timeline timeline, Object manifest, int reason) {
    }

    @Override
    public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {
    }

    @Override
    public void onPlayerError(ExoPlaybackException error) {
    }

    /**
     * Runs for every change of play-when-ready or playback state.
     */
    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        try {
            // In ExoPlayer, state 4 is STATE_ENDED. Other states, and a missing player, pass
            // through unchanged.
            if (activity.player != null && playbackState == 4) {
                if (activity.player == null) {
                    return;
                }
                // The stored position is reset too, so other code reading it sees 0 and not the
                // old end position.
                activity.playbackPosition = 0L;
                Objects.requireNonNull(activity);
                // seekTo(0, position) seeks to the first window at that position.
                // setPlayWhenReady(false) then keeps it from playing again.
                activity.player.seekTo(0, activity.playbackPosition);
                activity.player.setPlayWhenReady(false);
            }
        } catch (Error e) {
            e.getMessage();
        }
    }

    @Override
    public void onPositionDiscontinuity(int reason) {
    }

    @Override
    public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
    }
}
