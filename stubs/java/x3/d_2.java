// Stand-in for Glide's RequestListener (com.bumptech.glide.request.RequestListener, obfuscated as x3.d_2).
// imageload.LoadListener is its readable twin and extends it.
package x3;

public interface d_2 {
    // onResourceReady: resource is a Drawable; true = the listener shows it itself
    boolean a(Object resource, Object model, y3.h_2 target, e3.a dataSource, boolean isFirstResource);

    // onLoadFailed
    boolean b(h3.r_2 e, Object model, y3.h_2 target, boolean isFirstResource);
}
