package com.pelronor.uimchat.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Screen root that keeps its content clear of the status bar and the soft keyboard.
 */
public class FitWindowLinearLayout extends LinearLayout {

    public FitWindowLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFitsSystemWindows(true);
    }
}
