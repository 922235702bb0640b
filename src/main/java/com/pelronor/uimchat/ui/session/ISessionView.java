/*
 * Callbacks a session screen gives its view model: refresh and scroll hooks driven as history
 * pages load and messages arrive, and handlers for bottom-menu entries.
 */
package com.pelronor.uimchat.ui.session;

import android.content.Context;

import com.pelronor.uimcore.base.IBaseView;

public interface ISessionView extends IBaseView {
    //-----------------------会话公共区域----------------------
    Context getContext();

    void startRefreshing();

    void endRefreshing();

    void delayedScrollBottom();

    void firstPageLoadFinish();

    /**
     * Read before a new message is appended, so the view scrolls only if the user was already at
     * the end.
     */
    boolean isBottom();

    void scrollBottom();

    void countVisibleMessage();
    //-----------------------会话公共区域----------------------

    //-----------------------底部菜单----------------------
    void clickWChatFile();

    void clickLocalFile();

    void clickVideo();

    void clickVoice();

    void clickPhoto();

    void clickCamera();
    //-----------------------底部菜单----------------------
}
