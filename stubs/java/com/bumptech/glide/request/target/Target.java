// Stand-in for Glide's Target (com.bumptech.glide.request.target.Target): here always the ImageView a load goes
// into.
package com.bumptech.glide.request.target;

import android.widget.ImageView;

public class Target {
    public final ImageView view;

    public Target(ImageView view) {
        this.view = view;
    }
}
