// Stand-in for ExoPlayer's ExoPlaybackException (com.google.android.exoplayer2.ExoPlaybackException, obfuscated as
// k4.b0_2).
package k4;

public class b0_2 extends Exception {
    public b0_2(Throwable cause) {
        super(cause);
    }
}
