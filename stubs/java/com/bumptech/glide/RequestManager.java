// Stand-in for Glide's RequestManager (com.bumptech.glide.RequestManager).
package com.bumptech.glide;

import android.content.Context;
import android.graphics.drawable.Drawable;

public class RequestManager {
    // Resources, the content resolver and the cache folder of the loads come from here
    public final Context context;

    public RequestManager(Context context) {
        this.context = context;
    }

    // A request with no model yet (callers set model and isModelSet themselves)
    public RequestBuilder<Drawable> asDrawable() {
        return new RequestBuilder<>(this);
    }

    // load(@DrawableRes Integer); callers pass an int resource id
    public RequestBuilder<Drawable> load(int resourceId) {
        return asDrawable().load(resourceId);
    }

    // A file path, an http(s) URL or a content/file/android.resource URI
    public RequestBuilder<Drawable> load(String model) {
        return asDrawable().load(model);
    }
}
