/*
 * Declares Room access to the message table. It offers inserts that replace or skip conflicting
 * rows, updates and a delete by primary key, lookup by msg_id, and paged history queries for
 * one-to-one and group sessions.
 */
package com.pelronor.uimchat.service.db.dao;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Delete;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.Query;
import android.arch.persistence.room.Update;

import com.pelronor.uimchat.service.model.Message;

import java.util.List;

import static android.arch.persistence.room.OnConflictStrategy.IGNORE;
import static android.arch.persistence.room.OnConflictStrategy.REPLACE;

@Dao
public interface MessageDao {

    @Insert(onConflict = REPLACE)
    List<Long> insert(Message... messages);

    /**
     * IGNORE leaves an existing conflicting row untouched, where insert would replace it.
     */
    @Insert(onConflict = IGNORE)
    List<Long> insertOrIgonre(Message... messages);

    @Update
    void update(Message... messages);

    @Update
    void updateMessages(Message... users);

    @Delete
    void delete(Message user);

    @Query("SELECT * FROM message")
    List<Message> findAllList();

    @Query("SELECT * FROM message WHERE msg_id = :msgId  LIMIT 1")
    Message findById(String msgId);

    /**
     * Returns messages between uid and sessionId in either direction, newest first. With stamp
     * 5000 and limit 20 it gives up to 20 messages whose create_time is below 5000; passing the
     * oldest returned create_time as the next stamp pages further back.
     */
    @Query("SELECT * FROM message WHERE ((msg_to = :sessionId and msg_from = :uid) or (msg_from = :sessionId and msg_to = :uid)) and create_time < :stamp order by create_time DESC limit :limit")
    List<Message> findContactMessageList(String uid, String sessionId, long stamp, int limit);

    /**
     * Group history matches only msg_to, so every message addressed to the group counts whatever
     * its sender.
     */
    @Query("SELECT * FROM message WHERE msg_to = :sessionId and create_time < :stamp order by create_time DESC limit :limit")
    List<Message> findGroupMessageList(String sessionId, long stamp, int limit);
}
