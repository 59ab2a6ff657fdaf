package utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;

import com.tordevex.magiceffect.musicvideomaker.MyApplication;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOError;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * The app's small helpers: click feedback, network state, sizes, the template folders, files and
 * bitmaps. util.AppUtils, common.AppUtils, helpers.AppHelper, utils.ClickEffect and
 * clicks.ClickHelper are other names for this class.
 */
public class AppUtils {
    public static final AppUtils INSTANCE = new AppUtils();

    public static AppUtils getInstance() {
        return INSTANCE;
    }

    // Click feedback: the view shrinks a little and springs back
    public void animateClick(View view) {
        if (view == null) {
            return;
        }
        view.animate().cancel();
        view.setScaleX(0.92f);
        view.setScaleY(0.92f);
        view.animate().scaleX(1f).scaleY(1f).setDuration(150).start();
    }

    public void handleClick(View view) {
        animateClick(view);
    }

    public void trackClick(View view) {
        animateClick(view);
    }

    public void play(View view) {
        animateClick(view);
    }

    public boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public boolean isConnected(Context context) {
        return isNetworkAvailable(context);
    }

    // dp to whole pixels, rounded: 16 dp at density 3 gives 48
    public int dpToPx(Context context, float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    /**
     * Folder of the unzipped templates and the watermark, ending in a separator so callers can
     * append a name; created when missing.
     */
    public String getAppDirectory() {
        File dir = MyApplication.instance.templateDataDir;
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath() + File.separator;
    }

    // VideoPlayActivity's name for the same folder: what it unzips there VideoCreatingActivity reads
    public String getAssetsDirPath() {
        return getAppDirectory();
    }

    // Deletes a file or a folder with everything in it; true when it is gone
    public boolean deleteDir(File dir) {
        File[] children = dir.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteDir(child);
            }
        }
        return dir.delete() || !dir.exists();
    }

    /**
     * Unpacks the zip at zipPath into destDir, creating folders as needed. A read or write
     * failure is thrown as IOError, which the caller catches.
     */
    public void unzip(String zipPath, String destDir) {
        byte[] buffer = new byte[8192];
        try (ZipInputStream zip = new ZipInputStream(new FileInputStream(zipPath))) {
            ZipEntry entry;
            while ((entry = zip.getNextEntry()) != null) {
                File out = new File(destDir, entry.getName());
                if (entry.isDirectory()) {
                    out.mkdirs();
                    continue;
                }
                out.getParentFile().mkdirs();
                try (OutputStream os = new FileOutputStream(out)) {
                    int n;
                    while ((n = zip.read(buffer)) > 0) {
                        os.write(buffer, 0, n);
                    }
                }
            }
        } catch (IOException e) {
            throw new IOError(e);
        }
    }

    /**
     * Saves the bitmap as the crop screen's working copy (a PNG in the cropped-temp folder) and
     * returns its path. A write failure is thrown unchecked.
     */
    public String saveBitmap(Bitmap bitmap) {
        File dir = MyApplication.instance.croppedTempDir;
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File file = new File(dir, "source.png");
        try (OutputStream os = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return file.getAbsolutePath();
    }

    /**
     * Turns the bitmap upright for its EXIF orientation. Returns the same object when nothing
     * changes, so callers can tell whether a new bitmap was made.
     */
    public Bitmap rotateBitmap(Bitmap bitmap, int orientation) {
        Matrix matrix = new Matrix();
        switch (orientation) {
            case ExifInterface.ORIENTATION_FLIP_HORIZONTAL:
                matrix.setScale(-1, 1);
                break;
            case ExifInterface.ORIENTATION_ROTATE_180:
                matrix.setRotate(180);
                break;
            case ExifInterface.ORIENTATION_FLIP_VERTICAL:
                matrix.setRotate(180);
                matrix.postScale(-1, 1);
                break;
            case ExifInterface.ORIENTATION_TRANSPOSE:
                matrix.setRotate(90);
                matrix.postScale(-1, 1);
                break;
            case ExifInterface.ORIENTATION_ROTATE_90:
                matrix.setRotate(90);
                break;
            case ExifInterface.ORIENTATION_TRANSVERSE:
                matrix.setRotate(-90);
                matrix.postScale(-1, 1);
                break;
            case ExifInterface.ORIENTATION_ROTATE_270:
                matrix.setRotate(-90);
                break;
            default:
                // Normal or unknown: already upright
                return bitmap;
        }
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }
}
