package com.pelronor.uimchat.ui.main.contact.view.tree.base;

import android.view.View;

/**
 * A tree row with a check box.
 */
public abstract class CheckableNodeViewBinder extends BaseNodeViewBinder {

    public CheckableNodeViewBinder(View itemView) {
        super(itemView);
    }

    public abstract int getCheckableViewId();
}
