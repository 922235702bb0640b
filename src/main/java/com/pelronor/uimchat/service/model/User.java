/*
 * Room row for a contact keyed by uid that is also a data-binding observable, a collection item
 * (getKey) and a contact-tree node. Most setters store a value and notify its BR id. setNickName
 * also refills keywords with the nick name's characters, so the searched column follows the name.
 * getKey and getId both return uid, and getTitle returns the nick name, not the title field;
 * title, keywords and operation change without notifying.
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
import com.pelronor.uimchat.service.db.converter.KeywordsConverter;
import com.pelronor.uimchat.ui.main.contact.data.IDataNode;
import com.pelronor.uimcore.base.collection.ICollectionKey;

/**
 * des: 人员. operation 0 marks a user deleted on the server.
 */
@Entity(tableName = "user")
public class User extends BaseObservable implements ICollectionKey<String>, IDataNode {

    /**
     * The single identity used by Room, getKey and getId, so users with equal uids are treated as
     * one row and one node.
     */
    @PrimaryKey
    @NonNull
    String uid;

    int sex;

    int age;

    @ColumnInfo(name = "nick_name")
    String nickName;

    /**
     * The job title. getTitle() is the node title of contact lists, the nick name.
     */
    public String title;

    String avatar;

    String email;

    String tel;

    String phone;

    int status;

    String sign;

    String userId;

    /**
     * The nick name again, searched by UserDao.findByKey.
     */
    @ColumnInfo(name = "keywords")
    @TypeConverters(KeywordsConverter.class)
    private char[] keywords;

    int sort;

    @ColumnInfo(name = "updated_time")
    long updatedTime;

    int operation;

    String ext;

    @Bindable
    public String getUid() {
        return uid;
    }

    public void setUid(@NonNull String uid) {
        this.uid = uid;
        notifyPropertyChanged(BR.uid);
    }

    @Bindable
    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
        notifyPropertyChanged(BR.sex);
    }

    @Bindable
    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
        notifyPropertyChanged(BR.age);
    }

    @Bindable
    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
        // A null name clears keywords, and "Ann" gives ['A','n','n']. Keywords are written before
        // the notify, so listeners see both updated together.
        setKeywords(nickName == null ? null : nickName.toCharArray());
        notifyPropertyChanged(BR.nickName);
    }

    /**
     * No notification here, so a bound view of the job title will not refresh from this call.
     */
    public void setTitle(String title) {
        this.title = title;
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
    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
        notifyPropertyChanged(BR.email);
    }

    @Bindable
    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
        notifyPropertyChanged(BR.tel);
    }

    @Bindable
    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
        notifyPropertyChanged(BR.phone);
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
    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
        notifyPropertyChanged(BR.sign);
    }

    @Bindable
    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
        notifyPropertyChanged(BR.userId);
    }

    public char[] getKeywords() {
        return keywords;
    }

    /**
     * setNickName calls this too, so a direct call can leave keywords differing from the nick name
     * until the name is set again.
     */
    public void setKeywords(char[] keywords) {
        this.keywords = keywords;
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

    public int getOperation() {
        return operation;
    }

    public void setOperation(int operation) {
        this.operation = operation;
    }

    @Bindable
    public String getExt() {
        return ext;
    }

    public void setExt(String ext) {
        this.ext = ext;
        notifyPropertyChanged(BR.ext);
    }

    @Override
    public String getKey() {
        return uid;
    }

    @Override
    public String getId() {
        return uid;
    }

    /**
     * Contact lists show the nick name; a null nick name gives a null title.
     */
    @Override
    public String getTitle() {
        return nickName;
    }

    /**
     * Every user node counts toward a selection count.
     */
    @Override
    public boolean isSelectCount() {
        return true;
    }

    @Override
    public String toString() {
        // Contact details, keywords and ext are left out.
        return "User{uid='" + uid + "', nickName='" + nickName + "', title='" + title + "', userId='" + userId
                + "', sex=" + sex + ", status=" + status + ", operation=" + operation + ", updatedTime=" + updatedTime + '}';
    }
}
