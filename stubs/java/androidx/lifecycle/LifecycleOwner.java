// Stand-in for androidx.lifecycle.LifecycleOwner.
package androidx.lifecycle;

/** Something with a lifecycle, named as the source of each event (the process: ProcessLifecycleOwner). */
public interface LifecycleOwner {
    Lifecycle getLifecycle();
}
