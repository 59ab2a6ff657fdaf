package thumbnail;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.exoplayer2.ui.PlayerView;

/**
 * The editor's hidden thumbnail player (playerViewThumbnail): a PlayerView (its listener on the
 * player is componentListener) that also knows the video it shows and whom to tell of each
 * thumbnail taken (frameListener).
 */
public class ThumbnailPlayerView extends PlayerView {
    public String mediaPath;
    public FrameListener frameListener;

    public ThumbnailPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Told, on the thumbnail thread, that the thumbnail of slot index is saved at path. */
    public interface FrameListener {
        void onFrame(int index, String path);
    }
}
