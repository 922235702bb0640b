/*
 * Room entity for one department in the organisation tree, observable for data binding and
 * implementing IDataNode and ICollectionKey with deptId as id and key and deptName as title.
 * Persisted columns hold the id, name, parent id, sort order, update time, a JSON ext string, an
 * operation code and search keywords. The child department id list, child user id list and level
 * are in memory only and are filled through the add and set methods. Setters for bound properties
 * fire notifyPropertyChanged so bound views refresh, and setting the name also rebuilds the
 * keywords.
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
import android.text.TextUtils;

import com.pelronor.uimchat.BR;
import com.pelronor.uimchat.service.db.converter.KeywordsConverter;
import com.pelronor.uimchat.source.fastjson.JSONObject;
import com.pelronor.uimchat.ui.main.contact.data.IDataNode;
import com.pelronor.uimcore.base.collection.ICollectionKey;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * <p>
 * des: 组织
 */
@Entity(tableName = "depart")
public class Depart extends BaseObservable implements ICollectionKey<String>, IDataNode {

    @PrimaryKey
    @NonNull
    @ColumnInfo(name = "dept_id")
    String deptId;

    @ColumnInfo(name = "dept_name")
    @NonNull
    String deptName;

    @ColumnInfo(name = "parent_dept_id")
    @NonNull
    String parentDeptId;

    /**
     * Not persisted, so child ids must be rebuilt in memory after loading from the table.
     */
    @Ignore
    List<String> childDepartIds;

    @Ignore
    List<String> childUserIds;

    int sort;

    @ColumnInfo(name = "updated_time")
    long updatedTime;

    String ext;

    @Ignore
    int level;

    int operation;

    @Bindable
    public String getDeptId() {
        return deptId;
    }

    @Bindable
    public String getExt() {
        return ext;
    }

    /**
     * Returns null when ext is null or empty, otherwise parses the JSON string into the requested
     * type, so callers must null-check the result.
     */
    public <T> T getExt(Class<T> tClass) {
        if (TextUtils.isEmpty(ext))
            return null;
        return JSONObject.parseObject(ext, tClass);
    }

    public void setExt(String ext) {
        this.ext = ext;
        notifyPropertyChanged(BR.ext);
    }

    public void setDeptId(String deptId) {
        this.deptId = deptId;
        notifyPropertyChanged(BR.deptId);
    }

    @Bindable
    public String getDeptName() {
        return deptName;
    }

    /**
     * Keywords are refreshed from the name's characters before notifying; a null name throws
     * NullPointerException at toCharArray.
     */
    public void setDeptName(String deptName) {
        this.deptName = deptName;
        setKeywords(deptName.toCharArray());
        notifyPropertyChanged(BR.deptName);
    }

    @Bindable
    public String getParentDeptId() {
        return parentDeptId;
    }

    public void setParentDeptId(String parentDeptId) {
        this.parentDeptId = parentDeptId;
        notifyPropertyChanged(BR.parentDeptId);
    }

    @Bindable
    public List<String> getChildDepartIds() {
        return childDepartIds;
    }

    public void setChildDepartIds(List<String> childDepartIds) {
        this.childDepartIds = childDepartIds;
        notifyPropertyChanged(BR.childDepartIds);
    }

    /**
     * Creates the list on first use; unlike addChildUserId it neither skips empty ids nor drops
     * duplicates, so adding "d1" twice stores it twice.
     */
    public void addChildDepartId(String deptId) {
        if (childDepartIds == null) {
            childDepartIds = new ArrayList<>();
        }
        childDepartIds.add(deptId);
        notifyPropertyChanged(BR.childDepartIds);
    }

    @Bindable
    public List<String> getChildUserIds() {
        return childUserIds;
    }

    public void setChildUserIds(List<String> childUserIds) {
        this.childUserIds = childUserIds;
        notifyPropertyChanged(BR.childUserIds);
    }

    /**
     * Null or empty ids are ignored, and a repeated id is not added again, though listeners are
     * still notified; contains is a linear scan of the list.
     */
    public void addChildUserId(String uid) {
        if (TextUtils.isEmpty(uid))
            return;
        if (childUserIds == null) {
            childUserIds = new ArrayList<>();
        }
        if (!childUserIds.contains(uid))
            childUserIds.add(uid);
        notifyPropertyChanged(BR.childUserIds);
    }

    @Bindable
    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
        notifyPropertyChanged(BR.sort);
    }

    @Bindable
    public long getUpdatedTime() {
        return updatedTime;
    }

    public void setUpdatedTime(long updatedTime) {
        this.updatedTime = updatedTime;
        notifyPropertyChanged(BR.updatedTime);
    }

    /**
     * Persisted but not bindable, and setOperation fires no change notification.
     */
    public int getOperation() {
        return operation;
    }

    public void setOperation(int operation) {
        this.operation = operation;
    }

    public Depart() {
    }

    @Bindable
    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
        notifyPropertyChanged(BR.level);
    }

    @Override
    public String getKey() {
        return deptId;
    }

    @ColumnInfo(name = "keywords")
    @TypeConverters(KeywordsConverter.class)
    private char[] keywords;

    public char[] getKeywords() {
        return keywords;
    }

    /**
     * Unlike the bound setters, this does not notify listeners.
     */
    public void setKeywords(char[] keywords) {
        this.keywords = keywords;
    }

    @Override
    public String getId() {
        return deptId;
    }

    @Override
    public String getTitle() {
        return deptName;
    }

    /**
     * Returns false, whereas Group returns true.
     */
    @Override
    public boolean isSelectCount() {
        return false;
    }

    /**
     * Equality uses only deptId, matching hashCode; a Depart whose deptId is null throws
     * NullPointerException here when compared with another Depart.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Depart depart = (Depart) o;
        return deptId.equals(depart.deptId);
    }

    @Override
    public int hashCode() {
        return Objects.hash(deptId);
    }
}
