/*
 * The children sit in one horizontal row. The content is measured to the full width and the
 * buttons to their natural widths at the content's height, so the buttons start just past the
 * right edge. Opening and closing are done by scrolling this view horizontally, kept between 0 and
 * the summed button width. onInterceptTouchEvent takes the gesture once it becomes a mostly
 * horizontal move beyond the touch slop. onTouchEvent then follows the finger and, on release,
 * settles fully open or fully closed through scrollSmooth.
 */
package com.pelronor.uimchat.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.pelronor.uimchat.ui.main.session.ResultCallback;

/**
 * List row whose first child is the content and whose other children are menu buttons hidden on
 * its right; a swipe to the left reveals them, a swipe back or smoothClose hides them.
 */
public class SwipeMenuLayout extends ViewGroup {

    /**
     * The system distance in pixels a finger must move before the move counts as a drag.
     */
    private final int touchSlop;
    private float downX;
    private float downY;
    /**
     * The last x seen, so each move scrolls by the change since the previous event.
     */
    private float lastX;
    private boolean dragging;
    private boolean swipeEnable = true;
    private ValueAnimator animator;

    public SwipeMenuLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /**
     * Only visible buttons count. With no buttons the width is 0 and the row cannot open.
     */
    private int menuWidth() {
        int width = 0;
        for (int i = 1; i < getChildCount(); i++) {
            if (getChildAt(i).getVisibility() != GONE) {
                width += getChildAt(i).getMeasuredWidth();
            }
        }
        return width;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        View content = getChildAt(0);
        // The content is forced to the exact width, and its height becomes the row height.
        measureChild(content, MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), heightMeasureSpec);
        int height = content.getMeasuredHeight();
        for (int i = 1; i < getChildCount(); i++) {
            // An unconstrained width lets each button take the width it wants, at exactly the
            // content's height.
            measureChild(getChildAt(i), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            // x positions add up, and GONE children take no space, matching menuWidth.
            child.layout(left, 0, left + child.getMeasuredWidth(), child.getMeasuredHeight());
            left += child.getMeasuredWidth();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // lastX is reset at down, so the first move scrolls from where the finger landed.
                downX = lastX = ev.getX();
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = Math.abs(ev.getX() - downX);
                // The horizontal distance must beat both the slop and the vertical distance.
                // Example: with a slop of 24, dx 30 and dy 10 start a drag, but dx 30 and dy 40
                // leave the gesture to the parent list.
                if (swipeEnable && dx > touchSlop && dx > Math.abs(ev.getY() - downY)) {
                    dragging = true;
                    // Stops the parent list from taking over the gesture once the swipe has
                    // started.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_UP:
                // a tap on the content of an open row closes it
                if (getScrollX() > 0 && ev.getX() < getWidth() - getScrollX()) {
                    // getWidth() - getScrollX() is where the visible content ends. Returning true
                    // takes the up event, so the content's own click does not fire.
                    smoothClose();
                    return true;
                }
                break;
            default:
                break;
        }
        // True once dragging, which sends the rest of the gesture to onTouchEvent.
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_MOVE:
                // Moving left lowers x and raises the scroll. Example: scroll 0, lastX 300, x 280
                // gives 20.
                int x = (int) (getScrollX() + lastX - ev.getX());
                // Clamped to the button width. Example: with buttons 240 wide, a value of 260
                // becomes 240.
                scrollTo(Math.max(0, Math.min(x, menuWidth())), 0);
                lastX = ev.getX();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Settles by the halfway rule. Example: with buttons 240 wide, a scroll of 130
                // opens fully to 240, and 110 closes.
                scrollSmooth(getScrollX() > menuWidth() / 2 ? menuWidth() : 0, null);
                dragging = false;
                return true;
            default:
                return true;
        }
    }

    /**
     * False keeps the menu shut (picking forward targets).
     */
    public void setSwipeEnable(boolean swipeEnable) {
        this.swipeEnable = swipeEnable;
        if (!swipeEnable) {
            // Jumps shut without animating.
            scrollTo(0, 0);
        }
    }

    public void smoothClose() {
        scrollSmooth(0, null);
    }

    /**
     * Closes the menu, then runs the callback.
     */
    public void smoothCloseLisetener(ResultCallback callback) {
        scrollSmooth(0, callback);
    }

    private void scrollSmooth(int to, ResultCallback callback) {
        // The old animator's cancel flag keeps its callback from running.
        if (animator != null) {
            animator.cancel();
        }
        // 200 ms from the current scroll. At the target already, it still ends normally and runs
        // the callback.
        animator = ValueAnimator.ofInt(getScrollX(), to).setDuration(200);
        animator.addUpdateListener(a -> scrollTo((Integer) a.getAnimatedValue(), 0));
        animator.addListener(new AnimatorListenerAdapter() {
            // One flag per animation, needed because onAnimationEnd also fires after a cancel.
            private boolean cancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // The callback runs only when the close finished without interruption.
                if (!cancelled && callback != null) {
                    callback.callbakc();
                }
            }
        });
        animator.start();
    }
}
