// Stand-in for ExoPlayer's BandwidthMeter (com.google.android.exoplayer2.upstream.BandwidthMeter), with its
// EventListener. Exactly the three methods the app's implementations have.
package com.google.android.exoplayer2.upstream;

import android.os.Handler;

public interface BandwidthMeter {
    TransferListener getTransferListener();

    void addEventListener(Handler eventHandler, EventListener eventListener);

    void removeEventListener(EventListener eventListener);

    interface EventListener {
    }
}
