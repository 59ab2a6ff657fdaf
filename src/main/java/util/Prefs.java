package util;

import android.content.Context;

/**
 * MainActivity's name for utils.Prefs (it hands one to RateDialogListener2, which takes a
 * utils.Prefs); it adds nothing of its own.
 */
public class Prefs extends utils.Prefs {
    public Prefs(Context context) {
        super(context);
    }
}
