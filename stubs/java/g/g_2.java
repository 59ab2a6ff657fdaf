// Stand-in for g.g_2, the obfuscated androidx.appcompat.app.AlertDialog (g_2.a is its Builder).
package g;

import android.app.AlertDialog;
import android.content.Context;

import androidx.appcompat.app.AlertController;

/** An alert dialog: the framework's, built from the params that the builder collects. */
public class g_2 extends AlertDialog {

    public g_2(Context context, int themeResId) {
        super(context, themeResId);
    }

    /** The builder: the caller fills its params (field a) and a() creates the dialog. */
    public static class a {
        public final AlertController.b_2 a;
        public final int theme;

        public a(Context context, int themeResId) {
            this.a = new AlertController.b_2(context);
            this.theme = themeResId;
        }

        // a() is create(): a dialog in the builder's theme with the params applied, not shown yet.
        public g_2 a() {
            g_2 dialog = new g_2(a.a, theme);
            a.apply(dialog);
            return dialog;
        }
    }
}
