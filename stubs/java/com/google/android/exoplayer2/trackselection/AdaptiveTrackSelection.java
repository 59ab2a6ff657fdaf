// Stand-in for ExoPlayer's AdaptiveTrackSelection (com.google.android.exoplayer2.trackselection
// .AdaptiveTrackSelection), with its Factory.
package com.google.android.exoplayer2.trackselection;

import com.google.android.exoplayer2.upstream.BandwidthMeter;

public class AdaptiveTrackSelection {

    /**
     * Only stores the meter; it creates no track selections.
     */
    public static class Factory {
        public final BandwidthMeter bandwidthMeter;

        public Factory(BandwidthMeter bandwidthMeter) {
            this.bandwidthMeter = bandwidthMeter;
        }
    }
}
