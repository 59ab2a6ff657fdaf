package adapters;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tordevex.magiceffect.musicvideomaker.MagicVideo.Activity.VideoCreatingActivity;
import com.tordevex.magiceffect.musicvideomaker.R;

import java.util.ArrayList;

/**
 * The template's slots on the video creating screen, one thumbnail each, numbered from 1. A tap
 * on a slot opens the gallery to replace its image.
 */
public class ImageSelectionAdapter extends RecyclerView.Adapter<ImageSelectionAdapter.SlotViewHolder> {
    public final VideoCreatingActivity activity;
    // Slot image paths; the activity hands over its own list (imagePaths, later selectedImages)
    public ArrayList<String> imageList = new ArrayList<>();

    public ImageSelectionAdapter(VideoCreatingActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getItemCount() {
        return imageList.size();
    }

    @Override
    public SlotViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SlotViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_image_selection, parent, false));
    }

    @Override
    public void onBindViewHolder(SlotViewHolder holder, final int position) {
        holder.number.setText(String.valueOf(position + 1));
        // Decoded from the file each time: a replaced slot keeps its file name, so a cache by
        // path would show the old picture. Thumbnails are shrunk to about the item's size.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 4;
        String path = imageList.get(position);
        Bitmap bitmap = path == null || path.isEmpty() ? null : BitmapFactory.decodeFile(path, options);
        holder.image.setImageBitmap(bitmap);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.openGalleryForImage(position);
            }
        });
    }

    public static class SlotViewHolder extends RecyclerView.ViewHolder {
        public final ImageView image;
        public final TextView number;

        public SlotViewHolder(View view) {
            super(view);
            image = view.findViewById(R.id.imgSlot);
            number = view.findViewById(R.id.txtSlotNumber);
        }
    }
}
