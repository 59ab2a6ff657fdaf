// Stand-in for ExoPlayer's PlaybackParameters (com.google.android.exoplayer2.PlaybackParameters, obfuscated as
// k4.o0_2); the readable class of that name extends it.
package k4;

public class o0_2 {
    public final float speed;
    public final float pitch;
    public final boolean skipSilence;

    public o0_2(float speed, float pitch, boolean skipSilence) {
        this.speed = speed;
        this.pitch = pitch;
        this.skipSilence = skipSilence;
    }
}
