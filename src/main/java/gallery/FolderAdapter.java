/*
 * Shows each FolderItem as a row with a thumbnail, folder name and image count, and turns a tap on
 * a row into a FolderClickListener that reads this adapter's host and folder list. The adapter
 * keeps the list object it is given, so whoever fills that list must call a notify method
 * afterwards. host has to be the GalleryActivity before any row is tapped, because the click
 * listener casts it.
 */
package gallery;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.tordevex.magiceffect.musicvideomaker.R;

import java.util.List;

public class FolderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Context context;
    public final List<FolderItem> folders;
    /**
     * Left null by the constructor; FolderLoader sets it right after creating the adapter.
     */
    public Host host;

    // Implemented by the screen that shows the folders
    public interface Host {
    }

    public FolderAdapter(Context context, List<FolderItem> list) {
        this.context = context;
        this.folders = list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new FolderViewHolder(LayoutInflater.from(this.context).inflate(R.layout.item_gallery_folder,
                viewGroup, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        FolderViewHolder folderViewHolder = (FolderViewHolder) viewHolder;
        // The thumbnail is the path stored in the folder item, loaded through the application
        // context so the request is tied to the application rather than this screen.
        Glide.with(this.context.getApplicationContext()).load(this.folders.get(position).path).into(folderViewHolder.thumbnail);
        folderViewHolder.name.setText(this.folders.get(position).name);
        // count is a String, so this uses the text overload of setText; an int here would be read
        // as a resource id.
        folderViewHolder.count.setText(this.folders.get(position).count);
        folderViewHolder.itemView.setOnClickListener(new FolderClickListener(this, position));
    }

    @Override
    public int getItemCount() {
        return this.folders.size();
    }

    @Override
    public int getItemViewType(int i) {
        return i;
    }

    @Override
    public long getItemId(int i) {
        return (long) i;
    }

    public static class FolderViewHolder extends RecyclerView.ViewHolder {
        public TextView count;
        public View hover;
        public TextView name;
        public ImageView thumbnail;

        public FolderViewHolder(View view) {
            super(view);
            this.name = (TextView) view.findViewById(R.id.tv_foldername);
            this.hover = view.findViewById(R.id.imageviewHover);
            this.count = (TextView) view.findViewById(R.id.tv_count);
            this.thumbnail = (ImageView) view.findViewById(R.id.imageview);
        }
    }
}
