package prefs;

import android.content.Context;

import utils.Prefs;

/**
 * Writes the "rate" flag through utils.Prefs, so MainActivity's back dialog reads what the rating
 * panel stored.
 */
public class PrefManager {
    public static final PrefManager INSTANCE = new PrefManager();

    public static PrefManager getInstance() {
        return INSTANCE;
    }

    // Once rated, the back dialog hides its Rate button
    public void setRated(Context context, Boolean rated) {
        new Prefs(context).preferences.edit().putBoolean("rate", rated).apply();
    }
}
