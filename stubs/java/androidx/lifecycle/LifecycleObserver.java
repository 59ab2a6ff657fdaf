// Stand-in for androidx.lifecycle.LifecycleObserver.
package androidx.lifecycle;

/** Marks a class whose lifecycle events reach it through its generated *_LifecycleAdapter. */
public interface LifecycleObserver {
}
