// Stand-in for CircularProgressIndicator: a View that draws a grey ring and, over it, an arc of
// current/max of the full circle, starting at the top and running clockwise.
package antonkozyriatskyi.circularprogressindicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Draws only the ring and arc, with no progress text inside, unlike the library's indicator, which
 * by default also writes the value as text in the centre.
 */
public class CircularProgressIndicator extends View {
    public double progressValue;
    public double maxProgressValue = 100;
    public final Paint progressBackgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CircularProgressIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        float stroke = 4 * context.getResources().getDisplayMetrics().density;
        progressBackgroundPaint.setStyle(Paint.Style.STROKE);
        progressBackgroundPaint.setStrokeWidth(stroke);
        progressBackgroundPaint.setColor(Color.LTGRAY);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(stroke);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setColor(Color.rgb(0x3F, 0x51, 0xB5));
    }

    // Sets the progress and redraws; max <= 0 shows no arc.
    public void setProgress(double current, double max) {
        progressValue = current;
        maxProgressValue = max;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float inset = progressBackgroundPaint.getStrokeWidth() / 2;
        RectF ring = new RectF(getPaddingLeft() + inset, getPaddingTop() + inset,
                getWidth() - getPaddingRight() - inset, getHeight() - getPaddingBottom() - inset);
        canvas.drawOval(ring, progressBackgroundPaint);
        if (maxProgressValue > 0) {
            canvas.drawArc(ring, -90, (float) (360 * Math.max(0, Math.min(progressValue, maxProgressValue)) / maxProgressValue), false, progressPaint);
        }
    }
}
