package lifecycle;

/**
 * Told when a screen that shows ads stops.
 */
public interface AdLifecycleListener {
    void onStop();
}
