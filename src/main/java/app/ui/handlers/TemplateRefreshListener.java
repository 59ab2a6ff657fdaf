/*
 * Pull-to-refresh on the template screen. It resets the screen through TemplateActivity.reset().
 */
package app.ui.handlers;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.tordevex.magiceffect.musicvideomaker.MagicVideo.Activity.TemplateActivity;

public class TemplateRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final TemplateActivity activity;

    public TemplateRefreshListener(TemplateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        TemplateActivity.reset(activity);
        // The spinner stops as soon as reset() returns.
        activity.swipeRefresh.setRefreshing(false);
    }
}
