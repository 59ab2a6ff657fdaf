// Stand-in for ExoPlayer's DataSource (com.google.android.exoplayer2.upstream.DataSource): only its Factory type,
// which both data source factories (DefaultHttpDataSourceFactory, DefaultDataSourceFactory) are.
package com.google.android.exoplayer2.upstream;

public interface DataSource {

    interface Factory {
    }
}
