// Stand-in for ExoPlayer's TrackSelector (com.google.android.exoplayer2.trackselection.TrackSelector, obfuscated
// as r5.j_2).
package r5;

public abstract class j_2 {
}
