/*
 * Ad callback that opens the category screen once the interstitial flow has finished. It passes
 * the category name and id as the cat_name and cat_id extras.
 */
package app.ui.handlers;

import android.content.Intent;

import com.tordevex.magiceffect.musicvideomaker.MagicVideo.Activity.CategoryWiseActivity;
import com.tordevex.magiceffect.musicvideomaker.MagicVideo.Activity.TemplateActivity;

import ads.AdManager;

public final class OpenCategoryAction implements AdManager.AdCallback {
    public final TemplateActivity.CategoryAdapter adapter;
    public final int categoryId;

    @Override
    public final void onFinished() {
        Intent intent = new Intent(adapter.context, CategoryWiseActivity.class);
        // The adapter's current baseUrl is read now, at finish time, not when the chip was tapped.
        intent.putExtra("cat_name", adapter.baseUrl);
        intent.putExtra("cat_id", categoryId);
        // The intent is built with the adapter's context but started from the adapter's activity.
        adapter.activity.startActivity(intent);
    }

    public OpenCategoryAction(TemplateActivity.CategoryAdapter adapter, int categoryId) {
        this.adapter = adapter;
        this.categoryId = categoryId;
    }
}
