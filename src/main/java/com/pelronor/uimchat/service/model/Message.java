/*
 * Chat message row that Room stores in the message table and that data binding observes. Most
 * setters store the value and then fire notifyPropertyChanged for the matching @Bindable getter,
 * so bound views refresh. The protobuf payload is turned into a column value by MsgDataConverter.
 * The attachment path, thumbnail, progress, size and transfer fields follow a file transfer for
 * the message. mergeRemoteData copies fields from another instance through the same setters, so
 * observers see each change.
 */
package com.pelronor.uimchat.service.model;

import android.arch.persistence.room.ColumnInfo;
import android.arch.persistence.room.Entity;
import android.arch.persistence.room.Ignore;
import android.arch.persistence.room.PrimaryKey;
import android.arch.persistence.room.TypeConverters;
import android.databinding.BaseObservable;
import android.databinding.Bindable;
import android.support.annotation.NonNull;

import com.pelronor.uimchat.BR;
import com.pelronor.uimchat.service.db.converter.MsgDataConverter;
import com.pelronor.uimchat.service.db.insertorupdatepolicy.IMergeRemoteData;
import com.pelronor.uimchat.service.protobuf.BaseDefine;
import com.pelronor.uimchat.ui.session.message.AttachFileUtils;
import com.pelronor.uimcore.base.collection.ICollectionKey;
import com.pelronor.uimcore.utils.KLog;

/**
 * 聊天消息model
 */
@Entity(tableName = "message")
public class Message extends BaseObservable implements ICollectionKey<String>, IMergeRemoteData<Message> {

    /**
     * msgId is both the primary key and the collection key returned by getKey, so it must be
     * non-null and unique for each row.
     */
    @PrimaryKey
    @ColumnInfo(name = "msg_id")
    @NonNull
    String msgId;
    @ColumnInfo(name = "msg_from")
    String from;
    @ColumnInfo(name = "msg_to")
    String to;
    @ColumnInfo(name = "create_time")
    long createTime;
    @ColumnInfo(name = "msg_type")
    int msgType;
    @ColumnInfo(name = "session_type")
    int sessionType;
    @ColumnInfo(name = "opt_uid")
    String optUid;
    /**
     * MsgDataConverter turns the protobuf payload into a column value and back, so any change to
     * that converter changes how rows already stored are read.
     */
    @ColumnInfo(name = "msg_data")
    @TypeConverters(MsgDataConverter.class)
    BaseDefine.MsgData msgData;
    @ColumnInfo(name = "pre_msg_id")
    String preMsgId;
    /**
     * Room uses the column name exactly as written here, so changing its spelling makes it look
     * for a different column.
     */
    @ColumnInfo(name = "un_read_staus")
    int unReadStatus;

    @ColumnInfo(name = "is_top")
    boolean isTop = false;

    String attachFileLocalPath;
    String thumbPhotoPath;
    @Ignore
    int attachFileTransferType = 0;


    public String getThumbPhotoPath() {
        return thumbPhotoPath;
    }

    /**
     * Unlike most setters here, this one fires no property change, so a bound view does not see
     * the new thumbnail path through notification.
     */
    public void setThumbPhotoPath(String thumbPhotoPath) {
        this.thumbPhotoPath = thumbPhotoPath;
    }

    @ColumnInfo(name = "attach_file_transfer_status")
    int attachFileTransferStatus = 0;

    long process=0;
    @ColumnInfo(name = "total_size")
    long totalSize=0;

    @ColumnInfo(name = "operation")
    int operation;

    @Bindable
    public String getAttachFileLocalPath() {
        return attachFileLocalPath;
    }

    /**
     * The path is stored before AttachFileUtils.updateAttachFileTransferType is handed this
     * message, so that call works from the new value; bindings are notified only after it returns.
     */
    public void setAttachFileLocalPath(String attachFileLocalPath) {
        this.attachFileLocalPath = attachFileLocalPath;
        AttachFileUtils.updateAttachFileTransferType(this);
        notifyPropertyChanged(BR.attachFileLocalPath);
    }

    @Bindable
    public String getOptUid() {
        return optUid;
    }

    public void setOptUid(@NonNull String optUid) {
        this.optUid = optUid;
        notifyPropertyChanged(BR.optUid);
    }

    /**
     * status is stored in a column named status; setStatus logs every new value through KLog
     * before notifying.
     */
    int status;

