/*
 * Callback whose single method receives one Message object per call.
 */
package com.pelronor.uimchat.sdk;

import com.pelronor.uimchat.service.model.Message;

public interface UIMMessageListener {
    void onReciveNewMessages(Message message);
}
