// Stand-in for Glide's entry point (com.bumptech.glide.Glide): the static with(...) calls.
package com.bumptech.glide;

import android.app.Activity;
import android.content.Context;
import android.view.View;

public class Glide {

    // Also stands for with(FragmentActivity): every caller is an Activity, so that type is enough
    public static RequestManager with(Activity activity) {
        return new RequestManager(activity);
    }

    public static RequestManager with(Context context) {
        return new RequestManager(context);
    }

    // The view's own context
    public static RequestManager with(View view) {
        return new RequestManager(view.getContext());
    }
}
