/*
 * Turns a video picked through the system chooser into a file path and, once the ad flow finishes,
 * opens VideoEditActivity with that path. The picked Uri is sorted first: external-storage
 * documents map straight to a path, while downloads and media documents are rewritten into another
 * Uri plus a row filter. Any other Uri is used as given. A content Uri is then resolved by
 * querying its _data column, a file Uri gives its path directly, and the result goes to the editor
 * under "video_path".
 */
package app.listeners;

import android.content.ContentUris;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

import com.tordevex.magiceffect.musicvideomaker.Common.Activity.MainActivity;
import com.tordevex.magiceffect.musicvideomaker.VideoEditor.VideoEditActivity;

import java.io.File;
import java.util.Objects;

import ads.AdManager;

public final class VideoPickListener implements AdManager.AdCallback {
    public final MainActivity activity;
    /**
     * The result Intent from the picker; its data Uri names the chosen video and must not be null
     * when onFinished runs.
     */
    public final Intent intent;

    public VideoPickListener(MainActivity activity, Intent intent) {
        this.activity = activity;
        this.intent = intent;
    }

    @Override
    public final void onFinished() {
        MainActivity mainActivity = activity;
        Intent selectedIntent = intent;
        Objects.requireNonNull(mainActivity);
        Intent videoEditIntent = new Intent(mainActivity, VideoEditActivity.class);
        Uri uri = Uri.parse(selectedIntent.getData().toString());
        // Only document Uris get the authority-specific handling below; plain content or file Uris
        // go straight to the scheme check.
        boolean isDocumentUri = DocumentsContract.isDocumentUri(mainActivity.getApplicationContext(), uri);
        String videoPath = null;
        String[] selectionArgs;
        String selection;

        if (isDocumentUri) {
            if ("com.android.externalstorage.documents".equals(uri.getAuthority())) {
                // An id such as "primary:Movies/a.mp4" becomes "<external storage
                // root>/Movies/a.mp4"; another volume's id, "1234-ABCD:Movies/a.mp4", becomes
                // "/storage/1234-ABCD/Movies/a.mp4", where that volume is mounted.
                String[] idParts = DocumentsContract.getDocumentId(uri).split(":");
                videoPath = ("primary".equalsIgnoreCase(idParts[0]) ? Environment.getExternalStorageDirectory().getPath()
                        : "/storage/" + idParts[0]) + "/" + idParts[1];
                videoEditIntent.putExtra("video_path", videoPath);
                mainActivity.startActivity(videoEditIntent);
                // Returning here skips the scheme lookup, because the path is already known.
                return;
            }
            if ("com.android.providers.downloads.documents".equals(uri.getAuthority())) {
                String documentId = DocumentsContract.getDocumentId(uri);
                selection = null;
                selectionArgs = null;
                // The three id forms are told apart by prefix; the raw: form needs no query,
                // because it becomes a file Uri.
                if (documentId.startsWith("raw:")) {
                    // Recent versions name the file itself, "raw:/storage/.../a.mp4"
                    uri = Uri.fromFile(new File(documentId.substring(4)));
                } else if (documentId.startsWith("msf:")) {
                    // or its media store row, "msf:42"
                    uri = MediaStore.Files.getContentUri("external");
                    // The text after the four-character prefix becomes the only selection argument
                    // for the _id filter on the files table.
                    selection = "_id=?";
                    selectionArgs = new String[]{documentId.substring(4)};
                } else {
                    // Older ones give the row number of the downloads table
                    uri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"),
                            Long.valueOf(documentId));
                }
            } else if ("com.android.providers.media.documents".equals(uri.getAuthority())) {
                // A media document id has the form type:row, so "video:57" splits into "video" and
                // "57".
                String[] idParts = DocumentsContract.getDocumentId(uri).split(":");
                String type = idParts[0];

                // For a type other than image, video or audio, the Uri stays the document Uri, and
                // the _id filter is then run against it.
                if ("image".equals(type)) {
                    uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                } else if ("video".equals(type)) {
                    uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                } else if ("audio".equals(type)) {
                    uri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                }

                // the media row id follows the type in the document id
                selectionArgs = idParts.length > 1 ? new String[]{idParts[1]} : new String[0];
                selection = "_id=?";
            } else {
                selection = null;
                // Other document authorities pass through unchanged, with no filter.
                selectionArgs = null;
            }
        } else {
            selection = null;
            selectionArgs = null;
        }

        // A raw: download arrives here as a file Uri. Content Uris are queried, and any other
        // scheme leaves the path null.
        if ("content".equalsIgnoreCase(uri.getScheme())) {
            // A null cursor or a missing "_data" column throws into the catch, so the path stays
            // null; the cursor is closed either way.
            try (Cursor cursor = mainActivity.getContentResolver().query(uri, new String[]{"_data"}, selection, selectionArgs, null)) {
                int columnIndex = cursor.getColumnIndexOrThrow("_data");
                // Only the first row is read; an empty result leaves the path null.
                if (cursor.moveToFirst()) {
                    videoPath = cursor.getString(columnIndex);
                }
            } catch (Exception e) {
                // the path stays null when the lookup fails
            }
        } else if ("file".equalsIgnoreCase(uri.getScheme())) {
            videoPath = uri.getPath();
        }

        // The editor gets this extra in every case, with a null value when no path was found.
        videoEditIntent.putExtra("video_path", videoPath);
        mainActivity.startActivity(videoEditIntent);
    }
}
