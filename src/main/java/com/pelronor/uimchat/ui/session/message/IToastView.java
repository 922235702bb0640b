package com.pelronor.uimchat.ui.session.message;

/**
 * Told when a requested download cannot start (file missing or expired on the server).
 */
public interface IToastView {
    void OnListener(boolean showBool);
}
