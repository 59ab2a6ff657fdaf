package app.ui.handlers;

import android.view.MotionEvent;
import android.view.View;

import com.tordevex.magiceffect.musicvideomaker.MagicVideo.Activity.TemplateActivity;

public class SearchTouchListener implements View.OnTouchListener {
    public final TemplateActivity activity;

    public SearchTouchListener(TemplateActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Any touch on the field shows the close icon; returning false lets the field still
        // handle the touch.
        activity.imgClose.setVisibility(View.VISIBLE);
        return false;
    }
}
