/*
 * Draws itself entirely in onDraw with one shared Paint, switching its style and colour between
 * the ring, the filled disc and the tick. setChecked is the only path that changes the state: it
 * ignores repeats, redraws, then notifies the listener, so the listener fires only on real
 * changes. The binding adapter installs the listener before applying the value, so a bound value
 * that differs from the current state is reported.
 */
package com.pelronor.uimchat.widget;

import android.content.Context;
import android.databinding.BindingAdapter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * Round check box: a grey ring when unchecked, a filled circle with a tick when checked. A tap
 * toggles it unless the owner set its own click listener.
 */
public class SmoothCheckBox extends View {

    public interface OnCheckedChangeListener {
        void onCheckedChanged(SmoothCheckBox checkBox, boolean isChecked);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path tick = new Path();
    private boolean checked;
    private OnCheckedChangeListener listener;

    public SmoothCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A 2 dp stroke, used for the ring and the tick and as the inset of the radius.
        paint.setStrokeWidth(2 * context.getResources().getDisplayMetrics().density);
        setOnClickListener(v -> setChecked(!checked));
    }

    /**
     * With requireAll false either attribute may be missing. A missing checked binds false, and a
     * missing listener binds null, replacing any earlier one.
     */
    @BindingAdapter(value = {"checked", "onCheckedChange"}, requireAll = false)
    public static void initChecked(SmoothCheckBox checkBox, boolean checked, OnCheckedChangeListener listener) {
        checkBox.listener = listener;
        checkBox.setChecked(checked);
    }

    public void setChecked(boolean checked) {
        if (this.checked == checked) {
            return;
        }
        this.checked = checked;
        invalidate();
        if (listener != null) {
            listener.onCheckedChanged(this, checked);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 22 dp preferred size, limited by each spec through resolveSize.
        int size = (int) (22 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // Inset by the stroke so the ring is not cut at the edges. Example: a 66 px view with a 6
        // px stroke gives r = 33 - 6 = 27.
        float r = Math.min(cx, cy) - paint.getStrokeWidth();
        paint.setStyle(checked ? Paint.Style.FILL : Paint.Style.STROKE);
        paint.setColor(checked ? 0xFF1E88E5 : Color.LTGRAY);
        canvas.drawCircle(cx, cy, r, paint);
        if (checked) {
            tick.reset();
            // Tick points scale with r. For r = 27 the path runs from (cx - 13.5, cy) to (cx -
            // 3.4, cy + 9), then to (cx + 13.5, cy - 9).
            tick.moveTo(cx - r / 2, cy);
            tick.lineTo(cx - r / 8, cy + r / 3);
            tick.lineTo(cx + r / 2, cy - r / 3);
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(Color.WHITE);
            canvas.drawPath(tick, paint);
        }
    }
}
