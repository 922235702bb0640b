/*
 * Organisation node that Room stores in ooge_table and that data binding observes. Each setter
 * stores its value and then fires notifyPropertyChanged for the matching @Bindable getter. A node
 * refers to another through parentOogeId. oogeId is both the primary key and the collection key
 * from getKey. The config message is persisted through MsgDataConverter.
 */
package com.pelronor.uimchat.service.model;

import android.arch.persistence.room.ColumnInfo;
import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;
import android.arch.persistence.room.TypeConverters;
import android.databinding.BaseObservable;
import android.databinding.Bindable;
import android.support.annotation.NonNull;

import com.pelronor.uimchat.BR;
import com.pelronor.uimchat.service.db.converter.MsgDataConverter;
import com.pelronor.uimchat.service.protobuf.BaseDefine;
import com.pelronor.uimcore.base.collection.ICollectionKey;

/**
 *
 *  十二圈组织架构信息
 */
@Entity(tableName = "ooge_table")
public class OOGE extends BaseObservable implements ICollectionKey<String> {

    /**
     * The id is stored in the column group_id, not ooge_id, so queries on this table must use that
     * name.
     */
    @NonNull
    @PrimaryKey
    @ColumnInfo(name = "group_id")
    String oogeId;
    int status;
    @ColumnInfo(name = "ooge_name")
    String oogeName;
    int badgeNumber;
    String avatar;
    @ColumnInfo(name = "parent_ooge_id")
    String parentOogeId;
    String description;
    @ColumnInfo(name = "secret_key")
    String secretKey;
    /**
     * This uses the same converter class as Message's payload, so MsgDataConverter must handle
     * both protobuf types.
     */
    @TypeConverters(MsgDataConverter.class)
    BaseDefine.OOGEConfig oogeConfig;

    @Bindable
    @NonNull
    public String getOogeId() {
        return oogeId;
    }

    /**
     * The id must not be null because it is the primary key and the key used by collections
     * through getKey.
     */
    public void setOogeId(@NonNull String oogeId) {
        this.oogeId = oogeId;
        notifyPropertyChanged(BR.oogeId);
    }

    @Bindable
    public int getBadgeNumber() {
        return badgeNumber;
    }

    public void setBadgeNumber(int badgeNumber) {
        this.badgeNumber = badgeNumber;
        notifyPropertyChanged(BR.badgeNumber);
    }

    @Bindable
    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
        notifyPropertyChanged(BR.status);
    }

    @Bindable
    public String getOogeName() {
        return oogeName;
    }

    public void setOogeName(String oogeName) {
        this.oogeName = oogeName;
        notifyPropertyChanged(BR.oogeName);
    }

    @Bindable
    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
        notifyPropertyChanged(BR.avatar);
    }

    @Bindable
    public String getParentOogeId() {
        return parentOogeId;
    }

    public void setParentOogeId(String parentOogeId) {
        this.parentOogeId = parentOogeId;
        notifyPropertyChanged(BR.parentOogeId);
    }

    @Bindable
    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
        notifyPropertyChanged(BR.description);
    }

    @Bindable
    public String getSecretKey() {
        return secretKey;
    }

    public void setSecretKey(String secretKey) {
        this.secretKey = secretKey;
        notifyPropertyChanged(BR.secretKey);
    }

    @Bindable
    public BaseDefine.OOGEConfig getOogeConfig() {
        return oogeConfig;
    }

    public void setOogeConfig(BaseDefine.OOGEConfig oogeConfig) {
        this.oogeConfig = oogeConfig;
        notifyPropertyChanged(BR.oogeConfig);
    }

    /**
     * Returns the same value as getOogeId, so replacing an id also changes the collection key.
     */
    @Override
    public String getKey() {
        return oogeId;
    }
}
