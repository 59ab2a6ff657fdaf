// Stand-in for ExoPlayer's DefaultDataSourceFactory (com.google.android.exoplayer2.upstream
// .DefaultDataSourceFactory) under its readable name; it is the obfuscated u5.p_2.
package com.google.android.exoplayer2.upstream;

import android.content.Context;

public class DefaultDataSourceFactory extends u5.p_2 {
    public DefaultDataSourceFactory(Context context, String userAgent) {
        super(context, userAgent);
    }
}
