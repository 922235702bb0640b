/*
 * Converts protobuf records (departments, groups, messages, users, sessions and OOGE entries) into
 * the app's model objects. It also copies fields between existing model instances and derives
 * session keys, titles and preview text. Session conversion goes through SessionBuilder, whose
 * build() calls buildSessionId, buildSessionContent and buildSessionTitle. The content and title
 * helpers read cached nicknames, groups and OOGE entries from ContactStore and the login uid from
 * MainStore, so their output depends on what those stores hold at that moment. The progress
 * helpers fold okgo download progress into File or Message, and for files they also record the
 * status in FileStore's shared map.
 */
package com.pelronor.uimchat.store.utils;

import android.os.Build;
import android.text.Html;
import android.text.TextUtils;

import com.lzy.okgo.model.Progress;
import com.pelronor.uimchat.R;
import com.pelronor.uimchat.base.UIMApp;
import com.pelronor.uimchat.constant.Contant;
import com.pelronor.uimchat.service.model.Depart;
import com.pelronor.uimchat.service.model.File;
import com.pelronor.uimchat.service.model.Group;
import com.pelronor.uimchat.service.model.Message;
import com.pelronor.uimchat.service.model.OOGE;
import com.pelronor.uimchat.service.model.Session;
import com.pelronor.uimchat.service.model.User;
import com.pelronor.uimchat.service.protobuf.BaseDefine;
import com.pelronor.uimchat.store.ContactStore;
import com.pelronor.uimchat.store.FileStore;
import com.pelronor.uimchat.store.MainStore;
import com.pelronor.uimcore.utils.KLog;

public class TranceferUtil {

    /**
     * Copies each DepartInfo field one to one into a new Depart. There is no null check, so a null
     * argument throws.
     */
    public static Depart proto2ModelDepart(BaseDefine.DepartInfo departInfo) {
        Depart depart = new Depart();
        depart.setDeptId(departInfo.getDeptId());
        depart.setDeptName(departInfo.getDeptName());
        depart.setParentDeptId(departInfo.getParentDeptId());
        depart.setSort(departInfo.getSort());
        depart.setUpdatedTime(departInfo.getUpdatedTime());
        depart.setOperation(departInfo.getOperation());
        depart.setExt(departInfo.getExt());
        return depart;
    }


    /**
     * Builds a new Group from GroupInfo and passes the proto's repeated member uid list straight
     * to setMemberList.
     */
    public static Group proto2ModelGroup(BaseDefine.GroupInfo groupInfo) {
        Group group = new Group();
        group.setGroupId(groupInfo.getGroupId());
        group.setGroupName(groupInfo.getGroupName());
        group.setOwnerUid(groupInfo.getOwnerUid());
        group.setMemberList(groupInfo.getMemberListList());
        group.setGroupId(groupInfo.getGroupId());
        group.setGroupVersion(groupInfo.getGroupVersion());
        group.setAnnouncement(groupInfo.getAnnouncement());
        return group;
    }



    /**
     * Fills the given Message in place when it is non-null, so a caller can refresh an existing
     * instance; otherwise it fills a new one. Enum fields (message type, session type, operation)
     * are stored as their protobuf numbers.
     */
    public static  Message proto2ModelMessage(BaseDefine.MsgInfo msgInfo,Message message) {
        if (message==null){
            message=new Message();
        }
        message.setMsgId(msgInfo.getMsgId());
        message.setFrom(msgInfo.getFrom());
        message.setTo(msgInfo.getTo());
        message.setCreateTime(msgInfo.getCreateTime());
        message.setMsgType(msgInfo.getMsgType().getNumber());
        message.setSessionType(msgInfo.getSessionType().getNumber());
        message.setMsgData(msgInfo.getMsgData());
        message.setPreMsgId(msgInfo.getPreMsgId());
        message.setUnReadStatus(msgInfo.getUnReadStatus());
        message.setPreMsgId(msgInfo.getPreMsgId());
        message.setOperation(msgInfo.getOperation().getNumber());
        message.setOptUid(msgInfo.getOptUid());
        return message;
    }

