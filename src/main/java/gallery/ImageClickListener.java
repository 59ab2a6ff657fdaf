/*
 * Opens the crop screen for the tapped image, passing its path as a Uri under the key mUrl.
 */
package gallery;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.tordevex.magiceffect.musicvideomaker.MagicVideo.Crop.CropActivity;
import com.tordevex.magiceffect.musicvideomaker.MagicVideo.Gallery.GalleryActivity;

import java.util.Objects;

public final class ImageClickListener implements View.OnClickListener {
    public final ImageAdapter adapter;
    public final int position;

    @Override
    public final void onClick(View view) {
        // host must already be the GalleryActivity; a null host fails at requireNonNull below.
        GalleryActivity activity = (GalleryActivity) adapter.host;

        ImageItem imageItem = adapter.images.get(position);

        Objects.requireNonNull(activity);

        Intent intent = (new Intent(activity, CropActivity.class));
        intent.putExtra("mUrl", Uri.parse(imageItem.path));
        // Request code 100 lets the activity tell this crop result apart when it comes back.
        activity.startActivityForResult(intent, 100);
    }

    public ImageClickListener(ImageAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }
}
