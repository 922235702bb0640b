// Stand-in for XPopup (com.lxj.xpopup): a popup below its view over a dimmed rest of the screen; a tap on the
// shade dismisses it.
package com.lxj.xpopup.impl;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.lxj.xpopup.core.BasePopupView;

public abstract class PartShadowPopupView extends BasePopupView {

    public PartShadowPopupView(Context context) {
        super(context);
    }

    @Override
    protected void onCreate() {
        View content = getChildAt(0);
        removeView(content);
        LinearLayout column = new LinearLayout(getContext());
        column.setOrientation(LinearLayout.VERTICAL);
        column.addView(content);
        View shade = new View(getContext());
        shade.setBackgroundColor(0x66000000);
        shade.setOnClickListener(v -> dismiss());
        column.addView(shade, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getResources().getDisplayMetrics().heightPixels));
        addView(column);
    }
}
