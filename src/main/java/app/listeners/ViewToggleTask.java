/*
 * Runnable that switches the main screen between its home icon layout and its ad layout, based on
 * the given text view: a visible view shows the icons and hides the ad layout, and any other state
 * does the reverse.
 */
package app.listeners;

import android.view.View;
import android.widget.TextView;

import com.tordevex.magiceffect.musicvideomaker.Common.Activity.MainActivity;

public class ViewToggleTask implements Runnable {
    public final MainActivity activity;
    public final TextView view;

    public ViewToggleTask(MainActivity activity, TextView view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void run() {
        int visibility = view.getVisibility();
        // INVISIBLE is treated like GONE here, so it shows the ad layout.
        if (visibility == View.VISIBLE) {
            activity.homeIconLayout.setVisibility(View.VISIBLE);
            activity.adLayout.setVisibility(View.GONE);
        } else {
            activity.homeIconLayout.setVisibility(View.GONE);
            activity.adLayout.setVisibility(View.VISIBLE);
        }
    }
}
