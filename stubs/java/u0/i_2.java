// Stand-in for u0.i_2, the obfuscated androidx.lifecycle.LifecycleOwner.
package u0;

/** Something with a lifecycle, named as the source of each event (the process: r_2). */
public interface i_2 {
}
