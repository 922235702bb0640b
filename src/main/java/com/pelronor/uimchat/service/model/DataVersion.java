package com.pelronor.uimchat.service.model;

import android.arch.persistence.room.ColumnInfo;
import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;

/**
 * des: 同步版本. versionType 1 departments, 2 users, 3 groups; version is the server's latest
 * update time, dataVersion the server's data set (a change means sync from scratch).
 */
@Entity(tableName = "data_version")
public class DataVersion {

    @PrimaryKey
    @ColumnInfo(name = "version_type")
    int versionType;

    long version;

    @ColumnInfo(name = "data_v")
    int dataV;

    public DataVersion(int versionType, long version, int dataV) {
        this.versionType = versionType;
        this.version = version;
        this.dataV = dataV;
    }

    public int getVersionType() {
        return versionType;
    }

    public long getVersion() {
        return version;
    }

    public int getDataVersion() {
        return dataV;
    }

    @Override
    public String toString() {
        return "DataVersion{versionType=" + versionType + ", version=" + version + ", dataV=" + dataV + '}';
    }
}
