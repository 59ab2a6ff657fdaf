// Stand-in for Glide's RequestManager (com.bumptech.glide.RequestManager, obfuscated as b3.h_2); load(String) is
// its readable name, used through images.ImageLoader.
package b3;

import android.content.Context;
import android.graphics.drawable.Drawable;

public class h_2 {
    // Resources, the content resolver and the cache folder of the loads come from here
    public final Context context;

    public h_2(Context context) {
        this.context = context;
    }

    // asDrawable(): a request with no model yet (callers set G and K themselves)
    public g_2<Drawable> i() {
        return new g_2<>(this);
    }

    // load(@DrawableRes Integer)
    public g_2<Drawable> k(int resourceId) {
        return i().load(resourceId);
    }

    // load(String): a file path, an http(s) URL or a content/file/android.resource URI
    public g_2<Drawable> l(String model) {
        return i().load(model);
    }

    public g_2<Drawable> load(String model) {
        return l(model);
    }
}
