/*
 * Shows a two-column grid of videos for one category taken from the launching intent, fetched page
 * by page from APICallClass with a chosen sort code. loadVideos sends the request, and on a
 * successful answer stores the page; insertAds then copies it into itemsWithAds with null entries
 * as ad slots, and refreshAdapter appends that batch to VideoAdapter.items. The adapter draws null
 * entries as native ads and the rest as video cards, and binding the last row calls its
 * loadMoreListener. The loading and refreshing flags are shared with the network callback: they
 * decide which progress view shows and whether a new request may start. resetSearch empties the
 * adapter and every list and sets page back to 1 before a fresh load.
 */
package com.tordevex.magiceffect.musicvideomaker.MagicVideo.Activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.tordevex.magiceffect.musicvideomaker.Common.Retrofit.APICallClass;
import com.tordevex.magiceffect.musicvideomaker.Common.Retrofit.Model.TrendingVideoListResponse;
import com.tordevex.magiceffect.musicvideomaker.MyApplication;
import com.tordevex.magiceffect.musicvideomaker.R;

import java.util.ArrayList;
import java.util.List;

import ads.AdManager;
import ads.InterstitialAds;

import com.bumptech.glide.Glide;

import listeners.LoadMoreListener;

import app.ui.handlers.BaseActivity;
import app.ui.handlers.CategoryFilterFirstListener;
import app.ui.handlers.CategoryFilterFourthListener;
import app.ui.handlers.CategoryFilterListener;
import app.ui.handlers.CategoryFilterThirdListener;
import ui.CategoryItemClickListener;
import ui.CategoryItemTouchListener;
import ui.CategoryLoadMoreListener;
import app.ui.handlers.CategoryRefreshListener;
import app.ui.handlers.CategoryResetListener;
import app.ui.handlers.CategorySearchWatcher;
import app.ui.handlers.CategoryTouchListener;

import utils.AppUtils;

import views.ViewUtils;

public class CategoryWiseActivity extends BaseActivity implements View.OnClickListener {

    public String tag = CategoryWiseActivity.class.getSimpleName();

    public RelativeLayout searchLayout;
    public ImageView navButton, backButton, searchButton, closeButton, hotImage, newImage, randomImage, oldImage;
    public RelativeLayout headerLayout;
    /**
     * Holds only the most recent page from the server; onSuccess replaces it on each answer.
     */
    public List<TrendingVideoListResponse.Video> videos = new ArrayList<>();
    /**
     * Grows by each page that arrives and is emptied only by resetSearch.
     */
    public List<TrendingVideoListResponse.Video> loadedVideos = new ArrayList<>();
    /**
     * The latest page with null ad slots; loadVideos assigns a new list before insertAds fills it,
     * so refreshAdapter appends just this batch and not earlier pages again.
     */
    public List<TrendingVideoListResponse.Video> itemsWithAds = new ArrayList<>();
    /**
     * Collects every itemsWithAds batch across pages until resetSearch empties it.
     */
    public List<TrendingVideoListResponse.Video> mergedItems = new ArrayList<>();
    public RecyclerView recyclerView;
    public VideoAdapter adapter;
    /**
     * Sent as the page argument of each request; resetSearch sets it back to 1.
     */
    public int page = 1;
    /**
     * Count reported by the last successful response.
     */
    public int totalCount = 0;
    public boolean loading = false;
    /**
     * Sort code sent with each request and used to pick the highlighted row in the sort popup: 2
     * marks Hot, 3 New, 1 Random and 4 Old, so the default highlights Hot.
     */
    public int sortType = 2;
    public EditText searchEdit;
    public LinearLayout progressContainer;
    public RelativeLayout noInternetLayout;
    public SwipeRefreshLayout swipeRefresh;
    /**
     * When true, loadVideos shows the small categoryProgress and keeps the grid visible instead of
     * swapping in the full progress container.
     */
    public boolean refreshing = false;
    public ProgressBar categoryProgress;
    public TextView noDataText, noDataText2, catTitle, hotText, newText, randomText, oldText;
    public LinearLayout hotLayout, newLayout, randomLayout, oldLayout;
    public String categoryName;
    public int categoryId;
    public InterstitialAds interstitialAds = new InterstitialAds(this);

