/*
 * When the user picks sort option 3 in the category popup, switches the category screen to that
 * sort. It then highlights the option, clears the search, reloads the videos and closes the popup.
 */
package app.ui.handlers;

import android.view.View;
import android.widget.PopupWindow;

import com.tordevex.magiceffect.musicvideomaker.MagicVideo.Activity.CategoryWiseActivity;

public class CategoryFilterThirdListener implements View.OnClickListener {

    public final CategoryWiseActivity activity;
    public final PopupWindow popup;

    public CategoryFilterThirdListener(CategoryWiseActivity activity, PopupWindow popup) {
        this.activity = activity;
        this.popup = popup;
    }

    @Override
    public void onClick(View view) {
        // Picking the sort already in use does nothing, and the popup stays open.
        if (activity.sortType != 3) {
            activity.sortType = 3;
            activity.highlightSort(activity.newImage, activity.newText);
            CategoryWiseActivity.resetSearch(activity);
            activity.loadVideos(activity.sortType);
            popup.dismiss();
        }
    }
}
