/*
 * Handles a tap on one category chip in the template screen. The first chip resets the template
 * screen. Any other chip shows an interstitial, after which OpenCategoryAction opens that
 * category's screen.
 */
package app.ui.handlers;

import android.view.View;

import com.tordevex.magiceffect.musicvideomaker.MagicVideo.Activity.TemplateActivity;

import ads.AdManager;
import common.AdUtils;
import helpers.AppHelper;

public class CategoryItemClickListener implements View.OnClickListener {
    public final TemplateActivity.CategoryAdapter holder;
    public final TemplateActivity.CategoryAdapter.CategoryViewHolder item;
    /**
     * Fixed when the listener is built, so it names the row as bound at that time.
     */
    public final int position;

    public CategoryItemClickListener(TemplateActivity.CategoryAdapter holder, TemplateActivity.CategoryAdapter.CategoryViewHolder item, int position) {
        this.holder = holder;
        this.item = item;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        AppHelper.getInstance().trackClick(item.cardLayout);

        // Position 0 stands for the reset entry rather than a real category.
        if (position == 0) {
            TemplateActivity.reset(holder.activity);
        } else {
            String name = this.holder.categories.get(position).getName();
            int id = this.holder.categories.get(position).getId();
            TemplateActivity.CategoryAdapter adapter = this.holder;
            // OpenCategoryAction reads this name from the adapter when the ad finishes, while the
            // id is captured in the action right now.
            adapter.baseUrl = name;
            AdManager.getInstance(adapter.context).showInterstitialAd(new OpenCategoryAction(adapter, id), AdUtils.innerClickCount);
        }
    }
}
