package com.pelronor.messagepush.interfaces;

import com.pelronor.messagepush.entity.PushType;

/**
 * Registration results, messages and token changes of the vendor pushes.
 */
public interface IPushMessageLinstner {

    void registFail(PushType type, int code, String msg);

    void registSuccess(PushType type, String deviceToken);

    void registAllSuccess();

    void reciveMessage(PushType type, IPushMessage message);

    void updateToken(PushType type, String deviceToken);
}
