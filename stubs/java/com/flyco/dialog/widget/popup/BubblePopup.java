// Stand-in for FlycoDialog (com.flyco.dialog): a content view in a white bubble with a triangle pointing at
// its anchor, shown below (Gravity.BOTTOM) or above it; a tap outside dismisses it.
package com.flyco.dialog.widget.popup;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

/**
 * Unlike FlycoDialog, where the bubble is a dialog animated by BaseAnimatorSet objects, this stub
 * shows it in a PopupWindow and animates it with platform Animator objects; the bubble colour and
 * corner radius are fixed at white and 5dp.
 */
public class BubblePopup {

    private final Context context;
    private final View contentView;
    private View anchor;
    private int gravity = Gravity.BOTTOM;
    private float triangleWidth = 24;
    private float triangleHeight = 12;
    private Animator showAnim;
    private Animator dismissAnim;
    private PopupWindow window;

    public BubblePopup(Context context, View contentView) {
        this.context = context;
        this.contentView = contentView;
    }

    public BubblePopup gravity(int gravity) {
        this.gravity = gravity;
        return this;
    }

    public BubblePopup anchorView(View anchor) {
        this.anchor = anchor;
        return this;
    }

    public BubblePopup triangleWidth(float dp) {
        triangleWidth = dp;
        return this;
    }

    public BubblePopup triangleHeight(float dp) {
        triangleHeight = dp;
        return this;
    }

    public BubblePopup showAnim(Animator animator) {
        showAnim = animator;
        return this;
    }

    public BubblePopup dismissAnim(Animator animator) {
        dismissAnim = animator;
        return this;
    }

    public void show() {
        final float dp = context.getResources().getDisplayMetrics().density;
        final boolean below = gravity != Gravity.TOP;
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        View triangle = new View(context) {
            private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

            @Override
            protected void onDraw(Canvas canvas) {
                paint.setColor(Color.WHITE);
                Path path = new Path();
                path.moveTo(0, below ? getHeight() : 0);
                path.lineTo(getWidth() / 2f, below ? 0 : getHeight());
                path.lineTo(getWidth(), below ? getHeight() : 0);
                path.close();
                canvas.drawPath(path, paint);
            }
        };
        LinearLayout.LayoutParams triangleParams = new LinearLayout.LayoutParams((int) (triangleWidth * dp), (int) (triangleHeight * dp));
        FrameLayout bubble = new FrameLayout(context);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(5 * dp);
        bubble.setBackground(background);
        if (contentView.getParent() != null) {
            ((ViewGroup) contentView.getParent()).removeView(contentView);
        }
        bubble.addView(contentView);
        box.addView(below ? triangle : bubble, below ? triangleParams : new LinearLayout.LayoutParams(-2, -2));
        box.addView(below ? bubble : triangle, below ? new LinearLayout.LayoutParams(-2, -2) : triangleParams);
        window = new PopupWindow(box, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setOutsideTouchable(true);
        box.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int[] at = new int[2];
        anchor.getLocationInWindow(at);
        int screen = context.getResources().getDisplayMetrics().widthPixels;
        int centre = at[0] + anchor.getWidth() / 2;
        int x = Math.max(0, Math.min(screen - box.getMeasuredWidth(), centre - box.getMeasuredWidth() / 2));
        triangleParams.leftMargin = Math.max(0, centre - x - triangleParams.width / 2);
        int y = below ? at[1] + anchor.getHeight() : at[1] - box.getMeasuredHeight();
        window.showAtLocation(anchor, Gravity.NO_GRAVITY, x, y);
        if (showAnim != null) {
            showAnim.setTarget(box);
            showAnim.start();
        }
    }

    public void dismiss() {
        final PopupWindow shown = window;
        if (shown == null) {
            return;
        }
        if (dismissAnim == null) {
            shown.dismiss();
            return;
        }
        dismissAnim.setTarget(shown.getContentView());
        dismissAnim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                animation.removeListener(this);
                shown.dismiss();
            }
        });
        dismissAnim.start();
    }
}
