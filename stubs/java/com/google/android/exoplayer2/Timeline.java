// Stand-in for ExoPlayer's Timeline (com.google.android.exoplayer2.Timeline); the app uses it only as a listener
// parameter type.
package com.google.android.exoplayer2;

public class Timeline {
}
