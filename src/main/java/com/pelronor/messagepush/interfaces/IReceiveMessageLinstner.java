/*
 * A listener that is told of each message a vendor push delivers, together with the push type.
 */
package com.pelronor.messagepush.interfaces;

import com.pelronor.messagepush.entity.PushType;

public interface IReceiveMessageLinstner {
    void reciveMessage(PushType type, IPushMessage message);
}
