// Stand-in for ExoPlayer's TrackGroupArray (com.google.android.exoplayer2.source.TrackGroupArray); the app uses it
// only as a listener parameter type.
package com.google.android.exoplayer2.source;

public class TrackGroupArray {
}
