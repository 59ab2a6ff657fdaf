/*
 * Blends packed ARGB colors by compositing the first over the second and replaces a color's alpha
 * byte. blend computes the combined alpha once and passes it to blendChannel for each of red,
 * green and blue.
 */
package color;

import android.graphics.Color;

/**
 * A set of color-related utility methods, building upon those available in {@code Color}.
 */
public final class ColorUtils {

    static {
        new ThreadLocal<>();
    }

    /**
     * Composite two potentially translucent colors over each other and returns the result.
     */
    public static int blend(int color1, int color2) {
        final int color1A = Color.alpha(color1);
        final int color2A = Color.alpha(color2);
        // Combined alpha is 255 minus the product of both transparencies; e.g. color1A 128 over
        // color2A 255 gives 255 - (127*0)/255 = 255.
        final int a = (255 - ((255 - color1A) * (255 - color2A)) / 255);
        final int r = blendChannel(Color.red(color1), color1A,
                Color.red(color2), color2A, a);
        final int g = blendChannel(Color.green(color1), color1A,
                Color.green(color2), color2A, a);
        final int b = blendChannel(Color.blue(color1), color1A,
                Color.blue(color2), color2A, a);
        return Color.argb(a, r, g, b);
    }

    public static int blendChannel(int c1, int a1, int c2, int a2, int a) {
        // When both colors are fully transparent, returning 0 avoids dividing by zero.
        if (a == 0) {
            return 0;
        }
        return ((255 * c1 * a1) + (c2 * a2 * (255 - a1))) / (a * 255);
    }

    public static int withAlpha(@SuppressWarnings("SameParameterValue") int color, int alpha) {
        if (alpha < 0 || alpha > 255) {
            throw new IllegalArgumentException("alpha must be between 0 and 255.");
        }
        return (color & 0x00ffffff) | (alpha << 24);
    }
}
