package lifecycle;

import u0.i_2;

/**
 * The app's own name for a lifecycle owner (AndroidX's LifecycleOwner, u0.i_2 in the library):
 * anything that provides one is a u0.i_2.
 */
public interface LifecycleProvider extends i_2 {
}
