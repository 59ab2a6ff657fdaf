// Stand-in for androidx.appcompat.app.AlertDialog with its Builder.
package androidx.appcompat.app;

import android.content.Context;
import android.content.DialogInterface;

/** An alert dialog: the framework's, built from the params that the builder collects. */
public class AlertDialog extends android.app.AlertDialog {

    public AlertDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    /** The builder: its setters fill the params (P) and create() makes the dialog. */
    public static class Builder {
        public final AlertController.AlertParams P;
        public final int theme;

        public Builder(Context context, int themeResId) {
            this.P = new AlertController.AlertParams(context);
            this.theme = themeResId;
        }

        public Builder setTitle(CharSequence title) {
            P.mTitle = title;
            return this;
        }

        public Builder setMessage(CharSequence message) {
            P.mMessage = message;
            return this;
        }

        public Builder setPositiveButton(CharSequence text, DialogInterface.OnClickListener listener) {
            P.mPositiveButtonText = text;
            P.mPositiveButtonListener = listener;
            return this;
        }

        public Builder setNegativeButton(CharSequence text, DialogInterface.OnClickListener listener) {
            P.mNegativeButtonText = text;
            P.mNegativeButtonListener = listener;
            return this;
        }

        // A dialog in the builder's theme with the params applied, not shown yet.
        public AlertDialog create() {
            AlertDialog dialog = new AlertDialog(P.mContext, theme);
            P.apply(dialog);
            return dialog;
        }
    }
}
