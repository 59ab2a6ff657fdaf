/*
 * Dialog button handler that only closes the dialog; it does not keep the activity passed to the
 * constructor.
 */
package app.listeners;

import android.content.DialogInterface;

import com.tordevex.magiceffect.musicvideomaker.Common.Activity.MyCreationActivity;

public class DismissDialogListener implements DialogInterface.OnClickListener {

    public DismissDialogListener(MyCreationActivity activity) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
