/*
 * Stores Group objects in group_table through a RoomDatabase, implementing GroupDao. The
 * constructor builds three statement adapters once: insert-or-replace, delete by group_id and
 * update by group_id. The write methods reuse these adapters inside a begin, mark-successful, end
 * transaction. Read methods take a pooled query, bind their argument, and turn each cursor row
 * into a Group. The member_list and keywords columns pass through StringListConverter and
 * KeywordsConverter, with one converter method for writing and its partner for reading.
 */
package com.pelronor.uimchat.service.db.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.database.Cursor;

import com.pelronor.uimchat.service.db.converter.KeywordsConverter;
import com.pelronor.uimchat.service.db.converter.StringListConverter;
import com.pelronor.uimchat.service.model.Group;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
public class GroupDao_Impl implements GroupDao {
  /**
   * Database shared by every adapter and query in this class; writes open transactions on it and
   * reads run their queries against it.
   */
  private final RoomDatabase __db;

  /**
   * Wraps the INSERT OR REPLACE statement used by insert. REPLACE deletes a row that conflicts on
   * a key and writes the new one, so insert also works as an upsert.
   */
  private final EntityInsertionAdapter __insertionAdapterOfGroup;

  /**
   * Wraps the delete-by-group_id statement used by delete.
   */
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfGroup;

  /**
   * Wraps the update statement used by updateGroup, which finds the row by group_id.
   */
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfGroup;

