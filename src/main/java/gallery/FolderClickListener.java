/*
 * Handles a tap on a folder row: it puts the folder's name and count in the activity's header,
 * closes the folder drawer and refills the activity's shared image list with that bucket's images.
 */
package gallery;

import android.view.View;

import util.ThemeAttributes;

import com.tordevex.magiceffect.musicvideomaker.MagicVideo.Gallery.GalleryActivity;

public final class FolderClickListener implements View.OnClickListener {
    public final FolderAdapter adapter;
    public final int position;

    @Override
    public final void onClick(View view) {
        GalleryActivity activity = (GalleryActivity) adapter.host;
        FolderItem fm = adapter.folders.get(position);
        activity.folderName.setText(fm.name);
        activity.totalCountText.setText(String.format("(%s)", fm.count));
        activity.hideFolderDrawer();
        // The list is cleared and refilled in place because the image adapter holds this same list
        // object.
        activity.images.clear();
        activity.images.addAll(ThemeAttributes.getImagesOfBucket(activity, fm.bucketId));
        activity.folderAdapter.notifyDataSetChanged();
        activity.imageAdapter.notifyDataSetChanged();
    }

    public FolderClickListener(FolderAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }
}
