// Stand-in for androidx.appcompat.app.AlertController; only its AlertParams (b_2) is used.
package androidx.appcompat.app;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public class AlertController {

    /** AlertParams: what the builder collects for the dialog, written by the caller directly. */
    public static class b_2 {
        public final Context a;
        // title, message
        public CharSequence d;
        public CharSequence f;
        // positive button text and listener
        public CharSequence g;
        public DialogInterface.OnClickListener h;
        // negative button text and listener
        public CharSequence i;
        public DialogInterface.OnClickListener j;

        public b_2(Context context) {
            this.a = context;
        }

        // Puts the collected title, message and buttons on the dialog; a button without text is left out.
        public void apply(AlertDialog dialog) {
            if (d != null) {
                dialog.setTitle(d);
            }
            if (f != null) {
                dialog.setMessage(f);
            }
            if (g != null) {
                dialog.setButton(DialogInterface.BUTTON_POSITIVE, g, h);
            }
            if (i != null) {
                dialog.setButton(DialogInterface.BUTTON_NEGATIVE, i, j);
            }
        }
    }
}
