/*
 * Shows a two-column grid of video templates fetched page by page from a remote API, with a
 * horizontal row of categories above it, a text search over titles and a popup to change the sort
 * order. Each successful page response runs through buildDisplayList, which interleaves null ad
 * slots, and then refreshListVisibility, which appends the result to the grid adapter. Four lists
 * share the state. pageVideos holds the latest page, displayList the entries about to be appended,
 * fullDisplayList every entry shown so far with its ad slots, and allVideos every video without ad
 * slots, which is what the search filters. The isLoading and isLoadingMore flags keep loadVideos
 * to one request at a time and choose which loader is shown.
 */
package com.tordevex.magiceffect.musicvideomaker.MagicVideo.Activity;

import android.app.Activity;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.model.stream.HttpGlideUrlLoader;

import com.facebook.drawee.view.SimpleDraweeView;
import com.tordevex.magiceffect.musicvideomaker.Common.Retrofit.APICallClass;
import com.tordevex.magiceffect.musicvideomaker.Common.Retrofit.APIClient;
import com.tordevex.magiceffect.musicvideomaker.Common.Retrofit.APIInterface;
import com.tordevex.magiceffect.musicvideomaker.Common.Retrofit.Model.CategoryList;
import com.tordevex.magiceffect.musicvideomaker.Common.Retrofit.Model.TrendingVideoListResponse;
import com.tordevex.magiceffect.musicvideomaker.MyApplication;
import com.tordevex.magiceffect.musicvideomaker.R;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import ads.AdManager;

import app.ui.handlers.BaseActivity;
import app.ui.handlers.CategoriesLoadedListener;
import app.ui.handlers.CategoryItemClickListener;
import app.ui.handlers.NewSortClickListener;
import app.ui.handlers.OldSortClickListener;
import app.ui.handlers.RandomSortClickListener;
import app.ui.handlers.SearchCloseClickListener;
import app.ui.handlers.SearchTouchListener;
import app.ui.handlers.TemplateImageRequestListener;
import app.ui.handlers.TemplateLoadMoreListener;
import app.ui.handlers.TemplateRefreshListener;
import app.ui.handlers.TemplateSortClickListener;
import app.ui.handlers.TemplateTouchListener;
import app.ui.handlers.TemplateVideoClickListener;
import app.ui.handlers.VideoListCallback;

import callbacks.CategoryResponseCallback;

import listeners.OnLoadMoreListener;

import nativeads.NativeAdLoader;

import com.bumptech.glide.request.RequestOptions;

/**
 * Also acts as the click listener for the search and sort buttons; onClick tells them apart by
 * view id.
 */
public class TemplateActivity extends BaseActivity implements View.OnClickListener {
    public String tag = "TemplateActivity";

    public ProgressBar progressBar;

    /**
     * Replaced by each response's video list rather than appended to, so it only ever holds the
     * most recent page.
     */
    public List<TrendingVideoListResponse.Video> pageVideos = new ArrayList<>();

    /**
     * Holds only what the next refreshListVisibility call appends to the adapter: the newest page
     * with its null ad slots, or the search results.
     */
    public List<TrendingVideoListResponse.Video> displayList = new ArrayList<>();
    /**
     * Grows by each page's entries, ad slots included, and is what an emptied search query
     * restores.
     */
    public List<TrendingVideoListResponse.Video> fullDisplayList = new ArrayList<>();
    /**
     * Accumulates every fetched video without ad slots; the search watcher filters this list, so
     * search results never contain ad slots.
     */
    public List<TrendingVideoListResponse.Video> allVideos = new ArrayList<>();
    /**
     * One-based page number that loadVideos sends with the request; reset and clearSearch put it
     * back to 1.
     */
    public int page = 1;
    /**
     * Total count reported by the server in the latest response.
     */
    public int totalCount = 0;
    /**
     * Set while a loadVideos request is in flight; a second call made meanwhile does nothing.
     */
    public boolean isLoading = false;
    /**
     * When true, loadVideos shows the small progress bar below the grid instead of replacing the
     * grid with the full loading panel.
     */
    public boolean isLoadingMore = false;

