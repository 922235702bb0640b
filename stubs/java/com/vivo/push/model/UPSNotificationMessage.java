package com.vivo.push.model;

/**
 * Stand-in of the vivo push SDK's UPSNotificationMessage.
 */
public class UPSNotificationMessage {

    private final long msgId;
    private final String title;
    private final String content;
    private final String skipContent;
    private final int notifyType;

    public UPSNotificationMessage(long msgId, String title, String content, String skipContent, int notifyType) {
        this.msgId = msgId;
        this.title = title;
        this.content = content;
        this.skipContent = skipContent;
        this.notifyType = notifyType;
    }

    public long getMsgId() {
        return msgId;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getSkipContent() {
        return skipContent;
    }

    public int getNotifyType() {
        return notifyType;
    }

    @Override
    public String toString() {
        return "UPSNotificationMessage{msgId=" + msgId + ", title=" + title + ", content=" + content + "}";
    }
}
