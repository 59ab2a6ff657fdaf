/*
 * Home screen that routes each menu tile to a feature, putting storage features behind runtime
 * permissions and most navigation behind an interstitial ad. onCreate fills a native banner, an
 * optional update dialog, a card for the first promoted app and an in-page rating panel; onClick
 * then dispatches on view id. Storage tiles either proceed or request permissions with a
 * tile-specific code (100, 110, 120), which onRequestPermissionsResult maps back to the same
 * action or to a settings snackbar. A picked video returns through onActivityResult with code 444,
 * and back press closes the rating panel before it offers the exit dialog.
 */
package com.tordevex.magiceffect.musicvideomaker.Common.Activity;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import adconfig.AdConfig;

import com.google.android.material.snackbar.Snackbar;
import com.tordevex.magiceffect.musicvideomaker.MyApplication;
import com.tordevex.magiceffect.musicvideomaker.R;
import com.pesonal.adsdk.ADS_SplashActivity;

import java.io.File;

import ads.AdManager;
import ads.AdRegistry;

import app.listeners.VideoPickListener;
import app.listeners.DialogDismissListener;
import app.listeners.RateDialogListener;
import app.listeners.RatingSubmitListener;
import app.listeners.RatingResetListener;
import app.listeners.RatingBarChangeListener;
import app.listeners.RateAppListener;
import app.listeners.ImageLoadListener;
import app.listeners.ViewToggleTask;
import app.listeners.NoInternetDialogListener;
import app.listeners.RateDialogListener2;
import app.listeners.TemplateOpenListener;
import app.listeners.MyCreationOpenListener;
import app.listeners.MoreAppsOpenListener;

import util.AppUtils;
import util.Prefs;

import dialogs.DialogCallbacks;

public class MainActivity extends ADS_SplashActivity implements View.OnClickListener {

