/*
 * Lists the files in the app's DCIM folder in a two-column grid, with ad cells mixed in, and lets
 * the user select files and delete them. loadVideos rebuilds the static videoItems list, which
 * both VideoAdapter and the touch listener index by adapter position. selectedItems holds the
 * chosen entries, matched by path ignoring case. A long press starts selection mode, and after
 * that a tap toggles an entry. On Android 11 and up, the delete button asks the system for a
 * MediaStore delete request and reloads in onActivityResult when the user accepts. Older versions
 * show a confirmation dialog first. A plain tap outside selection mode goes through AdManager's
 * interstitial step to ShareVideoListener.
 */
package com.tordevex.magiceffect.musicvideomaker.Common.Activity;

import static android.view.View.GONE;
import static android.view.View.VISIBLE;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.database.Cursor;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ads.AdManager;
import ads.InterstitialAds;

import app.listeners.ConfirmDeleteListener;
import app.listeners.DismissDialogListener;
import app.listeners.NewestFirstComparator;
import app.listeners.ScanCompleteLogger;
import app.listeners.ScanCompleteTracer;
import app.listeners.ShareVideoListener;
import common.AdUtils;

import com.bumptech.glide.Glide;
import com.tordevex.magiceffect.musicvideomaker.MyApplication;
import com.tordevex.magiceffect.musicvideomaker.R;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import utils.ClickEffect;
import utils.ItemClickListener;

import helpers.FileNames;

public class MyCreationActivity extends AppCompatActivity implements View.OnClickListener {

    public RecyclerView recyclerView;
    public VideoAdapter adapter;

    public TextView deleteMsg;
    public ImageView backButton;
    public ImageView deleteButton, cancelButton;
    public LinearLayout noDataLayout;

    public ArrayList<VideoItem> selectedItems = new ArrayList<>();
    /**
     * Static, so it is shared by every instance of this screen. Its positions are adapter
     * positions. Ad entries carry only mediaType, with null title and path.
     */
    public static ArrayList<VideoItem> videoItems = new ArrayList<>();
    /**
     * True from the first long press on a video until cancel, back, a delete, or the last
     * toggle-off. While it is true, a tap toggles selection instead of opening the video.
     */
    public boolean selectionActive = false;
    /**
     * Rebuilt by each Android 11+ delete. It only receives URIs the media store could resolve.
     */
    public ArrayList<Uri> deletedUris = new ArrayList<>();