  public GroupDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfGroup = new EntityInsertionAdapter<Group>(__db) {
      @Override
      public String createQuery() {
        // Placeholder positions 1 to 7 follow this column list, and bind below must fill them in
        // the same order.
        return "INSERT OR REPLACE INTO `group_table`(`group_id`,`group_name`,`owner_uid`,`member_list`,`group_version`,`announcement`,`keywords`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Group value) {
        // Nullable strings go to bindNull because Android's SQLite statements throw on a null
        // passed to bindString.
        if (value.getGroupId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getGroupId());
        }
        if (value.getGroupName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getGroupName());
        }
        if (value.getOwnerUid() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getOwnerUid());
        }
        final String _tmp;
        // The member id list is flattened into one string column, and a null result is stored as
        // NULL.
        _tmp = StringListConverter.stringIds2String(value.getMemberList());
        if (_tmp == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmp);
        }
        // group_version is bound as a long with no null branch, so it is always written as a
        // number.
        stmt.bindLong(5, value.getGroupVersion());
        if (value.getAnnouncement() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getAnnouncement());
        }
        final String _tmp_1;
        // Keywords are stored as the group name's text, and findByKey searches that text with LIKE.
        _tmp_1 = KeywordsConverter.chars2String(value.getKeywords());
        // A NULL keywords value never satisfies the LIKE test in findByKey, so such a group cannot
        // be found by keyword.
        if (_tmp_1 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmp_1);
        }
      }
    };
    this.__deletionAdapterOfGroup = new EntityDeletionOrUpdateAdapter<Group>(__db) {
      @Override
      public String createQuery() {
        // Only group_id picks the row; the other fields of the passed Group play no part in
        // deletion.
        return "DELETE FROM `group_table` WHERE `group_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Group value) {
        // A null group_id binds NULL, and group_id = NULL is never true in SQL, so no row is
        // deleted.
        if (value.getGroupId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getGroupId());
        }
      }
    };
    this.__updateAdapterOfGroup = new EntityDeletionOrUpdateAdapter<Group>(__db) {
      @Override
      public String createQuery() {
        // There are eight placeholders: 1 to 7 set every column and 8 is the WHERE key. OR ABORT
        // makes a constraint violation stop the statement and throw, which rolls back
        // updateGroup's transaction.
        return "UPDATE OR ABORT `group_table` SET `group_id` = ?,`group_name` = ?,`owner_uid` = ?,`member_list` = ?,`group_version` = ?,`announcement` = ?,`keywords` = ? WHERE `group_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Group value) {
        if (value.getGroupId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getGroupId());
        }
        if (value.getGroupName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getGroupName());
        }
        if (value.getOwnerUid() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getOwnerUid());
        }
        final String _tmp;
        _tmp = StringListConverter.stringIds2String(value.getMemberList());
        if (_tmp == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmp);
        }
        stmt.bindLong(5, value.getGroupVersion());
        if (value.getAnnouncement() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getAnnouncement());
        }
        final String _tmp_1;
        _tmp_1 = KeywordsConverter.chars2String(value.getKeywords());
        if (_tmp_1 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmp_1);
        }
        // The same group_id fills both SET and WHERE, so an update cannot move a row to a new id.
        // A Group whose id has no row updates nothing.
        if (value.getGroupId() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getGroupId());
        }
      }
    };
  }

  @Override
  public List<Long> insert(Group... group) {
    // If the adapter throws, setTransactionSuccessful is skipped and endTransaction rolls back.
    // Either every group in the call is written or none is.
    __db.beginTransaction();
    try {
      // Returns one row id per passed group, in argument order; an empty call returns an empty
      // list and still commits.
      List<Long> _result = __insertionAdapterOfGroup.insertAndReturnIdsList(group);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(Group group) {
    __db.beginTransaction();
    try {
      // The affected-row count from handle is discarded, so callers cannot tell whether a row
      // existed.
      __deletionAdapterOfGroup.handle(group);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateGroup(Group... group) {
    __db.beginTransaction();
    try {
      // All groups are updated in one transaction, so a failure on any of them undoes the earlier
      // ones.
      __updateAdapterOfGroup.handleMultiple(group);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Group> getAll() {
    final String _sql = "SELECT * FROM group_table";
    // The query comes from Room's pool with zero arguments and must be released in the finally
    // block after the cursor closes.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column positions are resolved once before the loop; getColumnIndexOrThrow throws if a
      // column is absent instead of returning -1.
      final int _cursorIndexOfGroupId = _cursor.getColumnIndexOrThrow("group_id");
      final int _cursorIndexOfGroupName = _cursor.getColumnIndexOrThrow("group_name");
      final int _cursorIndexOfOwnerUid = _cursor.getColumnIndexOrThrow("owner_uid");
      final int _cursorIndexOfMemberList = _cursor.getColumnIndexOrThrow("member_list");
      final int _cursorIndexOfGroupVersion = _cursor.getColumnIndexOrThrow("group_version");
      final int _cursorIndexOfAnnouncement = _cursor.getColumnIndexOrThrow("announcement");
      final int _cursorIndexOfKeywords = _cursor.getColumnIndexOrThrow("keywords");
      // The list is sized to the row count up front so it does not grow while filling.
      final List<Group> _result = new ArrayList<Group>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Group _item;
        _item = new Group();
        _item.setGroupId(_cursor.getString(_cursorIndexOfGroupId));
        _item.setGroupName(_cursor.getString(_cursorIndexOfGroupName));
        _item.setOwnerUid(_cursor.getString(_cursorIndexOfOwnerUid));
        final List<String> _tmpMemberList;
        // The stored member string is turned back into a list by the partner of the converter used
        // when binding.
        _tmpMemberList = StringListConverter.string2StringIds(_cursor.getString(_cursorIndexOfMemberList));
        _item.setMemberList(_tmpMemberList);
        _item.setGroupVersion(_cursor.getLong(_cursorIndexOfGroupVersion));
        _item.setAnnouncement(_cursor.getString(_cursorIndexOfAnnouncement));
        final char[] _tmpKeywords;
        _tmpKeywords = KeywordsConverter.string2Chars(_cursor.getString(_cursorIndexOfKeywords));
        _item.setKeywords(_tmpKeywords);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Cleanup sits in finally, so the cursor and pooled statement are freed even when mapping a
      // row throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Group> findByKey(String key) {
    // The key is wrapped in % on both sides. Key ab becomes %ab% and matches keywords such as
    // xaby. An empty key gives %% and matches every non-NULL value. A % or _ inside the key acts
    // as a wildcard, and SQLite's LIKE ignores ASCII case.
    final String _sql = "SELECT * FROM group_table WHERE keywords LIKE '%' || ? || '%'";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null key binds NULL, which makes the joined pattern NULL, so LIKE is never true and the
    // list comes back empty.
    if (key == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, key);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfGroupId = _cursor.getColumnIndexOrThrow("group_id");
      final int _cursorIndexOfGroupName = _cursor.getColumnIndexOrThrow("group_name");
      final int _cursorIndexOfOwnerUid = _cursor.getColumnIndexOrThrow("owner_uid");
      final int _cursorIndexOfMemberList = _cursor.getColumnIndexOrThrow("member_list");
      final int _cursorIndexOfGroupVersion = _cursor.getColumnIndexOrThrow("group_version");
      final int _cursorIndexOfAnnouncement = _cursor.getColumnIndexOrThrow("announcement");
      final int _cursorIndexOfKeywords = _cursor.getColumnIndexOrThrow("keywords");
      // This is the same row-to-Group mapping as getAll, applied only to the rows that matched the
      // keyword.
      final List<Group> _result = new ArrayList<Group>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Group _item;
        _item = new Group();
        _item.setGroupId(_cursor.getString(_cursorIndexOfGroupId));
        _item.setGroupName(_cursor.getString(_cursorIndexOfGroupName));
        _item.setOwnerUid(_cursor.getString(_cursorIndexOfOwnerUid));
        final List<String> _tmpMemberList;
        _tmpMemberList = StringListConverter.string2StringIds(_cursor.getString(_cursorIndexOfMemberList));
        _item.setMemberList(_tmpMemberList);
        _item.setGroupVersion(_cursor.getLong(_cursorIndexOfGroupVersion));
        _item.setAnnouncement(_cursor.getString(_cursorIndexOfAnnouncement));
        final char[] _tmpKeywords;
        _tmpKeywords = KeywordsConverter.string2Chars(_cursor.getString(_cursorIndexOfKeywords));
        _item.setKeywords(_tmpKeywords);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Group findById(String groupId) {
    // LIMIT 1 returns at most one row even if several rows share the id.
    final String _sql = "SELECT * FROM group_table WHERE group_id = ?  LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null id binds NULL, which equals nothing, so the method then returns null.
    if (groupId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, groupId);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfGroupId = _cursor.getColumnIndexOrThrow("group_id");
      final int _cursorIndexOfGroupName = _cursor.getColumnIndexOrThrow("group_name");
      final int _cursorIndexOfOwnerUid = _cursor.getColumnIndexOrThrow("owner_uid");
      final int _cursorIndexOfMemberList = _cursor.getColumnIndexOrThrow("member_list");
      final int _cursorIndexOfGroupVersion = _cursor.getColumnIndexOrThrow("group_version");
      final int _cursorIndexOfAnnouncement = _cursor.getColumnIndexOrThrow("announcement");
      final int _cursorIndexOfKeywords = _cursor.getColumnIndexOrThrow("keywords");
      final Group _result;
      // moveToFirst is false when no row matched, and the method then returns null instead of
      // throwing.
      if(_cursor.moveToFirst()) {
        _result = new Group();
        _result.setGroupId(_cursor.getString(_cursorIndexOfGroupId));
        _result.setGroupName(_cursor.getString(_cursorIndexOfGroupName));
        _result.setOwnerUid(_cursor.getString(_cursorIndexOfOwnerUid));
        final List<String> _tmpMemberList;
        _tmpMemberList = StringListConverter.string2StringIds(_cursor.getString(_cursorIndexOfMemberList));
        _result.setMemberList(_tmpMemberList);
        _result.setGroupVersion(_cursor.getLong(_cursorIndexOfGroupVersion));
        _result.setAnnouncement(_cursor.getString(_cursorIndexOfAnnouncement));
        final char[] _tmpKeywords;
        _tmpKeywords = KeywordsConverter.string2Chars(_cursor.getString(_cursorIndexOfKeywords));
        _result.setKeywords(_tmpKeywords);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
