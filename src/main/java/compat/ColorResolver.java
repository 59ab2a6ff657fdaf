/*
 * Resolves a colour resource through the given context, so themed colours follow its theme.
 */
package compat;

import android.content.Context;
import android.content.res.ColorStateList;

/**
 * Colour resources as tint lists.
 */
public class ColorResolver {
    public static ColorStateList getTintList(Context context, int colorRes) {
        return context.getColorStateList(colorRes);
    }
}
