/*
 * Glide request listener for ShareVideoActivity that watches image loads without handling them.
 * Both callbacks return false, so Glide still hands the image or the error to the target itself.
 */
package app.listeners;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.tordevex.magiceffect.musicvideomaker.Common.Activity.ShareVideoActivity;

public class ImageLoadListener2 implements RequestListener {

    public ImageLoadListener2(ShareVideoActivity activity) {
    }

    @Override
    public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
        // The cast assumes the loaded resource is a Drawable; a resource of any other type would
        // throw ClassCastException here.
        Drawable drawable = (Drawable) resource;
        return false;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target target, boolean isFirstResource) {
        return false;
    }
}
