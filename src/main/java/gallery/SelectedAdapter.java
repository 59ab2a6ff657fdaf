/*
 * Shows the slots of the current template from the app-wide MyApplication.instance state rather
 * than from a list of its own: templateItems gives the count and paths, and selectedIndex picks
 * the highlighted slot. Filled slots show the picture decoded from the file, empty ones show an
 * add-new layout, and a tap goes to SelectedClickListener, which moves selectedIndex and rebinds
 * all slots.
 */
package gallery;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.tordevex.magiceffect.musicvideomaker.MyApplication;
import com.tordevex.magiceffect.musicvideomaker.R;

import java.io.File;

import androidx.appcompat.widget.AppCompatImageView;

public class SelectedAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Context context;
    public Host host;

    // Implemented by the screen that shows the selected images
    public interface Host {
    }

    public SelectedAdapter(Context context) {
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new SelectedViewHolder(LayoutInflater.from(this.context).inflate(R.layout.item_selected_gallery_image,
                viewGroup, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        SelectedViewHolder selectedViewHolder = (SelectedViewHolder) viewHolder;
        // Only the slot equal to selectedIndex shows the marker; every other slot hides it, so an
        // old marker is cleared on rebind.
        if(i==MyApplication.instance.selectedIndex){
            selectedViewHolder.imgSelected.setVisibility(View.VISIBLE);
        }else{
            selectedViewHolder.imgSelected.setVisibility(View.GONE);
        }

        // A null path would throw here; an empty path means the slot has no picture yet.
        if(MyApplication.instance.templateItems.get(i).path.equals("")){
            selectedViewHolder.addNew.setVisibility(View.VISIBLE);
            selectedViewHolder.image.setVisibility(View.GONE);
        }else{
            selectedViewHolder.addNew.setVisibility(View.GONE);
            selectedViewHolder.image.setVisibility(View.VISIBLE);

            int index = MyApplication.instance.selectedIndex;
            String path = MyApplication.instance.templateItems.get(i).path;

            File file = new File(MyApplication.instance.templateItems.get(i).path);
            // When the file is missing, no bitmap is set and the view keeps what it last showed.
            if (file.exists()) {
                // The whole file is decoded at full size on the calling thread each time the slot
                // binds.
                Bitmap myBitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
                selectedViewHolder.image.setImageBitmap(myBitmap);
            }
        }

        selectedViewHolder.itemView.setOnClickListener(new SelectedClickListener(this, i));
    }

    @Override
    public int getItemCount() {
        return MyApplication.instance.templateItems.size();
    }

    @Override
    public int getItemViewType(int i) {
        // Each position is its own view type, so a holder is only reused for the same slot.
        return i;
    }

    @Override
    public long getItemId(int i) {
        return (long) i;
    }

    public static class SelectedViewHolder extends RecyclerView.ViewHolder {

        public AppCompatImageView image;
        public ImageView imgSelected;
        public RelativeLayout addNew;

        public SelectedViewHolder(View view) {
            super(view);
            this.imgSelected = (ImageView) view.findViewById(R.id.imgSelected);
            this.image = (AppCompatImageView) view.findViewById(R.id.imageview);
            this.addNew = (RelativeLayout) view.findViewById(R.id.layoutAddNew);
        }
    }
}
