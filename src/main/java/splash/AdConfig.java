package splash;

import android.content.Context;

/**
 * The splash screen's name for the ad settings. It adds nothing: prefs (the package-named
 * preferences) is app.ads.AdManager.prefs itself, so what the splash writes there is what the ad
 * settings read.
 */
public class AdConfig extends app.ads.AdManager {
    private AdConfig(Context context) {
        super(context);
    }
}