    /**
     * Uses the same field mapping as the two-argument overload, but always writes into a fresh
     * Message.
     */
    public static  Message proto2ModelMessage(BaseDefine.MsgInfo msgInfo) {
        Message message=new Message();
        message.setMsgId(msgInfo.getMsgId());
        message.setFrom(msgInfo.getFrom());
        message.setTo(msgInfo.getTo());
        message.setCreateTime(msgInfo.getCreateTime());
        message.setMsgType(msgInfo.getMsgType().getNumber());
        message.setSessionType(msgInfo.getSessionType().getNumber());
        message.setMsgData(msgInfo.getMsgData());
        message.setPreMsgId(msgInfo.getPreMsgId());
        message.setUnReadStatus(msgInfo.getUnReadStatus());
        message.setPreMsgId(msgInfo.getPreMsgId());
        message.setOperation(msgInfo.getOperation().getNumber());
        message.setOptUid(msgInfo.getOptUid());
        return message;
    }

    /**
     * Maps a new-message notification into a fresh Message, using the same fields as the MsgInfo
     * overloads.
     */
    public static  Message proto2ModelMessage(com.pelronor.uimchat.service.protobuf.Message.UIMMsgNotifyNewData msgInfo) {
        Message message=new Message();
        message.setMsgId(msgInfo.getMsgId());
        message.setFrom(msgInfo.getFrom());
        message.setTo(msgInfo.getTo());
        message.setCreateTime(msgInfo.getCreateTime());
        message.setMsgType(msgInfo.getMsgType().getNumber());
        message.setSessionType(msgInfo.getSessionType().getNumber());
        message.setMsgData(msgInfo.getMsgData());
        message.setPreMsgId(msgInfo.getPreMsgId());
        // Unread status is fixed at 0 here instead of being read from the notification.
        message.setUnReadStatus(0);
        message.setPreMsgId(msgInfo.getPreMsgId());
        message.setOperation(msgInfo.getOperation().getNumber());
        message.setOptUid(msgInfo.getOptUid());
        return message;
    }

    /**
     * Copies OOGEInfo field by field into a new OOGE, including the badge number and config.
     */
    public static OOGE proto2ModelOOGE(BaseDefine.OOGEInfo main) {
        OOGE ooge = new OOGE();

        ooge.setOogeId(main.getOogeId());
        ooge.setOogeName(main.getOogeName());
        ooge.setAvatar(main.getAvatar());
        ooge.setParentOogeId(main.getParentOogeId());
        ooge.setDescription(main.getDescription());
        ooge.setSecretKey(main.getSecretKey());
        ooge.setOogeConfig(main.getOogeConfig());
        ooge.setStatus(main.getStatus());
        ooge.setBadgeNumber(main.getBadgeNumber());
        return ooge;

    }

    /**
     * When old is null, news itself is returned and nothing is copied. Otherwise every listed
     * field of old is overwritten from news and old is returned, so the caller's reference stays
     * the same. news must be non-null whenever old is non-null.
     */
    public static OOGE copy2ModelOOGE(OOGE old, OOGE news) {
        if (old == null) {
            return news;
        } else {
            old.setBadgeNumber(news.getBadgeNumber());
            old.setOogeId(news.getOogeId());
            old.setOogeName(news.getOogeName());
            old.setAvatar(news.getAvatar());
            old.setParentOogeId(news.getParentOogeId());
            old.setDescription(news.getDescription());
            old.setSecretKey(news.getSecretKey());
            old.setOogeConfig(news.getOogeConfig());
            old.setStatus(news.getStatus());

            return old;
        }
    }


    /**
     * Creates an empty User and hands it to copty2ModelUser, so both paths share one field
     * mapping.
     */
    public static User proto2ModelUser(BaseDefine.UserInfo userInfo) {
        User user=new User();
        copty2ModelUser(userInfo,user);
        return user;
    }

