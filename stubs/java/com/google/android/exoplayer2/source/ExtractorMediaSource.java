// Stand-in for ExoPlayer's ExtractorMediaSource (com.google.android.exoplayer2.source.ExtractorMediaSource) under
// its readable name, with its Factory; it is the obfuscated f5.p_2 (a MediaSource f5.s_2).
package com.google.android.exoplayer2.source;

import android.net.Uri;

import com.google.android.exoplayer2.upstream.DataSource;

public class ExtractorMediaSource extends f5.p_2 {

    public ExtractorMediaSource(Uri uri, DataSource.Factory dataSourceFactory, p4.i_2 extractorsFactory) {
        super(uri, dataSourceFactory, extractorsFactory, null, null);
    }

    public static class Factory {
        public final DataSource.Factory dataSourceFactory;

        public Factory(DataSource.Factory dataSourceFactory) {
            this.dataSourceFactory = dataSourceFactory;
        }

        public ExtractorMediaSource createMediaSource(Uri uri) {
            return new ExtractorMediaSource(uri, dataSourceFactory, new p4.e_2());
        }
    }
}
