package app.ui.handlers;

import android.view.View;

import com.tordevex.magiceffect.musicvideomaker.MagicVideo.Activity.TemplateActivity;

import java.util.ArrayList;

public class SearchCloseClickListener implements View.OnClickListener {
    public final TemplateActivity activity;

    public SearchCloseClickListener(TemplateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Restores every page shown before the search, ad slots included, without loading again.
        // displayList gets a copy because the search watcher clears displayList in place.
        activity.videoAdapter.clearItems();
        activity.displayList = new ArrayList<>(activity.fullDisplayList);
        activity.refreshListVisibility();
        activity.hideSearch();
        // Search mode is left, so reaching the last row loads the next page again.
        activity.videoAdapter.isSearchMode = false;
    }
}
