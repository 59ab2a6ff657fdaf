package adapter;

import android.graphics.BitmapFactory;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * The editor's thumbnail strip: one slot of widthPx per path. An empty path is a slot whose
 * thumbnail is not taken yet and shows a plain grey placeholder; otherwise the saved frame is shown.
 */
public class ThumbnailAdapter extends RecyclerView.Adapter<ThumbnailAdapter.ThumbHolder> {
    public static final int PLACEHOLDER_COLOR = 0xff3a3a3a;
    public final List<String> paths;
    public final int widthPx;

    public ThumbnailAdapter(List<String> paths, int widthPx) {
        this.paths = paths;
        this.widthPx = widthPx;
    }

    @Override
    public ThumbHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ImageView image = new ImageView(parent.getContext());
        image.setLayoutParams(new ViewGroup.MarginLayoutParams(widthPx, ViewGroup.LayoutParams.MATCH_PARENT));
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // The strip does not clip its children (setClipChildren(false)), so the crop is kept to the slot here
        image.setCropToPadding(true);
        image.setBackgroundColor(PLACEHOLDER_COLOR);
        return new ThumbHolder(image);
    }

    @Override
    public void onBindViewHolder(ThumbHolder holder, int position) {
        String path = paths.get(position);
        // decodeFile gives null for a missing or unreadable file, which leaves the placeholder
        holder.image.setImageBitmap(path == null || path.isEmpty() ? null : BitmapFactory.decodeFile(path));
    }

    @Override
    public int getItemCount() {
        return paths.size();
    }

    public static class ThumbHolder extends RecyclerView.ViewHolder {
        public final ImageView image;

        public ThumbHolder(ImageView image) {
            super(image);
            this.image = image;
        }
    }
}
