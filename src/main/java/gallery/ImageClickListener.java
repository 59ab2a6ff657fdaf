package gallery;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.tordevex.magiceffect.musicvideomaker.MagicVideo.Crop.CropActivity;
import com.tordevex.magiceffect.musicvideomaker.MagicVideo.Gallery.GalleryActivity;

import java.util.Objects;

/**
 * Opens the crop screen for the tapped image.
 */
public final class ImageClickListener implements View.OnClickListener {
    public final ImageAdapter adapter;
    public final int position;

    @Override
    public final void onClick(View view) {
        ImageAdapter adapter2 = this.adapter;
        int i = this.position;
        // The host must be a GalleryActivity, or this cast throws.
        GalleryActivity activity = (GalleryActivity) ((ImageAdapter.Host) adapter2.host);

        ImageItem imageItem = adapter2.images.get(i);

        Objects.requireNonNull(activity);

        Intent intent = (new Intent(activity, CropActivity.class));
        intent.putExtra("mUrl", Uri.parse(imageItem.path));
        // The crop result comes back to the activity with request code 100.
        activity.startActivityForResult(intent, 100);
    }

    public ImageClickListener(ImageAdapter adapter2, int i) {
        this.adapter = adapter2;
        this.position = i;
    }
}
