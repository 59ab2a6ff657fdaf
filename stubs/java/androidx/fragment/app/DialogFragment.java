// Stand-in for androidx.fragment.app.DialogFragment.
package androidx.fragment.app;

/**
 * A dialog fragment: the framework's, shown in the activity's fragment manager
 * (AppCompatActivity.getSupportFragmentManager()). A subclass makes its dialog in
 * onCreateDialog(Bundle) (or its view in onCreateView); setCancelable applies to the dialog
 * whether it is made yet or not.
 */
public class DialogFragment extends android.app.DialogFragment {
}
