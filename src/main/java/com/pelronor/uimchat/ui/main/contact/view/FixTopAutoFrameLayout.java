/*
 * An AutoFrameLayout used as the root of the contacts page; it adds only the two constructors for
 * code and for layout inflation.
 */
package com.pelronor.uimchat.ui.main.contact.view;

import android.content.Context;
import android.util.AttributeSet;

import com.zhy.autolayout.AutoFrameLayout;

/**
 * Root frame of the contacts page.
 */
public class FixTopAutoFrameLayout extends AutoFrameLayout {

    public FixTopAutoFrameLayout(Context context) {
        super(context);
    }

    public FixTopAutoFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
