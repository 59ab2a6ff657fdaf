// Stand-in for the image loader's entry point under its readable name (Glide.with(..).load(..).into(..)); the
// loader itself is com.bumptech.glide.Glide.
package images;

import android.app.Activity;

import com.bumptech.glide.RequestManager;

public class ImageLoader extends com.bumptech.glide.Glide {

    public static RequestManager with(Activity activity) {
        return com.bumptech.glide.Glide.with(activity);
    }
}
