/*
 * Each getInstance call makes a fresh Builder. The caller chains its setters, then show builds the
 * whole menu anew as a rounded, mostly opaque dark row of text items, with optional dividers
 * between them. The row is measured once so the popup can be placed centred horizontally on the
 * touch point. A tap on an item first closes the popup, then reports the bound anchor view, its
 * position and the item index. Call bindView before show, because showAtLocation attaches the
 * window through the anchor view.
 */
package com.pelronor.uimchat.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * Dark bubble menu shown at a touch point (copy / forward / recall on a chat row): one entry per
 * title, each with its icon above, below the point or above it.
 */
public class QPopuWindow {

    public interface OnPopuListItemClickListener {
        /**
         * anchorPosition is the value given to bindView, and position is the index of the tapped
         * title.
         */
        void onPopuListItemClick(View anchorView, int anchorPosition, int position);
    }

    public final Builder builder;

    private QPopuWindow(Context context) {
        builder = new Builder(context);
    }

    public static QPopuWindow getInstance(Context context) {
        return new QPopuWindow(context);
    }

    public static class Builder {
        private final Context context;
        private View anchorView;
        private int anchorPosition;
        /**
         * Empty by default, so show without setPopupItemList gives a popup with no entries.
         */
        private String[] items = new String[0];
        /**
         * Icons are matched to titles by index, and titles past the array's end get no icon.
         */
        private Integer[] icons;
        private boolean dividerVisible;
        /**
         * Touch point from setPointers, used by show to place the menu.
         */
        private int rawX;
        private int rawY;
        private boolean below;
        private OnPopuListItemClickListener listener;

        Builder(Context context) {
            this.context = context;
        }

        public Builder bindView(View anchorView, int anchorPosition) {
            this.anchorView = anchorView;
            this.anchorPosition = anchorPosition;
            return this;
        }

        public Builder setPopupItemList(String[] items) {
            this.items = items;
            return this;
        }

        public Builder setTextDrawableRes(Integer[] icons) {
            this.icons = icons;
            return this;
        }

        public Builder setDividerVisibility(boolean visible) {
            this.dividerVisible = visible;
            return this;
        }

        public Builder setPointers(int rawX, int rawY) {
            this.rawX = rawX;
            this.rawY = rawY;
            return this;
        }

        public Builder setOnPopuListItemClickListener(OnPopuListItemClickListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * True puts the menu below the touch point (for points near the top), false above it.
         */
        public Builder setIndicatorViewDirection(boolean below) {
            this.below = below;
            return this;
        }

        public PopupWindow show() {
            float density = context.getResources().getDisplayMetrics().density;
            LinearLayout layout = new LinearLayout(context);
            GradientDrawable background = new GradientDrawable();
            // ARGB value with alpha 0xE6, about 90 percent opaque.
            background.setColor(0xE6333333);
            background.setCornerRadius(6 * density);
            layout.setBackground(background);
            // Focusable true lets the popup take key events such as back, and with
            // setOutsideTouchable a tap outside closes it.
            PopupWindow popupWindow = new PopupWindow(layout, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, true);
            popupWindow.setOutsideTouchable(true);
            for (int i = 0; i < items.length; i++) {
                // Dividers go only between items, so n titles get n - 1 dividers.
                if (i > 0 && dividerVisible) {
                    View divider = new View(context);
                    divider.setBackgroundColor(Color.GRAY);
                    // One raw pixel wide, not scaled by density, and as tall as the row.
                    layout.addView(divider, new LinearLayout.LayoutParams(1, LinearLayout.LayoutParams.MATCH_PARENT));
                }
                TextView item = new TextView(context);
                item.setText(items[i]);
                item.setTextColor(Color.WHITE);
                item.setGravity(Gravity.CENTER);
                int pad = (int) (10 * density);
                item.setPadding(pad, pad, pad, pad);
                if (icons != null && i < icons.length && icons[i] != null) {
                    item.setCompoundDrawablesWithIntrinsicBounds(0, icons[i], 0, 0);
                }
                // A per-item final copy, so each lambda reports its own index rather than the
                // loop's last value.
                final int position = i;
                item.setOnClickListener(v -> {
                    // Dismissing before the callback lets the listener open another window without
                    // this one still on screen.
                    popupWindow.dismiss();
                    if (listener != null) {
                        listener.onPopuListItemClick(anchorView, anchorPosition, position);
                    }
                });
                layout.addView(item);
            }
            // The window is not shown yet, so an unconstrained measure gives the row's natural
            // size for placement.
            layout.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            // Example: rawX 500 and a width of 300 give x = 350, centring the menu on the touch.
            int x = rawX - layout.getMeasuredWidth() / 2;
            // The gap is 10 dp. Example at density 3 with rawY 800 and height 150: below gives
            // 830, above gives 800 - 150 - 30 = 620.
            int y = below ? rawY + (int) (10 * density) : rawY - layout.getMeasuredHeight() - (int) (10 * density);
            // Negative coordinates are clamped to 0, so the menu never starts left of or above the
            // origin.
            popupWindow.showAtLocation(anchorView, Gravity.NO_GRAVITY, Math.max(0, x), Math.max(0, y));
            return popupWindow;
        }
    }
}
