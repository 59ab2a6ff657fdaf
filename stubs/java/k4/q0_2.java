// Stand-in for ExoPlayer's Player interface (com.google.android.exoplayer2.Player, obfuscated as k4.q0_2), with its
// EventListener as q0_2.b_2. ui.PlayerView holds a q0_2; the readable members are the ones the Kotlin editor uses.
package k4;

import com.google.android.exoplayer2.PlaybackParameters;

public interface q0_2 {
    // setPlayWhenReady
    void J(boolean playWhenReady);

    // setRepeatMode: 0 off, 1 one, 2 all
    void W(int repeatMode);

    void addListener(b_2 listener);

    void removeListener(b_2 listener);

    PlaybackParameters getPlaybackParameters();

    void setPlaybackParameters(PlaybackParameters parameters);

    /** Player.EventListener: every callback does nothing unless overridden. */
    interface b_2 {
        // onSeekProcessed
        default void c() {
        }

        // onPlaybackSuppressionReasonChanged
        default void h(int reason) {
        }

        // onRepeatModeChanged
        default void e(int repeatMode) {
            r0_2.d(this, repeatMode);
        }

        // onShuffleModeEnabledChanged
        default void g(boolean shuffleModeEnabled) {
        }

        // onIsPlayingChanged
        default void L(boolean isPlaying) {
            r0_2.a(this, isPlaying);
        }

        // onLoadingChanged
        default void F(boolean isLoading) {
        }

        // onTimelineChanged(timeline, reason)
        default void t(y0_2 timeline, int reason) {
            r0_2.j(this, timeline, reason);
        }

        // onTimelineChanged(timeline, manifest, reason)
        default void n(y0_2 timeline, Object manifest, int reason) {
        }

        // onTracksChanged
        default void C(f5.c0_2 trackGroups, r5.h_2 trackSelections) {
        }

        // onPlayerError
        default void p(b0_2 error) {
        }

        // onPlayerStateChanged: state 1 idle, 2 buffering, 3 ready, 4 ended
        default void f(boolean playWhenReady, int playbackState) {
        }

        // onPositionDiscontinuity
        default void o(int reason) {
        }

        // onPlaybackParametersChanged
        default void H(o0_2 playbackParameters) {
        }
    }
}
