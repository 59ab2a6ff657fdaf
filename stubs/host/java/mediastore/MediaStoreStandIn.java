package mediastore;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.ClipData;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.fakes.RoboIntentSender;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.io.File;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * Stand-in for the device's media store (the system provider behind authority "media"): a
 * ContentProvider over the image and video files under one folder, by default the shared storage
 * (which holds DCIM, Pictures, ...; see folders()).
 *
 * Before each call it brings an in-memory SQLite table in step with the folder (one row a file;
 * a file keeps its _id while it exists), so the app's SQL selections and sort orders are answered
 * as a device answers them. Columns: _id, _data, _display_name, _size, mime_type, media_type
 * (1 image, 3 video), date_added, date_modified (seconds), bucket_id (hash of the lower-cased
 * folder path, as on a device), bucket_display_name (the folder's name).
 * URIs: content://media/external/file (all files), .../images/media (media_type 1),
 * .../video/media (media_type 3), each optionally followed by /<_id>.
 *
 * Delete (delete(uri,...)) removes the files and their rows. MediaStore.createDeleteRequest reaches
 * call("create_delete_request") and gets a PendingIntent for ACTION_CONFIRM_DELETE holding the
 * URIs (an item that names no row by its id is refused, as on a device); the run plays the user
 * in the system's confirm dialog with answerDeleteRequest(activity, confirm), which deletes (when
 * confirmed) and hands the result to the activity's onActivityResult under the request code it
 * used.
 *
 * Registration, in a Robolectric test or the start, before the app queries:
 *     MediaStoreStandIn.root = someFolder;   // optional, else the shared storage
 *     Robolectric.setupContentProvider(MediaStoreStandIn.class, "media");
 */
public class MediaStoreStandIn extends ContentProvider {
    public static final String ACTION_CONFIRM_DELETE = "mediastore.action.CONFIRM_DELETE";

    // The folder listed; null = the shared storage
    public static File root;

    public SQLiteDatabase db;

    @Override
    public boolean onCreate() {
        db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE files (_id INTEGER PRIMARY KEY AUTOINCREMENT, _data TEXT UNIQUE, _display_name TEXT,"
                + " _size INTEGER, mime_type TEXT, media_type INTEGER, date_added INTEGER, date_modified INTEGER,"
                + " bucket_id INTEGER, bucket_display_name TEXT)");
        return true;
    }

    /**
     * The folders listed: root, or the shared storage. Robolectric splits the shared storage in two
     * (getExternalStorageDirectory and the parent of the public DCIM, Pictures, ... folders), which
     * on a device are one folder.
     */
    public File[] folders() {
        if (root != null) {
            return new File[]{root};
        }
        File storage = Environment.getExternalStorageDirectory();
        File publicDirs = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getParentFile();
        return storage.equals(publicDirs) ? new File[]{storage} : new File[]{storage, publicDirs};
    }

    /**
     * Adds a row for each new media file under the folder and drops the rows of removed files.
     */
    public synchronized void sync() {
        Set<String> seen = new HashSet<>();
        for (File folder : folders()) {
            scan(folder, seen);
        }
        try (Cursor c = db.query("files", new String[]{"_data"}, null, null, null, null, null)) {
            while (c.moveToNext()) {
                if (!seen.contains(c.getString(0))) {
                    db.delete("files", "_data=?", new String[]{c.getString(0)});
                }
            }
        }
    }

