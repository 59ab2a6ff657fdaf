/*
 * Shows the search close button as soon as the search field is touched.
 */
package app.ui.handlers;

import android.view.MotionEvent;
import android.view.View;

import com.tordevex.magiceffect.musicvideomaker.MagicVideo.Activity.CategoryWiseActivity;

public class CategoryTouchListener implements View.OnTouchListener {
    public final CategoryWiseActivity activity;

    public CategoryTouchListener(CategoryWiseActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        activity.closeButton.setVisibility(View.VISIBLE);
        // Returning false leaves the event to the view, so focus and the keyboard still work.
        return false;
    }
}
