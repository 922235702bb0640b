/*
 * Stores and loads chat session rows in the `session` table through the Room library, turning each
 * Session object into statement parameters and each cursor row back into a Session. The
 * constructor builds three reusable statement adapters: one inserts or replaces rows, one deletes
 * by `session_id`, and one updates by `session_id`. The write methods run those adapters inside a
 * transaction. The read methods build a pooled query, walk the cursor, and rebuild Session objects
 * column by column. Both directions encode the booleans as 1/0 and pass `lastMsgData` through
 * MsgDataConverter, so the two sides must stay in step.
 */
package com.pelronor.uimchat.service.db.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.database.Cursor;

import com.pelronor.uimchat.service.db.converter.MsgDataConverter;
import com.pelronor.uimchat.service.model.Session;

import java.util.ArrayList;
import java.util.List;

/**
 * The adapter fields are declared with raw types, which is why unchecked warnings are suppressed
 * for the whole class.
 */
@SuppressWarnings("unchecked")
public class SessionDao_Impl implements SessionDao {
  /**
   * The one database handle shared by all adapters and queries. Every transaction and cursor in
   * this class goes through it.
   */
  private final RoomDatabase __db;

  /**
   * Built once in the constructor and reused for every insert, so the INSERT statement text is
   * created only once per DAO instance.
   */
  private final EntityInsertionAdapter __insertionAdapterOfSession;

  /**
   * Deletes match on `session_id` alone. Two Session objects with the same session id but
   * different other fields delete the same row.
   */
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfSession;

  /**
   * Rewrites every column of the row whose `session_id` matches the object's own session id.
   */
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfSession;

