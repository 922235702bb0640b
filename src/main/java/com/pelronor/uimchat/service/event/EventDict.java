/*
 * Defines the string names of app-wide events, such as message send and receive, read status,
 * group changes, login and user info changes. It also defines a nested EventMessage payload
 * describing one message or file change. An EventMessage pairs a changeType code with either a
 * Message or a File and fills msgId so a receiver can locate the affected item.
 */
package com.pelronor.uimchat.service.event;

import com.pelronor.uimchat.service.model.File;
import com.pelronor.uimchat.service.model.Message;

public class EventDict {
    public static final String eventUpdateMessage = "eventUpdateMessage";
    public static final String eventChangeGroupName = "eventChangeGroupName";
    public static final String eventAddSendMessage = "eventAddSendMessage";
    public static final String eventReciveMessage = "eventReciveMessage";
    public static final String eventMsgBadgenumberChange = "eventMsgBadgenumberChange";
    public static final String eventMsgReadStatusChange = "eventMsgReadStatusChange";
    public static final String eventContactChange = "eventContactChange";
    public static final String eventChangeGroupMember = "eventChangeGroupMember";
    public static final String eventKickUser = "eventKickUser";
    public static final String eventdismissGroup = "eventdismissGroup";
    public static final String eventChangeGroupAnnouncement = "eventChangeGroupAnnouncement";
    public static final String loginSuccess = "loginSuccess";
    public static final String initDataComplate = "initDataComplate";
    public static final String userInfoChange = "userInfoChange";

    public static class EventMessage {
        public static final int addSend = 1;
        public static final int recive = 2;
        public static final int update = 3;
        public static final int contactUpdate = 4;
        public static final int fileUpdate = 4;
        public static final int avStatus = 5;

        /**
         * Defaults to addSend, but every constructor overwrites it with the given type.
         */
        public int changeType = addSend;
        public String msgId;
        public Message message;
        public com.pelronor.uimchat.service.model.File file;

        public EventMessage(int type) {
            this.changeType = type;
        }

        /**
         * Takes msgId from the message itself, so a null message throws NullPointerException.
         */
        public EventMessage(int type, Message message) {
            this.changeType = type;
            this.message = message;
            this.msgId = message.getMsgId();
        }

        /**
         * For file changes msgId holds the file's id from getFileId, so one field keys both kinds
         * of item.
         */
        public EventMessage(int type, File file) {
            this.changeType = type;
            this.file = file;
            this.msgId = file.getFileId();
        }

        /**
         * Keeps the passed id in msgId instead of message.getMsgId(), so a receiver can find the
         * entry under the id it was stored with before the message changed.
         */
        public EventMessage(int type, String oldMsgId, Message message) {
            this.changeType = type;
            this.msgId = oldMsgId;
            this.message = message;
        }
    }
}
