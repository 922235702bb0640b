/*
 * Declares Room access to group_table: entity writes, with inserts overwriting on a conflict, and
 * reads of every group, one group by id, or groups matched by keyword substring.
 */
package com.pelronor.uimchat.service.db.dao;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Delete;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.Query;
import android.arch.persistence.room.Update;

import com.pelronor.uimchat.service.model.Group;

import java.util.List;

import static android.arch.persistence.room.OnConflictStrategy.REPLACE;

@Dao
public interface GroupDao {

    @Insert(onConflict = REPLACE)
    List<Long> insert(Group... group);

    @Delete
    void delete(Group group);

    @Update
    void updateGroup(Group... group);

    @Query("SELECT * FROM group_table")
    List<Group> getAll();

    /**
     * No operation filter applies here, unlike the depart and user searches; a null key matches no
     * row.
     */
    @Query("SELECT * FROM group_table WHERE keywords LIKE '%' || :key || '%'")
    List<Group> findByKey(String key);

    /**
     * Gives null when no row has this group id.
     */
    @Query("SELECT * FROM group_table WHERE group_id = :groupId  LIMIT 1")
    Group findById(String groupId);
}
