package advertising;

import android.content.Context;

/**
 * Another name for the ad settings singleton (SplashLoader, NoInternetDialogListener). Its
 * getInstance, appContext and mainClickCount are app.ads.AdManager's own statics.
 */
public class AdManager extends app.ads.AdManager {
    private AdManager(Context context) {
        super(context);
    }
}
