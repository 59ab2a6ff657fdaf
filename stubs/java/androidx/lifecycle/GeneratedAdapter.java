// Stand-in for androidx.lifecycle.GeneratedAdapter.
package androidx.lifecycle;

/** What a generated *_LifecycleAdapter implements: calls the observer's methods for an event. */
public interface GeneratedAdapter {
    void callMethods(LifecycleOwner source, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger);
}
