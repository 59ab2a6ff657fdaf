// Stand-in for Glide's Target (com.bumptech.glide.request.target.Target): here always the ImageView a load goes
// into. It is an imagetarget.ImageTarget for the readable listener.
package com.bumptech.glide.request.target;

import android.widget.ImageView;

import imagetarget.ImageTarget;

public class Target implements ImageTarget {
    public final ImageView view;

    public Target(ImageView view) {
        this.view = view;
    }
}
