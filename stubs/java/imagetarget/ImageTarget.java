// Stand-in for the image loader's Target under its readable name; com.bumptech.glide.request.target.Target
// implements it.
package imagetarget;

public interface ImageTarget {
}
