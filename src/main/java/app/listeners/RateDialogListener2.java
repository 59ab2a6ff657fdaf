/*
 * Rate button handler for a dialog on MainActivity. It closes the dialog, records in the shared
 * preferences that the user chose to rate, and opens this app's own Play Store details page.
 */
package app.listeners;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.View;

import com.tordevex.magiceffect.musicvideomaker.Common.Activity.MainActivity;

import utils.Prefs;

public class RateDialogListener2 implements View.OnClickListener {


    public final MainActivity activity;
    public final Dialog dialog;
    public final Prefs prefs;

    public RateDialogListener2(MainActivity activity, Dialog dialog, Prefs prefs) {
        this.activity = activity;
        this.dialog = dialog;
        this.prefs = prefs;
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
        SharedPreferences preferences = this.prefs.preferences;
        // commit writes synchronously, so the flag is stored before the store page takes focus.
        preferences.edit().putBoolean("rate", true).commit();
        activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(new StringBuilder("https://play.google.com/store/apps/details?id=").append(this.activity.getPackageName()).toString())));
    }
}
