// Stand-in for the image loader's RequestListener under its readable name. It is a RequestListener, so
// RequestBuilder.listener() takes it; the loader's onResourceReady()/onLoadFailed() calls come through to
// onLoaded()/onFailed().
package imageload;

import imageerror.LoadFailure;
import imagesource.SourceKind;
import imagetarget.ImageTarget;

public interface LoadListener extends com.bumptech.glide.request.RequestListener {
    boolean onFailed(LoadFailure e, Object model, ImageTarget target, boolean isFirstResource);

    boolean onLoaded(Object resource, Object model, ImageTarget target, SourceKind dataSource, boolean isFirstResource);

    @Override
    default boolean onResourceReady(Object resource, Object model, com.bumptech.glide.request.target.Target target,
            com.bumptech.glide.load.DataSource dataSource, boolean isFirstResource) {
        return onLoaded(resource, model, target, dataSource, isFirstResource);
    }

    @Override
    default boolean onLoadFailed(com.bumptech.glide.load.engine.GlideException e, Object model,
            com.bumptech.glide.request.target.Target target, boolean isFirstResource) {
        return onFailed(e, model, target, isFirstResource);
    }
}
