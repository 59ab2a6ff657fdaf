// Stand-in for ExoPlayer's TrackSelectionArray (com.google.android.exoplayer2.trackselection.TrackSelectionArray);
// the app uses it only as a listener parameter type.
package com.google.android.exoplayer2.trackselection;

public class TrackSelectionArray {
}
