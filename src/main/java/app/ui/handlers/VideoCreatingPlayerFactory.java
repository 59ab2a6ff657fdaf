package app.ui.handlers;

import android.os.Handler;

import com.tordevex.magiceffect.musicvideomaker.MagicVideo.Activity.VideoCreatingActivity;

/**
 * Every method is empty and a() always returns null, so this supplies nothing.
 */
public class VideoCreatingPlayerFactory implements u5.e_2 {

    public VideoCreatingPlayerFactory(VideoCreatingActivity activity) {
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
