package crop;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

/**
 * Blurs a bitmap and shows it in an ImageView: the crop screen's "Full" mode puts the whole image
 * over a blurred copy of itself. The bitmap is first shrunk (the background is blurred anyway and
 * the view scales it back up), then blurred with three box passes, which comes close to a Gaussian.
 */
public class BlurEffect {
    // Longest side of the shrunk copy that gets blurred
    public static final int MAX_SIDE = 240;

    // The last result, reused while the same bitmap is blurred with the same radius
    public static Bitmap cachedSource;
    public static float cachedRadius;
    public static Bitmap cachedResult;

    public Bitmap bitmap;
    // Blur radius in pixels of the shrunk copy, 1..25 as the seek bar gives it
    public float radius = 5.0F;
    // When true, the result is kept and reused for the same bitmap and radius
    public boolean cache;

    public BlurEffect(Context context) {
        // context not used: the blur runs on the bitmap's pixels
    }

    public void apply(ImageView view) {
        if (bitmap == null) {
            return;
        }
        if (cache && cachedSource == bitmap && cachedRadius == radius && cachedResult != null) {
            view.setImageBitmap(cachedResult);
            return;
        }
        Bitmap result = blur(bitmap, Math.max(1, Math.min(25, Math.round(radius))));
        if (cache) {
            cachedSource = bitmap;
            cachedRadius = radius;
            cachedResult = result;
        }
        view.setImageBitmap(result);
    }

    /**
     * Returns a new, shrunk and blurred copy of source.
     */
    public static Bitmap blur(Bitmap source, int radius) {
        float scale = Math.min(1f, MAX_SIDE / (float) Math.max(source.getWidth(), source.getHeight()));
        int w = Math.max(1, Math.round(source.getWidth() * scale));
        int h = Math.max(1, Math.round(source.getHeight() * scale));
        Bitmap small = Bitmap.createScaledBitmap(source, w, h, true).copy(Bitmap.Config.ARGB_8888, true);
        int[] pixels = new int[w * h];
        int[] temp = new int[w * h];
        small.getPixels(pixels, 0, w, 0, 0, w, h);
        for (int pass = 0; pass < 3; pass++) {
            // Rows into temp, then columns back into pixels
            boxBlur(pixels, temp, w, h, radius, 1, w);
            boxBlur(temp, pixels, h, w, radius, w, 1);
        }
        small.setPixels(pixels, 0, w, 0, 0, w, h);
        return small;
    }

    /**
     * Averages each pixel of every line over [i-r, i+r] with a running sum per channel. A line has
     * len pixels, step apart; lines are stride apart. Edges repeat the outermost pixel.
     */
    public static void boxBlur(int[] in, int[] out, int len, int lines, int r, int step, int stride) {
        int div = 2 * r + 1;
        for (int line = 0; line < lines; line++) {
            int base = line * stride;
            int a = 0, red = 0, g = 0, b = 0;
            for (int k = -r; k <= r; k++) {
                int p = in[base + clamp(k, len) * step];
                a += p >>> 24; red += (p >> 16) & 0xff; g += (p >> 8) & 0xff; b += p & 0xff;
            }
            for (int i = 0; i < len; i++) {
                out[base + i * step] = ((a / div) << 24) | ((red / div) << 16) | ((g / div) << 8) | (b / div);
                // Slide the window one pixel: drop the leftmost, add the next one
                int pOut = in[base + clamp(i - r, len) * step];
                int pIn = in[base + clamp(i + r + 1, len) * step];
                a += (pIn >>> 24) - (pOut >>> 24);
                red += ((pIn >> 16) & 0xff) - ((pOut >> 16) & 0xff);
                g += ((pIn >> 8) & 0xff) - ((pOut >> 8) & 0xff);
                b += (pIn & 0xff) - (pOut & 0xff);
            }
        }
    }

    public static int clamp(int i, int len) {
        return i < 0 ? 0 : (i >= len ? len - 1 : i);
    }
}
