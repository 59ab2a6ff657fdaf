package helpers;

/**
 * The screen handlers' name for utils.AppUtils; it adds nothing of its own.
 */
public class AppHelper extends utils.AppUtils {
    public static final AppHelper INSTANCE = new AppHelper();

    public static AppHelper getInstance() {
        return INSTANCE;
    }
}
