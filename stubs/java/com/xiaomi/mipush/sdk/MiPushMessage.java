package com.xiaomi.mipush.sdk;

import java.util.Map;

/**
 * Stand-in of the MiPush SDK's MiPushMessage.
 */
public class MiPushMessage {

    private final String messageId;
    private final String title;
    private final String content;
    private final int messageType;
    private final Map<String, String> extra;

    MiPushMessage(String messageId, String title, String content, int messageType, Map<String, String> extra) {
        this.messageId = messageId;
        this.title = title;
        this.content = content;
        this.messageType = messageType;
        this.extra = extra;
    }

    public String getMessageId() {
        return messageId;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public int getMessageType() {
        return messageType;
    }

    public Map<String, String> getExtra() {
        return extra;
    }

    @Override
    public String toString() {
        return "MiPushMessage{messageId=" + messageId + ", title=" + title + ", content=" + content + "}";
    }
}
