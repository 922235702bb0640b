/*
 * Shows a popup, inflated from a layout, with a location text and two buttons whose click handlers
 * come from the caller. Closing it reports ACTION_DISMISS to an optional action listener, and show
 * places it below the anchor view given at construction.
 */
package com.quarovia.ipsmap.ui.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.quarovia.ipsmap.R;

/**
 * Popup over the my-location button: where the user is, with share and group actions.
 */
public class MyLocationDialog extends PopupWindow {
    /** Action sent when the popup closes. */
    public static final int ACTION_DISMISS = 3;

    public interface OnActionListener {
        void onAction(int action);
    }

    private final View anchor;
    private OnActionListener actionListener;

    public MyLocationDialog(Context context, View anchor, String text, View.OnClickListener shareListener,
                            View.OnClickListener groupListener) {
        // The true argument makes the popup focusable.
        super(LayoutInflater.from(context).inflate(R.layout.ipsmap_dialog_my_location, null),
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        this.anchor = anchor;
        ((TextView) getContentView().findViewById(R.id.tv_my_location)).setText(text);
        getContentView().findViewById(R.id.btn_share).setOnClickListener(shareListener);
        getContentView().findViewById(R.id.btn_group).setOnClickListener(groupListener);
        setOnDismissListener(() -> {
            // The field is read only when the popup closes, so a listener set after construction
            // still gets the action; with none set, nothing is reported.
            if (actionListener != null) actionListener.onAction(ACTION_DISMISS);
        });
    }

    public void setOnActionListener(OnActionListener listener) {
        actionListener = listener;
    }

    public void show() {
        showAsDropDown(anchor);
    }
}
