// Stand-in for ExoPlayer's DefaultHttpDataSourceFactory (com.google.android.exoplayer2.upstream
// .DefaultHttpDataSourceFactory).
package com.google.android.exoplayer2.upstream;

/**
 * Only keeps its arguments; it opens no HTTP source.
 */
public class DefaultHttpDataSourceFactory implements DataSource.Factory {
    public final String userAgent;
    public final TransferListener listener;

    public DefaultHttpDataSourceFactory(String userAgent, TransferListener listener) {
        this.userAgent = userAgent;
        this.listener = listener;
    }
}
