package gallery;

import android.view.View;

import com.tordevex.magiceffect.musicvideomaker.MagicVideo.Gallery.GalleryActivity;
import com.tordevex.magiceffect.musicvideomaker.MyApplication;

import java.util.Objects;

/**
 * Marks the tapped slot as the selected one.
 */
public final class SelectedClickListener implements View.OnClickListener {
    public final SelectedAdapter adapter;
    public final int position;

    @Override
    public final void onClick(View view) {
        SelectedAdapter adapter2 = this.adapter;
        int i = this.position;
        Objects.requireNonNull(adapter2);

        // Since this index is global, the adapter must be fully refreshed so the old slot loses
        // its highlight and the new one gains it.
        MyApplication.instance.selectedIndex = i;
        adapter2.notifyDataSetChanged();

        GalleryActivity activity = (GalleryActivity) adapter2.host;
        ImageItem imageItem = MyApplication.instance.templateItems.get(i);
        Objects.requireNonNull(activity);
    }

    public SelectedClickListener(SelectedAdapter adapter2, int i) {
        this.adapter = adapter2;
        this.position = i;
    }
}
