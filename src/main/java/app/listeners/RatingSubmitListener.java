package app.listeners;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.tordevex.magiceffect.musicvideomaker.Common.Activity.MainActivity;

import java.util.Objects;

import prefs.PrefManager;

/**
 * Submits the rating held in the activity's counter. It saves the rating in the USER_PREF
 * preferences under "star", hides the rating panel and marks the app as rated, then opens the Play
 * Store page or shows a thank-you toast.
 */
public class RatingSubmitListener implements View.OnClickListener {
    public final MainActivity activity;

    public RatingSubmitListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // A counter of zero means no star was picked, so the click does nothing.
        if (activity.counter > 0) {
            PrefManager prefManager = PrefManager.getInstance();
            int counter = activity.counter;
            Objects.requireNonNull(prefManager);
            SharedPreferences.Editor editor = activity.getSharedPreferences("USER_PREF", 0).edit();
            editor.putInt("star", counter);
            // apply writes to storage in the background, so the click does not wait for disk.
            editor.apply();
            MainActivity.hideRateLayout(activity);
            prefManager = PrefManager.getInstance();
            // Three stars or more go to the store page; one or two stars get only the toast. Both
            // paths mark the app as rated first.
            if (counter > 2) {
                prefManager.setRated(activity, Boolean.TRUE);
                Uri webpage = Uri.parse("https://play.google.com/store/apps/details?id=" + activity.getPackageName());
                Intent myIntent = new Intent(Intent.ACTION_VIEW, webpage);
                activity.startActivity(myIntent);
            } else {
                prefManager.setRated(activity, Boolean.TRUE);
                Toast.makeText(activity.getApplicationContext(), "Your Review submitted successfully.", Toast.LENGTH_LONG).show();
            }
        }
    }
}
