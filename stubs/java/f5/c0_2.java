// Stand-in for ExoPlayer's TrackGroupArray (com.google.android.exoplayer2.source.TrackGroupArray, obfuscated as
// f5.c0_2); the app uses it only as a listener parameter type.
package f5;

public class c0_2 {
}
