/*
 * Ad callback that opens ShareVideoActivity for one video from the creations list once the ad
 * finishes, passing the video's path, a boolean flag and its list position.
 */
package app.listeners;

import android.content.Intent;

import com.tordevex.magiceffect.musicvideomaker.Common.Activity.MyCreationActivity;
import com.tordevex.magiceffect.musicvideomaker.Common.Activity.ShareVideoActivity;
import com.tordevex.magiceffect.musicvideomaker.MyApplication;

import java.util.Objects;

import ads.AdManager;

public final class ShareVideoListener implements AdManager.AdCallback {
    public final MyCreationActivity activity;
    public final String videoPath;
    public final int position;

    public ShareVideoListener(MyCreationActivity activity, String videoPath, int position) {
        this.activity = activity;
        this.videoPath = videoPath;
        this.position = position;
    }

    @Override
    public final void onFinished() {
        Objects.requireNonNull(activity);
        Intent intent = new Intent(activity.getApplicationContext(), ShareVideoActivity.class);
        // The key comes from MyApplication.instance.videoPathName, so the application object must
        // be set up before this runs, and the receiving activity must read the same key.
        intent.putExtra(MyApplication.instance.videoPathName, videoPath);
        intent.putExtra("FlagBoolean", true);
        // "pos" carries the index given to the constructor; it is not checked here.
        intent.putExtra("pos", position);
        activity.startActivity(intent);
    }
}
