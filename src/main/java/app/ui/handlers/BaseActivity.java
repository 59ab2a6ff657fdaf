/*
 * Shared base screen for the app's activities. It holds the video picked by the user in a static
 * field, a file path and a Handler. selectVideoAndLoad() starts an interstitial ad whose callback
 * opens the gallery. shareFile() hands a local video to the system share sheet through a
 * FileProvider content URI. Pending Handler work is dropped whenever the activity stops.
 */
package app.ui.handlers;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import com.tordevex.magiceffect.musicvideomaker.Common.Retrofit.Model.TrendingVideoListResponse;
import com.tordevex.magiceffect.musicvideomaker.MyApplication;
import com.tordevex.magiceffect.musicvideomaker.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Objects;

import ads.AdManager;
import common.AdUtils;

public class BaseActivity extends AppCompatActivity {
    /**
     * Static, so one selection is shared by every activity; ShareVideoRunnable and
     * TemplateVideoClickListener read or write it without holding this instance.
     */
    public static TrendingVideoListResponse.Video selectedVideo;
    public String filePath;
    /**
     * Created on the thread that builds the activity, so anything posted here runs on that
     * thread's looper.
     */
    public Handler handler = new Handler();

    public void selectVideoAndLoad(TrendingVideoListResponse.Video video) {
        selectedVideo = video;
        MyApplication instance = MyApplication.instance;
        // Throws NullPointerException before the list reset if the application instance has not
        // been set.
        Objects.requireNonNull(instance);
        instance.templateItems = new ArrayList<>();
        // The gallery opens only from OpenGalleryListener.onFinished(), once the ad flow
        // completes.
        AdManager.getInstance(this).showInterstitialAd(new OpenGalleryListener(this), AdUtils.innerClickCount);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onStop() {
        super.onStop();
        // A null token removes every pending callback and message, so nothing posted to the
        // handler runs after the screen is hidden.
        handler.removeCallbacksAndMessages(null);
    }

    public void shareFile(String path) {
        // The authority is the package string followed by the provider suffix resource.
        // FileProvider rejects a path outside its configured roots.
        Uri uri = FileProvider.getUriForFile(getApplicationContext(), new StringBuilder("com.tordevex.magiceffect.musicvideomaker").append(getResources().getString(R.string.provider)).toString(), new File(path));
        Intent shareIntent = new Intent();
        shareIntent.setAction("android.intent.action.SEND");
        shareIntent.putExtra("android.intent.extra.STREAM", uri);
        shareIntent.setType("video/*");
        shareIntent.putExtra("android.intent.extra.SUBJECT", "share an Video");
        String shareMessage = new StringBuilder("Download ").append(getResources().getString(R.string.app_name)).append(" for create awesome videos").toString();
        shareMessage = shareMessage + " https://play.google.com/store/apps/details?id=" + "com.tordevex.magiceffect.musicvideomaker";
        shareIntent.putExtra("android.intent.extra.TEXT", shareMessage);
        // The chooser lets the user pick the receiving app each time.
        startActivity(Intent.createChooser(shareIntent, "Share File Using!"));
    }
}
