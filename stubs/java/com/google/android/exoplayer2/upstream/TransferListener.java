// Stand-in for ExoPlayer's TransferListener (com.google.android.exoplayer2.upstream.TransferListener).
package com.google.android.exoplayer2.upstream;

public interface TransferListener {
}
