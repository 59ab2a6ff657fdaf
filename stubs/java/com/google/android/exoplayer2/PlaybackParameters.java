// Stand-in for ExoPlayer's PlaybackParameters (com.google.android.exoplayer2.PlaybackParameters); it is the
// obfuscated k4.o0_2 as well, so listeners receive it as that.
package com.google.android.exoplayer2;

public class PlaybackParameters extends k4.o0_2 {
    public PlaybackParameters(float speed, float pitch, boolean skipSilence) {
        super(speed, pitch, skipSilence);
    }
}
