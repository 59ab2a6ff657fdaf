package editor;

import com.tordevex.magiceffect.musicvideomaker.VideoEditor.VideoEditActivity;

import thumbnail.ThumbnailPlayerView;

/**
 * Puts each thumbnail that ThumbnailTask saves into its slot of the strip. The task runs on its own
 * thread, so the list and the adapter are changed on the UI thread.
 */
public class ThumbnailCallback implements ThumbnailPlayerView.FrameListener {
    public final VideoEditActivity activity;

    public ThumbnailCallback(VideoEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFrame(final int index, final String path) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (index < 0 || index >= activity.getThumbnails().size()) {
                    return;
                }
                activity.getThumbnails().set(index, path);
                if (activity.getThumbAdapter() != null) {
                    activity.getThumbAdapter().notifyDataSetChanged();
                }
            }
        });
    }
}
