package app.ui.handlers;

import android.view.View;

import com.tordevex.magiceffect.musicvideomaker.Common.Retrofit.APICallClass;
import com.tordevex.magiceffect.musicvideomaker.Common.Retrofit.Model.CategoryList;
import com.tordevex.magiceffect.musicvideomaker.MagicVideo.Activity.TemplateActivity;
import com.tordevex.magiceffect.musicvideomaker.MyApplication;
import com.tordevex.magiceffect.musicvideomaker.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Fills the category row of TemplateActivity once the categories arrive.
 */
public class CategoriesLoadedListener implements APICallClass.APICategoryCallback {
    public final TemplateActivity activity;

    public CategoriesLoadedListener(TemplateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(CategoryList categoryList) {
        // Position 0 is the "All" entry, which resets to the full list; its icon is the app's own
        // drawable, loaded as given, while the server's icons follow it.
        List<CategoryList.Category> list = new ArrayList<>();
        list.add(new CategoryList.Category(0, "All", "android.resource://" + activity.getPackageName() + "/" + R.drawable.ic_launcher));
        list.addAll(categoryList.getData());
        MyApplication.instance.categories = list;
        activity.categoryRecycler.setAdapter(activity.new CategoryAdapter(activity, list));
    }

    @Override
    public void onFailure(String message) {
        // Without categories the row is hidden; the video grid works on its own.
        activity.categoryRecycler.setVisibility(View.GONE);
    }
}
