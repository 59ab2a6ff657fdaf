/*
 * Picking sort option 2 in the template screen's popup switches to that sort. It then highlights
 * the option, empties the video adapter, clears the search and reloads.
 */
package app.ui.handlers;

import android.view.View;
import android.widget.PopupWindow;

import com.tordevex.magiceffect.musicvideomaker.MagicVideo.Activity.TemplateActivity;

public class TemplateSortClickListener implements View.OnClickListener {
    public final TemplateActivity activity;
    public final PopupWindow popup;

    public TemplateSortClickListener(TemplateActivity activity, PopupWindow popup) {
        this.activity = activity;
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        // Picking the sort already in use does nothing, and the popup stays open.
        if (activity.sortType != 2) {
            activity.sortType = 2;
            activity.highlightSortOption(activity.hotIcon, activity.hotText);
            activity.videoAdapter.clearItems();
            activity.clearSearch();
            activity.loadVideos(activity.sortType);
            popup.dismiss();
        }
    }
}
