package com.tordevex.magiceffect.musicvideomaker.MagicVideo.Activity;

import android.app.Dialog;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.BasePlayer;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelector;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;
import com.tordevex.magiceffect.musicvideomaker.Common.Retrofit.Model.TrendingVideoListResponse;
import com.tordevex.magiceffect.musicvideomaker.MagicVideo.Gallery.GalleryActivity;
import com.tordevex.magiceffect.musicvideomaker.MyApplication;
import com.tordevex.magiceffect.musicvideomaker.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;

import ads.AdManager;

import org.json.JSONArray;
import org.json.JSONObject;

import adapters.ImageSelectionAdapter;
import common.AppUtils;
import files.FileUtils;
import text.StringUtils;

import app.ui.handlers.BaseActivity;
import app.ui.handlers.DialogDismissListener;
import app.ui.handlers.FfmpegTask;
import ui.GoBackCancelListener;
import app.ui.handlers.ShareVideoRunnable;
import app.ui.handlers.VideoCreatingCloseListener;
import app.ui.handlers.VideoCreatingConfirmListener;
import app.ui.handlers.VideoCreatingDiscardListener;
import app.ui.handlers.VideoCreatingPlayerFactory;
import app.ui.handlers.VideoCreatingPlayerListener;
import app.ui.handlers.VideoCreatingRetryListener;

public class VideoCreatingActivity extends BaseActivity implements View.OnClickListener {
    public static int selectedIndex;
    public TextView nextButton, toolbarTitle;
    public File assetsDir;
    public String outputPath = "";
    public String assetsFolderName = "";
    public JSONObject templateJson;
    public Dialog progressDialog;
    public TrendingVideoListResponse.Video video;
    public MediaSource mediaSource;
    public Handler mainHandler = new Handler();
    public Handler progressHandler = new Handler();
    public TrackSelector trackSelector;
    public DefaultHttpDataSourceFactory dataSourceFactory;
    public ExtractorsFactory extractorsFactory;
    public RecyclerView imageRecyclerView;
    public RelativeLayout videoPreviewLayout;
    public ImageView backButton, playPauseButton;
    public long playbackPosition = 0L;
    public int duration = 23;
    public int galleryRequestCode = 1;
    public Integer emptyIndex;
    public String videoUrl = "";
    public ImageSelectionAdapter adapter;
    public String tag = VideoCreatingActivity.class.getSimpleName();
    public ArrayList<String> imagePaths = new ArrayList<>();
    public ArrayList<String> selectedImages = new ArrayList<>();
    public ProgressBar progressBar;
    public CardView playerParent;
    public PlayerView pv;
    public LinearLayout fullPlayerButton;
    public SimpleExoPlayer player;
    public boolean isPlaying = true;
    public boolean isReady = false;
    /**
     * This flag decides both whether the watermark input is added and whether "b1" or "b" is used.
     */
    public boolean addWatermark = true;
    public Handler delayHandler = new Handler();
    public Dialog goBackDialog;
    public TextView progressText;

