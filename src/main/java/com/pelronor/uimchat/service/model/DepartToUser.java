/*
 * Room entity for one row linking a department id to a user id, observable for data binding.
 */
package com.pelronor.uimchat.service.model;

import android.arch.persistence.room.ColumnInfo;
import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;
import android.databinding.BaseObservable;
import android.databinding.Bindable;
import android.support.annotation.NonNull;

import com.pelronor.uimchat.BR;
import com.pelronor.uimcore.base.collection.ICollectionKey;

/**
 * <p>
 * des: 组织与用户对应关系
 */
@Entity(tableName = "depart_user")
public class DepartToUser extends BaseObservable implements ICollectionKey<String> {

    @PrimaryKey(autoGenerate = true)
    public int id;

    @ColumnInfo(name = "dept_id")
    private String deptId;

    private String uid;

    /**
     * Keys the row by deptId rather than id, so every row for one department shares a key.
     */
    @Override
    public String getKey() {
        return deptId;
    }

    @Bindable
    @NonNull
    public String getDeptId() {
        return deptId;
    }

    public void setDeptId(@NonNull String deptId) {
        this.deptId = deptId;
        notifyPropertyChanged(BR.deptId);
    }

    @Bindable
    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
        notifyPropertyChanged(BR.uid);
    }
}
