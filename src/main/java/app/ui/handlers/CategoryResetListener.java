/*
 * Clears an active search on the category screen. It shows the full merged list again and hides
 * the search box.
 */
package app.ui.handlers;

import android.view.View;

import com.tordevex.magiceffect.musicvideomaker.MagicVideo.Activity.CategoryWiseActivity;

public class CategoryResetListener implements View.OnClickListener {
    public final CategoryWiseActivity activity;

    public CategoryResetListener(CategoryWiseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.adapter.clear();
        activity.itemsWithAds.clear();
        // mergedItems holds the unfiltered list that is copied back in.
        activity.itemsWithAds.addAll(activity.mergedItems);
        activity.refreshAdapter();
        activity.hideSearch();
    }
}
