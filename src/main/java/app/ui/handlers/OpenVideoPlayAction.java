/*
 * Ad callback that opens the video player screen. It passes the activity's filePath under the key
 * held by the application.
 */
package app.ui.handlers;

import android.content.Intent;

import com.tordevex.magiceffect.musicvideomaker.MagicVideo.Activity.VideoPlayActivity;
import com.tordevex.magiceffect.musicvideomaker.MyApplication;

import ads.AdManager;

public class OpenVideoPlayAction implements AdManager.AdCallback {
    public final BaseActivity activity;

    public OpenVideoPlayAction(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinished() {
        Intent playIntent = new Intent(activity, VideoPlayActivity.class);
        // TemplateVideoClickListener sets filePath to "" before this runs, so on that path the
        // extra holds an empty string.
        playIntent.putExtra(MyApplication.instance.videoPathName, activity.filePath);
        activity.startActivity(playIntent);
    }
}
