package app.listeners;

import android.content.Intent;

import com.tordevex.magiceffect.musicvideomaker.Common.Activity.MainActivity;
import com.tordevex.magiceffect.musicvideomaker.Common.Activity.MoreAppActivity;

import java.util.Objects;

import ads.AdManager;

/**
 * Ad callback that opens MoreAppActivity from the main screen once the ad finishes.
 */
public final class MoreAppsOpenListener implements AdManager.AdCallback {
    public final MainActivity activity;

    public MoreAppsOpenListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFinished() {
        Objects.requireNonNull(activity);
        Intent intent = new Intent(activity, MoreAppActivity.class);
        // Marks the launch as coming from the more-apps entry; the receiving activity must read
        // the same key.
        intent.putExtra("isFromMoreApps", true);
        activity.startActivity(intent);
    }
}
