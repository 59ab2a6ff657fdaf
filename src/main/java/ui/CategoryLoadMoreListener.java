package ui;

import com.tordevex.magiceffect.musicvideomaker.MagicVideo.Activity.CategoryWiseActivity;

import listeners.LoadMoreListener;

public class CategoryLoadMoreListener implements LoadMoreListener {
    public final CategoryWiseActivity activity;

    public CategoryLoadMoreListener(CategoryWiseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore(int position) {
        // Asks for the next page only when none is in flight and the server has more. refreshing
        // makes loadVideos show the small spinner and keep the list on screen.
        if (!activity.loading && activity.loadedVideos.size() < activity.totalCount) {
            activity.page++;
            activity.refreshing = true;
            activity.loadVideos(activity.sortType);
        }
    }
}
