// Stand-in for u0.d_2, the obfuscated androidx.lifecycle.GeneratedAdapter.
package u0;

/** What a generated *_LifecycleAdapter implements: calls the observer's methods for an event. */
public interface d_2 {
    void a(i_2 source, e_2.a event, boolean onAny, n_2 logger);
}
