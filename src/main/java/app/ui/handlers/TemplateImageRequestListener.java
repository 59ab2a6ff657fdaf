package app.ui.handlers;

import android.graphics.drawable.Drawable;

import com.tordevex.magiceffect.musicvideomaker.MagicVideo.Activity.TemplateActivity;

/**
 * Both callbacks ignore their arguments and return false, so nothing here consumes a load result
 * or an error.
 */
public class TemplateImageRequestListener implements x3.d_2 {

    public TemplateImageRequestListener(TemplateActivity.CategoryAdapter adapter) {
        // adapter not used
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