    public void scan(File dir, Set<String> seen) {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File f : files) {
            if (f.isDirectory()) {
                scan(f, seen);
                continue;
            }
            String mime = mimeOf(f.getName());
            if (mime == null) {
                continue;
            }
            seen.add(f.getAbsolutePath());
            File parent = f.getParentFile();
            ContentValues v = new ContentValues();
            v.put("_data", f.getAbsolutePath());
            v.put("_display_name", f.getName());
            v.put("_size", f.length());
            v.put("mime_type", mime);
            v.put("media_type", mime.startsWith("image/") ? 1 : 3);
            v.put("date_added", f.lastModified() / 1000);
            v.put("date_modified", f.lastModified() / 1000);
            v.put("bucket_id", parent.getAbsolutePath().toLowerCase(Locale.ROOT).hashCode());
            v.put("bucket_display_name", parent.getName());
            // An existing row keeps its _id
            db.insertWithOnConflict("files", null, v, SQLiteDatabase.CONFLICT_IGNORE);
        }
    }

    public static String mimeOf(String name) {
        String ext = name.substring(name.lastIndexOf('.') + 1).toLowerCase(Locale.ROOT);
        switch (ext) {
            case "jpg": case "jpeg": return "image/jpeg";
            case "png": return "image/png";
            case "gif": return "image/gif";
            case "webp": return "image/webp";
            case "bmp": return "image/bmp";
            case "mp4": return "video/mp4";
            case "3gp": return "video/3gpp";
            case "webm": return "video/webm";
            case "mkv": return "video/x-matroska";
            default: return null;
        }
    }

    /**
     * The rows a URI names plus the caller's selection, as one WHERE clause.
     */
    public static String where(Uri uri, String selection) {
        List<String> segments = uri.getPathSegments();
        StringBuilder clause = new StringBuilder("1");
        if (segments.contains("images")) {
            clause.append(" AND media_type=1");
        } else if (segments.contains("video")) {
            clause.append(" AND media_type=3");
        }
        String last = uri.getLastPathSegment();
        if (last != null && last.matches("\\d+")) {
            clause.append(" AND _id=").append(last);
        }
        if (selection != null && !selection.trim().isEmpty()) {
            clause.append(" AND (").append(selection).append(")");
        }
        return clause.toString();
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        sync();
        return db.query("files", projection, where(uri, selection), selectionArgs, null, null, sortOrder);
    }

    @Override
    public synchronized int delete(Uri uri, String selection, String[] selectionArgs) {
        sync();
        String clause = where(uri, selection);
        int count = 0;
        try (Cursor c = db.query("files", new String[]{"_data"}, clause, selectionArgs, null, null, null)) {
            while (c.moveToNext()) {
                if (new File(c.getString(0)).delete()) {
                    count++;
                }
            }
        }
        db.delete("files", clause, selectionArgs);
        return count;
    }

    @Override
    public String getType(Uri uri) {
        try (Cursor c = query(uri, new String[]{"mime_type"}, null, null, null)) {
            return c.moveToFirst() ? c.getString(0) : null;
        }
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // Files enter by being written under the folder
        return null;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public Bundle call(String method, String arg, Bundle extras) {
        if (!"create_delete_request".equals(method)) {
            return super.call(method, arg, extras);
        }
        ClipData clip = extras.getParcelable("clip_data");
        // As the system's provider, every item must name one row by its id
        for (int i = 0; i < clip.getItemCount(); i++) {
            Uri uri = clip.getItemAt(i).getUri();
            if (uri == null || !uri.getLastPathSegment().matches("\\d+")) {
                throw new IllegalArgumentException("All requested items must be referenced by specific ID");
            }
        }
        // The system would open its confirm dialog; here the intent waits for answerDeleteRequest
        Intent confirm = new Intent(ACTION_CONFIRM_DELETE);
        confirm.setClipData(clip);
        confirm.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Bundle result = new Bundle();
        // A new PendingIntent each time: the requests' intents are equal, and only a new one holds these URIs
        result.putParcelable("result", PendingIntent.getActivity(getContext(), 0, confirm,
                PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_CANCEL_CURRENT));
        return result;
    }

    public static boolean isDeleteRequest(Intent intent) {
        return intent != null && ACTION_CONFIRM_DELETE.equals(intent.getAction());
    }

    /**
     * The user's answer to the delete request the activity sent last (startIntentSenderForResult):
     * confirm deletes the files, then the activity gets RESULT_OK, else RESULT_CANCELED.
     */
    public static void answerDeleteRequest(Activity activity, boolean confirm) {
        ShadowActivity.IntentSenderRequest request = Shadows.shadowOf(activity).getLastIntentSenderRequest();
        PendingIntent pending = ((RoboIntentSender) request.intentSender).getPendingIntent();
        Intent intent = Shadows.shadowOf(pending).getSavedIntent();
        // The request also went out as a started activity; it is answered here, so take it off
        ShadowApplication app = Shadows.shadowOf(RuntimeEnvironment.getApplication());
        if (isDeleteRequest(app.peekNextStartedActivity())) {
            app.getNextStartedActivity();
        }
        ClipData clip = intent.getClipData();
        if (confirm && clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                Uri uri = clip.getItemAt(i).getUri();
                if (uri != null) {
                    activity.getContentResolver().delete(uri, null, null);
                }
            }
        }
        ReflectionHelpers.callInstanceMethod(Activity.class, activity, "dispatchActivityResult",
                ClassParameter.from(String.class, null), ClassParameter.from(int.class, request.requestCode),
                ClassParameter.from(int.class, confirm ? Activity.RESULT_OK : Activity.RESULT_CANCELED),
                ClassParameter.from(Intent.class, null), ClassParameter.from(String.class, "media store"));
    }
}
