package utils;

/**
 * MyCreationActivity's name for utils.AppUtils; it adds nothing of its own.
 */
public class ClickEffect extends utils.AppUtils {
    public static final ClickEffect INSTANCE = new ClickEffect();

    public static ClickEffect getInstance() {
        return INSTANCE;
    }
}
