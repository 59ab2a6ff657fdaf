/*
 * When the user picks sort option 1 in the category popup, switches the category screen to that
 * sort. It then highlights the option, clears the search, reloads the videos and closes the popup.
 */
package app.ui.handlers;

import android.view.View;
import android.widget.PopupWindow;

import com.tordevex.magiceffect.musicvideomaker.MagicVideo.Activity.CategoryWiseActivity;

public class CategoryFilterFirstListener implements View.OnClickListener {

    public final CategoryWiseActivity activity;
    public final PopupWindow popup;

    public CategoryFilterFirstListener(CategoryWiseActivity activity, PopupWindow popup) {
        this.activity = activity;
        this.popup = popup;
    }

    @Override
    public void onClick(View view) {
        // Picking the sort already in use does nothing, and the popup stays open.
        if (activity.sortType != 1) {
            activity.sortType = 1;
            activity.highlightSort(activity.randomImage, activity.randomText);
            CategoryWiseActivity.resetSearch(activity);
            activity.loadVideos(activity.sortType);
            popup.dismiss();
        }
    }
}
