package app.ui.handlers;

import android.os.Handler;

import com.tordevex.magiceffect.musicvideomaker.MagicVideo.Activity.VideoPlayActivity;

/**
 * The bandwidth meter of VideoPlayActivity's track selector, like VideoCreatingPlayerFactory:
 * every method is empty and a() returns null, so it measures nothing.
 */
public class TrackSelectionHandler implements u5.e_2 {

    public TrackSelectionHandler(VideoPlayActivity activity) {
        // activity not used
    }

    @Override
    public u5.b0_2 a() {
        return null;
    }

    @Override
    public void f(Handler handler, u5.e_2.a listener) {
    }

    @Override
    public void b(u5.e_2.a listener) {
    }
}
