// Stand-in for ExoPlayer's TrackSelectionArray (com.google.android.exoplayer2.trackselection.TrackSelectionArray,
// obfuscated as r5.h_2); the app uses it only as a listener parameter type.
package r5;

public class h_2 {
}