    @Override
    public void onBackPressed() {


        // With a selection open, back only clears it and repaints the selection marks. A second
        // press then finishes the screen and notifies InterstitialAds.
        if (selectedItems.size() > 0) {
            deleteButton.setVisibility(GONE);
            cancelButton.setVisibility(GONE);
            selectionActive = false;
            selectedItems = new ArrayList<>();
            adapter.notifyDataSetChanged();

        } else {
            finish();
            InterstitialAds.onScreenClosed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_my_creation);

        deleteMsg = findViewById(R.id.txtDeleteMsg);
        recyclerView = findViewById(R.id.recyclerCreation);
        backButton = findViewById(R.id.btnBack);
        deleteButton = findViewById(R.id.btndelete);
        cancelButton = findViewById(R.id.btncancel);
        noDataLayout = findViewById(R.id.tv_no_data);
        // The buttons stay hidden until a long press starts selection mode.
        noDataLayout.setVisibility(GONE);
        deleteButton.setVisibility(GONE);
        cancelButton.setVisibility(GONE);

        loadVideos();

        backButton.setOnClickListener(this);
        deleteButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();

        // The adapter is still null when the folder had no files, since loadVideos only creates it
        // in its non-empty branch.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }

    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.btnBack:
                onBackPressed();
                break;

            case R.id.btncancel:
                ClickEffect.getInstance().play(cancelButton);
                deleteButton.setVisibility(GONE);
                cancelButton.setVisibility(GONE);
                selectionActive = false;
                selectedItems = new ArrayList<>();
                adapter.notifyDataSetChanged();
                break;

            case R.id.btndelete:
                ClickEffect.getInstance().play(deleteButton);

                if (selectedItems.size() == 0) {
                    Toast.makeText(this, "Please Select Video", Toast.LENGTH_SHORT).show();
                } else {
                    // From Android 11, the MediaStore delete request shows its own system
                    // confirmation, so no dialog is built here. Older versions confirm through the
                    // listeners below.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        deleteSelected();
                    } else {
                        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.MyAlertDialogStyle);
                        builder.setMessage("Your video will be deleted permanently.\n\nAre you sure want to Delete ?");
                        builder.setTitle("Confirmation");
                        ConfirmDeleteListener confirmDeleteListener = new ConfirmDeleteListener(this);
                        builder.setPositiveButton("Yes", confirmDeleteListener);
                        DismissDialogListener dismissDialogListener = new DismissDialogListener(this);
                        builder.setNegativeButton("No", dismissDialogListener);
                        AlertDialog alertDialog = builder.create();
                        alertDialog.show();
                    }


                }
                break;
        }
    }

    public final void loadVideos() {

        File mplusv_directory = MyApplication.instance.dcimDir;
        File[] myfiles = mplusv_directory.listFiles();
        File[] listFiles = null;

        // listFiles returns null for a non-directory or an I/O error, so this branch needs a
        // readable folder with at least one entry. An empty or missing folder shows the no-data
        // layout.
        if (myfiles != null && MyApplication.instance.dcimDir.listFiles().length > 0) {
            noDataLayout.setVisibility(GONE);
            this.recyclerView.setVisibility(VISIBLE);
            this.deleteMsg.setVisibility(VISIBLE);
            if (mplusv_directory.isDirectory()) {
                listFiles = mplusv_directory.listFiles();
                // The folder is listed again here, and the list is sorted in place by
                // NewestFirstComparator.
                Arrays.sort(listFiles, NewestFirstComparator.INSTANCE);
            }
            videoItems = new ArrayList<>();

            try {

                if (listFiles != null) {
                    for (File file : listFiles) {
                        VideoItem videoItem = new VideoItem();
                        videoItem.title = file.getName();
                        videoItem.path = file.getAbsolutePath();
                        formatFileSize(file);
                        videoItem.mediaType = "video";
                        videoItems.add(videoItem);
                    }

                } else {
                    this.noDataLayout.setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }


            int mSize = videoItems.size();

            // Insert an ad entry among the videos
            List<VideoItem> mergedItems = new ArrayList<>();
            // With more than four videos, an ad goes before every index divisible by 3 except 0.
            // For 7 videos: V0 V1 V2 Ad V3 V4 V5 Ad V6, 9 entries. With four or fewer, one ad is
            // added at the end, so 3 videos become V0 V1 V2 Ad.
            if (videoItems.size() > 4) {
                for (int i = 0; i < videoItems.size(); i++) {
                    if (mergedItems.size() != 0 && i % 3 == 0) {
                        VideoItem videoItem = new VideoItem();
                        videoItem.mediaType = "ad";
                        mergedItems.add(videoItem);
                    }
                    mergedItems.add(videoItems.get(i));
                }
            } else {
                mergedItems.addAll(videoItems);
                VideoItem videoItem = new VideoItem();
                videoItem.mediaType = "ad";
                mergedItems.add(videoItem);
            }

            // The static list is refilled in place before the adapter below is created, so every
            // position the adapter and the touch listener use already includes the ad cells.
            videoItems.clear();
            videoItems.addAll(mergedItems);

            noDataLayout.setVisibility(GONE);
            // Each reload builds a new adapter on a two-column grid. Any earlier adapter and its
            // holders are discarded.
            adapter = new VideoAdapter(this);
            GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);

            recyclerView.setLayoutManager(gridLayoutManager);
            recyclerView.setAdapter(adapter);

            ItemClickListener itemClickListener = new ItemClickListener(this, recyclerView, new ItemClickListener.OnItemClickListener() {

                @Override
                public void onItemClick(View view, final int position) {
                    // Ad entries do nothing; while selecting, a tap toggles the video; otherwise the
                    // video opens on the share screen after the interstitial step.
                    if (videoItems.get(position).mediaType.equalsIgnoreCase("ad")) {
                        return;
                    }
                    if (selectionActive) {
                        toggleSelection(MyCreationActivity.this, position);
                    } else {
                        // The path and position are read now, before the interstitial step, so
                        // ShareVideoListener gets the entry that was tapped even if the list is
                        // later reloaded.
                        AdManager.getInstance(MyCreationActivity.this).showInterstitialAd(new ShareVideoListener(MyCreationActivity.this, videoItems.get(position).path, position), AdUtils.innerClickCount);
                    }
                }

                @Override
                public void onItemLongClick(View view, int position) {
                }

                @Override
                public void onLongClick(View v, int position) {
                    if (videoItems.get(position).mediaType.equalsIgnoreCase("ad")) {
                        // ad entries cannot be selected
                    } else {
                        selectionActive = true;
                        cancelButton.setVisibility(VISIBLE);
                        deleteButton.setVisibility(VISIBLE);
                        toggleSelection(MyCreationActivity.this, position);
                    }

                }
            });
            // A reload replaces the listener; two would each toggle on one long press
            recyclerView.mOnItemTouchListeners.clear();
            recyclerView.addOnItemTouchListener(itemClickListener);

        } else {
            this.noDataLayout.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(GONE);
            deleteMsg.setVisibility(GONE);
        }


    }

    /**
     * Toggles membership by path, ignoring case: the first matching selected entry is removed, and
     * if none matches the entry is added. For example, with selection [a.mp4], toggling a.mp4
     * empties the list, which hides both buttons and ends selection mode. Every toggle repaints
     * the whole grid.
     */
    public static void toggleSelection(MyCreationActivity activity, int itemIndex) {
        int containItem = 0;
        activity.selectedItems.size();
        // Callers filter out ad entries before calling, which matters because an ad's path is
        // null.
        String containPath = videoItems.get(itemIndex).path;

        if (activity.selectedItems.size() == 0) {
            activity.selectedItems.add(videoItems.get(itemIndex));
        } else {

            for (int i = 0; i < activity.selectedItems.size(); i++) {
                if (activity.selectedItems.get(i).path.equalsIgnoreCase(containPath)) {
                    activity.selectedItems.remove(i);
                    containItem = 1;
                    break;
                }
            }

            if (containItem == 0) {
                activity.selectedItems.add(videoItems.get(itemIndex));
            }
        }

        for (int i = 0; i < activity.selectedItems.size(); i++) {
            String s = activity.selectedItems.get(i).path;
        }

        activity.adapter.notifyDataSetChanged();

        if (activity.selectedItems.size() <= 0) {
            activity.deleteButton.setVisibility(GONE);
            activity.cancelButton.setVisibility(GONE);
            activity.selectionActive = false;
        }

    }


    /**
     * For each selected path that still exists on disk: on Android 11+ its media-store URI is
     * collected for one system delete request, and older versions delete the file at once. Entries
     * whose file is already gone are skipped on both branches.
     */
    public final void deleteSelected() {
        deletedUris = new ArrayList<>();
        for (int i = 0; i < selectedItems.size(); i++) {

            File file = new File(selectedItems.get(i).path);
            if (file.exists()) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    try {
                        Uri uri = getVideoUri(file.getAbsolutePath(), this);
                        // A file the media store has not indexed yet has no URI to ask for; the
                        // folder scan below asks for it to be indexed, for a later try.
                        if (uri != null) {
                            deletedUris.add(uri);
                        }
                        String s = "deleteVideo1 ==>" + getVideoUri(file.getAbsolutePath(), this) + " ==> " + file.getAbsolutePath();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    file.delete();

                }
            }
        }

        File dir = MyApplication.instance.dcimDir;
        // Selection mode ends on both branches, so taps open videos again. This happens even on
        // Android 11+, while the user has not yet answered the system dialog.
        selectionActive = false;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            PendingIntent pendingIntent = null;
            try {
                // The list is only reloaded after the user confirms, in onActivityResult. Until
                // then, selectedItems and the buttons are left unchanged. The system takes no
                // request without URIs.
                if (!deletedUris.isEmpty()) {
                    pendingIntent = MediaStore.createDeleteRequest(getContentResolver(), deletedUris);
                    // 1020 is the request code that onActivityResult checks before reloading.
                    startIntentSenderForResult(pendingIntent.getIntentSender(), 1020, null, 0, 0, 0, null);
                }
            } catch (IntentSender.SendIntentException e) {
                e.printStackTrace();
            }

            String[] f = {dir.getAbsolutePath()};
            MediaScannerConnection.scanFile(this, f, null, ScanCompleteLogger.INSTANCE);

        } else {

            // The files are already gone on this branch, so the selection and buttons are reset
            // and the grid is rebuilt at once, without waiting on the scan.
            MediaScannerConnection.scanFile(this, new String[]{dir.getAbsolutePath()}, null, ScanCompleteTracer.INSTANCE);
            selectedItems = new ArrayList<>();
            loadVideos();
            deleteButton.setVisibility(GONE);
            cancelButton.setVisibility(View.GONE);
        }


    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        // A cancelled or failed system request leaves the list as it was. The selected entries
        // stay marked, but selection mode is already off.
        if (requestCode == 1020 && resultCode == Activity.RESULT_OK) {
            selectedItems = new ArrayList<>();
            deleteButton.setVisibility(GONE);
            cancelButton.setVisibility(View.GONE);
            loadVideos();
        }

    }

    // Adapter for the RecyclerView
    public class VideoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


        public Activity activity;

        public VideoAdapter(Activity mActivity) {
            activity = mActivity;
        }

        @Override
        public int getItemViewType(int position) {
            // Returns 0 for ad entries and 1 for videos. onCreateViewHolder() inflates a layout based on these two
            // values.
            if (videoItems.get(position).mediaType.equalsIgnoreCase("ad")) {
                return 0;
            } else {
                return 1;
            }
        }

        @Override
        public VideoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == 0) {
                // Ad cells (type 0) get the native-ad container layout, and videos get the
                // creation item layout.
                View view = FileNames.inflate(parent, R.layout.ad_layout_list_native_container, parent, false);
                return new VideoViewHolder(view);
            } else if (viewType != 1) {
                // getItemViewType() only produces 0 or 1, so this branch is not reached from this adapter.
                return null;
            } else {
                View view = FileNames.inflate(parent, R.layout.adepter_video_creation, parent, false);
                return new VideoViewHolder(view);
            }

        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
            VideoViewHolder holder = (VideoViewHolder) viewHolder;

            if (videoItems.get(position).mediaType.equalsIgnoreCase("ad")) {

                // Ad cells pass their banner container and no-space text to AdManager each time
                // they are bound.
                AdManager.getInstance(activity).showNativeAdView(holder.adContainer, holder.noSpaceText);

            } else {

                VideoItem videoItem = videoItems.get(position);
                // The mark is reset first because holders are recycled, and a holder may have
                // shown a selected video before. It is then shown if any selected path matches
                // this one.
                holder.selectIcon.setVisibility(View.GONE);
                for (int j = 0; j < selectedItems.size(); j++) {
                    if (selectedItems.get(j).path.equalsIgnoreCase(videoItem.path)) {
                        holder.selectIcon.setVisibility(View.VISIBLE);
                    }
                }
                // Glide receives the file path. For a local video file it decodes a frame to use
                // as the thumbnail.
                Glide.with(activity).load(videoItem.path).into(holder.thumbnail);
                holder.nameText.setText(videoItem.title);

            }
        }

        @Override
        public int getItemCount() {
            return videoItems.size();
        }

        public class VideoViewHolder extends RecyclerView.ViewHolder {

            public ImageView thumbnail, selectIcon;
            public TextView nameText, noSpaceText;
            public LinearLayout adContainer;

            public VideoViewHolder(View view) {
                super(view);
                thumbnail = view.findViewById(R.id.squreimageview);
                selectIcon = view.findViewById(R.id.imgSelect);
                nameText = view.findViewById(R.id.txtVideoName);

                // Both layouts use this one holder. Views missing from the inflated layout come
                // back null, so each branch of onBindViewHolder() touches only its own fields.
                adContainer = view.findViewById(R.id.banner_container);
                noSpaceText = view.findViewById(R.id.txtNoSpace);


            }
        }
    }


    /**
     * mediaType is "video" for files and "ad" for inserted ad cells. Both the adapter and the
     * click handlers compare it ignoring case.
     */
    public class VideoItem {
        public String title;
        public String path;
        public String mediaType;
    }

    /**
     * Uses binary units at 1024, 1024², 1024³ and 1024⁴. For example, 1,572,864 bytes / 1,048,576
     * = 1.5, giving "1.5MB". Sizes under 1024 keep the double text, so 512 bytes gives
     * "512.0Bytes". A path that is not a regular file gives "Unknown".
     */
    public final String formatFileSize(File f) {
        String value;
        if (f.isFile()) {
            double fileSize = (double) f.length();
            if (fileSize < 1024.0d) {
                value = String.valueOf(fileSize);
                value += "Bytes";
            } else if (fileSize >= 1024.0d && fileSize < 1048576.0d) {
                value = String.valueOf(roundTwoDecimals(fileSize / 1024.0d));
                value += "KB";
            } else if (fileSize > 1024.0d && fileSize < 1.073741824E9d) {
                value = String.valueOf(roundTwoDecimals(fileSize / 1048576.0d));
                value += "MB";
            } else if (fileSize > 1024.0d && fileSize < 1.099511627776E12d) {
                value = String.valueOf(roundTwoDecimals(fileSize / 1.073741824E9d));
                value += "GB";
            } else {
                value = String.valueOf(roundTwoDecimals(fileSize / 1.099511627776E12d));
                value += "TB";
            }
        } else {
            value = "Unknown";
        }
        return value;
    }

    /**
     * Finds the media-store row whose _data column equals the path and builds its content URI from
     * the row's _id. For example, _id 42 gives EXTERNAL_CONTENT_URI with "/42" appended. It
     * returns null when the file is not indexed or the query returns no cursor.
     */
    public final Uri getVideoUri(String filePath, Context context) {
        Uri uri;
        Cursor cursor = context.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, new String[]{"_id"}, "_data=? ", new String[]{filePath}, null);
        if (cursor == null || !cursor.moveToFirst()) {
            uri = null;
            // A cursor with no matching row is closed too
            if (cursor != null) {
                cursor.close();
            }
        } else {
            // Only _id is projected, so this column index is always found.
            int id = cursor.getInt(cursor.getColumnIndex("_id"));
            cursor.close();
            uri = Uri.withAppendedPath(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "" + id);
        }
        String s = " ===== " + uri;
        return uri;
    }

    public final double roundTwoDecimals(double d) {
        try {
            // "#.##" drops trailing zeros, so 1.50 prints as 1.5. The rounding uses
            // DecimalFormat's default mode, HALF_EVEN. US symbols give the '.' that
            // Double.valueOf reads, whatever the device's locale.
            DecimalFormat twoDForm = new DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.US));
            // For example, 2.346 formats to "2.35" and is parsed back to 2.35.
            return Double.valueOf(twoDForm.format(d));
        } catch (Exception e) {
            e.printStackTrace();
            // If formatting or parsing throws, the value falls back to 1 rather than the input.
            return 1;
        }
    }


}
