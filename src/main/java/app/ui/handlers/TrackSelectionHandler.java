package app.ui.handlers;

import com.tordevex.magiceffect.musicvideomaker.MagicVideo.Activity.VideoPlayActivity;

/**
 * The bandwidth meter of VideoPlayActivity's track selector: the same empty meter as
 * VideoCreatingPlayerFactory, which measures nothing.
 */
public class TrackSelectionHandler extends VideoCreatingPlayerFactory {

    public TrackSelectionHandler(VideoPlayActivity activity) {
        // activity not used
        super(null);
    }
}