    /**
     * Builds the ffmpeg argument list in a fixed order: each image's prefix, its path and its
     * postfix; then each initial input from the template folder; then the optional watermark
     * input; then the a, b1 or b, c and d arrays; then the preset; and last the output path.
     * ffmpeg numbers inputs in the order their arguments appear, so reordering these sections
     * changes which stream a filter refers to.
     */
    public static void startExport(VideoCreatingActivity activity) {
        Objects.requireNonNull(activity);
        ArrayList arrayList = new ArrayList();
        Objects.requireNonNull(AppUtils.getInstance());
        // The timestamp runs to the second on the 24-hour clock, so a later export does not take
        // an earlier one's file name: 14:05:09 gives the time part 140509.
        String format = new SimpleDateFormat("dd_MM_yyyy_HHmmss", Locale.ENGLISH).format(new Date());
        File file = MyApplication.instance.dcimDir;
        if (!file.exists()) {
            // mkdir creates only the last directory level, so the parent of dcimDir must already
            // exist.
            file.mkdir();
        }
        activity.outputPath = new File(file, StringUtils.concat("Zujo_", format, ".mp4")).getAbsolutePath();
        try {
            JSONArray jSONArray = activity.templateJson.getJSONArray("images");
            for (int i = 0; i < jSONArray.length(); i++) {
                JSONObject jSONObject = jSONArray.getJSONObject(i);
                JSONArray jSONArray2 = jSONObject.getJSONArray("prefix");
                if (jSONArray2.length() > 0) {
                    for (int i1 = 0; i1 < jSONArray2.length(); i1++) {
                        arrayList.add(jSONArray2.getString(i1));
                    }
                }
                // The i-th template image takes imagePaths[i], so imagePaths must hold at least as
                // many entries as "images". Any exception here, including a missing JSON key, goes
                // to the catch at the end. In that case no thread starts, no dialog shows and the
                // user is told that the export failed.
                arrayList.add(activity.imagePaths.get(i));
                JSONArray jSONArray3 = jSONObject.getJSONArray("postfix");
                if (jSONArray3.length() > 0) {
                    for (int i2 = 0; i2 < jSONArray3.length(); i2++) {
                        arrayList.add(jSONArray3.getString(i2));
                    }
                }
            }
            JSONArray jSONArray4 = activity.templateJson.getJSONArray("initial_inputs");
            for (int i3 = 0; i3 < jSONArray4.length(); i3++) {
                JSONObject jSONObject2 = jSONArray4.getJSONObject(i3);
                JSONArray jSONArray5 = jSONObject2.getJSONArray("prefix");
                if (jSONArray5.length() > 0) {
                    for (int i4 = 0; i4 < jSONArray5.length(); i4++) {
                        arrayList.add(jSONArray5.getString(i4));
                    }
                }
                // This is plain string concatenation with no separator. It matches the
                // File(getAppDirectory(), ...) used in onCreate only when the app directory string
                // ends with a separator. The watermark path below has the same dependency.
                String mediaItem = AppUtils.getInstance().getAppDirectory() + activity.assetsFolderName;
                arrayList.add(mediaItem + File.separator + jSONObject2.getString("name"));
                JSONArray jSONArray6 = jSONObject2.getJSONArray("postfix");
                if (jSONArray6.length() > 0) {
                    for (int i5 = 0; i5 < jSONArray6.length(); i5++) {
                        arrayList.add(jSONArray6.getString(i5));
                    }
                }
            }
            // The watermark goes in as the last input, after every template input, so it takes the
            // highest input index. The "b1" arguments are chosen whenever it is present and have
            // to be written for that extra input. "b" is used without it. Keep this check and the
            // one below tied to the same flag.
            if (activity.addWatermark) {
                arrayList.add("-i");
                arrayList.add(AppUtils.getInstance().getAppDirectory() + "watermark.png");
            }
            JSONArray jSONArray7 = activity.templateJson.getJSONArray("a");
            if (jSONArray7.length() > 0) {
                for (int i = 0; i < jSONArray7.length(); i++) {
                    arrayList.add(activity.replaceFfmpegPlaceholders(jSONArray7.getString(i)));
                }
            }
            if (activity.addWatermark) {
                JSONArray jSONArray8 = activity.templateJson.getJSONArray("b1");
                if (jSONArray8.length() > 0) {
                    for (int i = 0; i < jSONArray8.length(); i++) {
                        arrayList.add(activity.replaceFfmpegPlaceholders(jSONArray8.getString(i)));
                    }
                }
            } else {
                JSONArray jSONArray9 = activity.templateJson.getJSONArray("b");
                if (jSONArray9.length() > 0) {
                    for (int i = 0; i < jSONArray9.length(); i++) {
                        arrayList.add(activity.replaceFfmpegPlaceholders(jSONArray9.getString(i)));
                    }
                }
            }
            JSONArray jSONArray10 = activity.templateJson.getJSONArray("c");
            if (jSONArray10.length() > 0) {
                for (int i = 0; i < jSONArray10.length(); i++) {
                    arrayList.add(activity.replaceFfmpegPlaceholders(jSONArray10.getString(i)));
                }
            }
            JSONArray jSONArray11 = activity.templateJson.getJSONArray("d");
            if (jSONArray11.length() > 0) {
                for (int i = 0; i < jSONArray11.length(); i++) {
                    arrayList.add(activity.replaceFfmpegPlaceholders(jSONArray11.getString(i)));
                }
            }
            // The output path has to stay the final argument. Options after it would not apply to
            // this output.
            arrayList.add("-preset");
            arrayList.add("ultrafast");
            arrayList.add(activity.outputPath);
            for (int i = 0; i < arrayList.size(); i++) {
                String str = (String) arrayList.get(i);
            }
            String[] strArr = new String[arrayList.size()];
            String[] strArr2 = (String[]) arrayList.toArray(strArr);
            new Thread(new FfmpegTask(activity, strArr2)).start();
            activity.progressDialog.show();
            activity.pausePlayback();
        } catch (Throwable th) {
            Log.getStackTraceString(th);
            // Nothing was started, so the user is told, as when ffmpeg fails
            Toast.makeText(activity, "Video export failed", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The UI updates are posted with runOnUiThread, so this can be called off the main thread. The
     * result is handed to the next screen through filePath and the static selectedVideo.
     */
    public final void openNextScreen() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                progressBar.setProgress(0);
            }
        });
        TrendingVideoListResponse.Video video = this.video;
        this.filePath = this.outputPath;
        BaseActivity.selectedVideo = video;
        // Clearing isReady means the next tap on the Next button checks the image slots again
        // instead of opening this screen directly.
        this.isReady = false;
        runOnUiThread(new ShareVideoRunnable(this));
    }

    @Override
    public void onActivityResult(int i, int i2, Intent intent) {
        super.onActivityResult(i, i2, intent);
        // -1 is RESULT_OK. Results for request codes 69 and 100 are expected to carry a "cropUrl"
        // extra.
        if (i2 == -1) {
            if (i == this.galleryRequestCode) {
                // The gallery put the new image into templateItems; the export reads imagePaths
                String path = MyApplication.instance.templateItems.get(selectedIndex).path;
                this.imagePaths.set(selectedIndex, path);
                this.selectedImages.set(selectedIndex, path);
                this.adapter.notifyDataSetChanged();
            } else if (i == 69 || i == 100) {
                handleCropResult(intent);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // The player is null until the project has loaded; the question is asked either way
        if (this.player != null) this.player.setPlayWhenReady(false);
        this.goBackDialog.show();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id != R.id.cv_next) {
            if (id == R.id.bt_full_player) {
                if (this.isPlaying) {
                    pausePlayback();
                    return;
                } else {
                    resumePlayback();
                    return;
                }
            } else if (id == R.id.ib_icon_back) {
                if (this.player != null) this.player.setPlayWhenReady(false);
                this.goBackDialog.show();
                return;
            } else {
                return;
            }
        }
        AppUtils.getInstance().handleClick(this.nextButton);
        if (this.isReady) {
            openNextScreen();
            return;
        }
        // Stops at the first empty slot, remembering it when none is remembered yet; true only when
        // every slot is filled
        boolean z = false;
        for (int i = 0; i < this.selectedImages.size(); i++) {
            if ("".equals(this.selectedImages.get(i))) {
                if (this.emptyIndex == null) {
                    this.emptyIndex = Integer.valueOf(i);
                    z = false;
                    break;
                }
                z = false;
                break;
            } else {
                z = true;
            }
        }
        // Playback is paused before either dialog opens.
        pausePlayback();
        if (z) {
            Dialog dialog = new Dialog(this);
            // 1 is FEATURE_NO_TITLE.
            dialog.requestWindowFeature(1);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
            dialog.setContentView(R.layout.dialog_export);
            // -1 and -2 are MATCH_PARENT and WRAP_CONTENT.
            dialog.getWindow().setLayout(-1, -2);
            View imageView = dialog.findViewById(R.id.imgClose);
            View textView = dialog.findViewById(R.id.bt_watch);
            View textView2 = dialog.findViewById(R.id.bt_export);
            imageView.setOnClickListener(new DialogDismissListener(this, dialog));
            textView.setOnClickListener(new VideoCreatingConfirmListener(this, dialog));
            textView2.setOnClickListener(new VideoCreatingDiscardListener(this, dialog));
            dialog.show();
            return;
        }
        Dialog dialog2 = new Dialog(this);
        dialog2.requestWindowFeature(1);
        dialog2.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        dialog2.setContentView(R.layout.dialog_next_confirm);
        View textView3 = dialog2.findViewById(R.id.bt_yes);
        textView3.setOnClickListener(new VideoCreatingRetryListener(this, dialog2));
        dialog2.show();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // 128 is FLAG_KEEP_SCREEN_ON.
        getWindow().addFlags(128);
        setContentView(R.layout.activity_video_creating);
        // File.delete removes a directory only when it is empty. Otherwise its contents survive,
        // and mkdirs then leaves the directory as is.
        if (MyApplication.instance.templateDataDir.exists()) {
            MyApplication.instance.templateDataDir.delete();
        }
        MyApplication.instance.templateDataDir.mkdirs();
        File file = new File(AppUtils.getInstance().getAppDirectory(), "watermark.png");
        // The watermark is copied from assets only once and reused after that. PNG is lossless, so
        // the quality value 100 has no effect.
        if (!file.exists()) {
            AssetManager assets = getAssets();
            try {
                InputStream open = assets.open("watermark.png");
                Bitmap decodeStream = BitmapFactory.decodeStream(open);
                open.close();
                try {
                    OutputStream fileOutputStream = new FileOutputStream(file);
                    decodeStream.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
                    fileOutputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            } catch (IOException e2) {
                e2.printStackTrace();
            }
        }
        AdManager.getInstance(this).showBannerAd((LinearLayout) findViewById(R.id.banner_container), (TextView) findViewById(R.id.txtNoSpace));
        this.playPauseButton = (ImageView) findViewById(R.id.imgPlayPause);
        this.imageRecyclerView = (RecyclerView) findViewById(R.id.rv_image_selection);
        this.playerParent = (CardView) findViewById(R.id.cv_player_parent);
        this.pv = (PlayerView) findViewById(R.id.pv_video_player);
        this.videoPreviewLayout = (RelativeLayout) findViewById(R.id.rl_video_preview);
        this.fullPlayerButton = (LinearLayout) findViewById(R.id.bt_full_player);
        this.backButton = (ImageView) findViewById(R.id.ib_icon_back);
        this.nextButton = (TextView) findViewById(R.id.cv_next);
        getWindow().addFlags(128);
        // selectedVideo must be set before this activity starts. Its URL, title and asset data are
        // all read from it.
        this.video = selectedVideo;
        this.videoUrl = this.video.getNewVideo();
        this.progressDialog = new Dialog(this, R.style.dailogtheme);
        this.progressDialog.requestWindowFeature(1);
        this.progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        this.progressDialog.setContentView(R.layout.activity_progress);
        this.progressDialog.getWindow().setLayout(-1, -1);
        this.progressDialog.setCancelable(false);
        this.progressText = (TextView) this.progressDialog.findViewById(R.id.txtProgress);
        AdManager.getInstance(this).showNativeBanner((LinearLayout) this.progressDialog.findViewById(R.id.banner_container), (TextView) this.progressDialog.findViewById(R.id.txtNoSpace));
        this.progressText.setText("0 %");
        this.progressBar = (ProgressBar) this.progressDialog.findViewById(R.id.progressBar);
        this.progressBar.setProgress(0);
        this.goBackDialog = new Dialog(this);
        this.goBackDialog.requestWindowFeature(1);
        this.goBackDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        this.goBackDialog.setContentView(R.layout.dialog_go_back);
        View textView = this.goBackDialog.findViewById(R.id.bt_cancel);
        View textView2 = this.goBackDialog.findViewById(R.id.bt_yes);
        textView.setOnClickListener(new GoBackCancelListener(this));
        textView2.setOnClickListener(new VideoCreatingCloseListener(this));
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(1, false);
        linearLayoutManager.setOrientation(0);
        this.imageRecyclerView.setLayoutManager(linearLayoutManager);
        this.adapter = new ImageSelectionAdapter(this);
        this.imageRecyclerView.setAdapter(this.adapter);
        // The player is created only in onPostExecute, so it stays null until the task finishes.
        // pausePlayback checks for null for that reason.
        new LoadProjectTask((VideoCreatingRetryListener) null).execute(new Void[0]);
        this.nextButton.setOnClickListener(this);
        this.fullPlayerButton.setOnClickListener(this);
        this.backButton.setOnClickListener(this);
        this.toolbarTitle = (TextView) findViewById(R.id.ToolbarTitle);
        this.toolbarTitle.setText(this.video.getTitle());
    }

    /**
     * The index is stored both statically and on the application instance. Clearing emptyIndex
     * makes the next Next tap stop again at the first empty slot.
     */
    public void openGalleryForImage(int i) {
        selectedIndex = i;
        MyApplication.instance.selectedIndex = selectedIndex;
        Intent intent = new Intent(new Intent(this, GalleryActivity.class));
        intent.putExtra("isFromEdit", true);
        startActivityForResult(intent, this.galleryRequestCode);
        this.emptyIndex = null;
    }

    /**
     * Swaps the cropped image into slot selectedIndex of both lists. selectedIndex must be a valid
     * index in each. The media scan broadcast makes the new file visible to other apps.
     */
    public final void handleCropResult(Intent intent) {
        Uri parse = Uri.parse(intent.getStringExtra("cropUrl"));
        if (parse != null) {
            String path = parse.getPath();
            AppUtils appUtils = AppUtils.getInstance();
            File file = new File(path);
            Objects.requireNonNull(appUtils);
            Intent intent2 = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
            intent2.setData(Uri.fromFile(file));
            sendBroadcast(intent2);
            // Removing and then inserting at the same index keeps list size and slot order
            // unchanged.
            this.imagePaths.remove(selectedIndex);
            this.imagePaths.add(selectedIndex, path);
            for (int i = 0; i < this.selectedImages.size(); i++) {
                String str = this.selectedImages.get(i);
            }
            this.selectedImages.remove(selectedIndex);
            for (int i = 0; i < this.selectedImages.size(); i++) {
                String str2 = this.selectedImages.get(i);
            }
            this.selectedImages.add(selectedIndex, path);
            for (int i = 0; i < this.selectedImages.size(); i++) {
                String str3 = this.selectedImages.get(i);
            }
            ImageSelectionAdapter adapter = this.adapter;
            ArrayList<String> arrayList = this.selectedImages;
            Objects.requireNonNull(adapter);
            arrayList.size();
            // The adapter now holds a reference to selectedImages itself, not a copy, so later
            // edits to that list show up after the next refresh.
            adapter.imageList = arrayList;
            adapter.notifyDataSetChanged();
        }
    }

    public final void pausePlayback() {
        if (this.player != null) {
            this.isPlaying = false;
            this.videoPreviewLayout.setVisibility(View.VISIBLE);
            this.playPauseButton.setImageResource(R.drawable.ic_video_play);
            this.player.setPlayWhenReady(false);
        }
    }

    public final void resumePlayback() {
        // Playback resumes only with a network available, whatever the video source. Otherwise the
        // preview overlay stays visible.
        if (!AppUtils.getInstance().isNetworkAvailable(this)) {
            Toast.makeText(this, "No Internet Connection", Toast.LENGTH_SHORT).show();
            return;
        }
        this.videoPreviewLayout.setVisibility(View.GONE);
        this.player.setPlayWhenReady(true);
        this.playPauseButton.setImageResource(R.drawable.ic_video_pause);
        this.isPlaying = true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Posted callbacks are dropped so that none runs against the destroyed activity.
        this.mainHandler.removeCallbacksAndMessages(null);
        this.delayHandler.removeCallbacksAndMessages(null);
        this.progressHandler.removeCallbacksAndMessages(null);
        // The player's decoders and threads go with the screen, however it is destroyed.
        if (this.player != null) {
            this.player.release();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        pausePlayback();
    }

    public final String replaceFfmpegPlaceholders(String str) {
        // Every token is a whole brace-delimited word, so none is a substring of another and the
        // order of the replace calls does not change the result. Several tokens map to the same
        // word, for example {pythonf} and {scancode} both become fade.
        return str.replace("{pythoncomplex}", "filter_complex").replace("{pythonmerge}", "alphamerge").replace("{pythono}", "overlay").replace("{pythonz}", "zoom").replace("{pythonf}", "fade").replace("{system}", "-filter_complex").replace("{systembeta}", "alphamerge").replace("{sarlog}", "setsar").replace("{alphaversion}", "zoompan").replace("{scancode}", "fade").replace("{syscon}", "concat").replace("{logdash}", "overlay").replace("{dashcode}", "-map");
    }

    public class LoadProjectTask extends AsyncTask<Void, Void, Void> {
        /**
         * The listener argument is not kept.
         */
        public LoadProjectTask(VideoCreatingRetryListener listener) {
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        public Void doInBackground(Void... voidArr) {
            VideoCreatingActivity videoCreatingActivity = VideoCreatingActivity.this;
            AppUtils appUtils = AppUtils.getInstance();
            String newAssets = videoCreatingActivity.video.getNewAssets();
            Objects.requireNonNull(appUtils);
            // 47 is the character code of '/', so only the last path segment is kept: "a/b/c"
            // gives "c". With no '/', lastIndexOf returns -1 and the whole string is kept.
            videoCreatingActivity.assetsFolderName = newAssets.substring(newAssets.lastIndexOf(47) + 1);
            VideoCreatingActivity videoCreatingActivity2 = VideoCreatingActivity.this;
            videoCreatingActivity2.duration = videoCreatingActivity2.video.getDuration();
            String str = AppUtils.getInstance().getAppDirectory() + VideoCreatingActivity.this.assetsFolderName;
            File file = new File(str);
            VideoCreatingActivity.this.assetsDir = file;
            if (VideoCreatingActivity.this.assetsDir.exists()) {
                // Any file whose name contains "system_log" is parsed as the template. If several
                // match, the last one listed wins. A parse failure is swallowed and leaves
                // templateJson as it was.
                for (File file2 : VideoCreatingActivity.this.assetsDir.listFiles()) {
                    if (file2.getName().contains("system_log")) {
                        try {
                            VideoCreatingActivity.this.templateJson = new JSONObject(FileUtils.readFile(file2.getAbsolutePath()));
                            String str2 = "" + VideoCreatingActivity.this.templateJson;
                        } catch (Throwable th) {
                        }
                    }
                }
                // This reads the first getNoOfImage() entries of templateItems, so that list must
                // be at least that long. When the asset folder is missing, imagePaths stays empty
                // and no adapter update happens later.
                for (int i = 0; i < VideoCreatingActivity.this.video.getNoOfImage().intValue(); i++) {
                    VideoCreatingActivity.this.imagePaths.add(MyApplication.instance.templateItems.get(i).path);
                    String str3 = VideoCreatingActivity.this.tag;
                    String str4 = MyApplication.instance.templateItems.get(i).path;
                }
                return null;
            }
            return null;
        }

        @Override
        public void onPostExecute(Void voidR) {
            // A width of 540 gets a portrait box: height is screen height minus 254dp, and width
            // is 9/16 of that. On a 2000 px screen at 3x density, 2000 - 762 = 1238 high and 1238
            // * 9 / 16 = 696 wide (integer division).
            if (VideoCreatingActivity.this.video.getWidth() == 540) {
                VideoCreatingActivity videoCreatingActivity = VideoCreatingActivity.this;
                Objects.requireNonNull(videoCreatingActivity);
                DisplayMetrics displayMetrics = new DisplayMetrics();
                videoCreatingActivity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
                int playerHeight = displayMetrics.heightPixels - AppUtils.getInstance().dpToPx(videoCreatingActivity, 254.0f);
                ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) videoCreatingActivity.playerParent.getLayoutParams();
                marginLayoutParams.width = playerHeight * 9 / 16;
                marginLayoutParams.height = playerHeight;
                videoCreatingActivity.playerParent.setLayoutParams(marginLayoutParams);
                videoCreatingActivity.playerParent.setVisibility(View.VISIBLE);
            } else {
                // Any other width gets a landscape box: width is screen width minus 32dp, and
                // height is 9/16 of that. On a 1080 px screen at 3x density, 1080 - 96 = 984 wide
                // and 553 high.
                VideoCreatingActivity videoCreatingActivity2 = VideoCreatingActivity.this;
                Objects.requireNonNull(videoCreatingActivity2);
                DisplayMetrics displayMetrics2 = new DisplayMetrics();
                videoCreatingActivity2.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics2);
                int playerWidth = displayMetrics2.widthPixels - AppUtils.getInstance().dpToPx(videoCreatingActivity2, 32.0f);
                ViewGroup.MarginLayoutParams marginLayoutParams2 = (ViewGroup.MarginLayoutParams) videoCreatingActivity2.playerParent.getLayoutParams();
                marginLayoutParams2.width = playerWidth;
                marginLayoutParams2.height = playerWidth * 9 / 16;
                videoCreatingActivity2.playerParent.setLayoutParams(marginLayoutParams2);
                videoCreatingActivity2.playerParent.setVisibility(View.VISIBLE);
            }
            VideoCreatingActivity videoCreatingActivity3 = VideoCreatingActivity.this;
            Objects.requireNonNull(videoCreatingActivity3);
            try {
                videoCreatingActivity3.trackSelector = new DefaultTrackSelector(new AdaptiveTrackSelection.Factory(new VideoCreatingPlayerFactory(videoCreatingActivity3)));
                videoCreatingActivity3.player = ExoPlayerFactory.newSimpleInstance(videoCreatingActivity3, videoCreatingActivity3.trackSelector);
            } catch (Exception e) {
                e.toString();
            }
            videoCreatingActivity3.dataSourceFactory = new DefaultHttpDataSourceFactory("exoplayer_video", null);
            videoCreatingActivity3.extractorsFactory = new DefaultExtractorsFactory();
            Uri parse = Uri.parse(videoCreatingActivity3.videoUrl);
            // The URL string is tested directly as a file path. An existing local file gets a
            // different data source factory from a remote URL.
            if (new File(parse.toString()).exists()) {
                videoCreatingActivity3.mediaSource = new ExtractorMediaSource(parse, new DefaultDataSourceFactory(videoCreatingActivity3, "ua"), new DefaultExtractorsFactory(), null, null);
            } else {
                videoCreatingActivity3.mediaSource = new ExtractorMediaSource(Uri.parse(videoCreatingActivity3.videoUrl), videoCreatingActivity3.dataSourceFactory, videoCreatingActivity3.extractorsFactory, null, null);
            }
            videoCreatingActivity3.pv.setPlayer(videoCreatingActivity3.player);
            videoCreatingActivity3.player.prepare(videoCreatingActivity3.mediaSource, true, false);
            videoCreatingActivity3.player.setRepeatMode(2);
            videoCreatingActivity3.player.setPlayWhenReady(true);
            SimpleExoPlayer playerVar = videoCreatingActivity3.player;
            VideoCreatingPlayerListener playerListener = new VideoCreatingPlayerListener(videoCreatingActivity3);
            playerVar.verifyApplicationThread();
            playerVar.player.listeners.addIfAbsent(new BasePlayer.ListenerHolder(playerListener));
            videoCreatingActivity3.player.seekTo(0, videoCreatingActivity3.playbackPosition);
            videoCreatingActivity3.player.prepare(videoCreatingActivity3.mediaSource, true, false);
            if (VideoCreatingActivity.this.imagePaths.size() > 0) {
                String str = VideoCreatingActivity.this.tag;
                int size = VideoCreatingActivity.this.imagePaths.size();
                ImageSelectionAdapter adapter = VideoCreatingActivity.this.adapter;
                ArrayList<String> arrayList = VideoCreatingActivity.this.imagePaths;
                Objects.requireNonNull(adapter);
                arrayList.size();
                adapter.imageList = arrayList;
                adapter.notifyDataSetChanged();
                for (int i = 0; i < VideoCreatingActivity.this.imagePaths.size(); i++) {
                    // selectedImages gets one entry per image path, taken from the same
                    // templateItems. This keeps both lists the same length, which handleCropResult
                    // depends on.
                    VideoCreatingActivity.this.selectedImages.add(MyApplication.instance.templateItems.get(i).path);
                    String str2 = VideoCreatingActivity.this.tag;
                    String str3 = VideoCreatingActivity.this.selectedImages.get(i);
                    int size2 = VideoCreatingActivity.this.imagePaths.size();
                }
            }
        }
    }
}
