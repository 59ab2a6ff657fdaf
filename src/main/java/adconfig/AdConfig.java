package adconfig;

import android.content.Context;

/**
 * MainActivity's name for the ad settings: updateDialogStatus, isVersionListed, mainClickCount and
 * getInstance(..).loadAllAds() are app.ads.AdManager's own statics.
 */
public class AdConfig extends app.ads.AdManager {
    private AdConfig(Context context) {
        super(context);
    }
}
