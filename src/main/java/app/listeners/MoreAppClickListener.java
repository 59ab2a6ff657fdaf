/*
 * Click listener for one row of the more-apps list. It opens the Play Store details page of the
 * app at the stored position, using the package name from the adapter's items.
 */
package app.listeners;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.tordevex.magiceffect.musicvideomaker.Common.Activity.MoreAppActivity;

import java.util.Objects;

public final class MoreAppClickListener implements View.OnClickListener {
    public final MoreAppActivity.MoreAppAdapter adapter;
    public final int position;

    public MoreAppClickListener(MoreAppActivity.MoreAppAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        Objects.requireNonNull(adapter);
        // Any exception is caught and printed rather than crashing the click, for example an
        // out-of-range position or no app able to handle the view intent.
        try {
            String playStoreLink = "https://play.google.com/store/apps/details?id=";
            Intent intent = new Intent("android.intent.action.VIEW");
            intent.setData(Uri.parse(playStoreLink + adapter.items.get(position).packageName));
            adapter.activity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
