// Stand-in for tankery's CircularSeekBar (not served here): a View that draws a ring, the progress
// arc clockwise from the top, and a round pointer at the arc's end; it takes no touch input.
package me.tankery.lib.circularseekbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Draws from values set in code only: the AttributeSet is passed on to View but never read, so
 * colors, max or progress set in layout XML have no effect in this stub, unlike the library view,
 * which reads its own attributes.
 */
public class CircularSeekBar extends View {
    private final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint pointerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arcBounds = new RectF();
    private final float strokeWidth;
    private float max = 100;
    private float progress;

    public CircularSeekBar(Context context) {
        this(context, null);
    }

    public CircularSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircularSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        strokeWidth = 10 * context.getResources().getDisplayMetrics().density;
        circlePaint.setStyle(Paint.Style.STROKE);
        circlePaint.setStrokeWidth(strokeWidth);
        circlePaint.setColor(Color.LTGRAY);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(strokeWidth);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setColor(Color.BLUE);
        pointerPaint.setColor(Color.BLUE);
    }

    public void setCircleColor(int color) {
        circlePaint.setColor(color);
        invalidate();
    }

    public void setCircleProgressColor(int color) {
        progressPaint.setColor(color);
        invalidate();
    }

    public void setPointerColor(int color) {
        pointerPaint.setColor(color);
        invalidate();
    }

    /**
     * A max of 0 or less draws no arc.
     */
    public void setMax(float max) {
        this.max = max;
        invalidate();
    }

    public void setProgress(float progress) {
        this.progress = progress;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float inset = strokeWidth;
        arcBounds.set(getPaddingLeft() + inset, getPaddingTop() + inset,
                getWidth() - getPaddingRight() - inset, getHeight() - getPaddingBottom() - inset);
        canvas.drawOval(arcBounds, circlePaint);
        if (max <= 0) {
            return;
        }
        float sweep = 360f * Math.max(0f, Math.min(progress, max)) / max;
        canvas.drawArc(arcBounds, -90f, sweep, false, progressPaint);
        double angle = Math.toRadians(sweep - 90f);
        float pointerX = (float) (arcBounds.centerX() + arcBounds.width() / 2 * Math.cos(angle));
        float pointerY = (float) (arcBounds.centerY() + arcBounds.height() / 2 * Math.sin(angle));
        canvas.drawCircle(pointerX, pointerY, strokeWidth, pointerPaint);
    }
}
