// Stand-in for androidx.appcompat.app.AppCompatActivity (the app's g.h_2 extends it).
package androidx.appcompat.app;

import android.app.Activity;
import android.app.FragmentManager;

import androidx.activity.OnBackPressedDispatcher;

/**
 * A framework Activity with the AppCompat members the app calls: the back-press dispatcher and
 * the fragment manager.
 */
public class AppCompatActivity extends Activity {
    // The back-press dispatcher (getOnBackPressedDispatcher()). Its fallback calls the framework's
    // Activity.onBackPressed directly, so an override of onBackPressed that presses through the
    // dispatcher does not come back to itself.
    public final OnBackPressedDispatcher f = new OnBackPressedDispatcher(() -> super.onBackPressed());
    // The same dispatcher under the name that BaseActivity's subclasses use.
    public final OnBackPressedDispatcher backPressHandler = f;

    // l() is getSupportFragmentManager(): the framework's manager, which s0.c_2 shows dialogs in.
    public FragmentManager l() {
        return getFragmentManager();
    }
}
