// Stand-in for androidx.fragment.app.DialogFragment.
package androidx.fragment.app;

import android.app.Dialog;
import android.app.FragmentManager;
import android.os.Bundle;
import android.view.LayoutInflater;

/**
 * A dialog fragment: the framework's, shown in the activity's fragment manager
 * (AppCompatActivity.getSupportFragmentManager()). A subclass makes its dialog in
 * onCreateDialog(Bundle) (or its view in onCreateView).
 */
public class DialogFragment extends android.app.DialogFragment {
    // Whether Back or a touch outside closes the dialog, set before showing.
    public boolean mCancelable = true;
    // The dialog once it is made, null before.
    public Dialog mDialog;

    // Adds the fragment; its dialog is made and shown when the transaction runs.
    @Override
    public void show(FragmentManager manager, String tag) {
        setCancelable(mCancelable);
        super.show(manager, tag);
    }

    // The framework makes the dialog here (through onCreateDialog), so mDialog is set as it is made.
    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        mDialog = getDialog();
        return inflater;
    }
}
