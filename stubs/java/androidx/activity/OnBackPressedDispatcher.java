// Stand-in for androidx.activity.OnBackPressedDispatcher (the activity's back-press dispatcher).
package androidx.activity;

/**
 * Hands a back press on. The app adds no back callbacks, so every press goes to the fallback that
 * the activity gives: the framework's own back handling, which finishes the activity.
 */
public class OnBackPressedDispatcher {
    public final Runnable fallback;

    public OnBackPressedDispatcher(Runnable fallback) {
        this.fallback = fallback;
    }

    // With no callback registered, the fallback runs.
    public void onBackPressed() {
        fallback.run();
    }
}
