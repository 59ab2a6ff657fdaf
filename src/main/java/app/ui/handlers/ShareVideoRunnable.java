/*
 * Runs when a video file is ready to share. It asks the media scanner to index the file and opens
 * the share screen. An interstitial is shown first only while the app is in the foreground.
 */
package app.ui.handlers;

import android.content.Context;
import android.content.Intent;
import android.media.MediaScannerConnection;

import com.tordevex.magiceffect.musicvideomaker.Common.Activity.ShareVideoActivity;
import com.tordevex.magiceffect.musicvideomaker.Common.Retrofit.Model.TrendingVideoListResponse;
import com.tordevex.magiceffect.musicvideomaker.MyApplication;

import ads.AdManager;
import common.AdUtils;
import helpers.AppHelper;
import helpers.ScanCompletedListener;

public class ShareVideoRunnable implements Runnable {
    public final BaseActivity activity;

    public ShareVideoRunnable(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        BaseActivity activity = this.activity;
        TrendingVideoListResponse.Video video = BaseActivity.selectedVideo;
        AppHelper helper = AppHelper.getInstance();
        Context appContext = activity.getApplicationContext();
        String path = activity.filePath;
        // The scan runs asynchronously, and the share screen opens without waiting for it to
        // complete.
        MediaScannerConnection.scanFile(appContext, new String[]{path}, null, new ScanCompletedListener(helper));
        Intent intent = new Intent(activity, ShareVideoActivity.class);
        intent.putExtra(MyApplication.instance.videoPathName, activity.filePath);
        // Always false from here.
        intent.putExtra("FlagBoolean", false);
        // With the app in the background, the share screen opens directly and no ad is shown.
        if (MyApplication.isAppInForeground) {
            AdManager.getInstance(activity).showInterstitialAd(() -> activity.startActivity(intent), AdUtils.innerClickCount);
        } else {
            activity.startActivity(intent);
        }
    }
}
