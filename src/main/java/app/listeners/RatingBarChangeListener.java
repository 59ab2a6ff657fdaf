package app.listeners;

import android.widget.RatingBar;
import android.widget.TextView;

import com.tordevex.magiceffect.musicvideomaker.Common.Activity.MainActivity;
import com.tordevex.magiceffect.musicvideomaker.R;

import compat.ColorResolver;

/**
 * Keeps the rating panel in step with the rating bar. It stores the whole-star count in the
 * activity's counter, which RatingSubmitListener reads later, and styles the buttons to show
 * whether a rating can be submitted.
 */
public class RatingBarChangeListener implements RatingBar.OnRatingBarChangeListener {
    public final MainActivity activity;
    public final TextView cancelLabel;
    public final TextView submitButton;

    public RatingBarChangeListener(MainActivity activity, TextView cancelLabel, TextView submitButton) {
        this.activity = activity;
        this.cancelLabel = cancelLabel;
        this.submitButton = submitButton;
    }

    @Override
    public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
        MainActivity activity = this.activity;
        // The cast truncates, so 2.5 stars stores 2 and 0.5 stores 0, which counts as no rating.
        activity.counter = (int) rating;
        // Any star gives the submit button its active look (green tint, white text) and the cancel
        // label its Cancel text; zero restores the muted look and the Not Now text.
        if (activity.counter > 0) {
            this.cancelLabel.setText("Cancel");
            this.submitButton.setBackgroundTintList(ColorResolver.getTintList(activity, R.color.green));
            this.submitButton.setTextColor(activity.getResources().getColor(R.color.white));
        } else {
            this.cancelLabel.setText("Not Now");
            this.submitButton.setBackgroundTintList(ColorResolver.getTintList(activity, R.color.submit_bg));
            this.submitButton.setTextColor(activity.getResources().getColor(R.color.lite_gray));
        }
    }
}
