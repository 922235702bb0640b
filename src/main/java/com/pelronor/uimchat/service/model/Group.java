/*
 * Room entity for one chat group, observable for data binding and implementing IDataNode and
 * ICollectionKey with groupId as id and key and groupName as title. Persisted columns hold the id,
 * name, owner, a version number, the announcement and name-derived search keywords. The member id
 * list is also persisted, stored through StringListConverter. The isExit flag is not stored:
 * setMemberList recomputes it from the new list through ModelUtils.isExit, while setExit sets it
 * directly. Setters for bound properties fire notifyPropertyChanged so bound views refresh.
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
import com.pelronor.uimchat.service.db.converter.KeywordsConverter;
import com.pelronor.uimchat.service.db.converter.StringListConverter;
import com.pelronor.uimchat.ui.main.contact.data.IDataNode;
import com.pelronor.uimcore.base.collection.ICollectionKey;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * <p>
 * des: 群组
 */
@Entity(tableName = "group_table")
public class Group extends BaseObservable implements ICollectionKey<String>, IDataNode {

    @PrimaryKey
    @NonNull
    @ColumnInfo(name = "group_id")
    String groupId;

    @ColumnInfo(name = "group_name")
    String groupName;

    @ColumnInfo(name = "owner_uid")
    String ownerUid;

    @ColumnInfo(name = "member_list")
    @TypeConverters(StringListConverter.class)
    List<String> memberList;

    @ColumnInfo(name = "group_version")
    long groupVersion;

    String announcement;

    @Bindable
    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(@NonNull String groupId) {
        this.groupId = groupId;
        notifyPropertyChanged(BR.groupId);
    }

    @Bindable
    public String getGroupName() {
        return groupName;
    }

    /**
     * Notifies the name change before rebuilding keywords, so a listener reading getKeywords
     * during the callback sees the old ones; a null name throws NullPointerException at
     * toCharArray.
     */
    public void setGroupName(String groupName) {
        this.groupName = groupName;
        notifyPropertyChanged(BR.groupName);
        setKeywords(groupName.toCharArray());
    }

    @Bindable
    public String getOwnerUid() {
        return ownerUid;
    }

    public void setOwnerUid(String ownerUid) {
        this.ownerUid = ownerUid;
        notifyPropertyChanged(BR.ownerUid);
    }

    @Bindable
    public List<String> getMemberList() {
        return memberList;
    }

    /**
     * Replacing the list also recomputes isExit, which fires a second notification for the exit
     * property.
     */
    public void setMemberList(List<String> memberList) {
        this.memberList = memberList;
        notifyPropertyChanged(BR.memberList);
        setExit(ModelUtils.isExit(memberList));
    }

    /**
     * Creates the list on first use and appends without a duplicate check; isExit is not
     * recomputed here, only in setMemberList.
     */
    public void addMemberId(String uid) {
        if (memberList == null) {
            memberList = new ArrayList<>();
        }
        memberList.add(uid);
        notifyPropertyChanged(BR.memberList);
    }

    /**
     * Not bindable, and setGroupVersion fires no notification, so bound views do not react to
     * version changes.
     */
    public long getGroupVersion() {
        return groupVersion;
    }

    public void setGroupVersion(long groupVersion) {
        this.groupVersion = groupVersion;
    }

    @Bindable
    public String getAnnouncement() {
        return announcement;
    }

    public void setAnnouncement(String announcement) {
        this.announcement = announcement;
        notifyPropertyChanged(BR.announcement);
    }

    @Override
    public String getKey() {
        return groupId;
    }


    @ColumnInfo(name = "keywords")
    @TypeConverters(KeywordsConverter.class)
    private char[] keywords;

    public char[] getKeywords() {
        return keywords;
    }

    public void setKeywords(char[] keywords) {
        this.keywords = keywords;
    }

    /**
     * Ignored by Room, so it stays false on a new object until set through setMemberList or
     * setExit.
     */
    @Ignore
    private boolean isExit;

    @Bindable
    public boolean isExit() {
        return isExit;
    }

    public void setExit(boolean exit) {
        isExit = exit;
        notifyPropertyChanged(BR.exit);
    }

    /**
     * Keywords print element by element through Arrays.toString, so a name "ab" gives [a, b].
     */
    @Override
    public String toString() {
        return "Group{" +
                "groupId='" + groupId + '\'' +
                ", groupName='" + groupName + '\'' +
                ", ownerUid='" + ownerUid + '\'' +
                ", memberList=" + memberList +
                ", groupVersion=" + groupVersion +
                ", announcement='" + announcement + '\'' +
                ", keywords=" + Arrays.toString(keywords) +
                ", isExit=" + isExit +
                '}';
    }

    @Override
    public String getId() {
        return groupId;
    }

    @Override
    public String getTitle() {
        return groupName;
    }

    /**
     * Returns true, whereas Depart returns false.
     */
    @Override
    public boolean isSelectCount() {
        return true;
    }
}
