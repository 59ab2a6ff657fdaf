package app.ui.handlers;

import android.view.View;

import com.tordevex.magiceffect.musicvideomaker.Common.Retrofit.APICallClass;
import com.tordevex.magiceffect.musicvideomaker.Common.Retrofit.Model.TrendingVideoListResponse;
import com.tordevex.magiceffect.musicvideomaker.MagicVideo.Activity.TemplateActivity;

import java.util.ArrayList;

/**
 * The first page of TemplateActivity; the same steps as the callback inside loadVideos.
 */
public class VideoListCallback implements APICallClass.APIVideoListCallback {
    public final TemplateActivity activity;

    public VideoListCallback(TemplateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(TrendingVideoListResponse response, String message) {
        try {
            TemplateActivity.enableControls(activity, true);
            if (activity.isLoadingMore) {
                activity.progressBar.setVisibility(View.GONE);
                activity.isLoadingMore = false;
            } else {
                activity.loadingContainer.setVisibility(View.GONE);
                activity.frameRecycler.setVisibility(View.VISIBLE);
            }
            activity.isLoading = false;
            activity.noInternetLayout.setVisibility(View.GONE);
            // displayList holds only this page; allVideos keeps every page for search, and
            // totalCount is the server's total, which paging compares against.
            activity.displayList = new ArrayList<>();
            activity.pageVideos = response.getVideos();
            activity.totalCount = response.getCount();
            activity.allVideos.addAll(activity.pageVideos);
            activity.buildDisplayList();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(String message) {
        // Sort and search stay disabled; the no-connection panel replaces the loader.
        activity.isLoading = false;
        activity.setSortAndSearchEnabled(false);
        activity.frameRecycler.setVisibility(View.GONE);
        activity.loadingContainer.setVisibility(View.GONE);
        activity.noInternetLayout.setVisibility(View.VISIBLE);
    }
}
