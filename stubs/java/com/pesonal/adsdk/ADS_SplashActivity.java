// Stand-in for the ad SDK's com.pesonal.adsdk.ADS_SplashActivity, base of SplashActivity and MainActivity:
// holds the fields and helpers those use; it does nothing on its own (no request, no layout).
package com.pesonal.adsdk;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;

import androidx.appcompat.app.AppCompatActivity;

public class ADS_SplashActivity extends AppCompatActivity {
    // The ad-config URL. Its first value comes from the setting "ads.config.url" (so runs reach the
    // local stand-in server); the splash appends its query to it.
    public String adConfigUrl = System.getProperty("ads.config.url", "");
    // Connectivity/retry ticker and the handler that posts it.
    public Runnable networkCheck;
    public Handler networkCheckHandler;
    // is_retry: true = the Retry button reloads, false = it opens the settings.
    public boolean isRetry;
    // need_internet from the last settings answer.
    public boolean needInternet;

    // Stops the ticker; MainActivity never sets networkCheckHandler or networkCheck.
    @Override
    public void onDestroy() {
        if (networkCheckHandler != null && networkCheck != null) networkCheckHandler.removeCallbacks(networkCheck);
        super.onDestroy();
    }

    // This app's version code from the package manager; 0 when it can't be read.
    @SuppressWarnings("deprecation")
    public int getVersionCode() {
        try {
            return getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
        } catch (Exception e) {
            return 0;
        }
    }

    // True while the active network is connected.
    @SuppressWarnings("deprecation")
    public boolean isNetworkConnected() {
        ConnectivityManager manager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
