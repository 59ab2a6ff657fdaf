/*
 * Plays one selected template video full screen in ExoPlayer and lets the user save or share it as
 * an mp4, or fetch and unzip its asset archive before moving on. onCreate finds the views, builds
 * a downloader and a progress dialog, then calls loadVideo, which posts a watch count and runs
 * LoadVideoTask; that task looks for a local output.mp4 in the unzipped assets folder and then
 * builds the player from a local or HTTP source. The save, share and create buttons all go through
 * downloadOrPlay, which checks storage permission and network, posts counts, and then either hands
 * off to selectVideoAndLoad, reuses an existing mp4, or starts a DownloadVideoTask. The fields
 * fileName, shouldDownload, isSaveOnly and isDownloading carry state between the click handlers,
 * the two tasks and their onPostExecute steps, so fileName must already be set by LoadVideoTask
 * when download paths are built.
 */
package com.tordevex.magiceffect.musicvideomaker.MagicVideo.Activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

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
import com.tordevex.magiceffect.musicvideomaker.Common.Retrofit.APICallClass;
import com.tordevex.magiceffect.musicvideomaker.Common.Retrofit.APIClient;
import com.tordevex.magiceffect.musicvideomaker.Common.Retrofit.APIInterface;
import com.tordevex.magiceffect.musicvideomaker.Common.Retrofit.Model.TrendingVideoListResponse;
import com.tordevex.magiceffect.musicvideomaker.MyApplication;
import com.tordevex.magiceffect.musicvideomaker.R;

import ads.AdManager;

import app.ui.handlers.BaseActivity;
import app.ui.handlers.CancelClickListener;
import app.ui.handlers.DismissListener;
import app.ui.handlers.PlayerStateListener;
import app.ui.handlers.TrackSelectionHandler;

import callbacks.DownloadCountCallback;
import callbacks.PlayCountCallback;
import callbacks.ViewCountCallback;

import com.coolerfall.download.DownloadManager;
import com.coolerfall.download.DownloadRequest;
import com.coolerfall.download.DownloadRequestQueue;
import com.coolerfall.download.OkHttpDownloader;

import dialogs.DialogCallbacks;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.Iterator;
import java.util.Objects;

import lifecycle.AdLifecycleListener;
import lifecycle.AdLifecycleRegistry;

import okhttp3.OkHttpClient;

import utils.AppUtils;

/**
 * One instance is the click listener for every control, and onClick picks the action from the view
 * id, so a new button needs both a setOnClickListener call in onCreate and a case there.
 */
