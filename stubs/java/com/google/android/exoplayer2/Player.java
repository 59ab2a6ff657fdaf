// Stand-in for ExoPlayer's Player interface (com.google.android.exoplayer2.Player), with its EventListener.
// ui.PlayerView holds a Player.
package com.google.android.exoplayer2;

import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;

/**
 * Declares far fewer player methods than the library's interface; the two-argument
 * onTimelineChanged always passes a null manifest, where the library takes one from a
 * single-window timeline.
 */
public interface Player {
    void setPlayWhenReady(boolean playWhenReady);

    // 0 off, 1 one, 2 all
    void setRepeatMode(int repeatMode);

    void addListener(EventListener listener);

    void removeListener(EventListener listener);

    PlaybackParameters getPlaybackParameters();

    void setPlaybackParameters(PlaybackParameters parameters);

    /** Every callback does nothing unless overridden. */
    interface EventListener {
        default void onSeekProcessed() {
        }

        default void onPlaybackSuppressionReasonChanged(int reason) {
        }

        default void onRepeatModeChanged(int repeatMode) {
        }

        default void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {
        }

        default void onIsPlayingChanged(boolean isPlaying) {
        }

        default void onLoadingChanged(boolean isLoading) {
        }

        // Goes on to the older form, with no manifest
        default void onTimelineChanged(Timeline timeline, int reason) {
            onTimelineChanged(timeline, null, reason);
        }

        default void onTimelineChanged(Timeline timeline, Object manifest, int reason) {
        }

        default void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {
        }

        default void onPlayerError(ExoPlaybackException error) {
        }

        // State 1 idle, 2 buffering, 3 ready, 4 ended
        default void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        }

        default void onPositionDiscontinuity(int reason) {
        }

        default void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
        }
    }
}
