package app.ui.handlers;

import android.view.View;
import android.widget.PopupWindow;

import com.tordevex.magiceffect.musicvideomaker.MagicVideo.Activity.TemplateActivity;

public class RandomSortClickListener implements View.OnClickListener {
    public final TemplateActivity activity;
    public final PopupWindow popup;

    public RandomSortClickListener(TemplateActivity activity, PopupWindow popup) {
        this.activity = activity;
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        // Sort 1 (random). Tapping the active sort does nothing; otherwise the items and search are
        // cleared before the new load starts.
        if (activity.sortType != 1) {
            activity.sortType = 1;
            activity.highlightSortOption(activity.randomIcon, activity.randomText);
            activity.videoAdapter.clearItems();
            activity.clearSearch();
            activity.loadVideos(activity.sortType);
            popup.dismiss();
        }
    }
}