public class VideoPlayActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Target path of the saved mp4, built in downloadOrPlay as the app's DCIM folder plus fileName
     * plus ".mp4" and set again when a download succeeds; being static, it outlives this activity
     * instance.
     */
    public static String downloadedFilePath;
    public ExtractorsFactory extractorsFactory;
    public ImageView backButton;
    public TextView videoNameText;
    public ProgressBar loadingBar;
    public TrendingVideoListResponse.Video video;
    public DefaultHttpDataSourceFactory httpSourceFactory;
    public String tag = VideoPlayActivity.class.getSimpleName();
    public Handler mainHandler = new Handler();
    public TextView titleText;
    public Handler delayHandler = new Handler();
    public Dialog downloadDialog;
    /**
     * Last path segment of the video's asset URL, set on a background thread by LoadVideoTask; it
     * names the unzipped folder, the temporary zip and the saved mp4.
     */
    public String fileName = "";
    public ProgressBar downloadProgressBar;
    public ImageView downloadButton;
    public ImageView shareButton;
    public TextView downloadProgressText;
    public ImageView pauseButton;
    public TrackSelector trackSelector;
    /**
     * Mirrors whether the user wants playback running; it starts true because the player is
     * prepared with play-when-ready set.
     */
    public boolean isPlaying = true;
    public ImageView playButton;
    public boolean isStarted = false;
    /**
     * Seek target applied when the player is built; at its starting value of 0 playback begins at
     * the start.
     */
    public long playbackPosition = 0;
    public PlayerView playerView;
    public String videoPath = "";
    public TextView createButton;
    public SimpleExoPlayer player;
    /**
     * Read on every pass of the download loop; when false the loop stops early and onPostExecute
     * treats the file as incomplete, then sets it back to true so a later try can run.
     */
    public boolean isDownloading = true;
    public MediaSource mediaSource;
    /**
     * True for save and share, which fetch the full video as an mp4; false for create, which
     * fetches the asset zip instead.
     */
    public boolean shouldDownload = false;
    public DownloadManager downloadManager;

    /**
     * Picks what happens once the mp4 exists: true resumes playback, false passes the file to
     * shareFile.
     */
    public boolean isSaveOnly = false;
    public LinearLayout fullPlayerButton;

    @Override
    public void onBackPressed() {
        // Icons switch to the play state before the downloads and the player are torn down.
        pausePlayback();
        if (player != null) {
            player.setPlayWhenReady(false);
            if (downloadManager != null) {
                // The queue's fields are changed directly: each request is flagged canceled while
                // holding the lock on currentRequests, and only then is the list cleared and the
                // dispatchers stopped and dropped.
                DownloadRequestQueue downloadQueue = downloadManager.downloadRequestQueue;
                if (downloadQueue != null) {
                    // Cancel all queued downloads and release the queue's workers
                    synchronized (downloadQueue.currentRequests) {
                        for (DownloadRequest downloadRequest : downloadQueue.currentRequests) {
                            downloadRequest.canceled = true;
                        }
                    }
                    downloadQueue.currentRequests.clear();
                    if (downloadQueue.downloadQueue != null) {
                        downloadQueue.downloadQueue = null;
                    }
                    if (downloadQueue.dispatchers != null) {
                        downloadQueue.stop();
                        for (int i = 0; i < downloadQueue.dispatchers.length; i++) {
                            downloadQueue.dispatchers[i] = null;
                        }
                        downloadQueue.dispatchers = null;
                    }
                    downloadManager.downloadRequestQueue = null;
                }
            }

            // stop(false) halts playback without resetting the player, and release then frees its
            // resources before finish() closes the screen.
            if (player != null) {
                player.stop(false);
                player.release();
            }
        }
        finish();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnBack:
                onBackPressed();
                return;
            case R.id.bt_full_player:
                // The full-screen area toggles between pause and resume, using the same helpers as
                // the two icon buttons.
                if (isPlaying) {
                    isPlaying = false;
                    pausePlayback();
                } else {
                    isPlaying = true;
                    resumePlayback();
                }
                return;
            // Save and share differ only in isSaveOnly; both set shouldDownload so downloadOrPlay
            // works with the mp4 rather than the asset zip.
            case R.id.imgDownload:
                AppUtils.getInstance().animateClick(view);
                isSaveOnly = true;
                shouldDownload = true;
                downloadOrPlay();
                return;

            case R.id.imgShare:
                AppUtils.getInstance().animateClick(view);
                isSaveOnly = false;
                shouldDownload = true;
                downloadOrPlay();
                return;

            // isSaveOnly keeps its previous value here, which is harmless because it is read only
            // when shouldDownload is true.
            case R.id.create_button:
                AppUtils.getInstance().animateClick(view);
                shouldDownload = false;
                downloadOrPlay();
                return;

            case R.id.iv_pause:
                isPlaying = false;
                pausePlayback();
                return;

            case R.id.iv_play:
                isPlaying = true;
                resumePlayback();
                return;

            default:
                return;
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Hides the status bar; the keep-screen-on flag added below stops the display from
        // sleeping during playback.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_video_play);
        AdManager.getInstance(this).showBannerAd((LinearLayout) findViewById(R.id.banner_container), (TextView) findViewById(R.id.txtNoSpace));
        this.backButton = (ImageView) findViewById(R.id.btnBack);
        this.videoNameText = (TextView) findViewById(R.id.txtVideoName);
        this.titleText = (TextView) findViewById(R.id.tv_title);
        this.downloadButton = (ImageView) findViewById(R.id.imgDownload);
        this.loadingBar = (ProgressBar) findViewById(R.id.pb_loader);
        pauseButton = (ImageView) findViewById(R.id.iv_pause);
        playButton = (ImageView) findViewById(R.id.iv_play);
        playerView = (PlayerView) findViewById(R.id.pv_video_player);
        this.createButton = findViewById(R.id.create_button);
        shareButton = (ImageView) findViewById(R.id.imgShare);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // The video comes from the static BaseActivity.selectedVideo, so the caller must set it
        // before starting this screen; it may be null.
        this.video = BaseActivity.selectedVideo;
        fullPlayerButton = (LinearLayout) findViewById(R.id.bt_full_player);
        fullPlayerButton.setOnClickListener(this);

        Intent intent = getIntent();
        Objects.requireNonNull(AppUtils.getInstance());
        // The intent path is stored first, and loadVideo below replaces it whenever a video is
        // selected.
        this.videoPath = intent.getStringExtra(MyApplication.instance.videoPathName);

        TrendingVideoListResponse.Video currentVideo = this.video;
        // loadVideo runs before the click listeners are attached, so playback setup starts as
        // early as possible.
        loadVideo(currentVideo);
        // The downloader and progress dialog exist only when a video is selected, and
        // downloadOrPlay uses both the video and the dialog.
        if (video != null) {
            DownloadManager.Builder downloadManagerBuilder = new DownloadManager.Builder();
            downloadManagerBuilder.context = VideoPlayActivity.this;
            OkHttpClient httpClient =
                    new OkHttpClient();
            downloadManagerBuilder.downloader = new OkHttpDownloader(httpClient);
            // Three worker threads serve this download manager's queue.
            downloadManagerBuilder.threadPoolSize = 3;
            this.downloadManager = new DownloadManager(downloadManagerBuilder);
            Dialog dialog = new Dialog(this);
            this.downloadDialog = dialog;
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            this.downloadDialog.setContentView(R.layout.dialog_download_file);
            this.downloadDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            this.downloadDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // The dialog cannot be closed by touching outside it or by pressing back; only the
            // cancel button's listener or the task's onPostExecute dismisses it.
            this.downloadDialog.setCanceledOnTouchOutside(false);
            this.downloadDialog.setCancelable(false);
            this.downloadDialog.setOnDismissListener(new DismissListener(this));
            AdManager.getInstance(this).showNativeBanner((LinearLayout) this.downloadDialog.findViewById(R.id.banner_container), (TextView) this.downloadDialog.findViewById(R.id.txtNoSpace));
            ((TextView) this.downloadDialog.findViewById(R.id.tv_effect_name)).setText(this.video.getTitle());
            this.downloadProgressBar = (ProgressBar) this.downloadDialog.findViewById(R.id.rh_progress_bar);
            this.downloadProgressText = (TextView) this.downloadDialog.findViewById(R.id.download_progress);
            this.downloadDialog.findViewById(R.id.bt_cancel).setOnClickListener(new CancelClickListener(this));
        }
        if (currentVideo != null) {
            this.videoNameText.setText(currentVideo.getTitle());
            this.titleText.setText(currentVideo.getTitle());
        }
        this.downloadButton.setOnClickListener(this);
        this.createButton.setOnClickListener(this);
        this.shareButton.setOnClickListener(this);
        this.backButton.setOnClickListener(this);
        this.pauseButton.setOnClickListener(this);
        this.playButton.setOnClickListener(this);
    }

    @Override
    public void onStop() {
        // Double-checked creation: the unlocked test skips the lock once the registry exists, and
        // the second test under LOCK stops two threads from each building one.
        if (AdLifecycleRegistry.instance == null) {
            synchronized (AdLifecycleRegistry.LOCK) {
                if (AdLifecycleRegistry.instance == null) {
                    AdLifecycleRegistry.instance = new AdLifecycleRegistry(this);
                }
            }
        }
        // Notify every registered listener that the activity is stopping
        Iterator<AdLifecycleListener> it = AdLifecycleRegistry.instance.listeners.iterator();
        while (it.hasNext()) {
            // Every ad listener gets onStop before the framework's onStop runs.
            it.next().onStop();
        }
        super.onStop();
    }

    public void downloadOrPlay() {
        boolean hasPermission = false;
        // Both storage permissions must already be granted; if either is missing the user only
        // sees a toast, and no permission request is made here.
        if ((ContextCompat.checkSelfPermission(this, "android.permission.READ_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED) && (ContextCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED)) {
            hasPermission = true;
        }
        if (hasPermission) {
            if (AppUtils.getInstance().isNetworkAvailable(this)) {
                APICallClass apiCallClass = APICallClass.getInstance();
                String videoId = String.valueOf(this.video.getId());
                Objects.requireNonNull(apiCallClass);
                // A play count is posted for every action taken while online, before any file work
                // starts.
                APIClient.createRetrofit("http://videoapi.example/").create(APIInterface.class).postVideoCount(videoId, "com.tordevex.magiceffect.musicvideomaker").enqueue(new PlayCountCallback(apiCallClass));
                // Playback stops while the file is handled; only the save branches start it again.
                SimpleExoPlayer currentPlayer = this.player;
                if (currentPlayer != null) {
                    currentPlayer.setPlayWhenReady(false);
                }
                // Folder where an unzipped template lives: the assets directory path plus
                // fileName.
                StringBuilder extractedPath = new StringBuilder();
                extractedPath.append(AppUtils.getInstance().getAssetsDirPath());
                extractedPath.append(this.fileName);
                StringBuilder savePath = new StringBuilder();
                Objects.requireNonNull(AppUtils.getInstance());
                // mkdir creates only the last folder level, so the parent of dcimDir must already
                // exist.
                File file = MyApplication.instance.dcimDir;
                if (!file.exists()) {
                    file.mkdir();
                }
                savePath.append(file.getAbsolutePath() + File.separator);
                savePath.append(this.fileName);
                savePath.append(".mp4");
                // For example, a fileName of "clip42" gives "<dcim folder>/clip42.mp4".
                VideoPlayActivity.downloadedFilePath = savePath.toString();
                // Three cases: create with the template already unzipped goes straight to
                // selectVideoAndLoad; save or share with the mp4 already saved reuses it; anything
                // else downloads the missing file.
                if (new File(extractedPath.toString()).exists() && !this.shouldDownload) {
                    selectVideoAndLoad(this.video);
                } else if (new File(VideoPlayActivity.downloadedFilePath).exists() && this.shouldDownload) {
                    try {
                        if (isSaveOnly) {
                            Toast.makeText(VideoPlayActivity.this, "Video Already Downloaded", Toast.LENGTH_SHORT).show();
                            // Playback resumes because it was paused a few lines above.
                            player.setPlayWhenReady(true);
                        } else {
                            shareFile(VideoPlayActivity.downloadedFilePath);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    // The dialog is shown before the task starts; the task's onPreExecute then
                    // resets its bar and text to zero.
                    this.downloadDialog.show();
                    StringBuilder zipPath = new StringBuilder();
                    Objects.requireNonNull(AppUtils.getInstance());
                    // The zip is stored under logDir only until it is unzipped, and it is deleted
                    // afterwards; mkdirs creates any missing parent folders.
                    File logDir = MyApplication.instance.logDir;
                    if (!logDir.exists()) {
                        logDir.mkdirs();
                    }
                    zipPath.append(logDir.getAbsolutePath() + "/");
                    zipPath.append(this.fileName);
                    if (this.shouldDownload) {
                        APICallClass apiCallClass2 = APICallClass.getInstance();
                        String videoId2 = String.valueOf(this.video.getId());
                        Objects.requireNonNull(apiCallClass2);
                        // A download count is posted only when the full video is fetched, not when
                        // the asset zip is.
                        APIClient.createRetrofit("http://videoapi.example/").create(APIInterface.class).postVideoDownloadCount(videoId2, "com.tordevex.magiceffect.musicvideomaker").enqueue(new DownloadCountCallback(apiCallClass2));
                        // The asset size is passed as the fallback total for both files and is
                        // replaced when the server reports a length.
                        new DownloadVideoTask(this.video.getNewVideo(), VideoPlayActivity.downloadedFilePath, this.downloadProgressText, this.video.getAssetsSize(), this.downloadProgressBar, this.downloadDialog).execute(new String[0]);
                    } else {
                        new DownloadVideoTask(this.video.getNewAssets(), zipPath.toString(), this.downloadProgressText, this.video.getAssetsSize(), this.downloadProgressBar, this.downloadDialog).execute(new String[0]);
                    }
                }
            } else {
                // When offline, a dialog that cannot be dismissed offers retry or settings; retry
                // runs downloadOrPlay again and closes the dialog only if the network is back,
                // otherwise the dialog stays.
                DialogFragment dialogFragmentBase = new DialogCallbacks(new DialogCallbacks.DialogAction() {
                    @Override
                    public void onRetry(Dialog dialog) {
                        AppUtils.getInstance().animateClick(dialog.findViewById(R.id.txtRetry));
                        if (AppUtils.getInstance().isNetworkAvailable(VideoPlayActivity.this)) {
                            VideoPlayActivity.this.downloadOrPlay();
                            dialog.dismiss();
                        }
                    }

                    @Override
                    public void onSettings(Dialog dialog) {
                        AppUtils.getInstance().animateClick(dialog.findViewById(R.id.txtSettings));
                        // Opens the system settings screen with request code 100.
                        startActivityForResult(new Intent("android.settings.SETTINGS"), 100);
                        dialog.dismiss();
                    }
                });
                dialogFragmentBase.setCancelable(false);
                dialogFragmentBase.show(getSupportFragmentManager(), "");
            }
        } else {
            Toast.makeText(this, getString(R.string.no_permission_text), Toast.LENGTH_SHORT).show();
        }
    }

    public void loadVideo(final TrendingVideoListResponse.Video videoToLoad) {
        // Both the watch count and the player need the network, so when offline nothing is set up
        // until a retry finds a connection.
        if (AppUtils.getInstance().isNetworkAvailable(this)) {
            if (videoToLoad != null) {
                APICallClass apiCallClass = APICallClass.getInstance();
                String videoId = String.valueOf(videoToLoad.getId());
                Objects.requireNonNull(apiCallClass);
                // The watch count request is sent asynchronously, and its result is not awaited
                // before playback setup.
                APIClient.createRetrofit("http://videoapi.example/").create(APIInterface.class).postVideoWatchCount(videoId, "com.tordevex.magiceffect.musicvideomaker").enqueue(new ViewCountCallback(apiCallClass));
                // Without a template the path that the intent gave is played.
                this.videoPath = videoToLoad.getNewVideo();
            }
            // The task runs even with no selected video, and in that case the path from the intent
            // is played.
            new LoadVideoTask().execute(new Void[0]);
        } else {
            DialogFragment dialogFragmentBase = new DialogCallbacks(new DialogCallbacks.DialogAction() {
                @Override
                public void onRetry(Dialog dialog) {
                    AppUtils.getInstance().animateClick(dialog.findViewById(R.id.txtRetry));
                    if (AppUtils.getInstance().isNetworkAvailable(VideoPlayActivity.this)) {
                        VideoPlayActivity.this.loadVideo(videoToLoad);
                        dialog.dismiss();
                    }
                }

                @Override
                public void onSettings(Dialog dialog) {
                    AppUtils.getInstance().animateClick(dialog.findViewById(R.id.txtSettings));
                    startActivityForResult(new Intent("android.settings.SETTINGS"), 100);
                    dialog.dismiss();
                }
            });
            dialogFragmentBase.setCancelable(false);
            dialogFragmentBase.show(getSupportFragmentManager(), "");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pending callbacks on both handlers are removed so none of them touch views after the
        // screen is gone.
        this.mainHandler.removeCallbacksAndMessages(null);
        this.delayHandler.removeCallbacksAndMessages(null);
        // The player goes with the screen, however it is destroyed.
        if (this.player != null) {
            this.player.release();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        pausePlayback();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The player exists only after LoadVideoTask's onPostExecute, so a resume before that does
        // nothing.
        if (player != null) {
            resumePlayback();
        }
    }

    /**
     * Does nothing until the player has been built.
     */
    public void pausePlayback() {
        if (this.player != null) {
            pauseButton.setVisibility(View.GONE);
            playButton.setVisibility(View.VISIBLE);
            this.player.setPlayWhenReady(false);
        }
    }

    public void resumePlayback() {
        // When offline, only a toast is shown and the player's state is left as it was.
        if (AppUtils.getInstance().isNetworkAvailable(this)) {
            playButton.setVisibility(View.GONE);
            pauseButton.setVisibility(View.VISIBLE);
            this.player.setPlayWhenReady(true);
            // After one second the pause icon hides too, leaving neither icon visible; tapping the
            // full-screen area still toggles playback.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    pauseButton.setVisibility(View.GONE);
                }
            }, 1000);

        } else {
            Toast.makeText(VideoPlayActivity.this, "No Internet Connection", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Load Video Task
     */
    public class LoadVideoTask extends AsyncTask<Void, Void, Void> {

        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        public Void doInBackground(Void... args) {
            // Runs off the main thread; when there is no selected video, videoPath stays as
            // loadVideo left it.
            if (VideoPlayActivity.this.video != null) {
                Objects.requireNonNull(AppUtils.getInstance());
                String newAssets = VideoPlayActivity.this.video.getNewAssets();
                // The part after the last '/' is kept, so a value ending in "/clip42" yields
                // "clip42"; with no slash, lastIndexOf returns -1 and the whole string is kept.
                VideoPlayActivity.this.fileName = newAssets.substring(newAssets.lastIndexOf('/') + 1);
                File file = new File(AppUtils.getInstance().getAssetsDirPath() + VideoPlayActivity.this.fileName);
                if (file.exists()) {
                    // When the template is already unzipped, its local output.mp4 replaces the
                    // remote path, and the search stops at the first match.
                    for (File child : file.listFiles()) {
                        if (child.getName().equals("output.mp4")) {
                            VideoPlayActivity.this.videoPath = child.getAbsolutePath();
                            return null;
                        }
                    }

                }
            }
            return null;
        }

        @Override
        public void onPostExecute(Void result) {
            try {
                // Any exception while building the track selector or player is swallowed, leaving
                // player as it was.
                VideoPlayActivity.this.trackSelector = new DefaultTrackSelector(new AdaptiveTrackSelection.Factory(new TrackSelectionHandler(VideoPlayActivity.this)));
                VideoPlayActivity.this.player = ExoPlayerFactory.newSimpleInstance(VideoPlayActivity.this, VideoPlayActivity.this.trackSelector);
            } catch (Exception e) {
                e.toString();
            }
            // The HTTP source factory sends "exoplayer_video" as its user agent.
            VideoPlayActivity.this.httpSourceFactory = new DefaultHttpDataSourceFactory("exoplayer_video", null);
            VideoPlayActivity.this.extractorsFactory = new DefaultExtractorsFactory();
            Uri uri = Uri.parse(VideoPlayActivity.this.videoPath);
            // A path that exists on disk is read through the local data source; anything else is
            // fetched over HTTP.
            if (new File(uri.toString()).exists()) {
                VideoPlayActivity.this.mediaSource = new ExtractorMediaSource(uri, new DefaultDataSourceFactory(VideoPlayActivity.this, "ua"), new DefaultExtractorsFactory(), null, null);
            } else {
                VideoPlayActivity.this.mediaSource = new ExtractorMediaSource(uri, VideoPlayActivity.this.httpSourceFactory, VideoPlayActivity.this.extractorsFactory, null, null);
            }
            VideoPlayActivity.this.playerView.setPlayer(VideoPlayActivity.this.player);
            VideoPlayActivity.this.player.prepare(VideoPlayActivity.this.mediaSource, true, false);
            // Repeat mode 2 is ExoPlayer's REPEAT_MODE_ALL, so the video loops.
            VideoPlayActivity.this.player.setRepeatMode(2);
            VideoPlayActivity.this.player.setPlayWhenReady(true);

            SimpleExoPlayer currentPlayer = VideoPlayActivity.this.player;
            PlayerStateListener stateListener = new PlayerStateListener(VideoPlayActivity.this);
            // The state listener is added straight to the player's internal listener list after
            // the thread check, and addIfAbsent keeps it from being added twice.
            currentPlayer.verifyApplicationThread();
            currentPlayer.player.listeners.addIfAbsent(new BasePlayer.ListenerHolder(stateListener));
            // The seek and a second prepare come after the listener is attached, so the listener
            // observes the state changes from that prepare.
            VideoPlayActivity.this.player.seekTo(0, VideoPlayActivity.this.playbackPosition);
            VideoPlayActivity.this.player.prepare(VideoPlayActivity.this.mediaSource, true, false);
        }
    }

    /**
     * Download Video Task
     */
    @SuppressLint({"StaticFieldLeak"})
    public class DownloadVideoTask extends AsyncTask<String, String, String> {
        public Dialog dialog;
        public ProgressBar progressBar;
        public TextView percentText;
        // Fallback total used for the percentage; doInBackground replaces it with the server's
        // content length when that is positive.
        public int totalSize;
        // Holds the result of the last read, which is -1 only when the stream was read to its end;
        // onPostExecute uses this to tell a complete file from a cut-off one.
        public int lastReadCount;
        public String outputPath;
        public String sourceUrl;

        // The dialog and its widgets are passed in, so the task updates exactly the views it was
        // given.
        public DownloadVideoTask(String url, String path, TextView textView, int size, ProgressBar progress, Dialog progressDialog) {
            outputPath = path;
            sourceUrl = url;
            percentText = textView;
            totalSize = size;
            progressBar = progress;
            dialog = progressDialog;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            progressBar.setProgress(0);
            percentText.setText("0%");
        }

        @Override
        public void onProgressUpdate(String... values) {
            try {
                // Values above 100 are shown as 100%; for example, a 6 MB file measured against a
                // 5 MB fallback reports 120 and shows 100%.
                if (Integer.parseInt(values[0]) <= 100) {
                    progressBar.setProgress(Integer.parseInt(values[0]));
                    percentText.setText(Integer.parseInt(values[0]) + "%");
                } else {
                    progressBar.setProgress(100);
                    percentText.setText("100%");
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            Integer.parseInt(values[0]);
        }

        @Override
        public String doInBackground(String... params) {
            try {
                URL url = new URL(sourceUrl);
                URLConnection connection = url.openConnection();
                connection.connect();
                // Progress is measured against the file being fetched (the video or the zip) when
                // the server gives its length.
                if (connection.getContentLength() > 0) {
                    totalSize = connection.getContentLength();
                }
                // A second stream is opened from the URL for the data; the earlier connection was
                // used only for the length.
                InputStream bufferedInputStream = new BufferedInputStream(url.openStream(), 8192);
                OutputStream fileOutputStream = new FileOutputStream(outputPath);
                byte[] buffer = new byte[1024];
                long total = 0;
                while (true) {
                    int read = bufferedInputStream.read(buffer);
                    lastReadCount = read;

                    // Stop at end of stream or when the download was cancelled
                    if (read == -1 || !isDownloading) {
                        break;
                    }
                    total += read;
                    // The product is computed in long so 100 * total cannot overflow int; for
                    // example, 512000 of 2048000 bytes gives 25.
                    publishProgress(new String[]{"" + (int) ((100 * total) / ((long) totalSize))});
                    // Each chunk is written only after its progress is published, and only the
                    // bytes actually read are written.
                    fileOutputStream.write(buffer, 0, lastReadCount);
                }
                fileOutputStream.flush();
                fileOutputStream.close();
                bufferedInputStream.close();
                return null;
            } catch (Exception e) {
                // Any I/O failure ends the task quietly; onPostExecute then decides what happened
                // from the file on disk and lastReadCount.
                e.getMessage();
            }
            return null;
        }

        @Override
        public void onPostExecute(String result) {
            File file = new File(outputPath);
            // The mp4 branch: shouldDownload is cleared at once so the next tap chooses its action
            // afresh.
            if (shouldDownload) {
                shouldDownload = false;
                // Success requires the file to exist, no cancel to have happened, and the stream
                // to have been read to its end.
                if (file.exists() && isDownloading && lastReadCount == -1) {
                    dialog.dismiss();
                    // The static path is set again to the file just written.
                    downloadedFilePath = outputPath;
                    try {
                        if (isSaveOnly) {
                            player.setPlayWhenReady(true);
                        } else {
                            shareFile(outputPath);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (!new File(outputPath).exists()) {
                    // Failed before the file was made: the dialog closes and a next try can run
                    isDownloading = true;
                    dialog.dismiss();
                } else {
                    // A partial or cancelled file is deleted and the progress is reset, so a later
                    // try does not find it and take it as complete.
                    isDownloading = true;
                    progressBar.setProgress(0);
                    percentText.setText("0 %");
                    new File(outputPath).delete();
                    dialog.dismiss();
                }
            } else {
                // The zip branch also requires the file length to match the asset size exactly;
                // for example, 3145728 bytes on disk against a size of 3145728 passes.
                if (file.exists() && isDownloading && lastReadCount == -1 && file.length() == ((long) VideoPlayActivity.this.video.getAssetsSize())) {
                    try {
                        AppUtils utils = AppUtils.getInstance();
                        // Unzips into the assets directory plus fileName, the same folder that
                        // LoadVideoTask and downloadOrPlay check for.
                        utils.unzip(outputPath, utils.getAssetsDirPath() + fileName + File.separator);
                        // The zip is removed after unzipping, and then selectVideoAndLoad
                        // continues with the selected video.
                        new File(outputPath).delete();
                        selectVideoAndLoad(VideoPlayActivity.this.video);
                        dialog.dismiss();
                    } catch (Error error) {
                        error.toString();
                    }
                } else if (!new File(outputPath).exists()) {
                    // Failed before the file was made: the dialog closes and a next try can run
                    isDownloading = true;
                    dialog.dismiss();
                } else {
                    // A partial or mismatched zip is deleted and the progress is reset, so the
                    // next create tap downloads it again.
                    isDownloading = true;
                    progressBar.setProgress(0);
                    percentText.setText("0 %");
                    new File(outputPath).delete();
                    dialog.dismiss();
                }
            }
        }
    }
}
