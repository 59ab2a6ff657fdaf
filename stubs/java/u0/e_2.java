// Stand-in for u0.e_2, the obfuscated androidx.lifecycle.Lifecycle.
package u0;

/** A lifecycle that observers join; e_2.a is its event. */
public abstract class e_2 {

    // a() is addObserver().
    public abstract void a(h_2 observer);

    /** Lifecycle.Event. */
    public enum a {
        ON_CREATE, ON_START, ON_RESUME, ON_PAUSE, ON_STOP, ON_DESTROY, ON_ANY
    }
}
