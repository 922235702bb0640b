package me.yokeyword.fragmentation;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Stand-in for the Fragmentation swipe-back library (no registry serves it): a drag from the left
 * edge moves the page with the finger; released past a third of the width it closes the page
 * (pops the fragment, or finishes the activity), otherwise it slides back.
 */
public class SwipeBackLayout extends FrameLayout {

    private final int edgeSize;
    private final int touchSlop;
    private boolean enable = true;
    private boolean dragging;
    private float downX;
    private View content;
    private Activity activity;
    private Fragment fragment;

    public SwipeBackLayout(Context context) {
        super(context);
        edgeSize = (int) (20 * getResources().getDisplayMetrics().density);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setEnableGesture(boolean enable) {
        this.enable = enable;
    }

    /**
     * Wraps the activity's whole window content; call after setContentView.
     */
    public void attachToActivity(Activity activity) {
        this.activity = activity;
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        content = decor.getChildAt(0);
        decor.removeView(content);
        addView(content);
        decor.addView(this);
    }

    /**
     * Wraps a fragment's view; the layout is what the fragment returns from onCreateView.
     */
    public View attachToFragment(Fragment fragment, View view) {
        this.fragment = fragment;
        content = view;
        ViewGroup.LayoutParams params = view.getLayoutParams();
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        if (params != null) {
            setLayoutParams(params);
        }
        return this;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!canSwipe()) {
            return false;
        }
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            dragging = false;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && downX < edgeSize && ev.getX() - downX > touchSlop) {
            dragging = true;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!canSwipe()) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                return downX < edgeSize;
            case MotionEvent.ACTION_MOVE:
                dragging = true;
                content.setTranslationX(Math.max(0, ev.getX() - downX));
                return true;
            default:
                if (dragging) {
                    dragging = false;
                    release();
                }
                return true;
        }
    }

    /**
     * An activity gives the swipe to its fragments while more than one is on its back stack.
     */
    private boolean canSwipe() {
        if (!enable || content == null) {
            return false;
        }
        return fragment != null || !(activity instanceof FragmentActivity)
                || ((FragmentActivity) activity).getSupportFragmentManager().getBackStackEntryCount() <= 1;
    }

    private void release() {
        if (content.getTranslationX() < getWidth() / 3f) {
            content.animate().translationX(0).start();
            return;
        }
        content.animate().translationX(getWidth()).withEndAction(new Runnable() {
            @Override
            public void run() {
                close();
            }
        }).start();
    }

    private void close() {
        if (fragment == null) {
            activity.finish();
            activity.overridePendingTransition(0, 0);
            return;
        }
        FragmentManager fm = fragment.getFragmentManager();
        if (fm != null && fm.getBackStackEntryCount() > 1) {
            fm.popBackStack();
        } else if (fragment.getActivity() != null) {
            fragment.getActivity().finish();
        }
    }
}
