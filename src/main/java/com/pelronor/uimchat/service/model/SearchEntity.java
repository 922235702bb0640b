package com.pelronor.uimchat.service.model;

import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;
import android.support.annotation.NonNull;

/**
 * des: 搜索历史, one row per searched text.
 */
@Entity(tableName = "search_table")
public class SearchEntity {

    @PrimaryKey
    @NonNull
    public String text;

    public long timestamp;
}
