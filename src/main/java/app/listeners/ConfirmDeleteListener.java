/*
 * Confirms a deletion: the button first closes the dialog, then asks the held MyCreationActivity
 * to delete its selected items.
 */
package app.listeners;

import android.content.DialogInterface;

import com.tordevex.magiceffect.musicvideomaker.Common.Activity.MyCreationActivity;

public class ConfirmDeleteListener implements DialogInterface.OnClickListener {

    public final MyCreationActivity activity;

    public ConfirmDeleteListener(MyCreationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        this.activity.deleteSelected();
    }
}
