/*
 * Room row for a downloaded file keyed by fileId that is also a data-binding observable. Each
 * bound setter stores its value and then notifies through its BR id, so bound views refresh at
 * once, on the caller's thread. Keywords are kept in one column through KeywordsConverter and have
 * no getter binding or notify.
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

import java.util.List;

/**
 * des: 下载到本地的文件记录
 */
@Entity(tableName = "file")
public class File extends BaseObservable {

    /**
     * fileId is the only key, so inserting a second row with the same id addresses the same
     * record.
     */
    @PrimaryKey
    @NonNull
    String fileId;

    @ColumnInfo(name = "file_name")
    String fileName;

    /**
     * Null until the size is known; it must be set before the row is stored.
     */
    @ColumnInfo(name = "file_size")
    @NonNull
    Long fileSize;

    @ColumnInfo(name = "file_md5")
    String fileMd5;

    @ColumnInfo(name = "file_path")
    String filePath;

    @ColumnInfo(name = "keywords")
    @TypeConverters(KeywordsConverter.class)
    List<Long> keywords;

    long process;

    @Bindable
    public String getFileId() {
        return fileId;
    }

    public void setFileId(@NonNull String fileId) {
        this.fileId = fileId;
        notifyPropertyChanged(BR.fileId);
    }

    @Bindable
    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
        notifyPropertyChanged(BR.fileName);
    }

    @Bindable
    public Long getFileSize() {
        return fileSize;
    }

    /**
     * The notify fires after the field is written, so listeners read the new size.
     */
    public void setFileSize(@NonNull Long fileSize) {
        this.fileSize = fileSize;
        notifyPropertyChanged(BR.fileSize);
    }

    @Bindable
    public String getFileMd5() {
        return fileMd5;
    }

    public void setFileMd5(String fileMd5) {
        this.fileMd5 = fileMd5;
        notifyPropertyChanged(BR.fileMd5);
    }

    @Bindable
    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
        notifyPropertyChanged(BR.filePath);
    }

    public List<Long> getKeywords() {
        return keywords;
    }

    /**
     * Unlike the other setters this raises no change notification.
     */
    public void setKeywords(List<Long> keywords) {
        this.keywords = keywords;
    }

    @Bindable
    public long getProcess() {
        return process;
    }

    public void setProcess(long process) {
        this.process = process;
        notifyPropertyChanged(BR.process);
    }

    @Override
    public String toString() {
        // keywords are left out of the text.
        return "File{fileId='" + fileId + "', fileName='" + fileName + "', fileSize=" + fileSize
                + ", fileMd5='" + fileMd5 + "', filePath='" + filePath + "', process=" + process + '}';
    }
}
