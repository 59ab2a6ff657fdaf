// Stand-in for ExoPlayer's DefaultDataSourceFactory (com.google.android.exoplayer2.upstream
// .DefaultDataSourceFactory).
package com.google.android.exoplayer2.upstream;

import android.content.Context;

/**
 * Only keeps its arguments; it creates no data source.
 */
public class DefaultDataSourceFactory implements DataSource.Factory {
    public final Context context;
    public final String userAgent;

    public DefaultDataSourceFactory(Context context, String userAgent) {
        this.context = context;
        this.userAgent = userAgent;
    }
}
