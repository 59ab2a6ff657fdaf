/*
 * Ad callback that opens the gallery screen from the given base activity when the interstitial
 * flow ends.
 */
package app.ui.handlers;

import android.app.Activity;
import android.content.Intent;

import com.tordevex.magiceffect.musicvideomaker.MagicVideo.Gallery.GalleryActivity;

import ads.AdManager;

public final class OpenGalleryListener implements AdManager.AdCallback {
    public final BaseActivity activity;

    @Override
    public final void onFinished() {
        // Widened to Activity, since only the base Activity API is needed to start the screen.
        Activity activity = this.activity;
        activity.startActivity(new Intent(activity, GalleryActivity.class));
    }

    public OpenGalleryListener(BaseActivity activity) {
        this.activity = activity;
    }
}
