/*
 * Conversation row that Room stores in the session table and that data binding observes. Every
 * setter except setKeyId stores its value and then notifies the matching @Bindable property. As an
 * IDataNode, its id and key both come from sessionId, and its title comes from title. Stick state,
 * sort time, unread count, the last message's content and data, and the latest @ message id are
 * kept for display and ordering.
 */
package com.pelronor.uimchat.service.model;

import android.arch.persistence.room.ColumnInfo;
import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;
import android.arch.persistence.room.TypeConverters;
import android.databinding.Bindable;
import android.support.annotation.NonNull;

import com.pelronor.uimchat.BR;
import com.pelronor.uimchat.service.db.converter.MsgDataConverter;
import com.pelronor.uimchat.service.protobuf.BaseDefine;
import com.pelronor.uimchat.ui.main.contact.data.IDataNode;
import com.pelronor.uimcore.base.collection.BaseKeyObservable;

/**
 * 会话表
 */
@Entity(tableName = "session")
public class Session extends BaseKeyObservable<String> implements IDataNode {
    /**
     * sessionId is the primary key, and getId and getKey both return it, so changing it changes
     * the identity everywhere.
     */
    @NonNull
    @PrimaryKey
    @ColumnInfo(name = "session_id")
    String sessionId;
    @ColumnInfo(name = "key_id")
    String keyId;
    @ColumnInfo(name = "session_type")
    int sessionType;
    int operation;
    @ColumnInfo(name = "unread_cnt")
    int unreadCnt;
    @ColumnInfo(name = "shield_status")
    int shieldStatus;
    long time;
    String content;
    @ColumnInfo(name = "current_msg_id")
    String currentMsgId;
    String title;
    @ColumnInfo(name = "is_stick")
    boolean isStick;
    @ColumnInfo(name = "sort_time")
    long sortTime;
    String latestAtMsgId;//最新@我的消息id(群会话)
    /**
     * The last message's protobuf payload is stored through MsgDataConverter, the same converter
     * Message uses.
     */
    @TypeConverters(MsgDataConverter.class)
    BaseDefine.MsgData lastMsgData;
    @ColumnInfo(name = "session_has_del")
    boolean sessionHasDel;

    @Bindable
    public BaseDefine.MsgData getLastMsgData() {
        return lastMsgData;
    }

    public void setLastMsgData(BaseDefine.MsgData lastMsgData) {
        this.lastMsgData = lastMsgData;
        notifyPropertyChanged(BR.lastMsgData);
    }

    public void setOperation(int operation) {
        this.operation = operation;
        notifyPropertyChanged(BR.operation);
    }

    @Bindable
    public int getOperation() {
        return operation;
    }

    public String getKeyId() {
        return keyId;
    }

    public void setKeyId(@NonNull String keyId) {
        this.keyId = keyId;
    }

    @Bindable
    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
        notifyPropertyChanged(BR.content);
    }

    @Bindable
    public int getUnreadCnt() {
        return unreadCnt;
    }

    public void setUnreadCnt(int unreadCnt) {
        this.unreadCnt = unreadCnt;
        notifyPropertyChanged(BR.unreadCnt);
    }

    @Bindable
    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
        notifyPropertyChanged(BR.time);
    }

    @Bindable
    public int getShieldStatus() {
        return shieldStatus;
    }

    public void setShieldStatus(int shieldStatus) {
        this.shieldStatus = shieldStatus;
        notifyPropertyChanged(BR.shieldStatus);
    }

    @Bindable
    public int getSessionType() {
        return sessionType;
    }

    public void setSessionType(int sessionType) {
        this.sessionType = sessionType;
        notifyPropertyChanged(BR.sessionType);
    }

    @Bindable
    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
        notifyPropertyChanged(BR.sessionId);
    }

    @Bindable
    public String getCurrentMsgId() {
        return currentMsgId;
    }

    public void setCurrentMsgId(String currentMsgId) {
        this.currentMsgId = currentMsgId;
        notifyPropertyChanged(BR.currentMsgId);
    }

    @Bindable
    public String getLatestAtMsgId() {
        return latestAtMsgId;
    }

    public void setLatestAtMsgId(String latestAtMsgId) {
        this.latestAtMsgId = latestAtMsgId;
        notifyPropertyChanged(BR.latestAtMsgId);
    }

    @Override
    public String getId() {
        return sessionId;
    }

    @Override
    @Bindable
    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
        notifyPropertyChanged(BR.title);
    }

    @Bindable
    public boolean isStick() {
        return isStick;
    }

    /**
     * The property constant is BR.stick because data binding names the property after the isStick
     * getter with its "is" prefix dropped.
     */
    public void setStick(boolean stick) {
        isStick = stick;
        notifyPropertyChanged(BR.stick);
    }

    @Bindable
    public long getSortTime() {
        return sortTime;
    }

    public void setSortTime(long sortTime) {
        this.sortTime = sortTime;
        notifyPropertyChanged(BR.sortTime);
    }

    @Bindable
    public boolean isSessionHasDel() {
        return sessionHasDel;
    }

    public void setSessionHasDel(boolean sessionHasDel) {
        this.sessionHasDel = sessionHasDel;
        notifyPropertyChanged(BR.sessionHasDel);
    }

    @Override
    public String getKey() {
        return sessionId;
    }

    /**
     * Fires the sessionId change again without altering the value, so every binding that reads
     * sessionId is evaluated again.
     */
    public void notifiUpdateHeadImage() {
        notifyPropertyChanged(BR.sessionId);
    }

    /**
     * Returns true for every session, whatever its state.
     */
    @Override
    public boolean isSelectCount() {
        return true;
    }
}
