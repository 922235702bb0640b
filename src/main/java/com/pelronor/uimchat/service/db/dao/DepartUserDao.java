/*
 * Declares Room reads and writes for the depart_user table, which links uids to department ids;
 * writes take link entities or a uid, reads return link rows.
 */
package com.pelronor.uimchat.service.db.dao;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Delete;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.Query;
import android.arch.persistence.room.Update;

import com.pelronor.uimchat.service.model.DepartToUser;

import java.util.List;

import static android.arch.persistence.room.OnConflictStrategy.REPLACE;

@Dao
public interface DepartUserDao {

    @Insert(onConflict = REPLACE)
    List<Long> insert(DepartToUser... depart_user);

    @Delete
    void delete(DepartToUser depart_user);

    @Update
    void update(DepartToUser... depart_user);

    @Query("DELETE FROM depart_user")
    void deleteAll();

    /**
     * Removes every link row of one uid, whatever department each one points to.
     */
    @Query("delete from depart_user where depart_user.uid=:uid")
    void deleteByUid(String uid);

    @Query("SELECT * FROM depart_user")
    List<DepartToUser> getAll();

    /**
     * Link rows whose uid is NULL are left out of the result.
     */
    @Query("SELECT * FROM depart_user WHERE (dept_id = :deptId and uid IS NOT NULL )")
    List<DepartToUser> findByDepartId(String deptId);
}
