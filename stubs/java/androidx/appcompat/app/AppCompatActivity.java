// Stand-in for androidx.appcompat.app.AppCompatActivity.
package androidx.appcompat.app;

import android.app.Activity;
import android.app.FragmentManager;

import androidx.activity.OnBackPressedDispatcher;

/**
 * A framework Activity with the AppCompat members the app calls: the back-press dispatcher and
 * the fragment manager.
 */
public class AppCompatActivity extends Activity {
    // The back-press dispatcher. Its fallback calls the framework's Activity.onBackPressed directly,
    // so an override of onBackPressed that presses through the dispatcher does not come back to itself.
    public final OnBackPressedDispatcher mOnBackPressedDispatcher = new OnBackPressedDispatcher(() -> super.onBackPressed());

    public OnBackPressedDispatcher getOnBackPressedDispatcher() {
        return mOnBackPressedDispatcher;
    }

    // The framework's manager, which DialogFragment shows dialogs in.
    public FragmentManager getSupportFragmentManager() {
        return getFragmentManager();
    }
}
