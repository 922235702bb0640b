/*
 * Groups integer codes used across the chat module: login modes, request codes, and nested classes
 * of status values for login, OOGEStatus, message reading, sending and operations, and attachment
 * transfers.
 */
package com.pelronor.uimchat.constant;

import com.pelronor.uimchat.service.protobuf.BaseDefine;

public class Contant {
    /**
     * These login modes share the values 0 to 2 with LoginStatus and other nested groups, so a
     * code is only meaningful alongside the group it came from.
     */
    public static final int LOGIN_ACCOUT=0;
    public static final int LOGIN_PHONE=1;
    public static final int LOGIN_HTTP=2;
    public static final int PICK_PERSON_CODE = 1002;
    public static final int READER_FILEW_CODE = 1003;
    public static final int SCAN_CODE = 1004;
    public static final int PICKE_FILE_CODE = 1005;
    public static final int PICKE_PHOTO_CODE = 1006;
    public static final int recallTime=600000;
    public static final int downloadTaskPriority=0;
    public static final int uploadTaskPriority=0;
    public static class LoginStatus{
        public static final int UNLOGIN=0;
        public static final int LOGINING=1;
        public static final int LOGINED=2;
        public static final int LOGINOUT=3;
        public static final int LOGIN_TIME_OUT=4;
        public static final int LOGIN_ABNORMAL=5;
    }
    public static class OOGEStatus{
        public static final int NONE=0;
        public static final int DEVELOPING=1;
        public static final int TESTING=2;
        public static final int ONLINE=3;
        public static final int HIDE=4;
    }
    public static class MessageReadStatus{
        public static final int UNREAD=0;
        public static final int READED=1;
    }
    public static class MessageOptType{
        /**
         * Read from the protobuf MsgOptType enum when the class loads, so these follow its
         * numbering. Because they come from a method call they are not compile-time constants and
         * cannot serve as switch case labels.
         */
        public static final int INSERT = BaseDefine.MsgOptType.MSG_OPT_TYPE_INSERT.getNumber();
        public static final int MODIFY = BaseDefine.MsgOptType.MSG_OPT_TYPE_MODIFY.getNumber();
        public static final int REVERT = BaseDefine.MsgOptType.MSG_OPT_TYPE_REVERT.getNumber();
        public static final int DELETE = BaseDefine.MsgOptType.MSG_OPT_TYPE_DELETE.getNumber();

    }

    /**
     * PAUSE is 3 both here and in MessageAttachFileTransferStatus; the two groups are separate
     * value sets.
     */
    public static class MessageSendStatus{
        public static final int SENDING=0;
        public static final int SUCCESS=1;
        public static final int FAILD=2;
        public static final int PAUSE=3;
    }
    public static class MessageAttachFileTransferType{
        public static final int UPLOAD=0;
        public static final int DOWNLOAD=1;
        public static final int FINISH=2;
    }
    public static class MessageAttachFileTransferStatus{
        public static final int NONE=0;
        public static final int WAITING=1;
        public static final int LOADING=2;
        public static final int PAUSE=3;
        public static final int ERROR=4;
        public static final int FINISH=5;
    }
}
