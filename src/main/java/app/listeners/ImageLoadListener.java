package app.listeners;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.tordevex.magiceffect.musicvideomaker.Common.Activity.MainActivity;

import imageerror.LoadFailure;
import imageload.LoadListener;
import imagesource.SourceKind;
import imagetarget.ImageTarget;

/**
 * Visibility is the inverse of load success: the view shows on failure and is gone once loaded.
 * The activity is not stored.
 */
public class ImageLoadListener implements LoadListener {
    public final ImageView imageView;

    public ImageLoadListener(MainActivity activity, ImageView imageView) {
        this.imageView = imageView;
    }

    @Override
    public boolean onFailed(LoadFailure e, Object model, ImageTarget target, boolean isFirstResource) {
        imageView.setVisibility(View.VISIBLE);
        return false;
    }

    @Override
    public boolean onLoaded(Object resource, Object model, ImageTarget target, SourceKind dataSource, boolean isFirstResource) {
        Drawable drawable = (Drawable) resource;
        imageView.setVisibility(View.GONE);
        return false;
    }
}
