/*
 * Runs the editing screen for one template video: it previews the template from a local file or
 * over HTTP, lets the user swap the template's images, and builds an ffmpeg-style argument list to
 * render the result. onCreate prepares the dialogs and the watermark file, then starts
 * LoadProjectTask. That task reads the template's JSON from its asset folder in the background and
 * fills imagePaths from the application's templateItems; its main-thread step then sizes and
 * starts the player and fills the image strip. Gallery and crop results write back into imagePaths
 * and selectedImages at the static selectedIndex. The next button checks the slots, and
 * startExport turns templateJson and those paths into arguments for an FfmpegTask thread while the
 * progress dialog is shown.
 */
package com.tordevex.magiceffect.musicvideomaker.MagicVideo.Activity;

import android.app.Dialog;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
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
    /**
     * Slot that a gallery or crop result is written to. It is static, so every instance of this
     * screen shares it, and openGalleryForImage also copies it into the application.
     */
    public static int selectedIndex;
    public TextView nextButton, toolbarTitle;
    public File assetsDir;
    /**
     * Absolute path of the rendered file. startExport sets it and openNextScreen passes it on.
     */
    public String outputPath = "";
    /**
     * Last path segment of the template's asset URL, appended to the app directory to find the
     * template files.
     */
    public String assetsFolderName = "";
    /**
     * Parsed from the template file whose name contains system_log. It stays null if no such file
     * is found or the file fails to parse, and then startExport fails at its first read.
     */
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
    /**
     * Starting value only; LoadProjectTask replaces it with the template's duration.
     */
    public int duration = 23;
    public int galleryRequestCode = 1;
    /**
     * Index of the first empty slot found by a next click. openGalleryForImage clears it so the
     * next check can record a fresh one.
     */
    public Integer emptyIndex;
    public String videoUrl = "";
    public ImageSelectionAdapter adapter;
    public String tag = VideoCreatingActivity.class.getSimpleName();
    /**
     * One image path per template slot, in slot order; startExport reads entry i for template
     * image i.
     */
    public ArrayList<String> imagePaths = new ArrayList<>();
    /**
     * Kept parallel to imagePaths, where an empty string marks a slot that is not filled; onClick
     * scans this list for empty slots.
     */
    public ArrayList<String> selectedImages = new ArrayList<>();
    public ProgressBar progressBar;
    public CardView playerParent;
    public PlayerView playerView;
    public LinearLayout fullPlayerButton;
    public SimpleExoPlayer player;
    /**
     * Starts true to match the player, which is told to play as soon as it is ready.
     */
    public boolean isPlaying = true;
    /**
     * When true, the next button skips the slot checks and goes straight to openNextScreen.
     */
    public boolean isReady = false;
    /**
     * Decides whether the watermark image is added as an extra input and whether the template's b1
     * or b arguments are used.
     */
    public boolean addWatermark = true;
    public Handler delayHandler = new Handler();
    public Dialog goBackDialog;
    public TextView progressText;

    /**
     * Builds the argument array in this order. For each template image it adds that image's prefix
     * tokens, the user's image path and the postfix tokens. Each initial input follows the same
     * pattern, pointing at a file in the template's asset folder. Then come the optional watermark
     * input, the a arguments, b1 or b, c, d, and finally the preset and the output path. Only the
     * a, b, b1, c and d tokens go through replaceFfmpegPlaceholders. The render runs on a new
     * thread while the progress dialog covers the screen.
     */
    public static void startExport(VideoCreatingActivity activity) {
        Objects.requireNonNull(activity);
        ArrayList arrayList = new ArrayList();
        Objects.requireNonNull(AppUtils.getInstance());
        // The timestamp runs to the second on the 24-hour clock, so a later export does not take
        // an earlier one's file name: 14:05:09 gives the time part 140509.
        String format = new SimpleDateFormat("dd_MM_yyyy_HHmmss", Locale.ENGLISH).format(new Date());
        File file = MyApplication.instance.dcimDir;
        // mkdir creates only the last directory, so the parent of dcimDir has to exist already.
        if (!file.exists()) {
            file.mkdir();
        }
        // The file name is a fixed prefix, then the timestamp, then .mp4, placed directly in
        // dcimDir.
        activity.outputPath = new File(file, StringUtils.concat("Zujo_", format, ".mp4")).getAbsolutePath();
        try {
            JSONArray jSONArray = activity.templateJson.getJSONArray("images");
            for (int i = 0; i < jSONArray.length(); i++) {
                JSONObject jSONObject = jSONArray.getJSONObject(i);
                JSONArray prefix = jSONObject.getJSONArray("prefix");
                if (prefix.length() > 0) {
                    for (int j = 0; j < prefix.length(); j++) {
                        arrayList.add(prefix.getString(j));
                    }
                }
                // The i-th template image takes imagePaths[i], so imagePaths must hold at least as
                // many entries as "images". Any exception here, including a missing JSON key, goes
                // to the catch at the end. In that case no thread starts, no dialog shows and the
                // user is told that the export failed.
                arrayList.add(activity.imagePaths.get(i));
                JSONArray postfix = jSONObject.getJSONArray("postfix");
                if (postfix.length() > 0) {
                    for (int j = 0; j < postfix.length(); j++) {
                        arrayList.add(postfix.getString(j));
                    }
                }
            }
            // Initial inputs name files inside the template's asset folder. The app directory
            // string is joined to the folder name with no separator, so it has to end with one
            // already.
            JSONArray initialInputs = activity.templateJson.getJSONArray("initial_inputs");
            for (int i = 0; i < initialInputs.length(); i++) {
                JSONObject input = initialInputs.getJSONObject(i);
                JSONArray prefix = input.getJSONArray("prefix");
                if (prefix.length() > 0) {
                    for (int j = 0; j < prefix.length(); j++) {
                        arrayList.add(prefix.getString(j));
                    }
                }
                String mediaItem = AppUtils.getInstance().getAppDirectory() + activity.assetsFolderName;
                arrayList.add(mediaItem + File.separator + input.getString("name"));
                JSONArray postfix = input.getJSONArray("postfix");
                if (postfix.length() > 0) {
                    for (int j = 0; j < postfix.length(); j++) {
                        arrayList.add(postfix.getString(j));
                    }
                }
            }
            // The watermark input is added after every image and template input, so it is the last
            // input in the list.
            if (activity.addWatermark) {
                arrayList.add("-i");
                arrayList.add(AppUtils.getInstance().getAppDirectory() + "watermark.png");
            }
            JSONArray argsA = activity.templateJson.getJSONArray("a");
            if (argsA.length() > 0) {
                for (int i = 0; i < argsA.length(); i++) {
                    arrayList.add(activity.replaceFfmpegPlaceholders(argsA.getString(i)));
                }
            }
            // With the watermark input present, the b1 set replaces b; only one of the two sets is
            // used.
            if (activity.addWatermark) {
                JSONArray argsB1 = activity.templateJson.getJSONArray("b1");
                if (argsB1.length() > 0) {
                    for (int i = 0; i < argsB1.length(); i++) {
                        arrayList.add(activity.replaceFfmpegPlaceholders(argsB1.getString(i)));
                    }
                }
            } else {
                JSONArray argsB = activity.templateJson.getJSONArray("b");
                if (argsB.length() > 0) {
                    for (int i = 0; i < argsB.length(); i++) {
                        arrayList.add(activity.replaceFfmpegPlaceholders(argsB.getString(i)));
                    }
                }
            }
            JSONArray argsC = activity.templateJson.getJSONArray("c");
            if (argsC.length() > 0) {
                for (int i = 0; i < argsC.length(); i++) {
                    arrayList.add(activity.replaceFfmpegPlaceholders(argsC.getString(i)));
                }
            }
            JSONArray argsD = activity.templateJson.getJSONArray("d");
            if (argsD.length() > 0) {
                for (int i = 0; i < argsD.length(); i++) {
                    arrayList.add(activity.replaceFfmpegPlaceholders(argsD.getString(i)));
                }
            }
            // The output path goes last, after the speed preset.
            arrayList.add("-preset");
            arrayList.add("ultrafast");
            arrayList.add(activity.outputPath);
            for (int i = 0; i < arrayList.size(); i++) {
                String str = (String) arrayList.get(i);
            }
            // toArray fills the presized array and returns it, so strArr2 is the same array as
            // strArr.
            String[] strArr = new String[arrayList.size()];
            String[] strArr2 = (String[]) arrayList.toArray(strArr);
            // FfmpegTask receives the activity along with the arguments. The dialog is shown after
            // the thread starts, and playback is paused so the preview does not keep playing under
            // the dialog.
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
                // The same progress dialog is reused, so its bar is reset for the next export.
                progressBar.setProgress(0);
            }
        });
        TrendingVideoListResponse.Video video = this.video;
        this.filePath = this.outputPath;
        BaseActivity.selectedVideo = video;
        // Cleared so that a later next click runs the slot checks again instead of reopening this
        // result.
        this.isReady = false;
        runOnUiThread(new ShareVideoRunnable(this));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Results for request codes 69 and 100 are expected to carry a "cropUrl"
        // extra.
        if (resultCode == RESULT_OK) {
            if (requestCode == this.galleryRequestCode) {
                // The gallery put the new image into templateItems; the export reads imagePaths
                String path = MyApplication.instance.templateItems.get(selectedIndex).path;
                // set replaces in place, so both lists must already hold more than selectedIndex
                // entries. LoadProjectTask fills them with one entry per template slot.
                this.imagePaths.set(selectedIndex, path);
                this.selectedImages.set(selectedIndex, path);
                this.adapter.notifyDataSetChanged();
            } else if (requestCode == 69 || requestCode == 100) {
                handleCropResult(intent);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // The player is null until the project has loaded; the question is asked either way
        if (this.player != null) this.player.setPlayWhenReady(false);
        // The dialog's cancel and yes buttons were wired in onCreate.
        this.goBackDialog.show();
    }

    @Override
    public void onClick(View view) {
        // Any view other than the next button is handled in the first branch and returns there;
        // only the next button reaches the code below.
        int id = view.getId();
        if (id != R.id.cv_next) {
            if (id == R.id.bt_full_player) {
                // The full-player button toggles between pause and resume according to isPlaying.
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
        boolean allFilled = false;
        // For slots ["a", "", "c"], the loop sets allFilled to true at index 0, then finds the
        // empty slot at index 1 and records it if emptyIndex is null. An empty list never enters
        // the loop, so allFilled stays false.
        for (int i = 0; i < this.selectedImages.size(); i++) {
            if ("".equals(this.selectedImages.get(i))) {
                if (this.emptyIndex == null) {
                    this.emptyIndex = Integer.valueOf(i);
                    allFilled = false;
                    break;
                }
                allFilled = false;
                break;
            } else {
                allFilled = true;
            }
        }
        // Playback pauses before either dialog opens.
        pausePlayback();
        if (allFilled) {
            // Every slot is filled. The export dialog's close button only dismisses it, and its
            // other two buttons pass the dialog to their listeners.
            Dialog dialog = new Dialog(this);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_export);
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            View closeButton = dialog.findViewById(R.id.imgClose);
            View watchButton = dialog.findViewById(R.id.bt_watch);
            View exportButton = dialog.findViewById(R.id.bt_export);
            closeButton.setOnClickListener(new DialogDismissListener(this, dialog));
            watchButton.setOnClickListener(new VideoCreatingConfirmListener(this, dialog));
            exportButton.setOnClickListener(new VideoCreatingDiscardListener(this, dialog));
            dialog.show();
            return;
        }
        // At least one slot is empty, or there are no slots at all. A confirm dialog is shown, and
        // its yes button goes to VideoCreatingRetryListener.
        Dialog confirmDialog = new Dialog(this);
        confirmDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        confirmDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        confirmDialog.setContentView(R.layout.dialog_next_confirm);
        View yesButton = confirmDialog.findViewById(R.id.bt_yes);
        yesButton.setOnClickListener(new VideoCreatingRetryListener(this, confirmDialog));
        confirmDialog.show();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_video_creating);
        // The template data directory is recreated on each start. delete removes a directory only
        // when it is empty, and mkdirs then makes sure the directory exists.
        if (MyApplication.instance.templateDataDir.exists()) {
            MyApplication.instance.templateDataDir.delete();
        }
        MyApplication.instance.templateDataDir.mkdirs();
        // The watermark is copied out of the app assets only once. It is decoded and written back
        // as a PNG so later exports find it in the app directory.
        File file = new File(AppUtils.getInstance().getAppDirectory(), "watermark.png");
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
        this.playerView = findViewById(R.id.pv_video_player);
        this.videoPreviewLayout = (RelativeLayout) findViewById(R.id.rl_video_preview);
        this.fullPlayerButton = (LinearLayout) findViewById(R.id.bt_full_player);
        this.backButton = (ImageView) findViewById(R.id.ib_icon_back);
        this.nextButton = (TextView) findViewById(R.id.cv_next);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // selectedVideo has to be set before this screen opens; the URL, the title and the
        // template data all come from it.
        this.video = selectedVideo;
        this.videoUrl = this.video.getNewVideo();
        // The progress dialog fills the screen and cannot be cancelled, so the user cannot dismiss
        // it while an export runs.
        this.progressDialog = new Dialog(this, R.style.dailogtheme);
        this.progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        this.progressDialog.setContentView(R.layout.activity_progress);
        this.progressDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        this.progressDialog.setCancelable(false);
        this.progressText = (TextView) this.progressDialog.findViewById(R.id.txtProgress);
        AdManager.getInstance(this).showNativeBanner((LinearLayout) this.progressDialog.findViewById(R.id.banner_container), (TextView) this.progressDialog.findViewById(R.id.txtNoSpace));
        this.progressText.setText("0 %");
        this.progressBar = (ProgressBar) this.progressDialog.findViewById(R.id.progressBar);
        this.progressBar.setProgress(0);
        this.goBackDialog = new Dialog(this);
        this.goBackDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.goBackDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        this.goBackDialog.setContentView(R.layout.dialog_go_back);
        View cancelButton = this.goBackDialog.findViewById(R.id.bt_cancel);
        View yesButton = this.goBackDialog.findViewById(R.id.bt_yes);
        cancelButton.setOnClickListener(new GoBackCancelListener(this));
        yesButton.setOnClickListener(new VideoCreatingCloseListener(this));
        // Orientation 0 is horizontal, so the image slots scroll sideways.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(1, false);
        linearLayoutManager.setOrientation(0);
        this.imageRecyclerView.setLayoutManager(linearLayoutManager);
        this.adapter = new ImageSelectionAdapter(this);
        this.imageRecyclerView.setAdapter(this.adapter);
        // Project loading runs in the background; the player and the image strip appear when it
        // finishes.
        new LoadProjectTask((VideoCreatingRetryListener) null).execute(new Void[0]);
        this.nextButton.setOnClickListener(this);
        this.fullPlayerButton.setOnClickListener(this);
        this.backButton.setOnClickListener(this);
        this.toolbarTitle = (TextView) findViewById(R.id.ToolbarTitle);
        this.toolbarTitle.setText(this.video.getTitle());
    }

    /**
     * Records the slot both in the static field and in the application, and onActivityResult reads
     * templateItems at that index when the gallery returns. emptyIndex is cleared so the next
     * check finds the first empty slot again.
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
     * Replaces the image at selectedIndex with the cropped file named by the cropUrl extra. It
     * broadcasts a media scan for that file and then points the adapter at selectedImages.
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
            // Removing and then inserting at the same index replaces the entry, so the list keeps
            // its size and slot order.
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
            // After a crop the adapter shows selectedImages, whereas on load it is given
            // imagePaths.
            adapter.imageList = arrayList;
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Does nothing until the player exists. Otherwise it shows the preview overlay with a play
     * icon and stops playback without releasing the player.
     */
    public final void pausePlayback() {
        if (this.player != null) {
            this.isPlaying = false;
            this.videoPreviewLayout.setVisibility(View.VISIBLE);
            this.playPauseButton.setImageResource(R.drawable.ic_video_play);
            this.player.setPlayWhenReady(false);
        }
    }

    /**
     * Playing needs a network connection, since the preview may be streamed. Without one, a toast
     * is shown, nothing else changes and isPlaying is left as it was.
     */
    public final void resumePlayback() {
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
        // Pending posts on all three handlers are dropped so they do not run against a destroyed
        // screen.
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
        // Playback stops whenever the screen leaves the foreground.
        pausePlayback();
    }

    /**
     * Turns template tokens into ffmpeg filter and option names through chained literal
     * replacements. Each token includes its braces, so {system} does not match inside
     * {systembeta}. No replacement text contains a brace, so the order of the calls does not
     * change the result. For example, "{system} [0:v]{sarlog}=1" becomes "-filter_complex
     * [0:v]setsar=1", and text without tokens comes back unchanged.
     */
    public final String replaceFfmpegPlaceholders(String str) {
        return str.replace("{pythoncomplex}", "filter_complex").replace("{pythonmerge}", "alphamerge").replace("{pythono}", "overlay").replace("{pythonz}", "zoom").replace("{pythonf}", "fade").replace("{system}", "-filter_complex").replace("{systembeta}", "alphamerge").replace("{sarlog}", "setsar").replace("{alphaversion}", "zoompan").replace("{scancode}", "fade").replace("{syscon}", "concat").replace("{logdash}", "overlay").replace("{dashcode}", "-map");
    }

    /**
     * Loads the template in two steps. doInBackground reads the template description and the image
     * paths off the main thread; onPostExecute then sizes and starts the player and fills the
     * image strip on the main thread.
     */
    public class LoadProjectTask extends AsyncTask<Void, Void, Void> {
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
            // 47 is the char code of '/', so this keeps the text after the last slash. "a/b/c"
            // gives "c", and a value without a slash is kept whole because -1 + 1 is 0.
            videoCreatingActivity.assetsFolderName = newAssets.substring(newAssets.lastIndexOf(47) + 1);
            videoCreatingActivity.duration = videoCreatingActivity.video.getDuration();
            String str = AppUtils.getInstance().getAppDirectory() + VideoCreatingActivity.this.assetsFolderName;
            File file = new File(str);
            VideoCreatingActivity.this.assetsDir = file;
            // If the asset folder is missing, templateJson stays null and imagePaths stays empty.
            if (VideoCreatingActivity.this.assetsDir.exists()) {
                for (File child : VideoCreatingActivity.this.assetsDir.listFiles()) {
                    // Every file whose name contains system_log is parsed. If several match, the
                    // last one read wins, and a file that fails to parse is skipped silently.
                    if (child.getName().contains("system_log")) {
                        try {
                            VideoCreatingActivity.this.templateJson = new JSONObject(FileUtils.readFile(child.getAbsolutePath()));
                            String str2 = "" + VideoCreatingActivity.this.templateJson;
                        } catch (Throwable th) {
                        }
                    }
                }
                // One path per template image is taken from templateItems by index, so
                // templateItems must hold at least getNoOfImage entries.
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
            // A template width of 540 gets a portrait 9:16 box sized from the screen height less
            // 254dp. For instance, a remaining height of 1600 px gives a width of 1600 * 9 / 16 =
            // 900 px.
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
                // Any other width gets a landscape 16:9 box as wide as the screen less 32dp. A
                // remaining width of 1000 px gives 9000 / 16 = 562 px of height after integer
                // division.
                VideoCreatingActivity videoCreatingActivity = VideoCreatingActivity.this;
                Objects.requireNonNull(videoCreatingActivity);
                DisplayMetrics displayMetrics = new DisplayMetrics();
                videoCreatingActivity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
                int playerWidth = displayMetrics.widthPixels - AppUtils.getInstance().dpToPx(videoCreatingActivity, 32.0f);
                ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) videoCreatingActivity.playerParent.getLayoutParams();
                marginLayoutParams.width = playerWidth;
                marginLayoutParams.height = playerWidth * 9 / 16;
                videoCreatingActivity.playerParent.setLayoutParams(marginLayoutParams);
                videoCreatingActivity.playerParent.setVisibility(View.VISIBLE);
            }
            VideoCreatingActivity videoCreatingActivity = VideoCreatingActivity.this;
            Objects.requireNonNull(videoCreatingActivity);
            // If creating the player throws, the exception is swallowed and player stays null.
            try {
                videoCreatingActivity.trackSelector = new DefaultTrackSelector(new AdaptiveTrackSelection.Factory(new VideoCreatingPlayerFactory(videoCreatingActivity)));
                videoCreatingActivity.player = ExoPlayerFactory.newSimpleInstance(videoCreatingActivity, videoCreatingActivity.trackSelector);
            } catch (Exception e) {
                e.toString();
            }
            videoCreatingActivity.dataSourceFactory = new DefaultHttpDataSourceFactory("exoplayer_video", null);
            videoCreatingActivity.extractorsFactory = new DefaultExtractorsFactory();
            Uri videoUri = Uri.parse(videoCreatingActivity.videoUrl);
            // A videoUrl that names an existing file is read through DefaultDataSourceFactory,
            // which handles local files; anything else goes through the HTTP factory.
            if (new File(videoUri.toString()).exists()) {
                videoCreatingActivity.mediaSource = new ExtractorMediaSource(videoUri, new DefaultDataSourceFactory(videoCreatingActivity, "ua"), new DefaultExtractorsFactory(), null, null);
            } else {
                videoCreatingActivity.mediaSource = new ExtractorMediaSource(Uri.parse(videoCreatingActivity.videoUrl), videoCreatingActivity.dataSourceFactory, videoCreatingActivity.extractorsFactory, null, null);
            }
            videoCreatingActivity.playerView.setPlayer(videoCreatingActivity.player);
            videoCreatingActivity.player.prepare(videoCreatingActivity.mediaSource, true, false);
            // Repeat mode 2 loops the whole preview. Playback starts as soon as the player is
            // ready, matching isPlaying being true.
            videoCreatingActivity.player.setRepeatMode(2);
            videoCreatingActivity.player.setPlayWhenReady(true);
            SimpleExoPlayer playerVar = videoCreatingActivity.player;
            VideoCreatingPlayerListener playerListener = new VideoCreatingPlayerListener(videoCreatingActivity);
            // The listener is wrapped in a holder and added straight to the player's listener
            // list, after a check that the call is on the player's application thread.
            playerVar.verifyApplicationThread();
            playerVar.player.listeners.addIfAbsent(new BasePlayer.ListenerHolder(playerListener));
            // Seeks to playbackPosition, which is 0 on first load, and then prepares the source
            // again.
            videoCreatingActivity.player.seekTo(0, videoCreatingActivity.playbackPosition);
            videoCreatingActivity.player.prepare(videoCreatingActivity.mediaSource, true, false);
            // The strip is filled only when images were loaded. selectedImages then gets one path
            // per slot from templateItems, so it matches imagePaths index for index.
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
                    VideoCreatingActivity.this.selectedImages.add(MyApplication.instance.templateItems.get(i).path);
                    String str2 = VideoCreatingActivity.this.tag;
                    String str3 = VideoCreatingActivity.this.selectedImages.get(i);
                    int size2 = VideoCreatingActivity.this.imagePaths.size();
                }
            }
        }
    }
}
