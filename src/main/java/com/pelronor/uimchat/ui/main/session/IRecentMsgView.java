package com.pelronor.uimchat.ui.main.session;

import com.pelronor.uimcore.base.IBaseView;

/**
 * The recent list's screen, driven by RecentMessageViewModel and its rows.
 */
public interface IRecentMsgView extends IBaseView {
    void startProcess();

    void stopProcess();

    void reFreshList();

    void scrollBottom();

    void onClick(boolean isCanSelect, String nodeID, String title);

    void finish();
}
