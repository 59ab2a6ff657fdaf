// Stand-in for ExoPlayer's AdaptiveTrackSelection (com.google.android.exoplayer2.trackselection
// .AdaptiveTrackSelection, obfuscated as r5.a), with its Factory as r5.a.d_2.
package r5;

public class a {

    public static class d_2 {
        public final u5.e_2 bandwidthMeter;

        public d_2(u5.e_2 bandwidthMeter) {
            this.bandwidthMeter = bandwidthMeter;
        }
    }
}
