/*
 * Declares the Room calls on the file table: replacing inserts, delete by entity, and lookups by
 * an id list, a keyword substring, one fileId, or the whole table.
 */
package com.pelronor.uimchat.service.db.dao;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Delete;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.OnConflictStrategy;
import android.arch.persistence.room.Query;

import com.pelronor.uimchat.service.model.File;

import java.util.List;

@Dao
public interface FileDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    List<Long> insertAll(File... file);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(File file);

    @Delete
    void delete(File file);

    @Query("SELECT * FROM file WHERE fileId IN (:fileIds)")
    List<File> loadAllByIds(int[] fileIds);

    /**
     * Matches when key appears anywhere inside the stored keywords text.
     */
    @Query("SELECT * FROM file WHERE keywords LIKE '%' || :key || '%'")
    List<File> findByKey(String key);

    /**
     * Returns at most one file, or null when no row has this fileId.
     */
    @Query("SELECT * FROM file WHERE fileId = :fileId  LIMIT 1")
    File findByName(String fileId);

    @Query("SELECT * FROM file")
    List<File> getAll();
}
