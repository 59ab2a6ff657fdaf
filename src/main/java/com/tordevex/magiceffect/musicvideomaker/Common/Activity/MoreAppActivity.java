/*
 * Shows a grid of promoted apps under a native banner, with a back button, built from the lists in
 * AdRegistry. onCreate builds one loading-GIF Glide request and keeps it in a field. Each row's
 * getView reuses that request as the thumbnail of the row's progress view, then loads the row's
 * icon. The icon request's listener hides the progress view once the icon arrives and leaves it
 * visible when loading fails. Rows are recycled through a ViewHolder kept in the view tag, and
 * each tap goes to MoreAppClickListener with the adapter and the row position.
 */
package com.tordevex.magiceffect.musicvideomaker.Common.Activity;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import ads.AdManager;
import ads.AdRegistry;

import app.ads.AdIds;

import app.listeners.MoreAppBackListener;
import app.listeners.MoreAppClickListener;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;

import com.tordevex.magiceffect.musicvideomaker.R;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;

import java.util.List;

import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;

public class MoreAppActivity extends AppCompatActivity {
    public static final String TAG = MoreAppActivity.class.getSimpleName();
    
    public int adDisplayThreshold = 6;
    
    public GridView gridView, secondaryGridView;
    public ImageView imageBack;
    public LinearLayout adLayout;
    /**
     * Built once in onCreate and read by every row in getView as a progress thumbnail. If building
     * it throws, the field stays null.
     */
    public RequestBuilder<Drawable> placeholderRequest;
    public Activity activity;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more_app);

        activity = this;

        LinearLayout banner_container = findViewById(R.id.banner_container);
        TextView txtNoSpace = findViewById(R.id.txtNoSpace);
        AdManager.getInstance(this).showNativeBanner(banner_container, txtNoSpace);

        gridView = findViewById(R.id.gridview);
        secondaryGridView = findViewById(R.id.gridview2);

        try {
            // Disk caching is turned off for the loading GIF. Integer.MIN_VALUE is Glide's
            // Target.SIZE_ORIGINAL, so the GIF is decoded at its own size rather than the view's.
            RequestOptions requestOptions = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE).override(Integer.MIN_VALUE, Integer.MIN_VALUE).f();
            placeholderRequest = Glide.with(this).load(R.drawable.load_gif).apply(requestOptions);
        } catch (Exception e) {
            e.printStackTrace();
        }

        imageBack = findViewById(R.id.image_back);
        adLayout = findViewById(R.id.layout);

        // Setup back button click listener
        imageBack.setOnClickListener(new MoreAppBackListener(this));

        // Show the second grid only above the threshold
        if (adDisplayThreshold > 6) {
            adLayout.setVisibility(View.VISIBLE);
            // Both adapters receive the same activity and differ only in which registry list they
            // show.
            gridView.setAdapter(new MoreAppAdapter(activity, AdRegistry.primaryAdList));
            secondaryGridView.setAdapter(new MoreAppAdapter(activity, AdRegistry.secondaryAdList));
        } else {
            adLayout.setVisibility(View.GONE);
            gridView.setAdapter(new MoreAppAdapter(activity, AdRegistry.primaryAdList));
        }

    }

    /**
     * The list is held in items rather than passed to super, so ArrayAdapter's own storage stays
     * empty. getCount and getView read items directly, and the adapter shares the caller's list
     * object instead of copying it.
     */
    public class MoreAppAdapter extends ArrayAdapter<AdIds> {

        public Context context;
        public Activity activity = MoreAppActivity.this;
        public List<AdIds> items;

        public MoreAppAdapter(Context context, List<AdIds> items) {
            super(context, R.layout.more_app_item);
            this.context = context;
            this.items = items;
        }


        @Override
        public int getCount() {
            String TAG1 = TAG;
            String TAG2 = TAG;
            items.size();
            // The grid asks for this many rows, and each position from 0 to size-1 indexes into
            // items in getView.
            return items.size();
        }


        @Override
        public View getView(final int position, View view, ViewGroup parent) {
            ViewHolder holder;
            View rowView;
            // A null view means the grid has no row to recycle, so a row is inflated and its child
            // views are looked up once. They are stored in the tag, and a recycled row skips those
            // lookups.
            if (view == null) {
                holder = new ViewHolder(null);
                rowView = LayoutInflater.from(getContext()).inflate(R.layout.more_app_item, parent, false);
                holder.nameText = rowView.findViewById(R.id.tv_name);
                holder.iconView = rowView.findViewById(R.id.iv_icon);
                holder.progressView = rowView.findViewById(R.id.progress);
                rowView.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
                rowView = view;
            }
            try {
                holder.nameText.setText(items.get((int) position).bannerId);
                // Fills the progress view through a request whose model is set directly to an
                // empty string. Its thumbnail is the shared loading-GIF request from onCreate.
                RequestBuilder<Drawable> progressRequest = Glide.with(rowView).asDrawable();
                progressRequest.model = "";
                progressRequest.isModelSet = true;
                progressRequest.thumbnailBuilder = MoreAppActivity.this.placeholderRequest;
                progressRequest.into(holder.progressView);
                RequestBuilder<Drawable> iconRequest = Glide.with(context).load(items.get(position).nativeId);
                // The anonymous listener below needs a final reference to this row's holder.
                final ViewHolder captured = holder;
                iconRequest.listener(new RequestListener() {
                    @Override
                    public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
                        captured.progressView.setVisibility(View.GONE);
                        // Returning false lets Glide go on and place the icon into the ImageView
                        // itself.
                        return false;
                    }

                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target target, boolean isFirstResource) {
                        // On failure the loading indicator stays on screen instead of a missing
                        // icon. Returning false keeps Glide's own failure handling.
                        captured.progressView.setVisibility(View.VISIBLE);
                        return false;
                    }
                });
                // ALL caches both the downloaded data and the decoded resource on disk, unlike the
                // placeholder request, which uses no disk cache.
                iconRequest.diskCacheStrategy(DiskCacheStrategy.ALL).into(holder.iconView);
            } catch (Exception e) {
                // If binding throws, the error is printed and the row is still returned, so a
                // recycled row can keep the label and icon of its previous item.
                e.printStackTrace();
            }
            try {
                // A fresh listener is set on every bind, replacing the one a recycled row held for
                // its earlier position.
                rowView.setOnClickListener(new MoreAppClickListener(this, position));
            } catch (Exception e2) {
                e2.printStackTrace();
            }
            return rowView;
        }

        public class ViewHolder {
            public TextView nameText;
            public ImageView iconView;
            public ImageView progressView;

            public ViewHolder(MoreAppBackListener appclickListener) {
            }
        }
    }

}