    /**
     * Overwrites every mapped field of the given user in place and returns that same instance.
     * user must be non-null.
     */
    public static User copty2ModelUser(BaseDefine.UserInfo userInfo,User user) {
        user.setUid(userInfo.getUid());
        user.setSex(userInfo.getSex());
        user.setAge(userInfo.getAge());
        user.setNickName(userInfo.getNickName());
        user.setTitle(userInfo.getTitle());
        user.setAvatar(userInfo.getAvatar());
        user.setEmail(userInfo.getEmail());
        user.setUserId(userInfo.getUserId());
        user.setTel(userInfo.getTel());
        user.setPhone(userInfo.getPhone());
        user.setStatus(userInfo.getStatus());
        user.setSign(userInfo.getSign());
        user.setSort(userInfo.getSort());
        user.setUpdatedTime(userInfo.getUpdatedTime());
        user.setOperation(userInfo.getOperation());
        user.setExt(userInfo.getExt());
        return user;
    }

    /**
     * Builds a Session through SessionBuilder. stick always starts false, and sortTime is seeded
     * from the same latest update time as time. Enum fields are passed as numbers here and turned
     * back into enums in build().
     */
    public static Session proto2ModelSession(BaseDefine.SessionInfo sessionInfo){
        return new SessionBuilder()
                .to(sessionInfo.getTo())
                .lastMsgFrom(sessionInfo.getLatestMsgFromUid())
                .unReadCount(sessionInfo.getUnreadCount())
                .time(sessionInfo.getLatestUpdataTime())
                .shieldStatus(sessionInfo.getShieldStatus().getNumber())
                .sessionType(sessionInfo.getSessionType().getNumber())
                .stick(false)
                .sortTime(sessionInfo.getLatestUpdataTime())
                .hasDel(sessionInfo.getSessionHasDel())
                .currentMsgid(sessionInfo.getLatestMsgId())
                .msgData(sessionInfo.getLatestMsgDada())
                .operation(sessionInfo.getOperation().getNumber())
                .latestAtMsgId(sessionInfo.getLatestUnreadAtMsgId())
                .msgType(sessionInfo.getLatestMsgType().getNumber()).build();
    }



    /**
     * Records the download status in FileStore's shared fileDownStatus map, keyed by file id. It
     * then stores the bytes done (currentSize) and the total size on the file.
     */
    public static File process2File(Progress progress, File main) {
        FileStore.ins().fileDownStatus.put(main.getFileId(),progress.status);
        main.setProcess(progress.currentSize);
        main.setFileSize(progress.totalSize);
        return main;
    }

    /**
     * Copies the transfer status, current size and total size from the okgo Progress onto the
     * message's attachment fields, without touching any shared store.
     */
    public static Message process2Message(Progress progress, Message main) {
        main.setAttachFileTransferStatus(progress.status);
        main.setProcess(progress.currentSize);
        main.setTotalSize(progress.totalSize);
        return main;
    }




    /**
     * 根据当前登录的UID分析 sessionID
     *
     * @param message
     */
    public static String getSessionId4Message(Message message) {
        // Delegates using the message's sender, receiver and session type.
        return getSessionId4FromTo(message.getFrom(), message.getTo(), message.getSessionType());
    }

    // sessionType: 1 single, 2 group, 3 ooge
    public static String getSessionId4FromTo(String from, String to, int sessionType) {
        // Group sessions (2) are keyed by the group id in to, whoever sent the message. Example:
        // from "u1", to "g9", type 2 gives "g9".
        if (sessionType == 2) {
            return to;
        } else if(sessionType == 1){
            // One-to-one sessions are keyed by the other party: to when the login user sent the
            // message, from otherwise. Example: login "a", from "b", to "a" gives "b".
            String loginUid = MainStore.ins().getLoginUid();
            if (TextUtils.equals(from,loginUid)){
                return to; //自己主动发送给别人的
            }else {
                return from; //别人
            }
        }else if(sessionType == 3){
            // Type 3 uses the same other-party rule as type 1.
            String loginUid = MainStore.ins().getLoginUid();
            if (TextUtils.equals(from,loginUid)){
                return to; //自己主动发送给别人的
            }else {
                return from; //别人
            }
        }
        // Any other session type falls back to to.
        return to;
    }


