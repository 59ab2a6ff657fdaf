package lifecycle;

import androidx.lifecycle.LifecycleOwner;

/**
 * The app's own name for a lifecycle owner: anything that provides one is an AndroidX LifecycleOwner.
 */
public interface LifecycleProvider extends LifecycleOwner {
}
