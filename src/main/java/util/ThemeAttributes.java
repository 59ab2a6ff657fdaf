package util;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.TypedValue;

import gallery.ImageItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Two jobs under one name: theme attribute look-ups with a fallback (ElevationOverlayConfig), and
 * the media-store queries of the gallery (FolderLoader, FolderClickListener).
 */
public final class ThemeAttributes {

    /**
     * The boolean attribute of the context's theme, or def when the theme does not set it.
     */
    public static boolean getBoolean(Context context, int attr, boolean def) {
        TypedValue value = new TypedValue();
        if (context.getTheme().resolveAttribute(attr, value, true) && value.type == TypedValue.TYPE_INT_BOOLEAN) {
            return value.data != 0;
        }
        return def;
    }

    /**
     * The colour attribute of the context's theme (a colour value or a colour resource), or def.
     */
    public static int getColor(Context context, int attr, int def) {
        TypedValue value = new TypedValue();
        if (!context.getTheme().resolveAttribute(attr, value, true)) {
            return def;
        }
        if (value.resourceId != 0) {
            return context.getResources().getColor(value.resourceId, context.getTheme());
        }
        if (value.type >= TypedValue.TYPE_FIRST_COLOR_INT && value.type <= TypedValue.TYPE_LAST_COLOR_INT) {
            return value.data;
        }
        return def;
    }

    /**
     * All files of the shared storage; callers pick images with "media_type=1".
     */
    public static Uri getContentUri() {
        return MediaStore.Files.getContentUri("external");
    }

    /**
     * The columns the gallery reads: path, folder (bucket) and date.
     */
    public static String[] getProjection() {
        return new String[]{"_id", "_data", "bucket_display_name", "bucket_id", "date_added", "media_type", "mime_type"};
    }

    /**
     * The images of one folder, newest first, GIFs left out (the crop screen cannot use them).
     */
    public static List<ImageItem> getImagesOfBucket(Context context, String bucketId) {
        List<ImageItem> images = new ArrayList<>();
        Cursor cursor = context.getContentResolver().query(getContentUri(), getProjection(),
                "media_type=1 AND bucket_id=?", new String[]{bucketId}, "date_added DESC");
        if (cursor == null) {
            return images;
        }
        try {
            int data = cursor.getColumnIndexOrThrow("_data");
            while (cursor.moveToNext()) {
                String path = cursor.getString(data);
                if (path != null && !path.toLowerCase().endsWith(".gif")) {
                    images.add(new ImageItem(path, "", false));
                }
            }
        } finally {
            cursor.close();
        }
        return images;
    }
}
