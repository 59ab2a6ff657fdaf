package lifecycle;

import android.content.Context;

import java.util.Collection;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Process-wide list of AdLifecycleListeners, built lazily under LOCK by the first screen that stops.
 * The list may change while a screen walks it, so it is copy-on-write.
 */
public class AdLifecycleRegistry {
    public static final Object LOCK = new Object();
    public static AdLifecycleRegistry instance;

    public final Collection<AdLifecycleListener> listeners = new CopyOnWriteArrayList<>();

    public AdLifecycleRegistry(Context context) {
        // context not used, so the registry does not hold the first screen alive
    }
}
