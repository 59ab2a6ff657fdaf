/*
 * Handles a tap on a template video. It records the item as the shared selection and clears the
 * activity's file path. It then shows an interstitial, and when that finishes OpenVideoPlayAction
 * opens the player.
 */
package app.ui.handlers;

import android.view.View;

import com.tordevex.magiceffect.musicvideomaker.Common.Retrofit.Model.TrendingVideoListResponse;
import com.tordevex.magiceffect.musicvideomaker.MagicVideo.Activity.TemplateActivity;

import ads.AdManager;
import common.AdUtils;

public class TemplateVideoClickListener implements View.OnClickListener {
    public final TemplateActivity.VideoAdapter adapter;
    /**
     * Captured at bind time; the item is looked up by this index on click.
     */
    public final int position;

    public TemplateVideoClickListener(TemplateActivity.VideoAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        BaseActivity activity = adapter.activity;
        TrendingVideoListResponse.Video video = adapter.items.get(position);
        // Stored statically so the player and share screens can read the chosen video.
        BaseActivity.selectedVideo = video;
        activity.filePath = "";
        AdManager.getInstance(activity).showInterstitialAd(new OpenVideoPlayAction(activity), AdUtils.innerClickCount);
    }
}
