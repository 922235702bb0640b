package com.pelronor.messagepush.interfaces;

/**
 * The app was opened from a push with this data.
 */
public interface IPushMsgClickEnterApp {
    void enterAppByPush(String msgData);
}
