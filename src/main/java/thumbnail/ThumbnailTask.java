package thumbnail;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Takes the editor's thumbnails on its own thread: for each slot i, the frame at i * interval ms of
 * the view's video, scaled to THUMB_HEIGHT, saved as a JPEG in the cache and handed to the view's
 * FrameListener. The frames come from the video file, since the thumbnail player view draws none.
 * A slot whose frame cannot be read keeps its placeholder.
 */
public class ThumbnailTask implements Runnable {
    public static final String TAG = "ThumbnailTask";
    public static final int THUMB_HEIGHT = 160;
    public final ThumbnailPlayerView view;
    public final int count;
    public final int intervalMs;

    public ThumbnailTask(ThumbnailPlayerView view, int count, int intervalMs) {
        this.view = view;
        this.count = count;
        this.intervalMs = intervalMs;
    }

    @Override
    public void run() {
        File dir = new File(view.getContext().getCacheDir(), "thumbnails");
        dir.mkdirs();
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(view.mediaPath);
            for (int i = 0; i < count; i++) {
                Bitmap frame = retriever.getFrameAtTime(i * (long) intervalMs * 1000, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
                if (frame == null) {
                    continue;
                }
                int width = Math.max(1, frame.getWidth() * THUMB_HEIGHT / Math.max(1, frame.getHeight()));
                Bitmap thumb = Bitmap.createScaledBitmap(frame, width, THUMB_HEIGHT, true);
                File file = new File(dir, "thumb_" + i + ".jpg");
                try (FileOutputStream out = new FileOutputStream(file)) {
                    thumb.compress(Bitmap.CompressFormat.JPEG, 80, out);
                } catch (IOException e) {
                    Log.w(TAG, "thumbnail " + i + " not saved", e);
                    continue;
                }
                ThumbnailPlayerView.FrameListener listener = view.frameListener;
                if (listener != null) {
                    listener.onFrame(i, file.getAbsolutePath());
                }
            }
        } catch (RuntimeException e) {
            // the video cannot be read: every slot keeps its placeholder
            Log.w(TAG, "no thumbnails for " + view.mediaPath, e);
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
                // nothing left to free
            }
        }
    }
}
