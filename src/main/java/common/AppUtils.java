package common;

/**
 * VideoCreatingActivity's name for utils.AppUtils; it adds nothing of its own.
 */
public class AppUtils extends utils.AppUtils {
    public static final AppUtils INSTANCE = new AppUtils();

    public static AppUtils getInstance() {
        return INSTANCE;
    }
}
