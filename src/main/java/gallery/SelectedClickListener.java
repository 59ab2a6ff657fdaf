/*
 * Makes the tapped slot the selected one in MyApplication.instance and redraws every slot so the
 * marker moves.
 */
package gallery;

import android.view.View;

import com.tordevex.magiceffect.musicvideomaker.MagicVideo.Gallery.GalleryActivity;
import com.tordevex.magiceffect.musicvideomaker.MyApplication;

import java.util.Objects;

public final class SelectedClickListener implements View.OnClickListener {
    public final SelectedAdapter adapter;
    public final int position;

    @Override
    public final void onClick(View view) {
        Objects.requireNonNull(adapter);

        MyApplication.instance.selectedIndex = position;
        // A full refresh is used because both the old and the new selected slot have to be
        // rebound.
        adapter.notifyDataSetChanged();

        GalleryActivity activity = (GalleryActivity) adapter.host;
        ImageItem imageItem = MyApplication.instance.templateItems.get(position);
        Objects.requireNonNull(activity);
    }

    public SelectedClickListener(SelectedAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }
}
