// Stand-in for ExoPlayer's DataSource (com.google.android.exoplayer2.upstream.DataSource): only its Factory type,
// which both data source factories (u5.r_2, u5.p_2) are.
package com.google.android.exoplayer2.upstream;

public interface DataSource {

    interface Factory {
    }
}