    public LinearLayout oldLayout, searchButton;
    public RelativeLayout headerLayout;
    public ImageView imgClose, sortButton;
    public EditText searchEdit;
    public VideoAdapter videoAdapter;
    public TextView noDataText;
    public RecyclerView frameRecycler;
    public LinearLayout loadingContainer;
    public RelativeLayout searchLayout;
    public RelativeLayout noInternetLayout;
    public LinearLayout hotLayout;
    public LinearLayout newLayout;
    public LinearLayout randomLayout;
    public ImageView hotIcon;
    public ImageView newIcon;
    public ImageView randomIcon;
    public TextView hotText;
    public TextView newText;
    public TextView randomText;
    public TextView oldText;
    public ImageView oldIcon;
    public static final int SORT_NONE = 0;

    /**
     * Sort code sent to the API; the sort popup highlights New for 3, Hot for 2, Random for 1 and
     * Old for 4, and 3 matches the first page requested in onCreate.
     */
    public int sortType = 3;
    public SwipeRefreshLayout swipeRefresh;
    public RecyclerView categoryRecycler;

    /**
     * Static form of setSortAndSearchEnabled, called from the anonymous success callback to switch
     * sort and search back on.
     */
    public static void enableControls(TemplateActivity templateActivity, boolean z) {
        templateActivity.searchButton.setEnabled(z);
        templateActivity.sortButton.setEnabled(z);
    }

    /**
     * Starts the list over: closes the search, empties all four lists and the adapter, sets the
     * page to 1 and requests the first page again with the current sortType.
     */
    public static void reset(TemplateActivity templateActivity) {
        if (templateActivity.noInternetLayout.getVisibility() == View.VISIBLE) {
            templateActivity.noInternetLayout.setVisibility(View.GONE);
        }
        templateActivity.hideSearch();
        templateActivity.pageVideos.clear();
        templateActivity.displayList.clear();
        templateActivity.allVideos.clear();
        templateActivity.fullDisplayList.clear();
        templateActivity.videoAdapter.clearItems();
        templateActivity.page = 1;
        templateActivity.loadVideos(templateActivity.sortType);
    }


    /**
     * Unlike reset, this swaps in new empty lists and leaves the adapter contents alone; the
     * keyboard is toggled only when the close icon shows that a search was open.
     */
    public void clearSearch() {
        page = 1;
        if (this.noDataText.getVisibility() == View.VISIBLE) {
            this.noDataText.setVisibility(View.GONE);
        }
        this.pageVideos = new ArrayList<>();
        this.displayList = new ArrayList<>();
        this.fullDisplayList = new ArrayList<>();
        this.allVideos = new ArrayList<>();
        // The close icon's visibility is the marker that a search is open; only then is the bar
        // hidden and the header shown again.
        if (this.imgClose.getVisibility() == View.VISIBLE) {
            this.searchEdit.setText("");
            this.imgClose.setVisibility(View.GONE);
            this.searchLayout.setVisibility(View.GONE);
            this.headerLayout.setVisibility(View.VISIBLE);
            ((InputMethodManager) getSystemService("input_method")).toggleSoftInput(1, 0);
        }
    }

    /**
     * Runs when either the search bar or its close icon is visible. Setting the text to empty
     * fires the search watcher, which restores the full list before the bar is hidden and the
     * keyboard closed.
     */
    public final void hideSearch() {
        if (this.searchLayout.getVisibility() == View.VISIBLE || this.imgClose.getVisibility() == View.VISIBLE) {
            this.searchEdit.setText("");
            this.imgClose.setVisibility(View.GONE);
            this.searchLayout.setVisibility(View.GONE);
            this.headerLayout.setVisibility(View.VISIBLE);
            ((InputMethodManager) getSystemService("input_method")).hideSoftInputFromWindow(getWindow().getDecorView().getRootView().getWindowToken(), 0);
        }
    }