    /**
     * Copies id, md5, size, path and progress from mFile onto updateFile and returns updateFile.
     * If either argument is null, it logs an error and returns null.
     */
    public static  File copyValue2File(File mFile, File updateFile){
        if (mFile == null||updateFile==null) {
            KLog.e("copyFile 为 空");
            return null;
        } else {
            updateFile.setFileId(mFile.getFileId());
            updateFile.setFileMd5(mFile.getFileMd5());
            updateFile.setFileSize(mFile.getFileSize());
            updateFile.setFilePath(mFile.getFilePath());
            updateFile.setProcess(mFile.getProcess());
            KLog.i(" updateMessage = "+updateFile.toString());
            return updateFile;
        }
    }


    /**
     * Overwrites oldMessage with mMessage's identity, content, status and transfer fields, then
     * returns oldMessage. It returns null when either argument is null. Fields not listed here,
     * such as operation and optUid, keep their old values.
     */
    public static Message copyValue2Mesasge(Message mMessage, Message oldMessage) {
        if (mMessage == null||oldMessage==null) {
            KLog.e("copyMessgae 为 空");
            return null;
        } else {
            oldMessage.setMsgId(mMessage.getMsgId());
            oldMessage.setFrom(mMessage.getFrom());
            oldMessage.setTo(mMessage.getTo());
            oldMessage.setCreateTime(mMessage.getCreateTime());
            oldMessage.setMsgType(mMessage.getMsgType());
            oldMessage.setSessionType(mMessage.getSessionType());


            oldMessage.setMsgData(mMessage.getMsgData());
            oldMessage.setPreMsgId(mMessage.getPreMsgId());
            oldMessage.setUnReadStatus(mMessage.getUnReadStatus());
            oldMessage.setStatus(mMessage.getStatus());
            oldMessage.setAttachFileTransferStatus(mMessage.getAttachFileTransferStatus());
            oldMessage.setAttachFileLocalPath(mMessage.getAttachFileLocalPath());

            oldMessage.setProcess(mMessage.getProcess());
            oldMessage.setTotalSize(mMessage.getTotalSize());

            KLog.i(" updateMessage = "+oldMessage.toString());
            return oldMessage;
        }
    }

    /**
     * Copies the editable group attributes from main into mGroup. The group id is not copied, so
     * mGroup keeps its own id. Returns null when either argument is null.
     */
    public static Group copyValue2Group(Group main, Group mGroup) {
        if (main == null||mGroup==null) {
            KLog.e("copyGroup 为 空");
            return null;
        } else {
            mGroup.setGroupName(main.getGroupName());
            mGroup.setAnnouncement(main.getAnnouncement());
            mGroup.setGroupVersion(main.getGroupVersion());
            mGroup.setMemberList(main.getMemberList());
            mGroup.setOwnerUid(main.getOwnerUid());

            return mGroup;
        }
    }

    /**
     * Returns mSession unchanged when both arguments are non-null, and null otherwise; no fields
     * are copied from main.
     */
    public static Session copyValue2Session(Session main, Session mSession) {
        if (main == null||mSession==null) {
            KLog.e("copySession 为 空");
            return null;
        } else {
            return mSession;
        }
    }

    /**
     * Copies only email, avatar, sex and sign from main onto mUser; the nickname and all other
     * fields stay as they were.
     */
    public static User copyValue2User(User main, User mUser) {
        if (main == null||mUser==null) {
            KLog.e("copyUser 为 空");
            return null;
        } else {
            mUser.setEmail(main.getEmail());
            mUser.setAvatar(main.getAvatar());
            mUser.setSex(main.getSex());
            mUser.setSign(main.getSign());

            return mUser;
        }
    }


