package app.listeners;

import android.graphics.drawable.Drawable;

import com.tordevex.magiceffect.musicvideomaker.Common.Activity.ShareVideoActivity;

/**
 * Both callbacks always return false and change no state.
 */
public class ImageLoadListener2 implements x3.d_2 {

    public ImageLoadListener2(ShareVideoActivity activity) {
    }

    @Override
    public boolean a(Object resource, Object model, y3.h_2 target, e3.a dataSource, boolean isFirstResource) {
        Drawable drawable = (Drawable) resource;
        return false;
    }

    @Override
    public boolean b(h3.r_2 e, Object model, y3.h_2 target, boolean isFirstResource) {
        return false;
    }
}
