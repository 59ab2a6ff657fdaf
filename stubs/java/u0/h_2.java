// Stand-in for u0.h_2, the obfuscated androidx.lifecycle.LifecycleObserver.
package u0;

/** Marks a class whose lifecycle events reach it through its generated *_LifecycleAdapter. */
public interface h_2 {
}
