package clicks;

/**
 * ShareVideoActivity's name for utils.AppUtils; it adds nothing of its own.
 */
public class ClickHelper extends utils.AppUtils {
    public static final ClickHelper INSTANCE = new ClickHelper();

    public static ClickHelper getInstance() {
        return INSTANCE;
    }
}
