// Stand-in for ExoPlayer's DefaultTrackSelector (com.google.android.exoplayer2.trackselection.DefaultTrackSelector).
// The stand-in player decodes no tracks, so it only keeps its factory.
package com.google.android.exoplayer2.trackselection;

public class DefaultTrackSelector extends TrackSelector {
    public final AdaptiveTrackSelection.Factory trackSelectionFactory;

    public DefaultTrackSelector(AdaptiveTrackSelection.Factory trackSelectionFactory) {
        this.trackSelectionFactory = trackSelectionFactory;
    }
}
