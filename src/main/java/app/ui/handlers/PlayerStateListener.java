package app.ui.handlers;

import android.view.View;

import com.tordevex.magiceffect.musicvideomaker.MagicVideo.Activity.VideoPlayActivity;

import k4.y0_2;

/**
 * Player events of VideoPlayActivity. Like VideoCreatingPlayerListener only f() does work: it
 * shows the loading bar while buffering and rewinds at the end.
 */
public class PlayerStateListener implements k4.q0_2.b_2 {
    public final VideoPlayActivity activity;

    public PlayerStateListener(VideoPlayActivity activity) {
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
     * State 2 is buffering, 3 ready, 4 ended. At the end the position goes back to 0 and the
     * player pauses there.
     */
    @Override
    public void f(boolean playWhenReady, int playbackState) {
        try {
            if (playbackState == 2) {
                activity.loadingBar.setVisibility(View.VISIBLE);
            } else if (playbackState == 3) {
                activity.loadingBar.setVisibility(View.GONE);
                activity.isStarted = true;
            } else if (playbackState == 4 && activity.player != null) {
                activity.playbackPosition = 0L;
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
