package com.pelronor.uimchat.utils;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * Shows menus in popup windows and dims the screen behind them.
 */
public class PopupWindowUtils {

    /**
     * Shows the content (width and height as layout params, -1 match, -2 wrap) over parent at
     * gravity and offset (bottom sheets).
     */
    public static PopupWindow getPopupWindowAtLocationBottom(View contentView, int width, int height, View parent, int gravity, int x, int y) {
        return getPopupWindowAtLocation(contentView, width, height, parent, gravity, x, y);
    }

    public static PopupWindow getPopupWindowAtLocation(View contentView, int width, int height, View parent, int gravity, int x, int y) {
        PopupWindow popupWindow = new PopupWindow(contentView, width, height, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(true);
        popupWindow.showAtLocation(parent, gravity, x, y);
        return popupWindow;
    }

    public static void makeWindowDark(Activity activity) {
        setAlpha(activity, 0.5f);
    }

    public static void makeWindowLight(Activity activity) {
        setAlpha(activity, 1f);
    }

    private static void setAlpha(Activity activity, float alpha) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = alpha;
        activity.getWindow().setAttributes(lp);
    }
}
