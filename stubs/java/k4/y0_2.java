// Stand-in for ExoPlayer's Timeline (com.google.android.exoplayer2.Timeline, obfuscated as k4.y0_2); the app uses
// it only as a listener parameter type.
package k4;

public class y0_2 {
}
