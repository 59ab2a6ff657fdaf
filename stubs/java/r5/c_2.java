// Stand-in for ExoPlayer's DefaultTrackSelector (com.google.android.exoplayer2.trackselection.DefaultTrackSelector,
// obfuscated as r5.c_2). The stand-in player decodes no tracks, so it only keeps its factory.
package r5;

public class c_2 extends j_2 {
    public final a.d_2 trackSelectionFactory;

    public c_2(a.d_2 trackSelectionFactory) {
        this.trackSelectionFactory = trackSelectionFactory;
    }
}
