/*
 * Declares the Room queries over the depart table and its link to depart_user. Inserts overwrite
 * on a conflict, and reads return department lists, a single row or bare department ids.
 */
package com.pelronor.uimchat.service.db.dao;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.Query;

import com.pelronor.uimchat.service.model.Depart;

import java.util.List;

import static android.arch.persistence.room.OnConflictStrategy.REPLACE;

/**
 * Rows with operation 0 (deleted on the server) are left out of the list queries.
 */
@Dao
public interface DepartDao {

    /**
     * With REPLACE a conflicting row is deleted and the new one written in full, not merged field
     * by field.
     */
    @Insert(onConflict = REPLACE)
    List<Long> insert(Depart... departs);

    @Query("DELETE FROM depart")
    void deleteAll();

    @Query("SELECT * FROM depart WHERE operation != 0")
    List<Depart> getAll();

    /**
     * Unlike the list queries, this lookup does not filter on operation, so it can return a row
     * with operation 0.
     */
    @Query("SELECT * FROM depart WHERE dept_id = :deptId  LIMIT 1")
    Depart findByDepartId(String deptId);

    @Query("SELECT * FROM depart WHERE parent_dept_id = :parentDeptId AND operation != 0")
    List<Depart> findByParentDepartId(String parentDeptId);

    @Query("SELECT dept_id FROM depart WHERE parent_dept_id = :parentDeptId AND operation != 0")
    List<String> findDepatIdsByParentDepartId(String parentDeptId);

    /**
     * A department is returned once for each depart_user row that links this uid to it.
     */
    @Query("SELECT depart.* FROM depart INNER JOIN depart_user ON depart_user.dept_id = depart.dept_id WHERE depart_user.uid = :uid AND operation != 0")
    List<Depart> findDepartByUserId(String uid);

    /**
     * A null key makes the pattern NULL, so LIKE matches no row and the result is empty.
     */
    @Query("SELECT * FROM depart WHERE operation != 0 AND keywords LIKE '%' || :key || '%'")
    List<Depart> findByKey(String key);
}
