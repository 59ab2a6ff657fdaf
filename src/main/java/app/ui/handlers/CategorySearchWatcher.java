/*
 * Live search for the category screen. On every text change it rebuilds itemsWithAds and clears
 * the adapter before refreshAdapter() redraws. An empty query restores mergedItems. Any other
 * query keeps the loadedVideos whose title contains the query, ignoring case.
 */
package app.ui.handlers;

import android.os.Build;
import android.text.Editable;
import android.text.TextWatcher;

import com.tordevex.magiceffect.musicvideomaker.Common.Retrofit.Model.TrendingVideoListResponse;
import com.tordevex.magiceffect.musicvideomaker.MagicVideo.Activity.CategoryWiseActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;
import java.util.stream.Collectors;

public class CategorySearchWatcher implements TextWatcher {
    public final CategoryWiseActivity activity;

    public CategorySearchWatcher(CategoryWiseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        String logText = " ==> " + s;
        // Lower-cased once, so the length check treats "" and any cleared text alike.
        String searchText = String.valueOf(s).toLowerCase();

        activity.itemsWithAds.clear();
        List<TrendingVideoListResponse.Video> filtered;
        // An empty query brings back the whole merged list instead of filtering.
        if (searchText.length() == 0) {
            filtered = activity.mergedItems;
        } else {
            // Streams need API 24 (Android N). Older devices take the loop, which keeps the same
            // items in the same order.
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                filtered = activity.loadedVideos.stream()
                        .filter(new Predicate<TrendingVideoListResponse.Video>() {
                            @Override
                            public boolean test(TrendingVideoListResponse.Video item) {
                                // Case-insensitive substring match, e.g. query "Love" matches the
                                // title "Lovely Song" because "lovely song" contains "love".
                                return item.getTitle().toLowerCase().contains(s.toString().toLowerCase());
                            }
                        })
                        .collect(Collectors.toList());
            } else {
                filtered = new ArrayList<>();
                for (int i = 0; i < activity.loadedVideos.size(); i++) {
                    if (activity.loadedVideos.get(i).getTitle().toLowerCase().contains(s.toString().toLowerCase())) {
                        filtered.add(activity.loadedVideos.get(i));
                    }
                }
            }
            filtered.size();
            activity.itemsWithAds.clear();
        }
        activity.itemsWithAds.addAll(filtered);

        // Paging stops while a query filters the list; an empty query (search closed or reset) resumes it.
        activity.adapter.exhausted = searchText.length() != 0;
        // The adapter is emptied first so refreshAdapter() rebuilds it from itemsWithAds alone.
        activity.adapter.clear();

        activity.refreshAdapter();
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
