package editor;

import android.annotation.SuppressLint;
import android.media.MediaPlayer;
import android.view.MotionEvent;
import android.view.View;

import com.tordevex.magiceffect.musicvideomaker.R;
import com.tordevex.magiceffect.musicvideomaker.VideoEditor.VideoEditActivity;

import video.VideoPlayerView;

/**
 * Dragging the thumbnail strip pauses the preview and moves it to the time under the centre line:
 * thumbWidth pixels of scroll are thumbInterval ms of video. The touch is not consumed, so the strip
 * still scrolls.
 */
public class RecyclerTouchListener implements View.OnTouchListener {
    public final VideoEditActivity activity;

    public RecyclerTouchListener(VideoEditActivity activity) {
        this.activity = activity;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        VideoPlayerView player = activity.findViewById(R.id.glPlayerView);
        int width = activity.getThumbWidth();
        if (player == null || width <= 0) {
            return false;
        }
        player.pause();
        long time = (long) v.getScrollX() * activity.getThumbInterval() / width;
        long duration = activity.getVideoDuration();
        if (duration > 0) {
            time = Math.min(time, duration);
        }
        activity.setCurrentTime(time);
        player.positionMs = time;
        MediaPlayer mp = player.mediaPlayer;
        if (mp != null) {
            try {
                mp.seekTo((int) time);
            } catch (IllegalStateException ignore) {
                // not prepared yet: it starts from 0
            }
        }
        return false;
    }
}
