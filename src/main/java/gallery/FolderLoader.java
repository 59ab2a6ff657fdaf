/*
 * Builds the gallery's folder list from the media store and then sets up all three of the
 * activity's lists. It reads rows with media_type=1 newest first, keeps one FolderItem per bucket
 * id, counts each bucket's images with a second query, sorts the items with DateComparator and
 * appends them to the activity's folder list. It then makes the first folder the current one,
 * creates the folder, image and selected adapters with the activity as host, and swaps the
 * progress bar for the title or the no-data layout. It changes views at the end, so it must run on
 * the thread Android allows for view changes.
 */
package gallery;

import android.database.Cursor;
import android.view.View;

import androidx.loader.content.CursorLoader;

import util.ThemeAttributes;

import com.tordevex.magiceffect.musicvideomaker.MagicVideo.Gallery.GalleryActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class FolderLoader implements Runnable {
    public final GalleryActivity activity;

    @Override
    public final void run() {
        GalleryActivity activity = this.activity;
        List<FolderItem> folders = activity.folders;
        // list gathers the new folders; arrayList records the bucket ids already used so each
        // bucket yields one item.
        ArrayList<FolderItem> list = new ArrayList<>();
        ArrayList<String> arrayList = new ArrayList<>();
        CursorLoader cursorLoader = new CursorLoader(activity, ThemeAttributes.getContentUri(), ThemeAttributes.getProjection(),
                "media_type=1", null, "date_added" + " " + "DESC");
        // The cursor is closed however the reading ends
        try (Cursor cursor = cursorLoader.loadInBackground()) {

            if (cursor != null && cursor.getCount() > 0) {
                while (cursor.moveToNext()) {
                    String nameFoder = cursor.getString(cursor.getColumnIndexOrThrow("bucket_display_name"));
                    // With no display name, the folder is named after the parent directory of the
                    // image file, e.g. /x/Camera/a.jpg gives Camera.
                    if (nameFoder == null) {
                        nameFoder = new File(cursor.getString(cursor.getColumnIndexOrThrow("_data"))).getParentFile()
                                .getName();
                    }

                    String bucket_id = cursor.getString(cursor.getColumnIndexOrThrow("bucket_id"));
                    // Because rows arrive newest first, the first non-GIF row of a bucket supplies
                    // its thumbnail path and date. A GIF row is skipped without recording the
                    // bucket, so a later row of that bucket can still create the item.
                    if (!arrayList.contains(bucket_id) && !cursor.getString(cursor.getColumnIndexOrThrow("_data"))
                            .contains(".gif")) {
                        FolderItem fm2 = new FolderItem();
                        fm2.bucketId = bucket_id;
                        fm2.path = cursor.getString(cursor.getColumnIndexOrThrow("_data"));
                        fm2.name = nameFoder;
                        fm2.dateAdded = cursor.getString(cursor.getColumnIndexOrThrow("date_added"));

                        // Count the images in this bucket
                        int size = 0;
                        // The count query matches media_type=1 and the bucket id but has no GIF
                        // filter, so GIF files are counted too; its cursor is walked row by row
                        // and closed by hand.
                        Cursor c2 = new CursorLoader(
                                activity,
                                ThemeAttributes.getContentUri(),
                                ThemeAttributes.getProjection(),
                                "media_type=1 AND bucket_id" + " like?",
                                new String[]{bucket_id},
                                null).loadInBackground();
                        if (c2 != null && c2.getCount() > 0) {
                            size = 0;
                            while (c2.moveToNext()) {
                                size++;
                            }
                        }
                        if (c2 != null) c2.close();

                        fm2.count = String.valueOf(size);
                        list.add(fm2);
                        arrayList.add(bucket_id);
                    }
                }
            }
        } catch (Exception e) {
            // Any failure ends the scan early; folders found so far are kept and the screen set-up
            // below still runs.
            e.printStackTrace();
            e.getMessage();
        }

        Collections.sort(list, DateComparator.INSTANCE);

        folders.addAll(list);
        // The adapter gets the activity's own list, so the items appended just above are what it
        // shows.
        FolderAdapter folderAdapter = new FolderAdapter(activity, activity.folders);
        activity.folderAdapter = folderAdapter;
        activity.folderAdapter.host = activity;
        activity.folderRecycler.setAdapter(folderAdapter);

        activity.images.clear();
        // The first folder after sorting becomes the one shown; with no folders the image list
        // stays empty.
        if (!activity.folders.isEmpty()) {
            activity.images.addAll(ThemeAttributes.getImagesOfBucket(activity, activity.folders.get(0).bucketId));
            activity.folderName.setText(activity.folders.get(0).name);
            activity.totalCountText.setText(String.format("(%s)", activity.folders.get(0).count));
        }

        ImageAdapter imageAdapter = new ImageAdapter(activity, activity.images);
        activity.imageAdapter = imageAdapter;
        activity.imageAdapter.host = activity;
        activity.albumRecycler.setAdapter(imageAdapter);

        SelectedAdapter selectedAdapter = new SelectedAdapter(activity);
        activity.selectedAdapter = selectedAdapter;
        activity.selectedAdapter.host = activity;
        activity.selectedRecycler.setAdapter(selectedAdapter);

        activity.progressBar.setVisibility(View.GONE);
        activity.titleLayout.setVisibility(View.VISIBLE);

        if (activity.folders.isEmpty()) {
            activity.noDataLayout.setVisibility(View.VISIBLE);
        } else {
            activity.noDataLayout.setVisibility(View.GONE);
            activity.folderAdapter.notifyDataSetChanged();
        }
    }

    public FolderLoader(GalleryActivity activity) {
        this.activity = activity;
    }
}
