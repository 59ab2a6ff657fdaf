/*
 * Splash-screen callback that rebuilds the AdIds lists once ads are ready, then starts the
 * app-open ad load. onAdReady reads a JSON array stored under "MORE_APP" in the "ad_pref"
 * preferences and turns each object into an AdIds record. It then splits the records across
 * AdRegistry's three static lists. goToMain leads to the same app-open load, and showUpdateDialog
 * builds a prompt that cannot be cancelled.
 */
package app.listeners;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tordevex.magiceffect.musicvideomaker.Common.Activity.SplashActivity;
import com.tordevex.magiceffect.musicvideomaker.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.ads.AdEventCallback;
import app.ads.AdIds;
import advertising.AdManager;
import ads.AdRegistry;

public class SplashLoader implements AdEventCallback {


    public final SplashActivity activity;

    public SplashLoader(SplashActivity splashActivity) {
        this.activity = splashActivity;
    }

    @Override
    public void onAdReady() {
        AdManager.getInstance(this.activity).loadAllAds();
        Objects.requireNonNull(AdManager.getInstance(this.activity));
        List<AdIds> values = new ArrayList<>();
        SharedPreferences adPrefs = AdManager.appContext.getSharedPreferences("ad_pref", 0);
        try {
            // If the stored text does not parse as a JSON array, or an entry lacks one of the five
            // keys, the exception is printed and any entries added before the failure are kept.
            JSONArray jsonArray = new JSONArray(adPrefs.getString("MORE_APP", ""));
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                values.add(new AdIds(jsonObject.getString("app_id"), jsonObject.getString("app_name"), jsonObject.getString("app_packageName"), jsonObject.getString("app_logo"), jsonObject.getString("app_status")));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        List<AdIds> primary = AdRegistry.primaryAdList;
        try {
            AdRegistry.primaryAdList = new ArrayList();
            AdRegistry.secondaryAdList = new ArrayList();
            AdRegistry.tertiaryAdList = new ArrayList();
            AdRegistry.primaryAdList = values;
            int primarySize = values.size();
            int secondarySize = values.size();
            // The first six entries go to the secondary list, the rest to the tertiary one.
            if (values.size() > 6) {
                for (int i = 0; i < 6; i++) {
                    AdRegistry.secondaryAdList.add(values.get(i));
                }
                for (int i = 6; i < values.size(); i++) {
                    AdRegistry.tertiaryAdList.add(values.get(i));
                }
            } else {
                // With six or fewer entries, the secondary list is the same object as the primary
                // list and the tertiary list stays empty. For example, 9 entries give 6 secondary
                // and 3 tertiary entries, while 4 entries give 4 secondary and 0 tertiary.
                AdRegistry.secondaryAdList = values;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        SplashActivity.loadAppOpenAd(this.activity);
    }

    @Override
    public void onAdFailed() {
    }


    /**
     * The string argument is ignored; this only starts the app-open ad load.
     */
    public void goToMain(String str) {
        SplashActivity.loadAppOpenAd(this.activity);
    }

    /**
     * Shows a full-width install prompt. Its button is wired to a StoreLinkDialogListener that
     * gets the given link and this dialog.
     */
    public void showUpdateDialog(String link) {
        int i = SplashActivity.initialRetries;
        Objects.requireNonNull(this.activity);
        Dialog dialog = new Dialog(this.activity, R.style.FullWidth_Dialog);
        // Feature 1 is Window.FEATURE_NO_TITLE, which must be requested before setContentView.
        dialog.requestWindowFeature(1);
        // A transparent background lets the layout's own shape show; the -1 and -2 below are
        // MATCH_PARENT width and WRAP_CONTENT height.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        dialog.getWindow().setLayout(-1, -2);
        dialog.setCanceledOnTouchOutside(false);
        // Neither a touch outside nor the back key closes the dialog, so the button is its only
        // control.
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dialog_update);
        ImageView img = (ImageView) dialog.findViewById(R.id.img);
        ImageView img1 = (ImageView) dialog.findViewById(R.id.img1);
        img.setVisibility(View.GONE);
        img1.setVisibility(View.VISIBLE);
        img1.setImageResource(R.drawable.ic_new_app_install);
        TextView txtUpdate = (TextView) dialog.findViewById(R.id.txtUpdate);
        TextView txtMsg = (TextView) dialog.findViewById(R.id.txtMsg);
        ((TextView) dialog.findViewById(R.id.txtTitle)).setText("Install our new app now and enjoy");
        txtMsg.setText("We have transferred our server, so install our new app by clicking the button below to enjoy the new features of app.");
        txtUpdate.setText("Install Now");
        txtUpdate.getBackground().setTint(Color.parseColor("#00771D"));
        txtUpdate.setOnClickListener(new StoreLinkDialogListener(this.activity, link, dialog));
        dialog.show();
    }
}
