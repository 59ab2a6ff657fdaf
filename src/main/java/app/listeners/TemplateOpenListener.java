/*
 * Ad callback that opens TemplateActivity from the main screen once the ad finishes.
 */
package app.listeners;

import android.content.Intent;

import com.tordevex.magiceffect.musicvideomaker.Common.Activity.MainActivity;
import com.tordevex.magiceffect.musicvideomaker.MagicVideo.Activity.TemplateActivity;

import java.util.Objects;

import ads.AdManager;

public final class TemplateOpenListener implements AdManager.AdCallback {
    public final MainActivity activity;

    public TemplateOpenListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFinished() {
        // The activity must still be set when AdManager calls back; requireNonNull throws
        // otherwise.
        Objects.requireNonNull(activity);
        Intent templateIntent = new Intent(activity, TemplateActivity.class);
        activity.startActivity(templateIntent);
    }
}