    @Bindable
    public String getMsgId() {
        return msgId;
    }

    public void setMsgId(@NonNull String msgId) {
        this.msgId = msgId;
        notifyPropertyChanged(BR.msgId);
    }

    public String getFrom() {
        return from;
    }

    /**
     * The sender is stored before AttachFileUtils.updateAttachFileTransferType gets this message,
     * so the update works from the new sender; no property change is fired.
     */
    public void setFrom(String from) {
        this.from = from;
        AttachFileUtils.updateAttachFileTransferType(this);
    }

    public String getTo() {
        return to;
    }

    public void setTo(String to) {
        this.to = to;
    }

    @Bindable
    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
        notifyPropertyChanged(BR.createTime);
    }

    public int getMsgType() {
        return msgType;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    public int getSessionType() {
        return sessionType;
    }

    public void setSessionType(int sessionType) {
        this.sessionType = sessionType;
    }

    @Bindable
    public BaseDefine.MsgData getMsgData() {
        return msgData;
    }

    public void setMsgData(BaseDefine.MsgData msgData) {
        this.msgData = msgData;
        notifyPropertyChanged(BR.msgData);
    }

    public void setOperation(int operation) {
        this.operation = operation;
        notifyPropertyChanged(BR.operation);
    }

    @Bindable
    public int getOperation() {
        return operation;
    }

    @Bindable
    public String getPreMsgId() {
        return preMsgId;
    }

    public void setPreMsgId(String preMsgId) {
        this.preMsgId = preMsgId;
        notifyPropertyChanged(BR.preMsgId);
    }

    @Bindable
    public int getUnReadStatus() {
        return unReadStatus;
    }

    public void setUnReadStatus(int unReadStatus) {
        this.unReadStatus = unReadStatus;
        notifyPropertyChanged(BR.unReadStatus);
    }

    @Bindable
    public int getStatus() {
        return status;
    }

    public void setStatus(int status){
        this.status=status;
        KLog.i("  setStatus = "+status);
        notifyPropertyChanged(BR.status);
    }

    @Bindable
    public long getProcess() {
        return process;
    }

    public void setProcess(long process) {
        this.process = process;
        notifyPropertyChanged(BR.process);
    }

    @Bindable
    public long getTotalSize() {
        return totalSize;
    }

    public void setTotalSize(long totalSize) {
        this.totalSize = totalSize;
        notifyPropertyChanged(BR.totalSize);
    }

    public boolean isTop() {
        return isTop;
    }

    public void setTop(boolean top) {
        isTop = top;
    }

    @Bindable
    public int getAttachFileTransferStatus() {
        return attachFileTransferStatus;
    }

    public void setAttachFileTransferStatus(int attachFileTransferStatus) {
        this.attachFileTransferStatus = attachFileTransferStatus;
        notifyPropertyChanged(BR.attachFileTransferStatus);
    }

    @Override
    public String getKey() {
        return msgId;
    }

    @Bindable
    public int getAttachFileTransferType() {
        return attachFileTransferType;
    }

    /**
     * The transfer type is only kept in memory, yet changing it still notifies bindings.
     */
    public void setAttachFileTransferType(int attachFileTransferType) {
        this.attachFileTransferType = attachFileTransferType;
        notifyPropertyChanged(BR.attachFileTransferType);
    }

    /**
     * Copies identity, addressing, time, type, payload, chain, unread, operation, operator and
     * status from remoteData in that order. isTop, the attachment path, thumbnail, transfer
     * status, progress and total size keep their current values. setFrom also makes
     * AttachFileUtils.updateAttachFileTransferType run again.
     */
    @Override
    public Message mergeRemoteData(Message remoteData) {
        setMsgId(remoteData.getMsgId());
        setFrom(remoteData.getFrom());
        setTo(remoteData.getTo());
        setCreateTime(remoteData.getCreateTime());
        setMsgType(remoteData.getMsgType());
        setSessionType(remoteData.getSessionType());
        setMsgData(remoteData.getMsgData());
        setPreMsgId(remoteData.getPreMsgId());
        setUnReadStatus(remoteData.getUnReadStatus());
        setOperation(remoteData.getOperation());
        setOptUid(remoteData.getOptUid());
        setStatus(remoteData.getStatus());
		return null;
    }


}
