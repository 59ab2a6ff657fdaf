package crop;

import android.graphics.Bitmap;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Writes crop results to disk.
 */
public final class ImageUtils {

    /**
     * Saves the bitmap as a PNG at path, creating missing folders, and returns the absolute path;
     * null when the file could not be written (the caller only hands the path on).
     */
    public static String saveBitmap(String path, Bitmap bitmap) {
        File file = new File(path);
        File parent = file.getParentFile();
        if (parent != null) {
            parent.mkdirs();
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value is ignored
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            return file.getAbsolutePath();
        } catch (IOException e) {
            Log.e("ImageUtils", "saveBitmap " + path, e);
            return null;
        }
    }
}
