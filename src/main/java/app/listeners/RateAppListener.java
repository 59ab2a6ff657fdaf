package app.listeners;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.tordevex.magiceffect.musicvideomaker.Common.Activity.MainActivity;

/**
 * Click listener that opens this app's own Play Store page.
 */
public class RateAppListener implements View.OnClickListener {
    public final MainActivity activity;

    public RateAppListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The running package name becomes the id parameter, so the link follows the installed
        // package rather than a fixed one.
        Uri webpage = Uri.parse("https://play.google.com/store/apps/details?id=" + activity.getPackageName());
        Intent myIntent = new Intent(Intent.ACTION_VIEW, webpage);
        activity.startActivity(myIntent);
    }
}