    /**
     * Appends the current page to itemsWithAds with ad slots, then hands that batch to
     * refreshAdapter. Example with 10 videos: nulls go before indexes 4 and 8, giving V0 to V3,
     * ad, V4 to V7, ad, V8, V9, which is 12 entries. With 5 or fewer, for example 3 videos, a
     * single ad follows the last one: V0, V1, V2, ad. An empty page adds nothing, so
     * refreshAdapter shows the no-data text.
     */
    public static void insertAds(CategoryWiseActivity activity) {

        for (int i = 0; i < activity.videos.size(); i++) {
            String title = activity.videos.get(i).getTitle();
        }

        // A null entry marks an ad slot: before every 4th video when there are more than 5, otherwise once at the end
        for (int x = 0; x < activity.videos.size(); x++) {
            if (activity.videos.size() > 5) {
                if (x != 0 && x % 4 == 0) {
                    activity.itemsWithAds.add(null);
                }
                activity.itemsWithAds.add(activity.videos.get(x));
            } else {
                activity.itemsWithAds.add(activity.videos.get(x));
                if (x == activity.videos.size() - 1) {
                    activity.itemsWithAds.add(null);
                }
            }
        }

        activity.mergedItems.addAll(activity.itemsWithAds);
        activity.refreshAdapter();
    }

    /**
     * Closes the search bar if it is open and wipes all loaded state, so the next loadVideos
     * starts again from page 1 with an empty grid. Unlike hideSearch it toggles the soft keyboard
     * instead of hiding it, and it also clears the adapter and assigns fresh lists. It starts no
     * request itself.
     */
    public static void resetSearch(CategoryWiseActivity activity) {
        if (activity.searchLayout.getVisibility() == View.VISIBLE || activity.closeButton.getVisibility() == View.VISIBLE) {
            activity.searchEdit.setText("");
            //Close the search View
            activity.closeButton.setVisibility(View.GONE);
            activity.searchLayout.setVisibility(View.GONE);
            activity.headerLayout.setVisibility(View.VISIBLE);
            InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
        }
        activity.adapter.clear();
        activity.page = 1;
        activity.videos = new ArrayList<>();
        activity.itemsWithAds = new ArrayList<>();
        activity.mergedItems = new ArrayList<>();
        activity.loadedVideos = new ArrayList<>();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_category_wise);

        // Category name and id come from the launching intent; a missing id becomes 0 and is sent
        // to the server as "0".
        categoryName = getIntent().getStringExtra("cat_name");
        categoryId = getIntent().getIntExtra("cat_id", 0);

        navButton = findViewById(R.id.iv_nav_button);
        backButton = findViewById(R.id.imgBack);
        searchButton = findViewById(R.id.imgSearch);
        headerLayout = findViewById(R.id.layoutHeader);
        noDataText = findViewById(R.id.txtNoDataFound);
        categoryProgress = findViewById(R.id.categoryProgress);
        categoryProgress.setVisibility(View.GONE);
        catTitle = findViewById(R.id.catTxt);
        swipeRefresh = findViewById(R.id.swipe_refresh_layout);
        noDataText2 = findViewById(R.id.txtNoDataFound1);
        recyclerView = findViewById(R.id.rv_frame_list);
        progressContainer = findViewById(R.id.lv_progress_container);
        noInternetLayout = findViewById(R.id.rv_no_internet);

        navButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        searchButton.setOnClickListener(this);
        swipeRefresh.setColorSchemeResources(R.color.notification_color);
        swipeRefresh.setOnRefreshListener(new CategoryRefreshListener(this));
        // Search and sort stay disabled until the first successful answer enables them in
        // onSuccess.
        searchButton.setEnabled(false);
        navButton.setEnabled(false);

        // Two columns; onBindViewHolder sizes each card to half the screen width.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        adapter = new VideoAdapter(this);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.setItemAnimator(null);

        // Every view that loadVideos and its callback touch, including adapter, is looked up above
        // this call; the search views below are used only by later events.
        loadVideos(sortType);
        adapter.loadMoreListener = new CategoryLoadMoreListener(this);

        searchLayout = findViewById(R.id.layoutSearch);
        closeButton = findViewById(R.id.imgClose);
        searchEdit = findViewById(R.id.edSearch);

        searchEdit.setOnTouchListener(new CategoryTouchListener(this));
        searchEdit.addTextChangedListener(new CategorySearchWatcher(this));
        closeButton.setOnClickListener(new CategoryResetListener(this));

