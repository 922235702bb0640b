package com.pelronor.uimchat.ui.main.contact.view.sortlist;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Column of index letters; touching or sliding over it reports the letter under the finger.
 */
public class IndexBar extends View {
    private String[] indexes = new String[0];
    private OnIndexChangeListener listener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public IndexBar(Context context) {
        this(context, null);
    }

    public IndexBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.GRAY);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setIndexes(String[] indexes) {
        this.indexes = indexes;
        invalidate();
    }

    public void setOnIndexChangedListener(OnIndexChangeListener listener) {
        this.listener = listener;
    }

    /**
     * Lays the letters out again once the bar and its data are set.
     */
    public void init() {
        requestLayout();
        invalidate();
    }

    private float itemHeight() {
        return indexes.length == 0 ? 0 : Math.min((float) getHeight() / indexes.length, paint.getTextSize() * 1.6f);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float h = itemHeight();
        for (int i = 0; i < indexes.length; i++) {
            canvas.drawText(indexes[i], getWidth() / 2f, h * (i + 1) - h / 4, paint);
        }
    }

    /**
     * The letter shows while the finger is down and hides when it lifts; topPx is the letter's
     * top in the parent.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float h = itemHeight();
        if (h <= 0) {
            return false;
        }
        int pos = Math.max(0, Math.min(indexes.length - 1, (int) (event.getY() / h)));
        int action = event.getActionMasked();
        boolean show = action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE;
        if (listener != null) {
            listener.onIndexChanged(indexes[pos], pos, show, getTop() + (int) (pos * h));
        }
        return true;
    }

    public interface OnIndexChangeListener {
        void onIndexChanged(String index, int pos, boolean show, int topPx);
    }
}
