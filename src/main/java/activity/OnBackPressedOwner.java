package activity;

import androidx.activity.OnBackPressedDispatcher;

import lifecycle.LifecycleProvider;

/** An interface that provides an {@link OnBackPressedDispatcher}. */
@SuppressWarnings("unused")
public interface OnBackPressedOwner extends LifecycleProvider  {
    /**
     * Provides the dispatcher associated with this OnBackPressedOwner.
     *
     * @return an {@link OnBackPressedDispatcher}.
     */
    OnBackPressedDispatcher getBackPressedDispatcher();
}
