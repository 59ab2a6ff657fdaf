// Stand-in for Fresco's entry point (com.facebook.drawee.backends.pipeline.Fresco).
package com.facebook.drawee.backends.pipeline;

import android.content.Context;

public class Fresco {

    // The app loads every SimpleDraweeView through the b3 image loader, which needs no set-up, so there is no
    // pipeline to build here
    public static void initialize(Context context) {
    }
}
