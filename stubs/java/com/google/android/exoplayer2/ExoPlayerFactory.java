// Stand-in for ExoPlayer's ExoPlayerFactory (com.google.android.exoplayer2.ExoPlayerFactory) under its readable
// name; it makes the same player as e4.b_2.
package com.google.android.exoplayer2;

import android.content.Context;

import k4.x0_2;

public class ExoPlayerFactory extends e4.b_2 {

    public static x0_2 newSimpleInstance(Context context) {
        return f(context, new r5.c_2(new r5.a.d_2(null)));
    }
}