        catTitle.setText(categoryName);
    }

    @Override
    public void onClick(View v) {
        // The back, search and sort buttons share this handler and are told apart by view id.
        int id = v.getId();
        if (id == R.id.imgBack) {
            onBackPressed();
        } else if (id == R.id.imgSearch) {
            // Opening search swaps the header for the search bar; hideSearch and resetSearch swap
            // them back.
            searchLayout.setVisibility(View.VISIBLE);
            headerLayout.setVisibility(View.GONE);
        } else if (id == R.id.iv_nav_button) {
            LayoutInflater layoutInflater
                    = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
            // A new popup is inflated on every tap, and the sort fields below are pointed at its
            // views, which highlightSort reads.
            @SuppressLint("InflateParams") View popupView = layoutInflater.inflate(R.layout.item_sort, null);
            popupView.measure(0, 0);
            final PopupWindow popupWindow = new PopupWindow(
                    popupView,
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT, true);

            popupWindow.setElevation(20);
            popupWindow.showAtLocation(popupView, Gravity.TOP | Gravity.RIGHT, 0, navButton.getHeight() + 70);
            popupWindow.showAsDropDown(v, 0, 5);

            hotLayout = popupView.findViewById(R.id.layoutHot);
            newLayout = popupView.findViewById(R.id.layoutNew);
            randomLayout = popupView.findViewById(R.id.layoutRandom);
            oldLayout = popupView.findViewById(R.id.layoutOld);
            hotImage = popupView.findViewById(R.id.imgHot);
            newImage = popupView.findViewById(R.id.imgNew);
            randomImage = popupView.findViewById(R.id.imgRandom);
            oldImage = popupView.findViewById(R.id.imgOld);

            hotText = popupView.findViewById(R.id.txtHot);
            newText = popupView.findViewById(R.id.txtNew);
            randomText = popupView.findViewById(R.id.txtRandom);
            oldText = popupView.findViewById(R.id.txtOld);
            // Hot is the default pick; a sortType outside 1 to 4 leaves every row unhighlighted
            // because no branch below calls highlightSort.
            ImageView selectedImg = hotImage;
            TextView selectedText = hotText;

            if (sortType == 3) {
                selectedImg = newImage;
                selectedText = newText;
                highlightSort(selectedImg, selectedText);
            } else if (sortType == 2) {
                highlightSort(selectedImg, selectedText);
            } else if (sortType == 1) {
                selectedImg = randomImage;
                selectedText = randomText;
                highlightSort(selectedImg, selectedText);
            } else if (sortType == 4) {
                selectedImg = oldImage;
                selectedText = oldText;
                highlightSort(selectedImg, selectedText);
            }
            // Each row gets its own listener, built with this activity and the popup window.
            hotLayout.setOnClickListener(new CategoryFilterListener(this, popupWindow));

            newLayout.setOnClickListener(new CategoryFilterThirdListener(this, popupWindow));

            randomLayout.setOnClickListener(new CategoryFilterFirstListener(this, popupWindow));

            oldLayout.setOnClickListener(new CategoryFilterFourthListener(this, popupWindow));

        }
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called: interstitialAds.show() finishes the activity after the ad step.
        interstitialAds.show();
        // The search bar is closed right after the ad step is started.
        hideSearch();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Leaving the screen closes the search bar and hides the keyboard.
        hideSearch();
    }

    /**
     * Does nothing unless the search bar or its close button is showing; then it empties the
     * query, restores the header and hides the keyboard. Clearing the text also reaches the
     * CategorySearchWatcher added in onCreate.
     */
    public final void hideSearch() {
        if (searchLayout.getVisibility() == View.VISIBLE || closeButton.getVisibility() == View.VISIBLE) {
            searchEdit.setText("");
            //Close the search View
            closeButton.setVisibility(View.GONE);
            searchLayout.setVisibility(View.GONE);
            headerLayout.setVisibility(View.VISIBLE);
            InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            // An exception from the keyboard call is printed; the visibility changes above are
            // already done by then.
            try {
                inputMethodManager.hideSoftInputFromWindow(getWindow().getDecorView().getRootView().getWindowToken(), 0);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Requests one page for categoryId with the given sort and the current page, using the
     * application's default key and an empty last argument. Without a connection it only hides the
     * grid and shows the offline layout, leaving loading and refreshing as they are.
     */
    public final void loadVideos(int sortType) {
        noInternetLayout.setVisibility(View.GONE);
        AppUtils appUtils = AppUtils.getInstance();
        if (appUtils.isConnected(this)) {
            // The loading flag keeps a second request from starting while one is in flight.
            // Every answer and onFailure clear it, so the next page or a retry can run.
            if (!loading) {
                // A pull-to-refresh keeps the grid and shows the small spinner; a normal load
                // hides the grid behind the full progress container.
                if (refreshing) {
                    categoryProgress.setVisibility(View.VISIBLE);
                } else {
                    recyclerView.setVisibility(View.GONE);
                    progressContainer.setVisibility(View.VISIBLE);
                }
                loading = true;
                APICallClass.getInstance().getVideoList(MyApplication.instance.defaultKey, String.valueOf(sortType), String.valueOf(categoryId), String.valueOf(page), "", new APICallClass.APIVideoListCallback() {
                    @Override
                    public void onSuccess(TrendingVideoListResponse response, String message) {
                        // Only a message equal to Success, ignoring case, counts as data; any
                        // other message is shown as the no-data text.
                        if (message.equalsIgnoreCase("Success")) {
                            searchButton.setEnabled(true);
                            navButton.setEnabled(true);
                            searchButton.setVisibility(View.VISIBLE);
                            noDataText.setVisibility(View.GONE);
                            swipeRefresh.setVisibility(View.VISIBLE);
                            recyclerView.setVisibility(View.VISIBLE);
                            noInternetLayout.setVisibility(View.GONE);
                            // An exception thrown while storing the page or filling the grid is
                            // printed and leaves the views shown above as they are.
                            try {
                                if (refreshing) {
                                    categoryProgress.setVisibility(View.GONE);
                                    refreshing = false;
                                } else {
                                    progressContainer.setVisibility(View.GONE);
                                    recyclerView.setVisibility(View.VISIBLE);
                                }
                                loading = false;
                                videos = new ArrayList<>();
                                itemsWithAds = new ArrayList<>();
                                // The previous page is dropped here; only loadedVideos keeps
                                // earlier pages.
                                videos = response.getVideos();
                                totalCount = response.getCount();
                                loadedVideos.addAll(videos);

                                String tagName = CategoryWiseActivity.this.tag;
                                int size = videos.size();
                                insertAds(CategoryWiseActivity.this);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            noInternetLayout.setVisibility(View.GONE);
                            // Hiding the sort and search buttons and the swipe layout leaves the
                            // message as the only content on screen.
                            navButton.setVisibility(View.GONE);
                            searchButton.setVisibility(View.GONE);
                            noDataText.setVisibility(View.VISIBLE);
                            noDataText.setText(message);
                            swipeRefresh.setVisibility(View.GONE);
                            progressContainer.setVisibility(View.GONE);
                            // The request is over, as on success, so a later one can run.
                            categoryProgress.setVisibility(View.GONE);
                            refreshing = false;
                            loading = false;
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                        // A failed call clears both flags so a later retry is not blocked, hides
                        // both spinners and shows the offline layout.
                        loading = false;
                        refreshing = false;
                        categoryProgress.setVisibility(View.GONE);
                        progressContainer.setVisibility(View.GONE);
                        noInternetLayout.setVisibility(View.VISIBLE);
                    }
                });
            }
        } else {
            recyclerView.setVisibility(View.GONE);
            noInternetLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Appends the current itemsWithAds batch to the adapter and redraws every row. An empty batch
     * shows the second no-data text and hides the grid, even when rows from earlier pages are
     * still in the adapter.
     */
    public final void refreshAdapter() {
        itemsWithAds.size();
        if (itemsWithAds.size() > 0) {
            adapter.items.addAll(itemsWithAds);
            adapter.notifyDataSetChanged();
            noDataText2.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        } else {
            noDataText2.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }
    }

    /**
     * Paints all four sort rows with colorSelected, then the chosen image and text black. It reads
     * the popup views that onClick just assigned, so it can run only after they are looked up.
     */
    public final void highlightSort(ImageView img, TextView txt) {
        hotText.setTextColor(getResources().getColor(R.color.colorSelected));
        newText.setTextColor(getResources().getColor(R.color.colorSelected));
        randomText.setTextColor(getResources().getColor(R.color.colorSelected));
        oldText.setTextColor(getResources().getColor(R.color.colorSelected));
        hotImage.setColorFilter(getResources().getColor(R.color.colorSelected));
        newImage.setColorFilter(getResources().getColor(R.color.colorSelected));
        randomImage.setColorFilter(getResources().getColor(R.color.colorSelected));
        oldImage.setColorFilter(getResources().getColor(R.color.colorSelected));
        txt.setTextColor(getResources().getColor(R.color.black));
        img.setColorFilter(getResources().getColor(R.color.black));
    }

    /**
     * Holds the grid rows, where a null entry is an ad slot and any other entry a video;
     * refreshAdapter appends rows and clear empties them.
     */
    public class VideoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        public List<TrendingVideoListResponse.Video> items = new ArrayList<>();
        /**
         * While false, binding the last row asks loadMoreListener for more.
         */
        public boolean exhausted = false;
        public LoadMoreListener loadMoreListener;
        public Activity activity;
        /**
         * View-type codes: null entries give AD, all others ITEM.
         */
        private final int AD = 0;
        private final int ITEM = 1;

        public VideoAdapter(Activity activity) {
            this.activity = activity;
        }

        @Override
        public int getItemViewType(int position) {
            if (items.get(position) == null) {
                return AD;
            }
            return ITEM;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Any type other than AD gets the video card layout; both layouts are wrapped in
            // VideoViewHolder.
            return viewType != AD
                    ? new VideoViewHolder(ViewUtils.inflate(parent, R.layout.adapter_home_video_list, parent, false))
                    : new VideoViewHolder(ViewUtils.inflate(parent, R.layout.ad_layout_list_native_container, parent, false));
        }

        /**
         * Empties the rows and redraws; resetSearch calls this before the next load.
         */
        public void clear() {
            this.items.clear();
            this.notifyDataSetChanged();
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            int itemViewType = getItemViewType(position);
            VideoViewHolder viewHolder = (VideoViewHolder) holder;
            // Both view types use VideoViewHolder, so fields absent
            // from the ad layout come back null and only this branch may touch thumbnail.
            if (itemViewType == ITEM) {
                DisplayMetrics displaymetrics = new DisplayMetrics();
                activity.getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
                // Card width is half the screen minus 16dp. Example: a 1080 px wide screen gives
                // 540; if dpToPx returns 48 for 16dp, width is 492.
                int width = displaymetrics.widthPixels / 2;
                width = width - AppUtils.getInstance().dpToPx(activity, 16.0F);
                ViewGroup.LayoutParams lp = viewHolder.thumbnail.getLayoutParams();
                TrendingVideoListResponse.Video item = items.get(position);

                int height;
                // A source width of exactly 540 gets a tall 16:9 box, any other width a wide 9:16
                // one. With width 492, integer division gives 492*16/9 = 874 or 492*9/16 = 276.
                if (item.getWidth() == 540) {
                    height = ((width * 16) / 9);
                } else {
                    height = ((width * 9) / 16);
                }
                lp.height = height;
                // Glide loads the thumbnail asynchronously into the recycled view.
                Glide.with(activity).load(item.getNewthumbnail()).into(viewHolder.thumbnail);
                viewHolder.titleText.setText(item.getTitle());
                viewHolder.itemView.setOnTouchListener(new CategoryItemTouchListener(this, viewHolder));
                // The click listener keeps the position from this bind.
                viewHolder.itemView.setOnClickListener(new CategoryItemClickListener(this, position));
            } else {
                // Ad rows pass their container and no-space text to AdManager.
                AdManager.getInstance(activity).showNativeAdView(viewHolder.bannerContainer, viewHolder.noSpaceText);
            }
            // Binding the last row triggers the next load, but only when more than one row exists
            // and exhausted is false, so a one-row grid never asks for more. An exception from the
            // listener is printed and binding carries on.
            if (!exhausted) {
                try {
                    if (items.size() > 1)
                        if (position == items.size() - 1) {
                            loadMoreListener.onLoadMore(position);
                        }
                } catch (Exception e) {
                    try {
                        e.printStackTrace();
                    } catch (Exception ex) {
                        try {
                            e.printStackTrace();
                        } catch (Exception ex1) {
                            ex1.printStackTrace();
                        }
                    }
                }
            }
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        // ViewHolder class
        public class VideoViewHolder extends RecyclerView.ViewHolder {
            public SimpleDraweeView thumbnail;
            public TextView titleText, noSpaceText;
            public LinearLayout bannerContainer;

            /**
             * Each id is looked up once per holder in whichever layout onCreateViewHolder
             * inflated.
             */
            public VideoViewHolder(View itemView) {
                super(itemView);

                thumbnail = itemView.findViewById(R.id.iv_theme_image);
                titleText = itemView.findViewById(R.id.tv_theme_name);
                CardView cardview = itemView.findViewById(R.id.cv_adapter_cardView);
                bannerContainer = itemView.findViewById(R.id.banner_container);
                noSpaceText = itemView.findViewById(R.id.txtNoSpace);
            }
        }
    }
}
