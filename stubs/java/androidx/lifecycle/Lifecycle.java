// Stand-in for androidx.lifecycle.Lifecycle.
package androidx.lifecycle;

/** A lifecycle that observers join; Lifecycle.Event is its event. */
public abstract class Lifecycle {

    public abstract void addObserver(LifecycleObserver observer);

    public enum Event {
        ON_CREATE, ON_START, ON_RESUME, ON_PAUSE, ON_STOP, ON_DESTROY, ON_ANY
    }
}