    /**
     * Fluent builder that collects session values as plain numbers, strings and flags. Each setter
     * returns this, and ints or longs that are never set stay 0.
     */
    public static class SessionBuilder {
        String title;
        String to;
        int unReadCount;
        long time;
        int shieldStatus;
        int operation;
        int sessionType;
        BaseDefine.MsgData msgData;
        String latestAtMsgId;
        boolean stick;
        long sortTime;
        boolean hasDel;
        String currentMsgid;
        String lastMsgFrom;
        int msgType;

        public SessionBuilder title(String title) {
            this.title = title;
            return this;
        }

        public SessionBuilder to(String to) {
            this.to = to;
            return this;
        }

        public SessionBuilder unReadCount(int unReadCount) {
            this.unReadCount = unReadCount;
            return this;
        }

        public SessionBuilder time(long time) {
            this.time = time;
            return this;
        }

        public SessionBuilder shieldStatus(int shieldStatus) {
            this.shieldStatus = shieldStatus;
            return this;
        }

        public SessionBuilder operation(int operation) {
            this.operation = operation;
            return this;
        }

        public SessionBuilder sessionType(int sessionType) {
            this.sessionType = sessionType;
            return this;
        }

        public SessionBuilder stick(boolean stick) {
            this.stick = stick;
            return this;
        }

        public SessionBuilder sortTime(long sortTime) {
            this.sortTime = sortTime;
            return this;
        }

        public SessionBuilder hasDel(boolean hasDel) {
            this.hasDel = hasDel;
            return this;
        }

        public SessionBuilder currentMsgid(String currentMsgid) {
            this.currentMsgid = currentMsgid;
            return this;
        }

        public SessionBuilder latestAtMsgId(String latestAtMsgId) {
            this.latestAtMsgId = latestAtMsgId;
            return this;
        }

        public SessionBuilder msgData(BaseDefine.MsgData msgData) {
            this.msgData = msgData;
            return this;
        }

        public SessionBuilder lastMsgFrom(String lastMsgFrom) {
            this.lastMsgFrom = lastMsgFrom;
            return this;
        }
        public SessionBuilder msgType(int msgType) {
            this.msgType = msgType;
            return this;
        }
        /**
         * Converts the stored numbers back to protobuf enums, then derives the key, preview
         * content and title through the static helpers. sessionId keeps the raw to id, while keyId
         * carries the type prefix.
         */
        public Session build(){
            Session session=new Session();

            BaseDefine.SessionType sT = BaseDefine.SessionType.forNumber(sessionType);
            BaseDefine.MsgType mT = BaseDefine.MsgType.forNumber(msgType);

            // Example: a single session with to "u7" gets keyId "chat_u7".
            session.setKeyId(TranceferUtil.buildSessionId(sT, to));
            session.setContent(TranceferUtil.buildSessionContent(operation,sT,msgData,mT,lastMsgFrom));

            session.setUnreadCnt(unReadCount);
            session.setTime(time);
            session.setShieldStatus(shieldStatus);
            session.setSessionType(sessionType);
            session.setSessionId(to);
            session.setCurrentMsgId(currentMsgid);
            // The title depends on what ContactStore has cached when build() runs.
            session.setTitle(TranceferUtil.buildSessionTitle(to, sT));
            session.setStick(stick);
            session.setSortTime(sortTime);
            session.setOperation(operation);
            session.setLastMsgData(msgData);
            session.setSessionHasDel(hasDel);
            session.setLatestAtMsgId(latestAtMsgId);

            return session;
        }
    }

    /**
     * Prefixes single-chat ids with "chat_" and group ids with "groupt_". Any other type returns
     * the id unchanged, so an OOGE id "o3" stays "o3".
     */
    public static String buildSessionId(BaseDefine.SessionType sessionType, String id) {
        switch (sessionType) {
            case SESSION_TYPE_SINGLE:
                return "chat_" + id;
            case SESSION_TYPE_GROUP:
                return "groupt_" + id;
            default:
                return id;
        }
    }

