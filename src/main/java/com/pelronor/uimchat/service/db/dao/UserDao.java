/*
 * Declares Room access to the user table. The list and search reads keep only rows whose operation
 * is not 0, while the single-user lookups by uid or userId and loadAllByIds do not filter. The
 * department queries join depart_user to find the members of one dept_id.
 */
package com.pelronor.uimchat.service.db.dao;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Delete;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.Query;
import android.arch.persistence.room.Update;

import com.pelronor.uimchat.service.model.User;

import java.util.List;

import static android.arch.persistence.room.OnConflictStrategy.REPLACE;

@Dao
public interface UserDao {

    @Insert(onConflict = REPLACE)
    List<Long> insert(User... users);

    @Update
    void updateUser(User... users);

    @Delete
    void delete(User user);

    @Query("SELECT * FROM user WHERE operation != 0")
    List<User> getAll();

    @Query("SELECT * FROM user WHERE uid IN (:userIds)")
    List<User> loadAllByIds(int[] userIds);

    /**
     * Matches on the uid column with the same query as findByUid.
     */
    @Query("SELECT * FROM user WHERE uid = :uid  LIMIT 1")
    User findByName(String uid);

    @Query("SELECT * FROM user WHERE uid = :uid  LIMIT 1")
    User findByUid(String uid);

    @Query("SELECT * FROM user WHERE userId = :userId  LIMIT 1")
    User findByUserId(String userId);

    /**
     * The WHERE test on depart_user.dept_id drops the NULL rows of the LEFT JOIN. Only users with
     * a matching depart_user row come back, once for each such row.
     */
    @Query("SELECT user.uid, sex, age, nick_name, title, avatar,email,tel,phone,status,sign,userId,sort,updated_time,operation,ext,keywords FROM user LEFT JOIN depart_user on depart_user.uid = user.uid  Where  depart_user.dept_id = :departId AND operation != 0")
    List<User> findByDepartId(String departId);

    @Query("SELECT * FROM user WHERE operation != 0 AND (keywords LIKE '%' || :key || '%' OR phone LIKE '%' || :key || '%' OR tel LIKE '%' || :key || '%')")
    List<User> findByKey(String key);

    /**
     * Room expands userIds into one placeholder per element. The key is then matched as a
     * substring of keywords, phone or tel among those users only.
     */
    @Query("SELECT * FROM user WHERE operation != 0 AND uid IN (:userIds) AND (keywords LIKE '%' || :key || '%' OR phone LIKE '%' || :key || '%' OR tel LIKE '%' || :key || '%')")
    List<User> getUserInListByKey(String key, String[] userIds);

    @Query("DELETE FROM user")
    void deleteAll();

    @Query("SELECT user.uid FROM user LEFT JOIN depart_user on depart_user.uid = user.uid  Where  depart_user.dept_id = :departId AND operation != 0")
    List<String> findUidsByDepartId(String departId);
}
