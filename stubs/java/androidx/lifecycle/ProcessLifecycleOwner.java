// Stand-in for androidx.lifecycle.ProcessLifecycleOwner.
package androidx.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * The whole app's lifecycle: ON_START when its first activity starts, ON_STOP when its last one
 * stops, counted from the running application's activity callbacks.
 */
public class ProcessLifecycleOwner implements LifecycleOwner, Application.ActivityLifecycleCallbacks {
    // The process's one owner, there from the first use of the class.
    public static final ProcessLifecycleOwner sInstance = new ProcessLifecycleOwner();
    // The process's lifecycle. Adding an observer first ties the owner to the running application.
    public final LifecycleRegistry mRegistry = new LifecycleRegistry(this) {
        @Override
        public void addObserver(LifecycleObserver observer) {
            attach();
            super.addObserver(observer);
        }
    };
    public Application application;
    // How many of the application's activities are started now.
    public int started;

    public static LifecycleOwner get() {
        return sInstance;
    }

    @Override
    public Lifecycle getLifecycle() {
        return mRegistry;
    }

    /**
     * Follows the running application's activities. A different application (a new run of the app
     * in this process, as in tests) starts afresh: nothing started, the old observers dropped.
     */
    public void attach() {
        Application current = currentApplication();
        if (current == null || current == application) {
            return;
        }
        if (application != null) {
            application.unregisterActivityLifecycleCallbacks(this);
        }
        application = current;
        started = 0;
        mRegistry.started = false;
        mRegistry.observers.clear();
        current.registerActivityLifecycleCallbacks(this);
    }

    // The application of this process (the hidden ActivityThread.currentApplication()), or null.
    public static Application currentApplication() {
        try {
            return (Application) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
        if (started++ == 0) {
            mRegistry.handleLifecycleEvent(Lifecycle.Event.ON_START);
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        if (started > 0 && --started == 0) {
            mRegistry.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
