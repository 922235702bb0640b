/*
 * Declares Room storage of DataVersion rows in data_version: saveVersion inserts or replaces one
 * row, and findVersion reads the row for a given version_type.
 */
package com.pelronor.uimchat.service.db.dao;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.Query;

import com.pelronor.uimchat.service.model.DataVersion;

import static android.arch.persistence.room.OnConflictStrategy.REPLACE;

@Dao
public interface VersionDao {

    @Insert(onConflict = REPLACE)
    Long saveVersion(DataVersion dataVersions);

    @Query("SELECT * FROM data_version WHERE version_type = :versionType  LIMIT 1")
    DataVersion findVersion(int versionType);
}
