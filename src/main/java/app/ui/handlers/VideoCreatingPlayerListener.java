package app.ui.handlers;

import com.tordevex.magiceffect.musicvideomaker.MagicVideo.Activity.VideoCreatingActivity;

import java.util.Objects;

import k4.y0_2;

/**
 * Only f() does work here; the other callbacks are empty or pass straight to k4.r0_2.
 */
public class VideoCreatingPlayerListener implements k4.q0_2.b_2 {
    public final VideoCreatingActivity activity;

    public VideoCreatingPlayerListener(VideoCreatingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void c() {
    }

    @Override
    public void h(int playbackState) {
    }

    @Override
    public void e(int repeatMode) {
        k4.r0_2.d(this, repeatMode);
    }

    @Override
    public void g(boolean shuffleModeEnabled) {
    }

    @Override
    public void L(boolean isPlaying) {
        k4.r0_2.a(this, isPlaying);
    }

    @Override
    public void F(boolean isLoading) {
    }

    @Override
    public void t(y0_2 timeline, int reason) {
        k4.r0_2.j(this, timeline, reason);
    }

    @Override
    public void n(y0_2 timeline, Object manifest, int reason) {
    }

    @Override
    public void C(f5.c0_2 trackGroups, r5.h_2 trackSelections) {
    }

    @Override
    public void p(k4.b0_2 error) {
    }

    /**
     * Acts only on state 4. playbackPosition goes back to 0 before it is handed to the player, so
     * the player gets the start, not the old position.
     */
    @Override
    public void f(boolean playWhenReady, int playbackState) {
        try {
            if (activity.player != null && playbackState == 4) {
                if (activity.player == null) {
                    return;
                }
                activity.playbackPosition = 0L;
                Objects.requireNonNull(activity);
                activity.player.O(0, activity.playbackPosition);
                activity.player.J(false);
            }
        } catch (Error e) {
            e.getMessage();
        }
    }

    @Override
    public void o(int reason) {
    }

    @Override
    public void H(k4.o0_2 playbackParameters) {
    }
}
