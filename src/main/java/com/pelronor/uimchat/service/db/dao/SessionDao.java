/*
 * Declares Room access to the session table. The list and search queries keep only rows whose
 * session_has_del equals the text '0' and sort them by sort_time, highest first; findAllList
 * returns every row unfiltered.
 */
package com.pelronor.uimchat.service.db.dao;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Delete;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.Query;
import android.arch.persistence.room.Update;

import com.pelronor.uimchat.service.model.Session;

import java.util.List;

import static android.arch.persistence.room.OnConflictStrategy.REPLACE;

@Dao
public interface SessionDao {

    @Insert(onConflict = REPLACE)
    List<Long> insert(Session... users);

    @Update
    void updateSessions(Session... users);

    @Delete
    void delete(Session user);

    @Query("SELECT * FROM session WHERE session_has_del = '0' order by sort_time DESC ")
    List<Session> findAll();

    @Query("SELECT is_stick FROM session WHERE session_id = :sessionId  LIMIT 1")
    boolean findStickByKey(String sessionId);

    @Query("SELECT * FROM session")
    List<Session> findAllList();

    @Query("SELECT * FROM session WHERE session_id = :sessionId  LIMIT 1")
    Session findById(String sessionId);

    /**
     * Matches key as a substring of title or content, so key hi matches content ship. A null key
     * makes both patterns NULL and returns nothing.
     */
    @Query("SELECT * FROM session WHERE (session_has_del = '0' and title LIKE '%' || :key || '%') or (session_has_del = '0' and content LIKE '%' || :key || '%') order by sort_time DESC ")
    List<Session> findByKey(String key);
}
