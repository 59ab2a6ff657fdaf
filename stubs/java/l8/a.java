// Stand-in for SimpleCropView's crop job (the Runnable that cropAsync submits): decodes the source
// image (from the Uri, else the view's bitmap), crops it to the view's frame, scales it down to
// the view's output limits, and hands the result to the callback on the main thread.
package l8;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.isseiaoki.simplecropview.CropImageView;

import java.io.IOException;
import java.io.InputStream;

public class a implements Runnable {
    public final CropImageView a;
    public final Uri b;
    public final n8.a c;

    public a(CropImageView view, Uri source, n8.a callback) {
        this.a = view;
        this.b = source;
        this.c = callback;
    }

    @Override
    public void run() {
        Handler main = new Handler(Looper.getMainLooper());
        try {
            Bitmap result = d(e());
            main.post(() -> c.onSuccess(result));
        } catch (Exception | OutOfMemoryError e) {
            main.post(() -> c.onError(e));
        }
    }

    // The image to crop.
    public Bitmap e() throws IOException {
        if (b != null) {
            try (InputStream in = a.getContext().getContentResolver().openInputStream(b)) {
                Bitmap bitmap = in == null ? null : BitmapFactory.decodeStream(in);
                if (bitmap == null) {
                    throw new IOException("cannot decode " + b);
                }
                return bitmap;
            }
        }
        Drawable drawable = a.getDrawable();
        if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        throw new IOException("no image to crop");
    }

    // Crops to the frame, then fits the result within A x B (each 0 = no limit).
    public Bitmap d(Bitmap source) {
        RectF frame = a.r(source.getWidth(), source.getHeight());
        int left = Math.round(frame.left);
        int top = Math.round(frame.top);
        int width = Math.max(1, Math.min(source.getWidth() - left, Math.round(frame.width())));
        int height = Math.max(1, Math.min(source.getHeight() - top, Math.round(frame.height())));
        Bitmap cropped = Bitmap.createBitmap(source, left, top, width, height);
        float scale = 1f;
        if (a.A > 0 && width > a.A) {
            scale = (float) a.A / width;
        }
        if (a.B > 0 && height * scale > a.B) {
            scale = (float) a.B / height;
        }
        if (scale < 1f) {
            cropped = Bitmap.createScaledBitmap(cropped, Math.max(1, Math.round(width * scale)),
                    Math.max(1, Math.round(height * scale)), true);
        }
        return cropped;
    }
}
