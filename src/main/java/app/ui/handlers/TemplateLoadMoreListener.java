package app.ui.handlers;

import com.tordevex.magiceffect.musicvideomaker.MagicVideo.Activity.TemplateActivity;

import listeners.OnLoadMoreListener;

public class TemplateLoadMoreListener implements OnLoadMoreListener {
    public final TemplateActivity activity;

    public TemplateLoadMoreListener(TemplateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore(int position) {
        // Only when no request is in flight and the server has more. loadVideos requests
        // whatever page holds, so the page is advanced first; isLoadingMore picks the small
        // bottom spinner.
        if (!activity.isLoading && activity.allVideos.size() < activity.totalCount) {
            activity.isLoadingMore = true;
            activity.page++;
            activity.loadVideos(activity.sortType);
        }
    }
}
