/*
 * Draws a chat image clipped to a rounded rectangle. While a transfer runs, it covers the image
 * with a translucent layer and a percentage. Both setters only store their value and invalidate
 * the view, so each change redraws through onDraw.
 */
package com.pelronor.uimchat.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

/**
 * Picture or video thumbnail of a chat row in a rounded bubble. While its file transfers, the
 * picture is dimmed and shows the percentage done.
 */
public class BubbleImageView extends AppCompatImageView {

    /**
     * These drawing objects are reused on every draw, so onDraw creates none.
     */
    private final Path path = new Path();
    private final RectF rect = new RectF();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float radius;
    private boolean showProgress;
    private int percent;

    public BubbleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 8 dp turned into pixels.
        radius = 8 * context.getResources().getDisplayMetrics().density;
        paint.setTextAlign(Paint.Align.CENTER);
        // scaledDensity also follows the user's font size setting.
        paint.setTextSize(14 * context.getResources().getDisplayMetrics().scaledDensity);
        setScaleType(ScaleType.CENTER_CROP);
    }

    public void setProgressVisible(boolean showProgress) {
        this.showProgress = showProgress;
        invalidate();
    }

    public void setProgress(int percent) {
        this.percent = percent;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        rect.set(0, 0, getWidth(), getHeight());
        path.reset();
        // The outline is rebuilt on every draw, so it follows changes in the view's size.
        path.addRoundRect(rect, radius, radius, Path.Direction.CW);
        // save and restore keep the rounded clip from affecting drawing that comes after this
        // view.
        canvas.save();
        canvas.clipPath(path);
        super.onDraw(canvas);
        if (showProgress) {
            // The alpha is 0x80, about half, so the image shows through darkened.
            canvas.drawColor(0x80000000);
            paint.setColor(Color.WHITE);
            // drawText places the text's baseline at y. Moving the baseline down by a third of the
            // text size puts the digits roughly in the middle. The percent is drawn as given,
            // without limits.
            canvas.drawText(percent + "%", getWidth() / 2f, getHeight() / 2f + paint.getTextSize() / 3, paint);
        }
        canvas.restore();
    }
}
