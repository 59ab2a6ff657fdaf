/*
 * Shows the images of the current folder as thumbnails and opens the crop screen through
 * ImageClickListener when one is tapped. Each bind loads the image path with Glide and attaches a
 * loading-drawable request as its thumbnail, so the placeholder appears until the image arrives.
 * It keeps the list object it is given, and host must be the GalleryActivity before a tap.
 */
package gallery;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.tordevex.magiceffect.musicvideomaker.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;
import java.util.Objects;

import ads.AdManager;

// define Adapter class for ImageItem
public class ImageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Context context;
    public final List<ImageItem> images;
    public Host host;

    public ImageAdapter(Context context, List<ImageItem> list) {
        this.context = context;
        this.images = list;
    }

    // Implemented by the screen that shows the images
    public interface Host {
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new ImageViewHolder(LayoutInflater.from(this.context).inflate(R.layout.item_gallery_image,
                viewGroup, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        ImageViewHolder imageViewHolder = (ImageViewHolder) viewHolder;
        // The main request is built first and only started once the placeholder has been attached
        // below.
        RequestBuilder request = Glide.with(this.context.getApplicationContext()).load(this.images.get(i).path);

        AdManager adManager = AdManager.getInstance();
        Context ctx = this.context;
        // getInstance must not return null, or binding stops here with a NullPointerException.
        Objects.requireNonNull(adManager);
        RequestBuilder requestBuilder = null;
        try {
            // Loading placeholder shown until the image is ready
            RequestOptions requestOptions = (new RequestOptions()).diskCacheStrategy(DiskCacheStrategy.NONE)
                    .override(Integer.MIN_VALUE, Integer.MIN_VALUE).f();
            requestBuilder = Glide.with(ctx).load(R.drawable.loading_gif).apply(requestOptions);
        } catch (Exception e) {
            e.printStackTrace();
        }
        request.thumbnailBuilder = requestBuilder;

        request.into(imageViewHolder.thumbnail);

        imageViewHolder.itemView.setOnClickListener(new ImageClickListener(this, i));
    }

    @Override
    public int getItemCount() {
        return this.images.size();
    }

    @Override
    public int getItemViewType(int i) {
        return i;
    }

    @Override
    public long getItemId(int i) {
        return (long) i;
    }

    public static class ImageViewHolder extends RecyclerView.ViewHolder {
        public ImageView thumbnail;

        public ImageViewHolder(View view) {
            super(view);
            this.thumbnail = (ImageView) view.findViewById(R.id.item_sticker);
            ImageView imgSelected = (ImageView) view.findViewById(R.id.lv_selected);
        }
    }
}
