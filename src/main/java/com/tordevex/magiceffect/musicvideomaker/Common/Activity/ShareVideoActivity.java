/*
 * Shows a finished video in a player with a banner and a randomly picked promo image, and lets the
 * user share the file or leave the screen. onCreate reads the video path and the auto-play flag
 * from the launching intent into fields that onClick, shareVideo and onBackPressed read later, so
 * it must run before them. Clicks take one of three routes: the promo layout opens a store listing
 * for targetPackage, the single-app buttons go through shareVideo with a fixed package, and the
 * more button builds its own chooser. Playback follows the activity lifecycle through onPause and
 * onResume, and a static PlayerEventLogger is installed as the player library's event listener.
 */
package com.tordevex.magiceffect.musicvideomaker.Common.Activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import ads.AdManager;
import ads.AdRegistry;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import clicks.ClickHelper;

import cn.jzvd.JZUserActionStandard;
import cn.jzvd.JZVideoPlayer;
import cn.jzvd.JZVideoPlayerManager;
import cn.jzvd.JZVideoPlayerStandard;

import com.tordevex.magiceffect.musicvideomaker.MyApplication;
import com.tordevex.magiceffect.musicvideomaker.R;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import app.listeners.ImageLoadListener2;

import util.StringUtil;

import java.io.File;
import java.util.Random;

