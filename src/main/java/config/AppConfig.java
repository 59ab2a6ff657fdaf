package config;

import android.content.Context;

/**
 * RateDialogListener's name for the ad settings: mainClickCount is app.ads.AdManager's own static.
 */
public class AppConfig extends app.ads.AdManager {
    private AppConfig(Context context) {
        super(context);
    }
}
