// Stand-in for the image loader's entry point under its readable name (Glide.with(..).load(..).into(..)); the
// loader itself is b3.b_2 / b3.h_2 / b3.g_2.
package images;

import android.app.Activity;

import b3.h_2;

public class ImageLoader extends b3.b_2 {

    public static h_2 with(Activity activity) {
        return h(activity);
    }
}