public class ShareVideoActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Absolute path of the video being shown. It is set once in onCreate and reused for sharing,
     * for the thumbnail and for clearing saved progress on back.
     */
    public String videoPath;
    /**
     * Copied from the "FlagBoolean" intent extra. It starts playback at once, and when it is true,
     * back only finishes this screen instead of returning to MainActivity.
     */
    public boolean autoPlay = false;
    public JZVideoPlayerStandard videoPlayer;
    /**
     * Package whose store listing opens when the promo layout is tapped. It comes from the same
     * list entry as the promo image, so the image and the link always match.
     */
    public String targetPackage;
    public ImageView adImage;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fullscreen is requested before setContentView, so the layout is laid out without the
        // status bar.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_share_video);
        LinearLayout adContainer = findViewById(R.id.banner_container);
        TextView txtNoSpace = findViewById(R.id.txtNoSpace);
        AdManager.getInstance(this).showBannerAd(adContainer, txtNoSpace);
        // The launching intent must carry the path under the key held by
        // MyApplication.instance.videoPathName. If that extra is absent, new File(null) throws a
        // NullPointerException before anything else is set.
        File file = new File(getIntent().getStringExtra(MyApplication.instance.videoPathName));
        this.videoPath = file.getAbsolutePath();
        autoPlay = getIntent().getBooleanExtra("FlagBoolean", false);
        adImage = findViewById(R.id.imgAd);
        // An empty promo list leaves adImage with no load, and targetPackage falls back to this
        // app's own package name.
        if (AdRegistry.secondaryAdList.size() > 0) {
            // nextInt(size) gives an index from 0 to size-1. For example, a list of 3 gives 0, 1
            // or 2. The same index is used below for both the banner and the package name.
            int random = new Random().nextInt(AdRegistry.secondaryAdList.size());
            RequestBuilder<Drawable> request = Glide.with(this).load(AdRegistry.secondaryAdList.get(random).banner);
            request.listener(new ImageLoadListener2(this));
            request.diskCacheStrategy(DiskCacheStrategy.ALL).into(adImage);
            targetPackage = AdRegistry.secondaryAdList.get(random).packageName;
        } else {
            targetPackage = "com.tordevex.magiceffect.musicvideomaker";
        }
        // Installs a VM policy built with no detections, which replaces any VM-wide StrictMode
        // checks for the whole process.
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        videoPlayer = findViewById(R.id.video_view_lib);

        // The empty string is passed as the first extra object, and PlayerEventLogger reads that
        // object as the title, so every event reports an empty title.
        videoPlayer.setUp(videoPath, 0, "");

        // Glide decodes a still frame from the local video file to use as the player's thumbnail
        // before playback starts.
        Glide.with(this).load(videoPath).into(videoPlayer.thumbImageView);

        JZVideoPlayer.setJzUserAction(new PlayerEventLogger());
        if (autoPlay && videoPlayer != null) {
            videoPlayer.startVideo();
        }

        // All nine controls share this activity as their listener, and onClick tells them apart by
        // view id.
        findViewById(R.id.iv_home).setOnClickListener(this);
        findViewById(R.id.iv_whatsapp).setOnClickListener(this);
        findViewById(R.id.iv_facebook).setOnClickListener(this);
        findViewById(R.id.iv_instagram).setOnClickListener(this);
        findViewById(R.id.iv_more).setOnClickListener(this);
        findViewById(R.id.iv_twitter).setOnClickListener(this);
        findViewById(R.id.imgMoreApp).setOnClickListener(this);
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.adLayout).setOnClickListener(this);
    }

    @Override
    public void onBackPressed() {
        // Screen mode 2 is the player's fullscreen mode
        if (JZVideoPlayerManager.getCurrentJzvd() != null && JZVideoPlayerManager.getCurrentJzvd().currentScreen == 2) {
            // Clicking the player's tiny back control leaves fullscreen without finishing the
            // activity.
            videoPlayer.tinyBackImageView.performClick();
        } else {
            // Clears the player's stored position for this path, so the next time the video is
            // opened it starts from the beginning.
            JZVideoPlayer.clearSavedProgress(this, videoPath);
            // For example, with autoPlay false, MainActivity is started and finishAffinity closes
            // every activity in this task affinity. With autoPlay true, only finish() runs.
            if (!autoPlay) {
                startActivity(new Intent(this, MainActivity.class));
                finishAffinity();
            }
            finish();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses the player with the activity, and onResume continues it, so playback does not go
        // on while the screen is hidden.
        JZVideoPlayer.goOnPlayOnPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        JZVideoPlayer.goOnPlayOnResume();
    }

    @Override
    public void onClick(View view) {
        // The promo layout is handled before the File is built, because it does not need the
        // video.
        if (view.getId() == R.id.adLayout) {
            ClickHelper.getInstance().trackClick(view);
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + targetPackage));
                startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return;
        }
        File file = new File(this.videoPath);
        String packagename = "";

        switch (view.getId()) {
            case R.id.imgMoreApp:
                ClickHelper.getInstance().trackClick(view);
                // When the promo list is empty, the tap is tracked but no screen opens.
                if (AdRegistry.secondaryAdList.size() > 0) {
                    Intent moreAppIntent = new Intent(this, MoreAppActivity.class);
                    moreAppIntent.putExtra("isFromMoreApps", true);
                    startActivity(moreAppIntent);
                }
                return;
            case R.id.iv_facebook:
                ClickHelper.getInstance().trackClick(view);
                // The package name given to shareVideo limits the share intent to that one app. If
                // that app is missing, shareVideo shows a toast.
                String str = "com.facebook.katana";
                packagename = str;
                shareVideo(file, packagename);
                return;

            case R.id.iv_home:
                ClickHelper.getInstance().trackClick(view);
                // Unlike back with autoPlay false, home only finishes this activity and does not
                // clear the rest of the task.
                startActivity(new Intent(this, MainActivity.class));
                finish();
                return;
            case R.id.iv_whatsapp:
                ClickHelper.getInstance().trackClick(view);
                String str2 = "com.whatsapp";
                packagename = str2;
                shareVideo(file, packagename);
                return;
            case R.id.iv_more:
                ClickHelper.getInstance().trackClick(view);
                try {
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {

                        Intent sharingIntent = new Intent("android.intent.action.SEND");
                        sharingIntent.setType("video/*");
                        sharingIntent.putExtra("android.intent.extra.STREAM", Uri.fromFile(file));
                        sharingIntent.putExtra("android.intent.extra.TEXT", "Download App :  https://play.google.com/store/apps/details?id=" + getPackageName() + "\n\n");

                        startActivity(Intent.createChooser(sharingIntent, "Share Video using"));

                    } else {

                        // The authority is this app's package name followed by the
                        // R.string.provider text. shareVideo instead appends the literal
                        // ".fileprovider".
                        Uri videoURI = FileProvider.getUriForFile(this, "com.tordevex.magiceffect.musicvideomaker"
                                + getResources().getString(R.string.provider), file);
                        Intent sharingIntent = new Intent("android.intent.action.SEND");
                        sharingIntent.setType("video/*");
                        // The read grant lets the receiving app open the content URI without
                        // holding storage permission.
                        sharingIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        sharingIntent.putExtra("android.intent.extra.STREAM", videoURI);
                        String shareBody = "\n" + getResources().getString(R.string.app_name) + ", Present Your Creativity\n\n ";
                        sharingIntent.putExtra("android.intent.extra.TEXT", shareBody + "Download Now :  https://play.google.com/store/apps/details?id=" + getPackageName() + "\n\n");
                        startActivity(Intent.createChooser(sharingIntent, "Share Video using"));
                    }
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                    return;
                }
                return;
            case R.id.iv_twitter:
                ClickHelper.getInstance().trackClick(view);
                String str4 = "com.twitter.android";
                packagename = str4;
                shareVideo(file, packagename);
                return;
            case R.id.iv_instagram:
                ClickHelper.getInstance().trackClick(view);
                String str5 = "com.instagram.android";
                packagename = str5;
                shareVideo(file, packagename);
                return;
            case R.id.iv_back:
                // Back goes through the same path as the hardware back key, including the
                // fullscreen check. Ids not handled by any case fall through and do nothing.
                onBackPressed();
                return;
        }
    }

    public void shareVideo(File file, String packagename) {

        try {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N)
            //BELOW NOUGAT
            {


                Intent sharingIntent = new Intent("android.intent.action.SEND");
                sharingIntent.setType("video/*");
                // setPackage skips the chooser and sends the intent straight to the named app.
                sharingIntent.setPackage(packagename);
                sharingIntent.putExtra("android.intent.extra.STREAM", Uri.fromFile(file));
                sharingIntent.putExtra("android.intent.extra.TEXT", "Downlaod App :" + "https://play.google.com/store/apps/details?id=" + getPackageName());
                startActivity(sharingIntent);
            } else {

                Uri videoURI = FileProvider.getUriForFile(this, "com.tordevex.magiceffect.musicvideomaker"
                        + ".fileprovider", file);
                Intent sharingIntent = new Intent("android.intent.action.SEND");
                sharingIntent.setType("video/*");
                sharingIntent.setPackage(packagename);
                sharingIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                sharingIntent.putExtra("android.intent.extra.STREAM", videoURI);
                sharingIntent.putExtra("android.intent.extra.TEXT", "Downlaod App :" + "https://play.google.com/store/apps/details?id=" + getPackageName());
                startActivity(sharingIntent);
            }
        } catch (ActivityNotFoundException e) {
            // A duration of 0 is Toast.LENGTH_SHORT.
            Toast.makeText(this, "This App is not installed ", 0).show();
            e.printStackTrace();
        }
    }

    /**
     * Installed for all players in onCreate. Static, so the player library's static listener
     * holds no finished share screen.
     */
    public static class PlayerEventLogger implements JZUserActionStandard {

        // Builds a description of each player event; the text is not used further
        @Override
        public void onEvent(int type, String url, int screen, Object... objects) {
            // Fifteen event types each build the same text: the event name, the first extra object
            // or an empty string as the title, the url and the screen. The length check keeps an
            // empty varargs array from being indexed. Any other type is ignored.
            switch (type) {
                case JZUserActionStandard.ON_CLICK_START_THUMB:
                    StringUtil.newLogBuilder("ON_CLICK_START_THUMB title is : ")
                            .append(objects.length == 0 ? "" : objects[0]).append(" url is : ").append(url)
                            .append(" screen is : ").append(screen).toString();
                    break;
                case JZUserActionStandard.ON_CLICK_START_ICON:
                    StringUtil.newLogBuilder("ON_CLICK_START_ICON title is : ")
                            .append(objects.length == 0 ? "" : objects[0]).append(" url is : ").append(url)
                            .append(" screen is : ").append(screen).toString();
                    break;
                case JZUserActionStandard.ON_CLICK_START_ERROR:
                    StringUtil.newLogBuilder("ON_CLICK_START_ERROR title is : ")
                            .append(objects.length == 0 ? "" : objects[0]).append(" url is : ").append(url)
                            .append(" screen is : ").append(screen).toString();
                    break;
                case JZUserActionStandard.ON_CLICK_START_AUTO_COMPLETE:
                    StringUtil.newLogBuilder("ON_CLICK_START_AUTO_COMPLETE title is : ")
                            .append(objects.length == 0 ? "" : objects[0]).append(" url is : ").append(url)
                            .append(" screen is : ").append(screen).toString();
                    break;
                case JZUserActionStandard.ON_CLICK_PAUSE:
                    StringUtil.newLogBuilder("ON_CLICK_PAUSE title is : ")
                            .append(objects.length == 0 ? "" : objects[0]).append(" url is : ").append(url)
                            .append(" screen is : ").append(screen).toString();
                    break;
                case JZUserActionStandard.ON_CLICK_RESUME:
                    StringUtil.newLogBuilder("ON_CLICK_RESUME title is : ")
                            .append(objects.length == 0 ? "" : objects[0]).append(" url is : ").append(url)
                            .append(" screen is : ").append(screen).toString();
                    break;
                case JZUserActionStandard.ON_SEEK_POSITION:
                    StringUtil.newLogBuilder("ON_SEEK_POSITION title is : ")
                            .append(objects.length == 0 ? "" : objects[0]).append(" url is : ").append(url)
                            .append(" screen is : ").append(screen).toString();
                    break;
                case JZUserActionStandard.ON_AUTO_COMPLETE:
                    StringUtil.newLogBuilder("ON_AUTO_COMPLETE title is : ")
                            .append(objects.length == 0 ? "" : objects[0]).append(" url is : ").append(url)
                            .append(" screen is : ").append(screen).toString();
                    break;
                case JZUserActionStandard.ON_ENTER_FULLSCREEN:
                    StringUtil.newLogBuilder("ON_ENTER_FULLSCREEN title is : ")
                            .append(objects.length == 0 ? "" : objects[0]).append(" url is : ").append(url)
                            .append(" screen is : ").append(screen).toString();
                    break;
                case JZUserActionStandard.ON_QUIT_FULLSCREEN:
                    StringUtil.newLogBuilder("ON_QUIT_FULLSCREEN title is : ")
                            .append(objects.length == 0 ? "" : objects[0]).append(" url is : ").append(url)
                            .append(" screen is : ").append(screen).toString();
                    break;
                case JZUserActionStandard.ON_ENTER_TINYSCREEN:
                    StringUtil.newLogBuilder("ON_ENTER_TINYSCREEN title is : ")
                            .append(objects.length == 0 ? "" : objects[0]).append(" url is : ").append(url)
                            .append(" screen is : ").append(screen).toString();
                    break;
                case JZUserActionStandard.ON_QUIT_TINYSCREEN:
                    StringUtil.newLogBuilder("ON_QUIT_TINYSCREEN title is : ")
                            .append(objects.length == 0 ? "" : objects[0]).append(" url is : ").append(url)
                            .append(" screen is : ").append(screen).toString();
                    break;
                case JZUserActionStandard.ON_TOUCH_SCREEN_SEEK_VOLUME:
                    StringUtil.newLogBuilder("ON_TOUCH_SCREEN_SEEK_VOLUME title is : ")
                            .append(objects.length == 0 ? "" : objects[0]).append(" url is : ").append(url)
                            .append(" screen is : ").append(screen).toString();
                    break;
                case JZUserActionStandard.ON_TOUCH_SCREEN_SEEK_POSITION:
                    StringUtil.newLogBuilder("ON_TOUCH_SCREEN_SEEK_POSITION title is : ")
                            .append(objects.length == 0 ? "" : objects[0]).append(" url is : ").append(url)
                            .append(" screen is : ").append(screen).toString();
                    break;
                case JZUserActionStandard.ON_CLICK_BLANK:
                    StringUtil.newLogBuilder("ON_CLICK_BLANK title is : ")
                            .append(objects.length == 0 ? "" : objects[0]).append(" url is : ").append(url)
                            .append(" screen is : ").append(screen).toString();
                    break;
            }
        }
    }


}