    /**
     * Requested together by every storage tile; onRequestPermissionsResult inspects only the first
     * result, the read permission.
     */
    public static final String[] PERMISSIONS = {"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};
    public int counter = 0;
    public RatingBar ratingBar;
    public LinearLayout rateLayout;
    public LinearLayout homeIconLayout;
    public RelativeLayout adLayout;
    /**
     * Package opened by the promoted-app card: the first promoted app's package, or this app's own
     * package when none is listed.
     */
    public String appPackage;

    /**
     * Same slide-down-and-hide as the first branch of onBackPressed, taking the activity as an
     * argument so it can be called from outside an instance method.
     */
    public static void hideRateLayout(MainActivity activity) {
        activity.rateLayout.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.top_to_bottom));
        activity.rateLayout.setVisibility(8);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_main);
        // 1024 is the fullscreen window flag, the same one the exit dialog sets by name.
        getWindow().setFlags(1024, 1024);
        this.homeIconLayout = (LinearLayout) findViewById(R.id.layoutHomeIcon);
        this.adLayout = (RelativeLayout) findViewById(R.id.layoutAd);
        LinearLayout linearLayout = (LinearLayout) findViewById(R.id.banner_container);
        TextView textView = (TextView) findViewById(R.id.txtNoSpace);
        // The same no-space text view is handed to the delayed task below, which runs 50 ms later.
        AdManager.getInstance(this).showNativeBanner(linearLayout, textView);
        new Handler().postDelayed(new ViewToggleTask(this, textView), 50);
        // The update prompt is built only when the remote status is 1 and AdConfig.isVersionListed
        // accepts this build's version code; it is shown again on every creation of this activity
        // while both hold.
        if (AdConfig.updateDialogStatus == 1 && AdConfig.isVersionListed(getVersionCode())) {
            final Dialog dialog = new Dialog(this, R.style.FullWidth_Dialog);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            dialog.setContentView(R.layout.dialog_update);
            ImageView updateImage = dialog.findViewById(R.id.img);
            ImageView installImage = dialog.findViewById(R.id.img1);
            // The layout holds two images; only the update image is shown here.
            installImage.setVisibility(View.GONE);
            updateImage.setVisibility(View.VISIBLE);
            TextView txtTitle = dialog.findViewById(R.id.txtTitle);
            txtTitle.setText("Update " + getResources().getString(R.string.app_name));
            ((TextView) dialog.findViewById(R.id.txtMsg)).setText("Update our new app now and enjoy");
            updateImage.setImageDrawable(getResources().getDrawable(R.drawable.update_img));
            TextView txtUpdate = dialog.findViewById(R.id.txtUpdate);
            txtUpdate.setText("Update Now");
            // The update button reuses the rate-app listener.
            txtUpdate.setOnClickListener(new RateAppListener(this));
            dialog.show();

        }
        LinearLayout layoutAds = findViewById(R.id.layoutAds);
        ImageView imgAdIcon = findViewById(R.id.imgAdIcon);
        TextView txtAdName = findViewById(R.id.txtAdName);
        ImageView imgPlaceholder = findViewById(R.id.imgPlaceholder);
        layoutAds.setOnClickListener(this);
        // Only the first promoted entry is displayed; a loading gif fills the placeholder while
        // the icon loads, and the listener receives that placeholder view.
        if (AdRegistry.secondaryAdList.size() > 0) {
            imgPlaceholder.setVisibility(View.VISIBLE);
            Glide.with(this).load(R.drawable.load_gif).into(imgPlaceholder);
            RequestBuilder<Drawable> requestBuilder = Glide.with(this).load(AdRegistry.secondaryAdList.get(0).iconUrl);
            requestBuilder.listener(new ImageLoadListener(this, imgPlaceholder));
            requestBuilder.diskCacheStrategy(DiskCacheStrategy.ALL).into(imgAdIcon);
            txtAdName.setText(AdRegistry.secondaryAdList.get(0).appName);
            this.appPackage = AdRegistry.secondaryAdList.get(0).packageName;
        } else {
            // Without promoted apps the card links to this app's own store page.
            this.appPackage = "com.tordevex.magiceffect.musicvideomaker";
        }
        findViewById(R.id.layoutMagicVideo).setOnClickListener(this);
        findViewById(R.id.layoutVideoEditor).setOnClickListener(this);
        findViewById(R.id.layoutMyCreation).setOnClickListener(this);
        findViewById(R.id.layoutRateUs).setOnClickListener(this);
        findViewById(R.id.layoutShare).setOnClickListener(this);
        findViewById(R.id.layoutMoreApp).setOnClickListener(this);
        findViewById(R.id.layoutAds).setOnClickListener(this);
        TextView txtNotNow = findViewById(R.id.txtNotNow);
        TextView txtSubmit = findViewById(R.id.txtSubmit);
        this.rateLayout = (LinearLayout) findViewById(R.id.llRate);
        this.ratingBar = (RatingBar) findViewById(R.id.ratingBar);
        // The rating-bar listener receives both the submit and the not-now views on each rating
        // change.
        txtSubmit.setOnClickListener(new RatingSubmitListener(this));
        txtNotNow.setOnClickListener(new RatingResetListener(this));
        this.ratingBar.setOnRatingBarChangeListener(new RatingBarChangeListener(this, txtNotNow, txtSubmit));
    }


    @Override
    public void onClick(View view) {
        // Every case returns, so nothing falls through to the next case.
        switch (view.getId()) {
            case R.id.layoutAds:
                try {
                    // Any failure to start the store link, including no app to handle it, is
                    // caught and only logged.
                    Intent intent = new Intent("android.intent.action.VIEW");
                    intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + this.appPackage));
                    startActivity(intent);
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            case R.id.layoutMagicVideo:
                AppUtils.getInstance().animateClick(view);
                // Each storage tile uses its own request code so the permission answer resumes the
                // matching action.
                if (hasStoragePermissions()) {
                    openMagicVideo();
                    return;
                } else {
                    ActivityCompat.requestPermissions(this, PERMISSIONS, 120);
                    return;
                }
            case R.id.layoutMoreApp:
                // With promoted apps, this goes through an interstitial. Otherwise it opens the
                // developer page, falling back to this app's page when nothing handles that link,
                // and opens nothing when nothing handles either.
                if (AdRegistry.secondaryAdList.size() > 0) {
                    AdManager.getInstance(this).showInterstitialAd(new MoreAppsOpenListener(this), AdConfig.mainClickCount);
                    return;
                }
                String packageName = getPackageName();

                try {
                    startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/developer?id=Sample+Studio+Apps")));
                    return;
                } catch (ActivityNotFoundException unused) {
                    try {
                        startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                    }
                    return;
                }
            case R.id.layoutMyCreation:
                AppUtils.getInstance().animateClick(view);
                if (hasStoragePermissions()) {
                    openMyCreation();
                    return;
                } else {
                    ActivityCompat.requestPermissions(this, PERMISSIONS, 100);
                    return;
                }
            case R.id.layoutRateUs:
                // The panel opens with the last stored star count, or 0 when none was saved.
                this.ratingBar.setRating(getSharedPreferences("USER_PREF", 0).getInt("star", 0));
                this.rateLayout.startAnimation(AnimationUtils.loadAnimation(this, R.anim.bottom_to_top));
                // 0 is View.VISIBLE; onBackPressed checks this value to decide whether back closes
                // the panel.
                this.rateLayout.setVisibility(0);
                return;
            case R.id.layoutShare:
                try {
                    Intent shareIntent = new Intent("android.intent.action.SEND");
                    shareIntent.setType("text/plain");
                    shareIntent.putExtra("android.intent.extra.SUBJECT", getResources().getString(R.string.app_name));
                    // The shared link always names this app's package, never appPackage.
                    shareIntent.putExtra("android.intent.extra.TEXT", "\nLet me recommend you this application\n\n" + "https://play.google.com/store/apps/details?id=" + "com.tordevex.magiceffect.musicvideomaker" + "\n\n");
                    startActivity(Intent.createChooser(shareIntent, "choose one"));
                    return;
                } catch (Exception e2) {
                    e2.printStackTrace();
                    return;
                }
            case R.id.layoutVideoEditor:
                AppUtils.getInstance().animateClick(view);
                if (hasStoragePermissions()) {
                    pickVideo();
                    return;
                } else {
                    ActivityCompat.requestPermissions(this, PERMISSIONS, 110);
                    return;
                }
            default:
                return;
        }
    }

    /**
     * Both permissions must be granted.
     */
    public final boolean hasStoragePermissions() {
        return ContextCompat.checkSelfPermission(this, PERMISSIONS[0]) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(this, PERMISSIONS[1]) == PackageManager.PERMISSION_GRANTED;
    }

    public final void pickVideo() {
        Intent intent;
            // Below API 23 permissions are granted at install, so the picker opens at once; from
            // 23 up only the write permission is checked again here.
            if (Build.VERSION.SDK_INT < 23) {
                intent = new Intent("android.intent.action.PICK");
            } else if (ContextCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
                // Returns without opening the picker.
                ActivityCompat.requestPermissions(this, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 1);
                return;
            } else {
                intent = new Intent("android.intent.action.PICK");
            }

        intent.setType("video/*");
        // Code 444 is the one onActivityResult matches.
        startActivityForResult(Intent.createChooser(intent, "Select Video"), 444);

    }

    public final void showPermissionSnackbar() {
        try {
            // The snackbar stays until dismissed or its action is tapped.
            Snackbar snackbar = Snackbar.make(findViewById(R.id.root), "Please Give Storage Permission.", Snackbar.LENGTH_INDEFINITE);
            View.OnClickListener openSettingsListener = new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Opens this app's system settings page so the user can grant the permission.
                    Intent intent = new Intent();
                    intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                    intent.setData(Uri.fromParts("package", MainActivity.this.getPackageName(), null));
                    MainActivity.this.startActivity(intent);
                    // The activity is finished after leaving for settings, so returning to the app
                    // does not land on this instance.
                    MainActivity.this.finish();
                }
            };
            // Any exception here is caught below, and then no snackbar is shown.
            snackbar.setAction("Open", openSettingsListener);
            snackbar.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        // 0 is View.VISIBLE; an open rating panel consumes the back press and no dialog appears.
        if (this.rateLayout.getVisibility() == 0) {
            this.rateLayout.startAnimation(AnimationUtils.loadAnimation(this, R.anim.top_to_bottom));
            this.rateLayout.setVisibility(8);
            return;
        }
        Prefs prefs = new Prefs(this);

        Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_back);
        dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Outside touches and back are both disabled, so the dialog closes only through its
        // buttons' listeners.
        dialog.setCanceledOnTouchOutside(false);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        dialog.setCancelable(false);
        LinearLayout linearLayout = (LinearLayout) dialog.findViewById(R.id.banner_container);
        TextView textView = (TextView) dialog.findViewById(R.id.txtNoSpace);
        AdManager.getInstance(this).showNativeBanner(linearLayout, textView);

        TextView txtExit = (TextView) dialog.findViewById(R.id.txtExit);
        TextView txtRateUs = (TextView) dialog.findViewById(R.id.txtRateUs);
        TextView txtCancel = (TextView) dialog.findViewById(R.id.txtCancel);
        // The rate option is hidden once the "rate" preference is true, and shown when it is false
        // or missing.
        txtRateUs.setVisibility(!prefs.preferences.getBoolean("rate", false) ? View.VISIBLE : View.GONE );
        txtRateUs.setOnClickListener(new RateDialogListener2(this, dialog, prefs));
        txtCancel.setOnClickListener(new DialogDismissListener(this, dialog));
        txtExit.setOnClickListener(new RateDialogListener(this, dialog));

        dialog.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // The result code is checked first, so a cancelled pick that returns no
        // intent is never dereferenced.
        if (resultCode == RESULT_OK && requestCode == 444 && intent.getData() != null) {
            // The picked intent goes to the listener passed to the interstitial call with
            // AdConfig.mainClickCount, so the video is handled there, not here.
            AdManager.getInstance(this).showInterstitialAd(new VideoPickListener(this, intent), AdConfig.mainClickCount);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only grantResults[0], the read permission, decides; an empty array, as when the request
        // is interrupted, counts as denial and shows the settings snackbar.
        switch (requestCode) {
            case 100:
                if (grantResults.length <= 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    showPermissionSnackbar();
                    return;
                } else {
                    openMyCreation();
                    return;
                }
            case 110:
                if (grantResults.length <= 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    showPermissionSnackbar();
                    return;
                } else {
                    pickVideo();
                    return;
                }
            case 120:
                if (grantResults.length <= 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    showPermissionSnackbar();
                    return;
                } else {
                    openMagicVideo();
                    return;
                }
            default:
                return;
        }
    }

    public final void openMagicVideo() {
        // Templates need the network; offline, a dialog is shown instead and no ad is requested.
        if (AppUtils.getInstance().isNetworkAvailable(this)) {
          AdManager.getInstance(this).showInterstitialAd(new TemplateOpenListener(this), AdConfig.mainClickCount);
        } else {
            new DialogCallbacks(new NoInternetDialogListener(this)).show(getSupportFragmentManager(), "");
        }
    }

    public final void openMyCreation() {
        Intent intent;
        File file = MyApplication.instance.dcimDir;
        // Creates the folder when missing so listFiles below sees a directory.
        if (!file.exists()) {
            file.mkdirs();
        }
        File[] listFiles = file.listFiles();
        // listFiles is null when the path is not a readable directory; that case, like an empty
        // folder, opens the creations screen directly with no ad. With one saved file, the
        // interstitial path is taken instead.
        if (listFiles != null) {
            if (listFiles.length > 0) {
                AdManager.getInstance(this).showInterstitialAd(new MyCreationOpenListener(this), AdConfig.mainClickCount);
                return;
            } else {
                intent = new Intent(getApplicationContext(), MyCreationActivity.class);
            }
        } else {
            intent = new Intent(getApplicationContext(), MyCreationActivity.class);
        }
        startActivity(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Ads are reloaded on every resume, including returns from the picker or the settings
        // page.
        AdConfig.getInstance(this).loadAllAds();
    }
}
