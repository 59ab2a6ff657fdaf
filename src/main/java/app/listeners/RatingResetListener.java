package app.listeners;

import android.view.View;

import com.tordevex.magiceffect.musicvideomaker.Common.Activity.MainActivity;

/**
 * Click listener that clears the rating bar to zero and then hides the rating panel through
 * MainActivity.hideRateLayout.
 */
public class RatingResetListener implements View.OnClickListener {
    public final MainActivity activity;

    public RatingResetListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.ratingBar.setRating(0.0f);
        MainActivity.hideRateLayout(activity);
    }
}
