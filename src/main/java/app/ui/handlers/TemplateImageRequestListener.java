/*
 * Glide load listener for template images. Neither callback consumes the event.
 */
package app.ui.handlers;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.tordevex.magiceffect.musicvideomaker.MagicVideo.Activity.TemplateActivity;

public class TemplateImageRequestListener implements RequestListener {

    public TemplateImageRequestListener(TemplateActivity.CategoryAdapter adapter) {
        // adapter not used
    }

    @Override
    public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
        Drawable drawable = (Drawable) resource;

        // Returning false lets Glide put the loaded image into its target as usual.
        return false;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target target, boolean isFirstResource) {

        // Returning false lets Glide run its usual failure handling, such as an error placeholder.
        return false;
    }
}
