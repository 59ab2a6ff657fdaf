/*
 * Picks photos to fill a template that needs a fixed number of images, keeping one slot per image
 * in MyApplication.instance.templateItems, where an empty path marks an unfilled slot.
 * MyApplication.instance.selectedIndex names the slot that the next crop result (request 100)
 * fills, and onActivityResult then moves it to the first slot still empty. Outside edit mode,
 * onCreate resets the slots and the temp directory, and Next opens VideoCreatingActivity only once
 * every slot is counted. In edit mode the existing slots are kept, and a single crop result ends
 * the screen with RESULT_OK.
 */
package com.tordevex.magiceffect.musicvideomaker.MagicVideo.Gallery;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tordevex.magiceffect.musicvideomaker.Common.Retrofit.Model.TrendingVideoListResponse;
import com.tordevex.magiceffect.musicvideomaker.MagicVideo.Activity.VideoCreatingActivity;
import com.tordevex.magiceffect.musicvideomaker.MyApplication;
import com.tordevex.magiceffect.musicvideomaker.R;

import app.ui.handlers.BaseActivity;

import gallery.FolderAdapter;
import gallery.FolderItem;
import gallery.FolderLoader;
import gallery.ImageAdapter;
import gallery.ImageItem;
import gallery.SelectedAdapter;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import utils.AppUtils;

public class GalleryActivity extends AppCompatActivity implements View.OnClickListener, FolderAdapter.Host, ImageAdapter.Host, SelectedAdapter.Host {

    public RelativeLayout hoverLayout;

    public RecyclerView folderRecycler;
    public RecyclerView albumRecycler;
    public RecyclerView selectedRecycler;
    public LinearLayout noDataLayout;

    public LinearLayout titleLayout;
    public TextView folderName;
    public ImageView drawerMenu;

    public TextView totalCountText;

    /**
     * Filled by code outside this class; this class only creates the lists.
     */
    public List<FolderItem> folders;
    public List<ImageItem> images;

    public FolderAdapter folderAdapter;
    public ImageAdapter imageAdapter;
    public SelectedAdapter selectedAdapter;

    public TrendingVideoListResponse.Video selectedVideo;
    public LinearLayout selectionLayout;
    /**
     * Holds slot indices as strings, not file paths; its size is the count of distinct slots
     * filled.
     */
    public List<String> selectedPaths = new ArrayList<>();
    /**
     * Number of images the template needs, and so the number of slots created.
     */
    public int requiredCount;

    public TextView nextCard;
    public ProgressBar progressBar;
    public TextView countText;