  /**
   * All three adapters capture `__db`, so the DAO must be given the same database that owns the
   * `session` table.
   */
  public SessionDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // The fifteen column names in the INSERT must appear in the same order as the bind indices 1
    // to 15 below. Reordering one side alone writes values into the wrong columns.
    this.__insertionAdapterOfSession = new EntityInsertionAdapter<Session>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means that a row conflicting on a unique or primary-key constraint is deleted
        // and replaced rather than causing a failure, so calling insert twice with the same key
        // acts as an overwrite.
        return "INSERT OR REPLACE INTO `session`(`key_id`,`content`,`unread_cnt`,`time`,`shield_status`,`session_type`,`session_id`,`current_msg_id`,`title`,`latestAtMsgId`,`is_stick`,`sort_time`,`session_has_del`,`operation`,`lastMsgData`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Fills the fifteen placeholders from one Session. Nullable String getters bind SQL NULL
      // instead of failing, while primitive getters are bound directly as longs.
      @Override
      public void bind(SupportSQLiteStatement stmt, Session value) {
        // Parameter 1 corresponds to `key_id`, the first column in the INSERT list. Null key ids
        // are stored as SQL NULL.
        if (value.getKeyId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getKeyId());
        }
        if (value.getContent() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getContent());
        }
        // The int and long fields need no null check. For example, an unread count of 5 is bound
        // as the long 5 in the `unread_cnt` column.
        stmt.bindLong(3, value.getUnreadCnt());
        stmt.bindLong(4, value.getTime());
        stmt.bindLong(5, value.getShieldStatus());
        stmt.bindLong(6, value.getSessionType());
        if (value.getSessionId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getSessionId());
        }
        if (value.getCurrentMsgId() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getCurrentMsgId());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getTitle());
        }
        if (value.getLatestAtMsgId() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getLatestAtMsgId());
        }
        final int _tmp;
        // Booleans are stored as integers: true becomes 1 and false becomes 0. The readers reverse
        // this with `!= 0`, so any nonzero stored value reads back as true.
        _tmp = value.isStick() ? 1 : 0;
        stmt.bindLong(11, _tmp);
        stmt.bindLong(12, value.getSortTime());
        final int _tmp_1;
        _tmp_1 = value.isSessionHasDel() ? 1 : 0;
        // `session_has_del` is written as 0 for false, which is the value `findAll` and
        // `findByKey` filter on to hide deleted sessions.
        stmt.bindLong(13, _tmp_1);
        stmt.bindLong(14, value.getOperation());
        // The converter turns the message object into bytes for the blob column. A null result is
        // stored as SQL NULL rather than as an empty blob.
        final byte[] _tmp_2 = MsgDataConverter.msgData2Bytes(value.getLastMsgData());
        if (_tmp_2 == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindBlob(15, _tmp_2);
        }
      }
    };
    // This adapter binds only the session id, so the rest of the Session object does not affect
    // which row is removed.
    this.__deletionAdapterOfSession = new EntityDeletionOrUpdateAdapter<Session>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `session` WHERE `session_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Session value) {
        // A null session id binds NULL, and `session_id = NULL` is never true in SQL, so deleting
        // such a session removes no rows.
        if (value.getSessionId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getSessionId());
        }
      }
    };
    // The update adapter binds sixteen parameters: fifteen SET values in the INSERT order, plus
    // the WHERE key last.
    this.__updateAdapterOfSession = new EntityDeletionOrUpdateAdapter<Session>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint violation during the update abort that statement and raise
        // an error, unlike the insert's REPLACE behaviour. Because `session_id` is both set and
        // matched with the same value, an update never moves a row to a new session id.
        return "UPDATE OR ABORT `session` SET `key_id` = ?,`content` = ?,`unread_cnt` = ?,`time` = ?,`shield_status` = ?,`session_type` = ?,`session_id` = ?,`current_msg_id` = ?,`title` = ?,`latestAtMsgId` = ?,`is_stick` = ?,`sort_time` = ?,`session_has_del` = ?,`operation` = ?,`lastMsgData` = ? WHERE `session_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Session value) {
        // Parameters 1 to 15 repeat the insert adapter's binding exactly. A new column must be
        // added to both adapters and to every reader.
        if (value.getKeyId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getKeyId());
        }
        if (value.getContent() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getContent());
        }
        stmt.bindLong(3, value.getUnreadCnt());
        stmt.bindLong(4, value.getTime());
        stmt.bindLong(5, value.getShieldStatus());
        stmt.bindLong(6, value.getSessionType());
        if (value.getSessionId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getSessionId());
        }
        if (value.getCurrentMsgId() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getCurrentMsgId());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getTitle());
        }
        if (value.getLatestAtMsgId() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getLatestAtMsgId());
        }
        final int _tmp;
        _tmp = value.isStick() ? 1 : 0;
        stmt.bindLong(11, _tmp);
        stmt.bindLong(12, value.getSortTime());
        final int _tmp_1;
        _tmp_1 = value.isSessionHasDel() ? 1 : 0;
        stmt.bindLong(13, _tmp_1);
        stmt.bindLong(14, value.getOperation());
        final byte[] _tmp_2 = MsgDataConverter.msgData2Bytes(value.getLastMsgData());
        if (_tmp_2 == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindBlob(15, _tmp_2);
        }
        // Parameter 16 fills the WHERE clause. A null session id matches no row, so the update
        // silently changes nothing.
        if (value.getSessionId() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getSessionId());
        }
      }
    };
  }

  /**
   * Inserts any number of sessions in one transaction, so either all rows are written or, if one
   * insert throws, none are.
   */
  @Override
  public List<Long> insert(final Session... sessions) {
    __db.beginTransaction();
    try {
      // Returns one SQLite row id per argument, in argument order. For example, inserting three
      // sessions yields a list of three ids.
      List<Long> _result = __insertionAdapterOfSession.insertAndReturnIdsList(sessions);
      // Marking success before `endTransaction` is what commits. If the insert throws first, the
      // `finally` block ends the transaction without this mark and SQLite rolls the whole batch
      // back.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      // Runs on both success and failure, so the transaction opened above is always closed and the
      // connection is never left inside a transaction.
      __db.endTransaction();
    }
  }

  /**
   * Physically removes the row matched by `session_id`. The separate `session_has_del` flag is not
   * touched by this method.
   */
  @Override
  public void delete(final Session session) {
    __db.beginTransaction();
    try {
      // `handle` runs the delete statement once for this single session inside the surrounding
      // transaction.
      __deletionAdapterOfSession.handle(session);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Applies all updates in one transaction, so a failure on any session rolls back the earlier
   * ones in the same call.
   */
  @Override
  public void updateSessions(final Session... sessions) {
    __db.beginTransaction();
    try {
      // `handleMultiple` runs the update once per element, rebinding the sixteen parameters for
      // each session.
      __updateAdapterOfSession.handleMultiple(sessions);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns the sessions not flagged as deleted, newest `sort_time` first. An empty table yields
   * an empty list, not null.
   */
  @Override
  public List<Session> findAll() {
    // Compares `session_has_del` with the literal '0'. The adapters write false as 0, so this
    // keeps the rows whose deleted flag is false.
    final String _sql = "SELECT * FROM session WHERE session_has_del = \'0\' order by sort_time DESC ";
    // Acquires a pooled query object with zero bound arguments. It must be released after the
    // cursor is closed, which the `finally` block below does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column indexes are looked up once before the loop instead of once per row.
      // `getColumnIndexOrThrow` fails fast with an exception if the table lacks a column this
      // mapping expects.
      final int _cursorIndexOfKeyId = _cursor.getColumnIndexOrThrow("key_id");
      final int _cursorIndexOfContent = _cursor.getColumnIndexOrThrow("content");
      final int _cursorIndexOfUnreadCnt = _cursor.getColumnIndexOrThrow("unread_cnt");
      final int _cursorIndexOfTime = _cursor.getColumnIndexOrThrow("time");
      final int _cursorIndexOfShieldStatus = _cursor.getColumnIndexOrThrow("shield_status");
      final int _cursorIndexOfSessionType = _cursor.getColumnIndexOrThrow("session_type");
      final int _cursorIndexOfSessionId = _cursor.getColumnIndexOrThrow("session_id");
      final int _cursorIndexOfCurrentMsgId = _cursor.getColumnIndexOrThrow("current_msg_id");
      final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
      final int _cursorIndexOfLatestAtMsgId = _cursor.getColumnIndexOrThrow("latestAtMsgId");
      final int _cursorIndexOfStick = _cursor.getColumnIndexOrThrow("is_stick");
      final int _cursorIndexOfSortTime = _cursor.getColumnIndexOrThrow("sort_time");
      final int _cursorIndexOfSessionHasDel = _cursor.getColumnIndexOrThrow("session_has_del");
      final int _cursorIndexOfOperation = _cursor.getColumnIndexOrThrow("operation");
      final int _cursorIndexOfLastMsgData = _cursor.getColumnIndexOrThrow("lastMsgData");
      // Sizing the list to the cursor's row count avoids regrowing it while rows are added.
      final List<Session> _result = new ArrayList<Session>(_cursor.getCount());
      // `moveToNext` starts before the first row, so a cursor with zero rows skips the loop and
      // the list stays empty.
      while(_cursor.moveToNext()) {
        final Session _item;
        _item = new Session();
        final String _tmpKeyId;
        // `getString` returns null for a NULL column, so the null strings written by the adapters
        // come back as null fields.
        _tmpKeyId = _cursor.getString(_cursorIndexOfKeyId);
        _item.setKeyId(_tmpKeyId);
        final String _tmpContent;
        _tmpContent = _cursor.getString(_cursorIndexOfContent);
        _item.setContent(_tmpContent);
        final int _tmpUnreadCnt;
        _tmpUnreadCnt = _cursor.getInt(_cursorIndexOfUnreadCnt);
        _item.setUnreadCnt(_tmpUnreadCnt);
        final long _tmpTime;
        _tmpTime = _cursor.getLong(_cursorIndexOfTime);
        _item.setTime(_tmpTime);
        final int _tmpShieldStatus;
        _tmpShieldStatus = _cursor.getInt(_cursorIndexOfShieldStatus);
        _item.setShieldStatus(_tmpShieldStatus);
        final int _tmpSessionType;
        _tmpSessionType = _cursor.getInt(_cursorIndexOfSessionType);
        _item.setSessionType(_tmpSessionType);
        final String _tmpSessionId;
        _tmpSessionId = _cursor.getString(_cursorIndexOfSessionId);
        _item.setSessionId(_tmpSessionId);
        final String _tmpCurrentMsgId;
        _tmpCurrentMsgId = _cursor.getString(_cursorIndexOfCurrentMsgId);
        _item.setCurrentMsgId(_tmpCurrentMsgId);
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        _item.setTitle(_tmpTitle);
        final String _tmpLatestAtMsgId;
        _tmpLatestAtMsgId = _cursor.getString(_cursorIndexOfLatestAtMsgId);
        _item.setLatestAtMsgId(_tmpLatestAtMsgId);
        final boolean _tmpStick;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfStick);
        // Reverses the 1/0 encoding: a stored 1 gives true and a stored 0 gives false.
        _tmpStick = _tmp != 0;
        _item.setStick(_tmpStick);
        final long _tmpSortTime;
        _tmpSortTime = _cursor.getLong(_cursorIndexOfSortTime);
        _item.setSortTime(_tmpSortTime);
        final boolean _tmpSessionHasDel;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfSessionHasDel);
        _tmpSessionHasDel = _tmp_1 != 0;
        _item.setSessionHasDel(_tmpSessionHasDel);
        final int _tmpOperation;
        _tmpOperation = _cursor.getInt(_cursorIndexOfOperation);
        _item.setOperation(_tmpOperation);
        final byte[] _tmp_2;
        _tmp_2 = _cursor.getBlob(_cursorIndexOfLastMsgData);
        // The blob is handed straight to the converter, which rebuilds the message object written
        // by `msgData2Bytes` in the adapters.
        _item.setLastMsgData(MsgDataConverter.bytes2MsgData(_tmp_2));
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before the query is released, on both the normal and the exception
      // path, so neither the cursor nor the pooled statement is leaked.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns every row, including those flagged as deleted. Unlike `findAll`, there is no WHERE
   * clause.
   */
  @Override
  public List<Session> findAllList() {
    // With no ORDER BY, SQLite does not guarantee any row order, so callers must not depend on the
    // order of this list.
    final String _sql = "SELECT * FROM session";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfKeyId = _cursor.getColumnIndexOrThrow("key_id");
      final int _cursorIndexOfContent = _cursor.getColumnIndexOrThrow("content");
      final int _cursorIndexOfUnreadCnt = _cursor.getColumnIndexOrThrow("unread_cnt");
      final int _cursorIndexOfTime = _cursor.getColumnIndexOrThrow("time");
      final int _cursorIndexOfShieldStatus = _cursor.getColumnIndexOrThrow("shield_status");
      final int _cursorIndexOfSessionType = _cursor.getColumnIndexOrThrow("session_type");
      final int _cursorIndexOfSessionId = _cursor.getColumnIndexOrThrow("session_id");
      final int _cursorIndexOfCurrentMsgId = _cursor.getColumnIndexOrThrow("current_msg_id");
      final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
      final int _cursorIndexOfLatestAtMsgId = _cursor.getColumnIndexOrThrow("latestAtMsgId");
      final int _cursorIndexOfStick = _cursor.getColumnIndexOrThrow("is_stick");
      final int _cursorIndexOfSortTime = _cursor.getColumnIndexOrThrow("sort_time");
      final int _cursorIndexOfSessionHasDel = _cursor.getColumnIndexOrThrow("session_has_del");
      final int _cursorIndexOfOperation = _cursor.getColumnIndexOrThrow("operation");
      final int _cursorIndexOfLastMsgData = _cursor.getColumnIndexOrThrow("lastMsgData");
      final List<Session> _result = new ArrayList<Session>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Session _item;
        _item = new Session();
        final String _tmpKeyId;
        _tmpKeyId = _cursor.getString(_cursorIndexOfKeyId);
        _item.setKeyId(_tmpKeyId);
        final String _tmpContent;
        _tmpContent = _cursor.getString(_cursorIndexOfContent);
        _item.setContent(_tmpContent);
        final int _tmpUnreadCnt;
        _tmpUnreadCnt = _cursor.getInt(_cursorIndexOfUnreadCnt);
        _item.setUnreadCnt(_tmpUnreadCnt);
        final long _tmpTime;
        _tmpTime = _cursor.getLong(_cursorIndexOfTime);
        _item.setTime(_tmpTime);
        final int _tmpShieldStatus;
        _tmpShieldStatus = _cursor.getInt(_cursorIndexOfShieldStatus);
        _item.setShieldStatus(_tmpShieldStatus);
        final int _tmpSessionType;
        _tmpSessionType = _cursor.getInt(_cursorIndexOfSessionType);
        _item.setSessionType(_tmpSessionType);
        final String _tmpSessionId;
        _tmpSessionId = _cursor.getString(_cursorIndexOfSessionId);
        _item.setSessionId(_tmpSessionId);
        final String _tmpCurrentMsgId;
        _tmpCurrentMsgId = _cursor.getString(_cursorIndexOfCurrentMsgId);
        _item.setCurrentMsgId(_tmpCurrentMsgId);
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        _item.setTitle(_tmpTitle);
        final String _tmpLatestAtMsgId;
        _tmpLatestAtMsgId = _cursor.getString(_cursorIndexOfLatestAtMsgId);
        _item.setLatestAtMsgId(_tmpLatestAtMsgId);
        final boolean _tmpStick;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfStick);
        _tmpStick = _tmp != 0;
        _item.setStick(_tmpStick);
        final long _tmpSortTime;
        _tmpSortTime = _cursor.getLong(_cursorIndexOfSortTime);
        _item.setSortTime(_tmpSortTime);
        final boolean _tmpSessionHasDel;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfSessionHasDel);
        _tmpSessionHasDel = _tmp_1 != 0;
        _item.setSessionHasDel(_tmpSessionHasDel);
        final int _tmpOperation;
        _tmpOperation = _cursor.getInt(_cursorIndexOfOperation);
        _item.setOperation(_tmpOperation);
        final byte[] _tmp_2;
        _tmp_2 = _cursor.getBlob(_cursorIndexOfLastMsgData);
        _item.setLastMsgData(MsgDataConverter.bytes2MsgData(_tmp_2));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Looks up one session by id and returns null when none exists, so callers must check the result
   * before using it.
   */
  @Override
  public Session findById(final String sessionId) {
    // LIMIT 1 stops the scan after the first match, so at most one Session is built even if
    // several rows share the id.
    final String _sql = "SELECT * FROM session WHERE session_id = ?  LIMIT 1";
    // The second argument reserves one bind slot for the single `?` in the query.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null id binds NULL. Since `session_id = NULL` never matches, the method then returns null.
    if (sessionId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, sessionId);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfKeyId = _cursor.getColumnIndexOrThrow("key_id");
      final int _cursorIndexOfContent = _cursor.getColumnIndexOrThrow("content");
      final int _cursorIndexOfUnreadCnt = _cursor.getColumnIndexOrThrow("unread_cnt");
      final int _cursorIndexOfTime = _cursor.getColumnIndexOrThrow("time");
      final int _cursorIndexOfShieldStatus = _cursor.getColumnIndexOrThrow("shield_status");
      final int _cursorIndexOfSessionType = _cursor.getColumnIndexOrThrow("session_type");
      final int _cursorIndexOfSessionId = _cursor.getColumnIndexOrThrow("session_id");
      final int _cursorIndexOfCurrentMsgId = _cursor.getColumnIndexOrThrow("current_msg_id");
      final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
      final int _cursorIndexOfLatestAtMsgId = _cursor.getColumnIndexOrThrow("latestAtMsgId");
      final int _cursorIndexOfStick = _cursor.getColumnIndexOrThrow("is_stick");
      final int _cursorIndexOfSortTime = _cursor.getColumnIndexOrThrow("sort_time");
      final int _cursorIndexOfSessionHasDel = _cursor.getColumnIndexOrThrow("session_has_del");
      final int _cursorIndexOfOperation = _cursor.getColumnIndexOrThrow("operation");
      final int _cursorIndexOfLastMsgData = _cursor.getColumnIndexOrThrow("lastMsgData");
      final Session _result;
      // `moveToFirst` returns false on an empty cursor, which selects the null branch instead of
      // building a Session.
      if(_cursor.moveToFirst()) {
        _result = new Session();
        final String _tmpKeyId;
        _tmpKeyId = _cursor.getString(_cursorIndexOfKeyId);
        _result.setKeyId(_tmpKeyId);
        final String _tmpContent;
        _tmpContent = _cursor.getString(_cursorIndexOfContent);
        _result.setContent(_tmpContent);
        final int _tmpUnreadCnt;
        _tmpUnreadCnt = _cursor.getInt(_cursorIndexOfUnreadCnt);
        _result.setUnreadCnt(_tmpUnreadCnt);
        final long _tmpTime;
        _tmpTime = _cursor.getLong(_cursorIndexOfTime);
        _result.setTime(_tmpTime);
        final int _tmpShieldStatus;
        _tmpShieldStatus = _cursor.getInt(_cursorIndexOfShieldStatus);
        _result.setShieldStatus(_tmpShieldStatus);
        final int _tmpSessionType;
        _tmpSessionType = _cursor.getInt(_cursorIndexOfSessionType);
        _result.setSessionType(_tmpSessionType);
        final String _tmpSessionId;
        _tmpSessionId = _cursor.getString(_cursorIndexOfSessionId);
        _result.setSessionId(_tmpSessionId);
        final String _tmpCurrentMsgId;
        _tmpCurrentMsgId = _cursor.getString(_cursorIndexOfCurrentMsgId);
        _result.setCurrentMsgId(_tmpCurrentMsgId);
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        _result.setTitle(_tmpTitle);
        final String _tmpLatestAtMsgId;
        _tmpLatestAtMsgId = _cursor.getString(_cursorIndexOfLatestAtMsgId);
        _result.setLatestAtMsgId(_tmpLatestAtMsgId);
        final boolean _tmpStick;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfStick);
        _tmpStick = _tmp != 0;
        _result.setStick(_tmpStick);
        final long _tmpSortTime;
        _tmpSortTime = _cursor.getLong(_cursorIndexOfSortTime);
        _result.setSortTime(_tmpSortTime);
        final boolean _tmpSessionHasDel;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfSessionHasDel);
        _tmpSessionHasDel = _tmp_1 != 0;
        _result.setSessionHasDel(_tmpSessionHasDel);
        final int _tmpOperation;
        _tmpOperation = _cursor.getInt(_cursorIndexOfOperation);
        _result.setOperation(_tmpOperation);
        final byte[] _tmp_2;
        _tmp_2 = _cursor.getBlob(_cursorIndexOfLastMsgData);
        _result.setLastMsgData(MsgDataConverter.bytes2MsgData(_tmp_2));
      } else {
        // No matching row maps to null rather than to an empty Session object.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Searches non-deleted sessions whose title or content contains the keyword, newest `sort_time`
   * first.
   */
  @Override
  public List<Session> findByKey(final String keyword) {
    // Each `?` is wrapped as '%' || ? || '%', making it a substring match. For example, the
    // keyword "ab" becomes the pattern "%ab%", which matches the title "crab". The keyword is not
    // escaped, so any % or _ inside it also act as wildcards. The `session_has_del` check sits
    // inside both OR branches, so deleted rows never match through either one.
    final String _sql = "SELECT * FROM session WHERE (session_has_del = \'0\' and title LIKE \'%\' || ? || \'%\') or (session_has_del = \'0\' and content LIKE \'%\' || ? || \'%\') order by sort_time DESC ";
    // Two bind slots are needed because the same keyword is used in both the title test and the
    // content test.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (keyword == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, keyword);
    }
    // The same keyword goes into slot 2. Binding only slot 1 would leave the content comparison
    // without a value.
    _argIndex = 2;
    // A null keyword makes both concatenated patterns NULL, so neither LIKE is true and the result
    // is an empty list.
    if (keyword == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, keyword);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfKeyId = _cursor.getColumnIndexOrThrow("key_id");
      final int _cursorIndexOfContent = _cursor.getColumnIndexOrThrow("content");
      final int _cursorIndexOfUnreadCnt = _cursor.getColumnIndexOrThrow("unread_cnt");
      final int _cursorIndexOfTime = _cursor.getColumnIndexOrThrow("time");
      final int _cursorIndexOfShieldStatus = _cursor.getColumnIndexOrThrow("shield_status");
      final int _cursorIndexOfSessionType = _cursor.getColumnIndexOrThrow("session_type");
      final int _cursorIndexOfSessionId = _cursor.getColumnIndexOrThrow("session_id");
      final int _cursorIndexOfCurrentMsgId = _cursor.getColumnIndexOrThrow("current_msg_id");
      final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
      final int _cursorIndexOfLatestAtMsgId = _cursor.getColumnIndexOrThrow("latestAtMsgId");
      final int _cursorIndexOfStick = _cursor.getColumnIndexOrThrow("is_stick");
      final int _cursorIndexOfSortTime = _cursor.getColumnIndexOrThrow("sort_time");
      final int _cursorIndexOfSessionHasDel = _cursor.getColumnIndexOrThrow("session_has_del");
      final int _cursorIndexOfOperation = _cursor.getColumnIndexOrThrow("operation");
      final int _cursorIndexOfLastMsgData = _cursor.getColumnIndexOrThrow("lastMsgData");
      // The row mapping below is the same as in `findAll`, so a schema change must be applied to
      // all four readers.
      final List<Session> _result = new ArrayList<Session>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Session _item;
        _item = new Session();
        final String _tmpKeyId;
        _tmpKeyId = _cursor.getString(_cursorIndexOfKeyId);
        _item.setKeyId(_tmpKeyId);
        final String _tmpContent;
        _tmpContent = _cursor.getString(_cursorIndexOfContent);
        _item.setContent(_tmpContent);
        final int _tmpUnreadCnt;
        _tmpUnreadCnt = _cursor.getInt(_cursorIndexOfUnreadCnt);
        _item.setUnreadCnt(_tmpUnreadCnt);
        final long _tmpTime;
        _tmpTime = _cursor.getLong(_cursorIndexOfTime);
        _item.setTime(_tmpTime);
        final int _tmpShieldStatus;
        _tmpShieldStatus = _cursor.getInt(_cursorIndexOfShieldStatus);
        _item.setShieldStatus(_tmpShieldStatus);
        final int _tmpSessionType;
        _tmpSessionType = _cursor.getInt(_cursorIndexOfSessionType);
        _item.setSessionType(_tmpSessionType);
        final String _tmpSessionId;
        _tmpSessionId = _cursor.getString(_cursorIndexOfSessionId);
        _item.setSessionId(_tmpSessionId);
        final String _tmpCurrentMsgId;
        _tmpCurrentMsgId = _cursor.getString(_cursorIndexOfCurrentMsgId);
        _item.setCurrentMsgId(_tmpCurrentMsgId);
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        _item.setTitle(_tmpTitle);
        final String _tmpLatestAtMsgId;
        _tmpLatestAtMsgId = _cursor.getString(_cursorIndexOfLatestAtMsgId);
        _item.setLatestAtMsgId(_tmpLatestAtMsgId);
        final boolean _tmpStick;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfStick);
        _tmpStick = _tmp != 0;
        _item.setStick(_tmpStick);
        final long _tmpSortTime;
        _tmpSortTime = _cursor.getLong(_cursorIndexOfSortTime);
        _item.setSortTime(_tmpSortTime);
        final boolean _tmpSessionHasDel;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfSessionHasDel);
        _tmpSessionHasDel = _tmp_1 != 0;
        _item.setSessionHasDel(_tmpSessionHasDel);
        final int _tmpOperation;
        _tmpOperation = _cursor.getInt(_cursorIndexOfOperation);
        _item.setOperation(_tmpOperation);
        final byte[] _tmp_2;
        _tmp_2 = _cursor.getBlob(_cursorIndexOfLastMsgData);
        _item.setLastMsgData(MsgDataConverter.bytes2MsgData(_tmp_2));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Reads only the `is_stick` flag for one session id and maps the 1/0 integer back to a boolean.
   */
  @Override
  public boolean findStickByKey(final String sessionId) {
    // Selecting a single column avoids building a whole Session just to read one flag.
    final String _sql = "SELECT is_stick FROM session WHERE session_id = ?  LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (sessionId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, sessionId);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final boolean _result;
      if(_cursor.moveToFirst()) {
        final int _tmp;
        // Index 0 is used directly because the query returns exactly one column.
        _tmp = _cursor.getInt(0);
        _result = _tmp != 0;
      } else {
        // A missing row, including one missed because of a null id, reports false, just like a row
        // stored with `is_stick` = 0. Callers therefore cannot tell "not stuck" from "no such
        // session" with this method.
        _result = false;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
