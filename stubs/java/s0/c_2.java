// Stand-in for s0.c_2, the obfuscated androidx.fragment.app.DialogFragment.
package s0;

import android.app.Dialog;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.os.Bundle;
import android.view.LayoutInflater;

/**
 * A dialog fragment: the framework's, shown in the activity's fragment manager (AppCompatActivity.l()).
 * A subclass makes its dialog in onCreateDialog(Bundle) (or its view in onCreateView).
 */
public class c_2 extends DialogFragment {
    // Y is mCancelable: whether Back or a touch outside closes the dialog, set before showing.
    public boolean Y = true;
    // b0 is mDialog: the dialog once it is made, null before.
    public Dialog b0;

    // V() is show(): adds the fragment; its dialog is made and shown when the transaction runs.
    public void V(FragmentManager manager, String tag) {
        setCancelable(Y);
        show(manager, tag);
    }

    // The framework makes the dialog here (through onCreateDialog), so b0 is set as it is made.
    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        b0 = getDialog();
        return inflater;
    }
}
