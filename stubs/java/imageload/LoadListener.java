// Stand-in for the image loader's RequestListener under its readable name. It is an x3.d_2, so b3.g_2.z() takes
// it like the obfuscated listeners; the loader's a()/b() calls come through to onLoaded()/onFailed().
package imageload;

import imageerror.LoadFailure;
import imagesource.SourceKind;
import imagetarget.ImageTarget;

public interface LoadListener extends x3.d_2 {
    boolean onFailed(LoadFailure e, Object model, ImageTarget target, boolean isFirstResource);

    boolean onLoaded(Object resource, Object model, ImageTarget target, SourceKind dataSource, boolean isFirstResource);

    @Override
    default boolean a(Object resource, Object model, y3.h_2 target, e3.a dataSource, boolean isFirstResource) {
        return onLoaded(resource, model, target, dataSource, isFirstResource);
    }

    @Override
    default boolean b(h3.r_2 e, Object model, y3.h_2 target, boolean isFirstResource) {
        return onFailed(e, model, target, isFirstResource);
    }
}
