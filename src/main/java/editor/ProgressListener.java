package editor;

import androidx.recyclerview.widget.RecyclerView;

import com.tordevex.magiceffect.musicvideomaker.R;
import com.tordevex.magiceffect.musicvideomaker.VideoEditor.VideoEditActivity;

/**
 * Told by the preview (EffectPlayerView) where playback is while it plays: the editor's current
 * time follows it, which is where a held effect starts and ends, and the thumbnail strip scrolls so
 * that time sits under the centre line.
 */
public class ProgressListener {
    public final VideoEditActivity activity;

    public ProgressListener(VideoEditActivity activity) {
        this.activity = activity;
    }

    public void onProgress(long positionMs, long durationMs) {
        activity.setCurrentTime(positionMs);
        activity.setDuration(durationMs);
        RecyclerView strip = activity.findViewById(R.id.rvEffectList);
        int interval = activity.getThumbInterval();
        if (strip != null && interval > 0) {
            // thumbWidth pixels of strip per thumbInterval ms of video
            strip.scrollTo((int) (positionMs * activity.getThumbWidth() / interval), 0);
        }
    }
}
