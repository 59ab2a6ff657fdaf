package mediastore;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.net.Uri;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.Locale;

/**
 * Stand-in for the device's MediaMetadataRetriever frames and length: a frame of the video file,
 * decoded by Debian's ffmpeg, and its length, read by ffprobe (Robolectric's own version answers null
 * unless a test added them, so the image loader would show no video thumbnails and the editor no
 * length). Everything else is Robolectric's. Register it like
 * ShadowMediaImages: @Config(shadows = mediastore.ShadowMediaRetriever.class) or robolectric.properties.
 */
@Implements(MediaMetadataRetriever.class)
public class ShadowMediaRetriever extends ShadowMediaMetadataRetriever {

    // The video file set as the data source
    public String path;

    @Implementation
    @Override
    protected void setDataSource(String path) {
        super.setDataSource(path);
        this.path = path;
    }

    @Implementation
    @Override
    protected void setDataSource(Context context, Uri uri) {
        super.setDataSource(context, uri);
        if ("file".equals(uri.getScheme())) {
            path = uri.getPath();
            return;
        }
        // A media-store URI: its _data column names the file
        try (Cursor c = context.getContentResolver().query(uri, new String[]{"_data"}, null, null, null)) {
            path = c != null && c.moveToFirst() ? c.getString(0) : null;
        }
    }

    /** A value added by a test, else the file's length in ms (the one key the app reads) read by ffprobe. */
    @Implementation
    @Override
    protected String extractMetadata(int keyCode) {
        String added = super.extractMetadata(keyCode);
        if (added != null || path == null || keyCode != MediaMetadataRetriever.METADATA_KEY_DURATION) {
            return added;
        }
        try {
            Process process = new ProcessBuilder("/usr/bin/ffprobe", "-v", "error", "-show_entries", "format=duration",
                    "-of", "csv=p=0", path).redirectError(ProcessBuilder.Redirect.DISCARD).start();
            String seconds = new String(process.getInputStream().readAllBytes()).trim();
            // A file ffprobe cannot read has no length, as on a device
            return process.waitFor() == 0 ? String.valueOf(Math.round(Double.parseDouble(seconds) * 1000)) : null;
        } catch (Exception e) {
            return null;
        }
    }

    /** A frame added by a test, else the frame at timeUs (a negative time: the first) read by ffmpeg. */
    @Implementation
    @Override
    protected Bitmap getFrameAtTime(long timeUs, int option) {
        Bitmap added = super.getFrameAtTime(timeUs, option);
        if (added != null || path == null) {
            return added;
        }
        try {
            Process process = new ProcessBuilder("/usr/bin/ffmpeg", "-nostdin", "-loglevel", "error",
                    "-ss", String.format(Locale.ROOT, "%.6f", Math.max(0, timeUs) / 1e6), "-i", path, "-frames:v", "1",
                    "-f", "image2pipe", "-vcodec", "png", "-").redirectError(ProcessBuilder.Redirect.DISCARD).start();
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            try (InputStream in = process.getInputStream()) {
                in.transferTo(png);
            }
            process.waitFor();
            return BitmapFactory.decodeByteArray(png.toByteArray(), 0, png.size());
        } catch (Exception e) {
            return null;
        }
    }
}
