package com.pelronor.uimchat.ui.main.session;

/**
 * Called back once an action has finished.
 */
public interface ResultCallback {
    void callbakc();
}
