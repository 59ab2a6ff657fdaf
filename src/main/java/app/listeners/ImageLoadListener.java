/*
 * Glide request listener that sets an ImageView's visibility opposite to the load outcome: it
 * shows the view when loading fails and hides it once the resource is ready.
 */
package app.listeners;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.tordevex.magiceffect.musicvideomaker.Common.Activity.MainActivity;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public class ImageLoadListener implements RequestListener {
    public final ImageView imageView;

    public ImageLoadListener(MainActivity activity, ImageView imageView) {
        this.imageView = imageView;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target target, boolean isFirstResource) {
        imageView.setVisibility(View.VISIBLE);
        // Returning false tells Glide the failure was not handled here, so Glide's default failure
        // handling still runs on the target.
        return false;
    }

    @Override
    public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
        Drawable drawable = (Drawable) resource;
        imageView.setVisibility(View.GONE);
        // False lets Glide still deliver the resource to its target as usual.
        return false;
    }
}
