package com.pelronor.uimchat.ui.main.session;

import android.view.View;

/**
 * A host-supplied "+" menu of the recent list.
 */
public interface IPopWindow {
    void showPopMenu(View view);
}