    /**
     * Resolves a display title from ContactStore caches. Single chats use the cached nickname and
     * groups go through getGroupTitle. SESSION_TYPE_OOGE uses the cached entry's name, or "" if
     * none is cached, and any other type gives "".
     */
    public static String buildSessionTitle(String id, BaseDefine.SessionType sessionType) {
        switch (sessionType) {
            case SESSION_TYPE_SINGLE:
                return ContactStore.ins().getUserNickNameInCache(id);
            case SESSION_TYPE_GROUP:
                Group g = ContactStore.ins().getGroupInCache(id);
                return getGroupTitle(g);
            case SESSION_TYPE_OOGE:
                OOGE oogeInfoInCacheByOOGEId = ContactStore.ins().getOOGEInfoInCacheByOOGEId(id);
                return oogeInfoInCacheByOOGEId!=null?oogeInfoInCacheByOOGEId.getOogeName():"";
            default:
                return "";
        }
    }

    /**
     * Prefers the group name. When the name is empty, it joins the cached nicknames of at most the
     * first 10 members with commas. A null group gives "".
     */
    public static String getGroupTitle(Group group) {
        if (group == null) {
            return "";
        }
        if (!TextUtils.isEmpty(group.getGroupName())) {
            return group.getGroupName();
        }
        StringBuilder sb=new StringBuilder();
        int length = group.getMemberList().size();
        if (length > 10)
            length = 10;

        for (int i = 0; i < length; i++) {
            sb.append(ContactStore.ins().getUserNickNameInCache(group.getMemberList().get(i)));
            if (i != length - 1)
                sb.append(",");
        }

        // Results longer than 16 characters are cut to 16 and "..." is appended. Example:
        // "alpha,bravo,charlie" (19 characters) becomes "alpha,bravo,char...".
        if (sb.length() >16) {
            return sb.toString().substring(0,16)+"...";
        }else {
            return sb.toString();
        }

    }



