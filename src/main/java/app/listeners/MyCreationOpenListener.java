package app.listeners;

import android.content.Intent;

import com.tordevex.magiceffect.musicvideomaker.Common.Activity.MainActivity;
import com.tordevex.magiceffect.musicvideomaker.Common.Activity.MyCreationActivity;

import java.util.Objects;

import ads.AdManager;

/**
 * Ad callback that opens MyCreationActivity once the ad finishes.
 */
public final class MyCreationOpenListener implements AdManager.AdCallback{
    public final MainActivity activity;

    public MyCreationOpenListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFinished() {
        Objects.requireNonNull(activity);
        // The application context only names the target component; the start goes through the
        // activity, so no new-task flag is needed.
        activity.startActivity(new Intent(activity.getApplicationContext(), MyCreationActivity.class));
    }
}
