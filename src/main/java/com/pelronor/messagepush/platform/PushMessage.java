package com.pelronor.messagepush.platform;

import com.pelronor.messagepush.interfaces.IPushMessage;

/**
 * A vendor message. extra is the vendor's second field (Xiaomi's "msg" extra, vivo's skip content,
 * OPPO's description); Huawei gives only message.
 */
public class PushMessage implements IPushMessage {

    public String message;
    private String msgId;
    private String extra;
    private String type;
    private String title;

    public PushMessage() {
    }

    public PushMessage(String msgId, String extra, String message, String type, String title) {
        this.msgId = msgId;
        this.extra = extra;
        this.message = message;
        this.type = type;
        this.title = title;
    }

    @Override
    public String toString() {
        return "PushMessage{msgId=" + msgId + ", title=" + title + ", message=" + message
                + ", extra=" + extra + ", type=" + type + "}";
    }
}