    /**
     * Produces the one-line preview for a session, and returns "" when data is null. A recall
     * (REVERT) takes priority over message type and names who recalled it. Otherwise each media
     * type maps to a fixed bracketed label, and in group sessions a message from someone else gets
     * a "nickname:" prefix. Types with no case, and RTC messages that are neither audio nor video,
     * fall through to the generic unsupported label.
     */
    public static String buildSessionContent(int optType,BaseDefine.SessionType sessionType, BaseDefine.MsgData data, BaseDefine.MsgType type,String fromUid) {
        if (data == null) {
            return "";
        }
        // The nickname is looked up once for fromUid and reused by every branch below. fromUid
        // must be non-null because the branches call equals on it.
        String nickName = ContactStore.ins().getUserNickNameInCache(fromUid);
        if (optType == Contant.MessageOptType.REVERT){
            if (fromUid.equals(MainStore.ins().getLoginUid())){
                return "你"+ UIMApp.getContext().getString(R.string.recall_message);
            }else {
                return nickName+ UIMApp.getContext().getString(R.string.recall_message);
            }
        }
        // Example: a group text "hi" from another user with cached nickname "Ann" gives "Ann:hi";
        // the same message sent by the login user gives "hi".
        switch (type) {
            case MSG_TYPE_TEXT:
                if (sessionType == BaseDefine.SessionType.SESSION_TYPE_GROUP){
                    if (fromUid.equals(MainStore.ins().getLoginUid())){
                        return data.getTextMsg().getText();
                    }else {
                        return nickName+":"+data.getTextMsg().getText();
                    }
                }else {
                    return data.getTextMsg().getText();
                }
            case MSG_TYPE_AUDIO:
                if (sessionType == BaseDefine.SessionType.SESSION_TYPE_GROUP){
                    if (fromUid.equals(MainStore.ins().getLoginUid())){
                        return "[语音]";
                    }else {
                        return nickName+":"+"[语音]";
                    }
                }else {
                    return "[语音]";
                }
            case MSG_TYPE_FILE:
                if (sessionType == BaseDefine.SessionType.SESSION_TYPE_GROUP){
                    if (fromUid.equals(MainStore.ins().getLoginUid())){
                        return "[文件]";
                    }else {
                        return nickName+":"+"[文件]";
                    }
                }else {
                    return "[文件]";
                }
            case MSG_TYPE_IMAGE:
                if (sessionType == BaseDefine.SessionType.SESSION_TYPE_GROUP){
                    if (fromUid.equals(MainStore.ins().getLoginUid())){
                        return "[图片]";
                    }else {
                        return nickName+":"+"[图片]";
                    }
                }else {
                    return "[图片]";
                }
            case MSG_TYPE_VIDEO:
                if (sessionType == BaseDefine.SessionType.SESSION_TYPE_GROUP){
                    if (fromUid.equals(MainStore.ins().getLoginUid())){
                        return "[视频]";
                    }else {
                        return nickName+":"+"[视频]";
                    }
                }else {
                    return "[视频]";
                }
            case MSG_TYPE_SYSTEM:
                if (sessionType == BaseDefine.SessionType.SESSION_TYPE_GROUP){
                    if (fromUid.equals(MainStore.ins().getLoginUid())){
                        return "[系统消息]";
                    }else {
                        return nickName+":"+"[系统消息]";
                    }
                }else {
                    return "[系统消息]";
                }
            // Event and forwarded-record types get no sender prefix; event text comes from
            // EventMsgUtils.
            case MSG_TYPE_EVENT:
                return EventMsgUtils.getEventMsgContent(data.getEventMsg());
            case MSG_TYPE_TRANSMIT_MSG:
                return "[聊天记录 ]";
            case MSG_TYPE_OOGE_MSG:
                return "["+data.getOogeMsg().getTitle()+"]"+data.getOogeMsg().getContent();
            // At-messages always get the nickname prefix, even in single sessions or when the
            // login user sent them.
            case MSG_TYPE_AT_MSG:
                return nickName+":"+data.getAtMsg().getText();
            // Only audio and video calls have labels; any other RTC type breaks out to the final
            // fallback.
            case MSG_TYPE_RTC_MSG:
                if (data.getRtcMsg().getType() == BaseDefine.RTCType.RTC_TYPE_AUDIO) {
                    return "[语音通话]";
                } else if (data.getRtcMsg().getType() == BaseDefine.RTCType.RTC_TYPE_VIDEO) {
                    return "[视频通话]";
                }
                break;
        }
        return "[消息类型暂不支持]";
    }



    /**
     * Builds "nickname：content" for one entry of a forwarded record. Because the branches key on
     * ordinal positions, reordering the enum constants would change which branch runs. Text is
     * rendered from HTML to plain text, file entries show the file name in brackets, and any
     * ordinal not listed leaves content empty.
     */
    public static String buildSessionMergeContent(BaseDefine.TransmitMsg msg) {
        String nickname = msg.getNickName();
        String content = "";
        // switches on the ordinal of the message type enum
        switch (msg.getMsgType().ordinal()) {
            case 1:
                // API 24 and above use the flags overload of Html.fromHtml; older releases use the
                // single-argument form.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
                    content = String.valueOf(Html.fromHtml(msg.getMsgData().getTextMsg().getText(),Html.FROM_HTML_MODE_COMPACT));
                else {
                    content = String.valueOf(Html.fromHtml(msg.getMsgData().getTextMsg().getText()));
                }
                break;
            case 5:
                content = "[图片]";
                break;
            case 3:
                content = "[视频]";
                break;

            case 4:
                content = "[" + msg.getMsgData().getFileMsg().getName() + "]";
                break;
            case 7:
                content = "[位置]";
                break;
            case 11:
                content = "["+msg.getMsgData().getOogeMsg().getTitle()+"]"+msg.getMsgData().getOogeMsg().getContent();
                break;
        }
        // The separator is a full-width colon, unlike the ASCII colon used in buildSessionContent.
        return nickname + "：" + content;

    }
}