    /**
     * True when opened to replace one existing image; it keeps templateItems intact and skips
     * Next.
     */
    public boolean isFromEdit;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (Activity.RESULT_OK == resultCode && 100 == requestCode) {
            // The crop screen returns the saved file under "cropUrl"; it is written into the slot
            // that selectedIndex names.
            ImageItem imageItem = MyApplication.instance.templateItems.get(MyApplication.instance.selectedIndex);
            imageItem.path = intent.getStringExtra("cropUrl");
            List<ImageItem> list = MyApplication.instance.templateItems;
            list.set(MyApplication.instance.selectedIndex, imageItem);

            if (!isFromEdit) {
                // Re-cropping a slot that is already filled does not raise the count.
                if (!selectedPaths.contains(MyApplication.instance.selectedIndex + "")) {
                    selectedPaths.add(MyApplication.instance.selectedIndex + "");
                }

                // The next target becomes the first empty slot counting from 0. For example, with
                // 3 slots where only slot 1 is still empty, selectedIndex becomes 1. When none are
                // empty, selectedIndex is left as it was.
                for (int slot = 0; slot < requiredCount; slot++) {
                    if (MyApplication.instance.templateItems.get(slot).path.equals("")) {
                        MyApplication.instance.selectedIndex = slot;
                        break;
                    }
                }
                countText.setText(selectedPaths.size() + "");
            } else {
                setResult(RESULT_OK);
                finish();
            }

            // The selected strip is refreshed and scrolled to the new target slot; in edit mode
            // this runs after finish() has been requested.
            this.selectedAdapter.notifyDataSetChanged();
            this.selectedRecycler.smoothScrollToPosition(MyApplication.instance.selectedIndex);
        }
    }

    @Override
    public void onBackPressed() {
        // An open folder drawer is closed first, and only a second back press leaves the screen.
        if (folderRecycler.getVisibility() == View.VISIBLE) {
            hideFolderDrawer();
        } else {
            if(!isFromEdit){
                // Leaving a fresh selection discards all slots, while edit mode keeps them for the
                // caller.
                MyApplication.instance.templateItems.clear();
            }
            finish();
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id != R.id.imageBack) {
            if (id == R.id.imgDrawerMenu) {
                AppUtils.getInstance().trackClick(view);
                folderRecycler.startAnimation(AnimationUtils.loadAnimation(GalleryActivity.this, R.anim.left_to_right));
                folderRecycler.setVisibility(View.VISIBLE);
                hoverLayout.setVisibility(View.VISIBLE);
            }
        } else {
            AppUtils.getInstance().trackClick(view);
            onBackPressed();
        }

        // This is checked separately after the back and drawer branches; Next matches neither of
        // them, so only this block handles it.
        if (id == R.id.cardNext) {
            AppUtils.getInstance().trackClick(view);
            // Next is refused until the filled-slot count reaches requiredCount, and the toast is
            // singular only when exactly one image is required.
            if (selectedPaths.size() < requiredCount) {
                if (requiredCount == 1) {
                    Toast.makeText(this, "Please Select " + requiredCount + " Image.", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(this, "Please Select " + requiredCount + " Images.", Toast.LENGTH_SHORT).show();
                }
            } else {
                startActivity(new Intent(this, VideoCreatingActivity.class));
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_gallery);
        selectedVideo = BaseActivity.selectedVideo;
        requiredCount = selectedVideo.getNoOfImage();
        folders = new ArrayList<>();
        images = new ArrayList<>();

        isFromEdit = getIntent().getBooleanExtra("isFromEdit", false);

        totalCountText = findViewById(R.id.txtTotalFolderImages);
        selectionLayout = findViewById(R.id.layoutSelection);
        titleLayout = findViewById(R.id.layoutTitle);
        folderName = findViewById(R.id.txtFolderName);
        hoverLayout = findViewById(R.id.layoutHover);
        drawerMenu = findViewById(R.id.imgDrawerMenu);
        folderRecycler = findViewById(R.id.recyclerGalleryFolder);
        albumRecycler = findViewById(R.id.rvAlbumImage);
        selectedRecycler = findViewById(R.id.recyclerSelectedImages);
        progressBar = findViewById(R.id.progressBar);
        noDataLayout = findViewById(R.id.tv_no_data);
        nextCard = findViewById(R.id.cardNext);

        progressBar.setVisibility(View.VISIBLE);

        countText = findViewById(R.id.textCount);
        findViewById(R.id.cardNext).setOnClickListener(this);
        findViewById(R.id.imageBack).setOnClickListener(this);

        drawerMenu.setOnClickListener(this);

        if (isFromEdit) {
            nextCard.setVisibility(View.GONE);
            selectionLayout.setVisibility(View.GONE);
        } else {
            // A fresh session starts with slot 0 targeted and an emptied temp directory, so no
            // earlier crop files or slots carry over.
            MyApplication.instance.templateItems = new ArrayList<>();   //If not from edit then initialize ArrayList
            MyApplication.instance.selectedIndex = 0;   //If not from edit then initialize selectedIndex = 0

            if (MyApplication.instance.tempDir.exists()) {
                AppUtils.getInstance().deleteDir(MyApplication.instance.tempDir);
            }

            MyApplication.instance.tempDir.mkdirs();
            MyApplication.instance.tempDir.mkdir();

            // One placeholder per required image, each with an empty path, which is what
            // onActivityResult searches for.
            for (int index = 0; index < requiredCount; index++) {
                MyApplication.instance.templateItems.add(new ImageItem("", "", false));
            }
        }

        new DecimalFormat("00");

        // The folder list is vertical (1), the album is a 3-column grid, and the selected strip is
        // horizontal (0).
        folderRecycler.setLayoutManager(new LinearLayoutManager(this, 1, false));
        albumRecycler.setLayoutManager(new GridLayoutManager(this, 3));
        selectedRecycler.setLayoutManager(new LinearLayoutManager(this, 0, false));
        // Folder loading is posted 250 ms later on the main looper, after the layout and slot
        // setup above.
        new Handler(Looper.getMainLooper()).postDelayed(new FolderLoader(this), 250);
    }

    /**
     * Plays the reverse slide animation and hides both the drawer and the hover overlay that
     * onClick showed.
     */
    public final void hideFolderDrawer() {
        folderRecycler.startAnimation(AnimationUtils.loadAnimation(this, R.anim.right_to_left));
        folderRecycler.setVisibility(View.GONE);
        hoverLayout.setVisibility(View.GONE);
    }

    @Override
    public void onResume() {
        super.onResume();
        RecyclerView.Adapter adapter = this.folderAdapter;
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }

        RecyclerView.Adapter adapter1 = this.imageAdapter;
        if (adapter1 != null) {
            adapter1.notifyDataSetChanged();
        }

        RecyclerView.Adapter adapter2 = selectedAdapter;
        if (adapter2 != null) {
            adapter2.notifyDataSetChanged();
        }

    }
}
