package com.pelronor.uimchat.ui.session.info;

import com.pelronor.uimcore.base.IBaseView;

/**
 * The session info screen; leaving a group closes it and the chat.
 */
public interface ISessionInfoView extends IBaseView {
    void finishSessionActivity();
}
