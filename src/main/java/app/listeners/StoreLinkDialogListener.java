/*
 * Click listener on a splash-screen dialog. It opens the stored URL with a view intent, then
 * dismisses the dialog and finishes the splash activity.
 */
package app.listeners;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.tordevex.magiceffect.musicvideomaker.Common.Activity.SplashActivity;

import java.util.Objects;

public final class StoreLinkDialogListener implements View.OnClickListener {
    public final SplashActivity activity;
    public final String url;
    public final Dialog dialog;

    public StoreLinkDialogListener(SplashActivity activity, String url, Dialog dialog) {
        this.activity = activity;
        this.url = url;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        SplashActivity splashActivity = activity;
        String url = this.url;
        Dialog dialog = this.dialog;
        Objects.requireNonNull(splashActivity);
        // The url is used exactly as given; if no app can handle the view intent, startActivity
        // throws before the dialog is dismissed.
        Intent storeIntent = new Intent("android.intent.action.VIEW", Uri.parse(url));
        splashActivity.startActivity(storeIntent);
        // The dialog is dismissed before finish so it does not outlive the window of its activity.
        dialog.dismiss();
        splashActivity.finish();
    }
}
