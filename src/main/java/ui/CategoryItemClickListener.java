package ui;

import android.view.View;

import com.tordevex.magiceffect.musicvideomaker.Common.Retrofit.Model.TrendingVideoListResponse;
import com.tordevex.magiceffect.musicvideomaker.MagicVideo.Activity.CategoryWiseActivity;

import ads.AdManager;
import app.ui.handlers.BaseActivity;
import app.ui.handlers.OpenVideoPlayAction;
import common.AdUtils;

/**
 * A tap on a category screen video: the same as TemplateVideoClickListener, for this adapter.
 */
public class CategoryItemClickListener implements View.OnClickListener {
    public final CategoryWiseActivity.VideoAdapter adapter;
    public final int position;

    public CategoryItemClickListener(CategoryWiseActivity.VideoAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        BaseActivity activity = (BaseActivity) adapter.activity;
        TrendingVideoListResponse.Video video = adapter.items.get(position);
        // The selection is static and read by VideoPlayActivity; no earlier file path is passed on.
        BaseActivity.selectedVideo = video;
        activity.filePath = "";
        AdManager.getInstance(activity).showInterstitialAd(new OpenVideoPlayAction(activity), AdUtils.innerClickCount);
    }
}
