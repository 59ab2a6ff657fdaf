// Stand-in for SimpleCropView's CropImageView: an ImageView with a crop frame of a set ratio (the
// largest centred rectangle of that ratio; the whole image while no ratio is set), drawn over the
// image, and an executor for crop jobs (CropJob).
package com.isseiaoki.simplecropview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class CropImageView extends ImageView {
    // Largest width and height of a crop result; 0 = no limit.
    public int mOutputMaxWidth;
    public int mOutputMaxHeight;
    // Runs crop jobs one at a time, off the main thread. Its thread is a daemon so that it does
    // not keep the host JVM alive.
    public ExecutorService mExecutor = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "crop");
        thread.setDaemon(true);
        return thread;
    });
    // The frame's ratio; 0:0 = the whole image.
    public int ratioX;
    public int ratioY;
    public final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setColor(Color.WHITE);
        framePaint.setStrokeWidth(2 * context.getResources().getDisplayMetrics().density);
    }

    // The frame becomes x:y and is redrawn.
    public void setCustomRatio(int x, int y) {
        ratioX = x;
        ratioY = y;
        invalidate();
    }

    // The crop frame: the largest rectangle of the set ratio centred in a width x height area.
    public RectF calcFrameRect(float width, float height) {
        if (ratioX <= 0 || ratioY <= 0) {
            return new RectF(0, 0, width, height);
        }
        float w = Math.min(width, height * ratioX / ratioY);
        float h = Math.min(height, width * ratioY / ratioX);
        float left = (width - w) / 2;
        float top = (height - h) / 2;
        return new RectF(left, top, left + w, top + h);
    }

    // Draws the frame over the image where the image is shown.
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Drawable drawable = getDrawable();
        if (drawable == null || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
            return;
        }
        RectF shown = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        getImageMatrix().mapRect(shown);
        RectF frame = calcFrameRect(shown.width(), shown.height());
        frame.offset(shown.left + getPaddingLeft(), shown.top + getPaddingTop());
        canvas.drawRect(frame, framePaint);
    }
}
