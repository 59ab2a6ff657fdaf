/*
 * Pull-to-refresh on the category screen. It restarts paging at page 1 and empties the adapter and
 * all four video lists. It then hides the search and reloads using the current sort.
 */
package app.ui.handlers;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.tordevex.magiceffect.musicvideomaker.MagicVideo.Activity.CategoryWiseActivity;

public class CategoryRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final CategoryWiseActivity activity;

    public CategoryRefreshListener(CategoryWiseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        // Paging starts again from the first page.
        activity.page = 1;
        activity.adapter.clear();
        activity.videos.clear();
        activity.itemsWithAds.clear();
        activity.loadedVideos.clear();
        activity.mergedItems.clear();
        activity.hideSearch();
        activity.loadVideos(activity.sortType);
        // The spinner stops as soon as loadVideos() returns.
        activity.swipeRefresh.setRefreshing(false);
    }
}
