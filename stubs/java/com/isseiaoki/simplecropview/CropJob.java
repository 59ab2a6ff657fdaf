// Stand-in for SimpleCropView's crop job, the unnamed Runnable that CropImageView.cropAsync
// submits: decodes the source image (from the Uri, else the view's bitmap), crops it to the
// view's frame, scales it down to the view's output limits, and hands the result to the callback
// on the main thread.
package com.isseiaoki.simplecropview;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.isseiaoki.simplecropview.callback.CropCallback;

import java.io.IOException;
import java.io.InputStream;

public class CropJob implements Runnable {
    public final CropImageView view;
    public final Uri sourceUri;
    public final CropCallback cropCallback;

    public CropJob(CropImageView view, Uri source, CropCallback callback) {
        this.view = view;
        this.sourceUri = source;
        this.cropCallback = callback;
    }

    @Override
    public void run() {
        Handler main = new Handler(Looper.getMainLooper());
        try {
            Bitmap result = cropImage(getSourceBitmap());
            main.post(() -> cropCallback.onSuccess(result));
        } catch (Exception | OutOfMemoryError e) {
            main.post(() -> cropCallback.onError(e));
        }
    }

    // The image to crop.
    public Bitmap getSourceBitmap() throws IOException {
        if (sourceUri != null) {
            try (InputStream in = view.getContext().getContentResolver().openInputStream(sourceUri)) {
                Bitmap bitmap = in == null ? null : BitmapFactory.decodeStream(in);
                if (bitmap == null) {
                    throw new IOException("cannot decode " + sourceUri);
                }
                return bitmap;
            }
        }
        Drawable drawable = view.getDrawable();
        if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        throw new IOException("no image to crop");
    }

    // Crops to the frame, then fits the result within mOutputMaxWidth x mOutputMaxHeight (each 0 = no limit).
    public Bitmap cropImage(Bitmap source) {
        RectF frame = view.calcFrameRect(source.getWidth(), source.getHeight());
        int left = Math.round(frame.left);
        int top = Math.round(frame.top);
        int width = Math.max(1, Math.min(source.getWidth() - left, Math.round(frame.width())));
        int height = Math.max(1, Math.min(source.getHeight() - top, Math.round(frame.height())));
        Bitmap cropped = Bitmap.createBitmap(source, left, top, width, height);
        float scale = 1f;
        if (view.mOutputMaxWidth > 0 && width > view.mOutputMaxWidth) {
            scale = (float) view.mOutputMaxWidth / width;
        }
        if (view.mOutputMaxHeight > 0 && height * scale > view.mOutputMaxHeight) {
            scale = (float) view.mOutputMaxHeight / height;
        }
        if (scale < 1f) {
            cropped = Bitmap.createScaledBitmap(cropped, Math.max(1, Math.round(width * scale)),
                    Math.max(1, Math.round(height * scale)), true);
        }
        return cropped;
    }
}
