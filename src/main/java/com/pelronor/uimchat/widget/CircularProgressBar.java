/*
 * A round badge drawn over a video image. It shows a progress ring, a play triangle, or a download
 * arrow, depending on the value of showType. Each setter stores its value and redraws. The ring's
 * sweep angle is worked out from progress and max on each draw.
 */
package com.pelronor.uimchat.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Round badge over a video thumbnail: 1 a progress ring of the transfer, 2 a play sign once the
 * file is there, 3 a download sign.
 */
public class CircularProgressBar extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private final Path path = new Path();
    /**
     * Starts as the play sign. 1 selects the ring, 2 the triangle, and any other value the arrow.
     */
    private int showType = 2;
    private long progress;
    /**
     * With the default of 100, the progress works as a percentage.
     */
    private long max = 100;

    public CircularProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A 3 dp stroke, also used as an inset for the radius below.
        paint.setStrokeWidth(3 * context.getResources().getDisplayMetrics().density);
    }

    public void setShowType(int showType) {
        this.showType = showType;
        invalidate();
    }

    public void setProgress(long progress) {
        this.progress = progress;
        invalidate();
    }

    public void setMax(long max) {
        this.max = max;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Prefers 40 dp. resolveSize keeps an exact size from the parent and caps the result at an
        // upper limit.
        int size = (int) (40 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float size = Math.min(getWidth(), getHeight());
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // The radius is reduced by the stroke width so that the ring's stroke is not cut off at
        // the view's edges.
        float r = size / 2f - paint.getStrokeWidth();
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(0x80000000);
        // The half-transparent disc is drawn under every type of sign.
        canvas.drawCircle(cx, cy, r, paint);
        paint.setColor(Color.WHITE);
        path.reset();
        if (showType == 1) {
            paint.setStyle(Paint.Style.STROKE);
            rect.set(cx - r, cy - r, cx + r, cy + r);
            // The arc starts at -90°, which is the top, and runs clockwise. For example 25 of 100
            // gives 90°, a quarter ring. A max of 0 or less draws no arc, and progress above max
            // draws a full ring.
            canvas.drawArc(rect, -90, max > 0 ? 360f * progress / max : 0, false, paint);
        } else if (showType == 2) {
            // A filled triangle pointing right. It runs from r/3 left of the center to r/2 right
            // of it, so it looks balanced inside the circle.
            path.moveTo(cx - r / 3, cy - r / 2);
            path.lineTo(cx + r / 2, cy);
            path.lineTo(cx - r / 3, cy + r / 2);
            path.close();
            canvas.drawPath(path, paint);
        } else {
            paint.setStyle(Paint.Style.STROKE);
            // A vertical stroke from r/2 above the center down to r/3 below it. The two strokes
            // after it meet at its lower end to form a downward arrow.
            canvas.drawLine(cx, cy - r / 2, cx, cy + r / 3, paint);
            canvas.drawLine(cx - r / 3, cy, cx, cy + r / 3, paint);
            canvas.drawLine(cx + r / 3, cy, cx, cy + r / 3, paint);
        }
    }
}
