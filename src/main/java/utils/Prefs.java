package utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The user's own choices (the "rate" flag, and "star" written directly), in the USER_PREF file.
 * util.Prefs and prefs.PrefManager are other names for it.
 */
public class Prefs {
    public static final String FILE = "USER_PREF";

    public final SharedPreferences preferences;

    public Prefs(Context context) {
        this.preferences = context.getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }
}
