package dialogs;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Window;

import androidx.fragment.app.DialogFragment;

import com.tordevex.magiceffect.musicvideomaker.R;

/**
 * The no-internet dialog: Retry and Settings hand the dialog to the caller's DialogAction, which
 * decides whether to dismiss it.
 */
public class DialogCallbacks extends DialogFragment {
    public DialogAction action;

    public interface DialogAction {
        void onRetry(Dialog dialog);

        void onSettings(Dialog dialog);
    }

    public DialogCallbacks(DialogAction action) {
        this.action = action;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity());
        // The layout draws its own card on a transparent window.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_no_internet);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.findViewById(R.id.txtRetry).setOnClickListener(v -> action.onRetry(dialog));
        dialog.findViewById(R.id.txtSettings).setOnClickListener(v -> action.onSettings(dialog));
        return dialog;
    }
}