    /**
     * Sort and search stay disabled until a page has loaded, so neither can act on an empty list.
     */
    public final void setSortAndSearchEnabled(boolean z) {
        this.searchButton.setEnabled(z);
        this.sortButton.setEnabled(z);
    }

    /**
     * Fetches the page held in the page field with the given sort code, but only when the device
     * is online and no other request is running.
     */
    public void loadVideos(int sort) {
        if (AdManager.getInstance().isOnline(this)) {
            // This guard is what stops duplicate page requests when the last grid item is bound
            // several times in a row.
            if (!this.isLoading) {
                // A load-more keeps the current grid visible and shows only the small bar; a fresh
                // load hides the grid behind the loading panel.
                if (this.isLoadingMore) {
                    this.progressBar.setVisibility(View.VISIBLE);
                } else {
                    this.frameRecycler.setVisibility(View.GONE);
                    this.loadingContainer.setVisibility(View.VISIBLE);
                }
                this.isLoading = true;
                // The arguments are the app key, the sort code, a constant "0", the current page
                // as a string and an empty string.
                APICallClass.getInstance().getVideoList(MyApplication.instance.defaultKey, String.valueOf(sort), "0", String.valueOf(this.page), "",
                        new APICallClass.APIVideoListCallback() {
                            @Override // com.tordevex.magiceffect.musicvideomaker.Common.Retrofit.APICallClass.APIVideoListCallback
                            public void onSuccess(TrendingVideoListResponse trendingVideoListResponse, String message) {
                                try {
                                    enableControls(TemplateActivity.this, true);
                                    TemplateActivity templateActivity = TemplateActivity.this;
                                    // Clears the same loader that loadVideos showed, then drops
                                    // isLoading so the next page can be requested.
                                    if (templateActivity.isLoadingMore) {
                                        templateActivity.progressBar.setVisibility(View.GONE);
                                        TemplateActivity.this.isLoadingMore = false;
                                    } else {
                                        templateActivity.loadingContainer.setVisibility(View.GONE);
                                        templateActivity.frameRecycler.setVisibility(View.VISIBLE);
                                    }
                                    TemplateActivity.this.isLoading = false;
                                    // Brings the grid back when it is still hidden at this point,
                                    // for instance after an earlier failure showed the
                                    // no-connection panel.
                                    if (TemplateActivity.this.frameRecycler.getVisibility() == View.GONE) {
                                        TemplateActivity.this.frameRecycler.setVisibility(View.VISIBLE);
                                        TemplateActivity.this.noInternetLayout.setVisibility(View.GONE);
                                    }
                                    TemplateActivity.this.pageVideos = new ArrayList<>();
                                    TemplateActivity.this.displayList = new ArrayList<>();
                                    // displayList was replaced just above, so the adapter receives
                                    // only this page's entries and not the earlier pages again.
                                    TemplateActivity.this.pageVideos = trendingVideoListResponse.getVideos();
                                    TemplateActivity.this.totalCount = trendingVideoListResponse.getCount();
                                    // allVideos keeps every page so that search can match titles
                                    // from all pages loaded so far.
                                    TemplateActivity.this.allVideos.addAll(TemplateActivity.this.pageVideos);
                                    // Any exception thrown while applying the response is caught
                                    // and its stack trace printed, so the callback never throws.
                                    TemplateActivity.this.buildDisplayList();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    String tagName = TemplateActivity.this.tag;
                                    e.getMessage();
                                }
                            }

                            @Override
                            public void onFailure(String message) {
                                // Sort and search stay disabled after a failed request until a
                                // later one succeeds; the no-connection panel replaces either
                                // loader, as when the first page fails.
                                TemplateActivity.this.isLoading = false;
                                TemplateActivity.this.isLoadingMore = false;
                                TemplateActivity.this.searchButton.setEnabled(false);
                                TemplateActivity.this.sortButton.setEnabled(false);
                                TemplateActivity.this.progressBar.setVisibility(View.GONE);
                                TemplateActivity.this.loadingContainer.setVisibility(View.GONE);
                                TemplateActivity.this.frameRecycler.setVisibility(View.GONE);
                                TemplateActivity.this.noInternetLayout.setVisibility(View.VISIBLE);
                                String tagName = TemplateActivity.this.tag;
                            }
                        });
            }
        } else {
            // Offline path: no request is made and isLoading is left unchanged, so a later call
            // can try again once the device is online.
            setSortAndSearchEnabled(false);
            this.frameRecycler.setVisibility(View.GONE);
            this.loadingContainer.setVisibility(View.GONE);
            this.noInternetLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Appends, not replaces: callers that need the grid to show only displayList must first clear
     * the adapter, as the search watcher does.
     */
    public void refreshListVisibility() {
        this.displayList.size();
        if (this.displayList.size() > 0) {
            VideoAdapter homeVideoAdapter = this.videoAdapter;
            homeVideoAdapter.items.addAll(this.displayList);
            homeVideoAdapter.notifyDataSetChanged();
            this.noDataText.setVisibility(View.GONE);
            this.frameRecycler.setVisibility(View.VISIBLE);
            return;
        }
        // An empty displayList shows the "no data" text and hides the grid; this is how a search
        // with no match appears.
        this.noDataText.setVisibility(View.VISIBLE);
        this.frameRecycler.setVisibility(View.GONE);
    }

    @Override
    public void onBackPressed() {
        // The dispatcher handles the back press first, and the search bar is hidden afterwards.
        getOnBackPressedDispatcher().onBackPressed();
        hideSearch();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // imgSearch opens the search bar in place of the header; imgSort opens the sort popup; any
        // other id is ignored.
        if (id != R.id.imgSearch) {
            if (id == R.id.imgSort) {
                // Inflates a new sort popup on every click, so its views are looked up again each
                // time.
                View inflate = ((LayoutInflater) this.getSystemService("layout_inflater")).inflate(R.layout.item_sort, null);
                inflate.measure(0, 0);
                // The -2 values are WRAP_CONTENT; passing true makes the popup focusable, so a
                // touch outside dismisses it.
                PopupWindow popupWindow = new PopupWindow(inflate, -2, -2, true);
                popupWindow.setElevation(20.0f);
                // Gravity 53 is TOP|RIGHT, so the popup sits at the right edge, 70 pixels further
                // down than the sort button's height.
                popupWindow.showAtLocation(inflate, 53, 0, sortButton.getHeight() + 70);
                popupWindow.showAsDropDown(view, 0, 5);
                // The option views are stored in fields so highlightSortOption can recolour them;
                // the fields always point at the popup opened most recently.
                this.hotLayout = (LinearLayout) inflate.findViewById(R.id.layoutHot);
                this.newLayout = (LinearLayout) inflate.findViewById(R.id.layoutNew);
                this.randomLayout = (LinearLayout) inflate.findViewById(R.id.layoutRandom);
                this.oldLayout = (LinearLayout) inflate.findViewById(R.id.layoutOld);
                this.hotIcon = (ImageView) inflate.findViewById(R.id.imgHot);
                this.newIcon = (ImageView) inflate.findViewById(R.id.imgNew);
                this.randomIcon = (ImageView) inflate.findViewById(R.id.imgRandom);
                this.oldIcon = (ImageView) inflate.findViewById(R.id.imgOld);
                this.hotText = (TextView) inflate.findViewById(R.id.txtHot);
                this.newText = (TextView) inflate.findViewById(R.id.txtNew);
                this.randomText = (TextView) inflate.findViewById(R.id.txtRandom);
                this.oldText = (TextView) inflate.findViewById(R.id.txtOld);
                // Marks the current sort in the popup. For example, the default sortType of 3
                // highlights New; a value outside 1 to 4 highlights nothing.
                int currentSort = this.sortType;
                if (currentSort == 3) {
                    highlightSortOption(this.newIcon, this.newText);
                } else if (currentSort == 2) {
                    highlightSortOption(this.hotIcon, this.hotText);
                } else if (currentSort == 1) {
                    highlightSortOption(this.randomIcon, this.randomText);
                } else if (currentSort == 4) {
                    highlightSortOption(this.oldIcon, this.oldText);
                }
                // Each option gets its own listener, built with this activity and the popup it
                // belongs to.
                this.hotLayout.setOnClickListener(new TemplateSortClickListener(this, popupWindow));
                this.newLayout.setOnClickListener(new NewSortClickListener(this, popupWindow));
                this.randomLayout.setOnClickListener(new RandomSortClickListener(this, popupWindow));
                this.oldLayout.setOnClickListener(new OldSortClickListener(this, popupWindow));
            }
        } else {
            // Only the visibility changes here; the filtering itself is done by searchWatcher as
            // the text is typed.
            this.searchLayout.setVisibility(View.VISIBLE);
            this.headerLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // 1024 is FLAG_FULLSCREEN, which hides the status bar while this window is shown.
        getWindow().setFlags(1024, 1024);
        setContentView(R.layout.activity_template);
        AdManager.getInstance();
        int color = getResources().getColor(R.color.black);
        // colour the status bar
        Window window = getWindow();
        // Integer.MIN_VALUE is FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS, and 67108864 is
        // FLAG_TRANSLUCENT_STATUS; setStatusBarColor takes effect only with the first set and the
        // second cleared.
        window.addFlags(Integer.MIN_VALUE);
        window.clearFlags(67108864);
        window.setStatusBarColor(color);


        this.sortButton = (ImageView) findViewById(R.id.imgSort);
        this.headerLayout = (RelativeLayout) findViewById(R.id.layoutHeader);
        this.searchButton = (LinearLayout) findViewById(R.id.imgSearch);
        this.categoryRecycler = (RecyclerView) findViewById(R.id.recyclerCategory);
        // Orientation 0 is horizontal, not reversed, so the categories scroll sideways in a single
        // row.
        this.categoryRecycler.setLayoutManager(new LinearLayoutManager(this, 0, false));


        this.noDataText = (TextView) findViewById(R.id.txtNoDataFound);
        this.progressBar = (ProgressBar) findViewById(R.id.categoryProgress);
        this.loadingContainer = (LinearLayout) findViewById(R.id.lv_progress_container);
        this.noInternetLayout = (RelativeLayout) findViewById(R.id.rv_no_internet);

        this.videoAdapter = new VideoAdapter(this);
        this.frameRecycler = (RecyclerView) findViewById(R.id.rv_frame_list);
        // Two columns; each video cell's thumbnail is sized in onBindViewHolder from half the
        // screen width.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        this.frameRecycler.setLayoutManager(gridLayoutManager);
        this.frameRecycler.setAdapter(this.videoAdapter);
        // The adapter calls this listener when its last item is bound and no search is active.
        this.videoAdapter.listener = new TemplateLoadMoreListener(this);


        this.searchLayout = (RelativeLayout) findViewById(R.id.layoutSearch);
        this.imgClose = (ImageView) findViewById(R.id.imgClose);
        this.searchEdit = (EditText) findViewById(R.id.edSearch);
        this.searchEdit.setOnTouchListener(new SearchTouchListener(this));
        this.searchEdit.addTextChangedListener(this.searchWatcher);
        this.imgClose.setOnClickListener(new SearchCloseClickListener(this));


        // Disabled until the first page arrives; the success path of loadVideos switches them back
        // on.
        setSortAndSearchEnabled(false);
        APICallClass apiCallClass = APICallClass.getInstance();
        String defaultKey = MyApplication.instance.defaultKey;
        CategoriesLoadedListener categoriesListener = new CategoriesLoadedListener(this);
        // Categories are fetched with the app key through a client built on the template base URL;
        // the callback passes the result on to a listener that holds this activity.
        APIClient.getClient("https://templates.example/").create(APIInterface.class).getCategories(defaultKey)
                .enqueue(new CategoryResponseCallback(apiCallClass, categoriesListener));
        // The first page, sort "3" and page "1", is requested directly rather than through
        // loadVideos, so isLoading is not set and no loader is shown by this call.
        APICallClass.getInstance().getVideoList(MyApplication.instance.defaultKey, "3", "0", "1", "", new VideoListCallback(this));


        this.swipeRefresh = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_layout);
        this.swipeRefresh.setColorSchemeResources(R.color.notification_color);
        this.swipeRefresh.setOnRefreshListener(new TemplateRefreshListener(this));


        this.searchButton.setOnClickListener(this);
        this.sortButton.setOnClickListener(this);
    }

    // null entries mark the slots where a native ad is shown
    public final void buildDisplayList() {
        // Ad slots depend on the page size. A page of 10 gets a null before indices 4 and 8,
        // giving 12 entries. A page of 5 or fewer gets a single null after its last video. An
        // empty page adds nothing.
        for (int i = 0; i < this.pageVideos.size(); i++) {
            // The size test runs inside the loop but does not change, so a page follows one rule
            // throughout.
            if (this.pageVideos.size() > 5) {
                // Skipping index 0 keeps the page from starting with an ad; after that an ad slot
                // comes before every fourth video.
                if (i != 0 && i % 4 == 0) {
                    this.displayList.add(null);
                }
                this.displayList.add(this.pageVideos.get(i));
            } else {
                this.displayList.add(this.pageVideos.get(i));
                if (i == this.pageVideos.size() - 1) {
                    this.displayList.add(null);
                }
            }
        }
        // Entries from every page build up here, so clearing the search brings back every page
        // with its ad slots in order.
        this.fullDisplayList.addAll(this.displayList);
        refreshListVisibility();
    }

    public TextWatcher searchWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable editable) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            // The query is lowercased once; an empty query means search was cleared, not a search
            // for everything.
            String lowerCase = String.valueOf(charSequence).toLowerCase();
            TemplateActivity.this.displayList.clear();
            List<TrendingVideoListResponse.Video> arrayList = new ArrayList<>();
            // An empty query restores fullDisplayList, ad slots included, rather than the plain
            // allVideos.
            if (lowerCase.length() == 0) {
                arrayList.addAll(TemplateActivity.this.fullDisplayList);
            } else {
                arrayList = new ArrayList<>();
                // The stream path runs on API 24 and later, where streams exist, and the index
                // loop runs on older versions; both keep the videos whose lowercased title
                // contains the lowercased query. For example, "love" matches a title "Endless
                // Love".
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    arrayList = TemplateActivity.this.allVideos.stream().filter(new Predicate<TrendingVideoListResponse.Video>() {
                        @Override
                        public boolean test(TrendingVideoListResponse.Video video) {
                            return video.getTitle().toLowerCase().contains(charSequence.toString().toLowerCase());
                        }
                    }).collect(Collectors.toList());
                } else {
                    for (int index = 0; index < TemplateActivity.this.allVideos.size(); index++) {
                        if (TemplateActivity.this.allVideos.get(index).getTitle().toLowerCase().contains(charSequence.toString().toLowerCase())) {
                            arrayList.add(TemplateActivity.this.allVideos.get(index));
                        }
                    }
                }
                arrayList.size();

            }
            TemplateActivity.this.displayList.addAll(arrayList);
            // Search mode stops the adapter from requesting further pages while filtered results
            // are shown; an empty query (search closed or reset) leaves it.
            TemplateActivity.this.videoAdapter.isSearchMode = lowerCase.length() != 0;
            // The adapter is emptied first because refreshListVisibility only appends; otherwise
            // the results would be added after the old items.
            TemplateActivity.this.videoAdapter.clearItems();
            TemplateActivity.this.refreshListVisibility();
        }
    };

    /**
     * Sets all four options to colorSelected and then the chosen one to black. It needs the popup
     * views bound by onClick, so it must only be called after the sort popup has been inflated.
     */
    public final void highlightSortOption(ImageView imageView, TextView textView) {
        this.hotText.setTextColor(getResources().getColor(R.color.colorSelected));
        this.newText.setTextColor(getResources().getColor(R.color.colorSelected));
        this.randomText.setTextColor(getResources().getColor(R.color.colorSelected));
        this.oldText.setTextColor(getResources().getColor(R.color.colorSelected));
        this.hotIcon.setColorFilter(getResources().getColor(R.color.colorSelected));
        this.newIcon.setColorFilter(getResources().getColor(R.color.colorSelected));
        this.randomIcon.setColorFilter(getResources().getColor(R.color.colorSelected));
        this.oldIcon.setColorFilter(getResources().getColor(R.color.colorSelected));
        textView.setTextColor(getResources().getColor(R.color.black));
        imageView.setColorFilter(getResources().getColor(R.color.black));
    }

    @Override
    public void onPause() {
        super.onPause();
        // Closes the search bar and keyboard whenever the activity leaves the foreground; the
        // emptied text also restores the full list.
        hideSearch();
    }

    /**
     * A null entry in items is an ad slot and any other entry is a video; both kinds share the
     * VideoViewHolder class but inflate different layouts.
     */
    public class VideoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public TemplateActivity activity;
        public OnLoadMoreListener listener;

        /**
         * Filled only by refreshListVisibility and emptied only by clearItems; positions here are
         * the ones passed to the click and load-more listeners.
         */
        public List<TrendingVideoListResponse.Video> items = new ArrayList<>();
        public boolean isSearchMode = false;

        public class VideoViewHolder extends RecyclerView.ViewHolder {
            public LinearLayout bannerContainer;
            public SimpleDraweeView thumbnail;
            public TextView titleText;
            public TextView noSpaceText;
            public CardView itemContainer;

            public VideoViewHolder(View view) {
                super(view);
                this.thumbnail = view.findViewById(R.id.iv_theme_image);
                this.titleText = view.findViewById(R.id.tv_theme_name);
                this.itemContainer = view.findViewById(R.id.cv_adapter_cardView);
                this.bannerContainer = view.findViewById(R.id.banner_container);
                this.noSpaceText = view.findViewById(R.id.txtNoSpace);
            }
        }

        @Override
        public int getItemCount() {
            return this.items.size();
        }

        /**
         * View type 0 marks an ad slot and 1 a video; onCreateViewHolder and onBindViewHolder
         * branch on the same values.
         */
        @Override
        public int getItemViewType(int position) {
            if (this.items.get(position) == null) {
                return 0;
            }
            return 1;
        }

        public VideoAdapter(TemplateActivity templateActivity) {
            this.activity = templateActivity;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
            VideoViewHolder videoViewHolder = (VideoViewHolder) viewHolder;
            // Video cells take half the screen width minus 16 dp, worked out again on every bind
            // from the current display metrics.
            if (getItemViewType(position) == 1) {
                DisplayMetrics displayMetrics = new DisplayMetrics();
                activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
                int itemWidth = (displayMetrics.widthPixels / 2) - AdManager.getInstance().dpToPx(this.activity, 16.0F);
                ViewGroup.LayoutParams layoutParams = videoViewHolder.thumbnail.getLayoutParams();
                TrendingVideoListResponse.Video video = this.items.get(position);
                new StringBuilder(" ===== ").append(video.getHeight()).append(" ===== ").append(video.getWidth()).toString();
                // A video width of exactly 540 gives a 16:9 tall thumbnail; any other width gives
                // 9:16. For a 1080-pixel screen at density 3, itemWidth is 540 - 48 = 492, so the
                // height is 874 or 276 after integer division.
                layoutParams.height = video.getWidth().intValue() == 540 ? (itemWidth * 16) / 9 : (itemWidth * 9) / 16;
                Glide.with(this.activity).load(video.getNewthumbnail()).into(videoViewHolder.thumbnail);
                videoViewHolder.titleText.setText(video.getTitle());
                videoViewHolder.itemView.setOnTouchListener(new TemplateTouchListener(this, videoViewHolder));
                videoViewHolder.itemView.setOnClickListener(new TemplateVideoClickListener(this, position));
            } else {
                // Ad slots hand their container and a fallback text view to the native ad loader,
                // which fills them.
                NativeAdLoader.getInstance(this.activity).showNativeAd(videoViewHolder.bannerContainer, videoViewHolder.noSpaceText);
            }
            // ask for the next page once the last item is bound
            if (!this.isSearchMode) {
                try {
                    // The last position triggers a page request, but only when there are at least
                    // two entries; any exception from the listener is printed rather than thrown.
                    if (this.items.size() > 1) {
                        if (position == this.items.size() - 1) {
                            this.listener.onLoadMore(position);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            // Ad slots inflate the native ad container layout, while videos inflate the video card
            // layout.
            if (viewType == 0) {
                return new VideoViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.ad_layout_list_native_container, viewGroup, false));
            } else {
                return new VideoViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.adapter_home_video_list, viewGroup, false));
            }

        }


        /**
         * Empties the grid and redraws it at once; reset and the search watcher call this before
         * repopulating.
         */
        public void clearItems() {
            this.items.clear();
            notifyDataSetChanged();
        }
    }

    /**
     * Binds the horizontal category row; the list passed to the constructor is used as is.
     */
    public class CategoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public Activity context;
        /**
         * Refers to the enclosing activity, while context is whatever Activity was passed to the
         * constructor; Glide loads go through context.
         */
        public TemplateActivity activity = TemplateActivity.this;
        public List<CategoryList.Category> categories = new ArrayList<>();
        public String baseUrl = "";

        @Override
        public int getItemCount() {
            return this.categories.size();
        }


        public class CategoryViewHolder extends RecyclerView.ViewHolder {
            public LinearLayout cardLayout;
            public ImageView iconImage;
            public TextView nameText;

            public CategoryViewHolder(View view) {
                super(view);
                this.cardLayout = (LinearLayout) view.findViewById(R.id.cardCategory);
                this.iconImage = (ImageView) view.findViewById(R.id.catIcon);
                this.nameText = (TextView) view.findViewById(R.id.txtCategoryName);
            }
        }

        public CategoryAdapter(Activity activity, List<CategoryList.Category> list) {
            this.context = activity;
            this.categories = list;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
            CategoryViewHolder categoryViewHolder = (CategoryViewHolder) viewHolder;
            categoryViewHolder.nameText.setText(this.categories.get(position).getName());
            String thumbLog = " ===> thumb ===> https://templates.example/" + this.categories.get(position).getIcon();
            RequestManager requestManager = Glide.with(this.context);
            // The first category's icon value is handed to Glide unchanged as the model. Every
            // other icon is treated as a path and appended to the API client's base URL.
            if (position == 0) {
                Object icon = this.categories.get(position).getIcon();
                RequestBuilder request = requestManager.asDrawable();
                request.model = icon;
                request.isModelSet = true;
                request.into(categoryViewHolder.iconImage);
            } else {
                // A new client for the template base URL is requested for every bind, only to read
                // its base URL.
                Uri iconUri = Uri.parse(new StringBuilder(APIClient.getClient("https://templates.example/").baseUrl().toString()).append(this.categories.get(position).getIcon()).toString());
                RequestBuilder request = requestManager.asDrawable();
                request.model = iconUri;
                request.isModelSet = true;
                // Integer.MIN_VALUE is Glide's original-size marker, so the image is loaded
                // without resizing; the HTTP timeout is 30000 ms and every form of the image is
                // kept in the disk cache.
                RequestBuilder timedRequest = ((RequestBuilder) ((RequestBuilder) request.override(Integer.MIN_VALUE, Integer.MIN_VALUE)).set(HttpGlideUrlLoader.TIMEOUT, 30000)).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL));
                // The request listener is attached only to the remote loads, not to the first
                // category's icon.
                timedRequest.listener(new TemplateImageRequestListener(this));
                timedRequest.into(categoryViewHolder.iconImage);
            }
            // The click listener gets the holder and the bound position.
            categoryViewHolder.itemView.setOnClickListener(new CategoryItemClickListener(this, categoryViewHolder, position));
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            return new CategoryViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_category, viewGroup, false));

        }
    }
}
