/*
 * Maps DepartToUser objects to rows of the depart_user table, whose columns are id, dept_id and
 * uid. The constructor builds an insertion adapter, a deletion adapter, an update adapter and two
 * shared statements, all tied to the same RoomDatabase. Each write begins a transaction, marks it
 * successful only after its statement runs, and ends it in a finally block, so a thrown exception
 * leaves the transaction unmarked and its changes are not kept. Each read acquires a
 * RoomSQLiteQuery, walks the cursor copying every row into a new DepartToUser, then closes the
 * cursor and releases the query.
 */
package com.pelronor.uimchat.service.db.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import com.pelronor.uimchat.service.model.DepartToUser;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
public class DepartUserDao_Impl implements DepartUserDao {
  /**
   * Database that every adapter and shared statement below is built on; each DAO method also
   * begins and ends its transaction here.
   */
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfDepartToUser;

  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfDepartToUser;

  private final EntityDeletionOrUpdateAdapter __updateAdapterOfDepartToUser;

  /**
   * A shared statement hands out one compiled statement through acquire and takes it back through
   * release, so every acquire must be paired with a release.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  private final SharedSQLiteStatement __preparedStmtOfDeleteByUid;

  public DepartUserDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDepartToUser = new EntityInsertionAdapter<DepartToUser>(__db) {
      @Override
      public String createQuery() {
        // nullif turns an id of 0 into NULL, so an object whose id is still 0 is written with a
        // NULL id rather than 0. An object with id 5 is written as 5 and, through OR REPLACE,
        // overwrites any row it conflicts with.
        return "INSERT OR REPLACE INTO `depart_user`(`id`,`dept_id`,`uid`) VALUES (nullif(?, 0),?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DepartToUser value) {
        stmt.bindLong(1, value.id);
        if (value.getDeptId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getDeptId());
        }
        if (value.getUid() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getUid());
        }
      }
    };
    this.__deletionAdapterOfDepartToUser = new EntityDeletionOrUpdateAdapter<DepartToUser>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `depart_user` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DepartToUser value) {
        stmt.bindLong(1, value.id);
      }
    };
    this.__updateAdapterOfDepartToUser = new EntityDeletionOrUpdateAdapter<DepartToUser>(__db) {
      @Override
      public String createQuery() {
        // The row is matched by id and its id is rewritten to the same value. If no row has that
        // id nothing changes, and OR ABORT stops the statement on a constraint conflict.
        return "UPDATE OR ABORT `depart_user` SET `id` = ?,`dept_id` = ?,`uid` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DepartToUser value) {
        stmt.bindLong(1, value.id);
        if (value.getDeptId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getDeptId());
        }
        if (value.getUid() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getUid());
        }
        // Parameter 4 is the WHERE id, bound from the same field as parameter 1.
        stmt.bindLong(4, value.id);
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM depart_user";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteByUid = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from depart_user where depart_user.uid=?";
        return _query;
      }
    };
  }

  @Override
  public List<Long> insert(DepartToUser... depart_user) {
    __db.beginTransaction();
    try {
      // Returns one row id per argument, in argument order. All inserts share this one
      // transaction, so an exception midway keeps none of them.
      List<Long> _result = __insertionAdapterOfDepartToUser.insertAndReturnIdsList(depart_user);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(DepartToUser depart_user) {
    __db.beginTransaction();
    try {
      // Deletes by id only; the other fields of the passed object play no part, and an id with no
      // matching row deletes nothing.
      __deletionAdapterOfDepartToUser.handle(depart_user);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(DepartToUser... depart_user) {
    __db.beginTransaction();
    try {
      // Each object is updated in turn inside the one transaction opened above.
      __updateAdapterOfDepartToUser.handleMultiple(depart_user);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    // The statement is acquired before the transaction starts and released in the finally block
    // after it ends, so it goes back to the shared statement even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public void deleteByUid(String uid) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByUid.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      // A null uid is bound as NULL, and uid=NULL is never true in SQL, so such a call deletes no
      // rows.
      if (uid == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, uid);
      }
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteByUid.release(_stmt);
    }
  }

  @Override
  public List<DepartToUser> getAll() {
    final String _sql = "SELECT * FROM depart_user";
    // The 0 is the count of bound arguments; this query has none.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfDeptId = _cursor.getColumnIndexOrThrow("dept_id");
      final int _cursorIndexOfUid = _cursor.getColumnIndexOrThrow("uid");
      // getCount sizes the list to the number of rows before it is filled.
      final List<DepartToUser> _result = new ArrayList<DepartToUser>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final DepartToUser _item;
        _item = new DepartToUser();
        _item.id = _cursor.getInt(_cursorIndexOfId);
        final String _tmpDeptId;
        _tmpDeptId = _cursor.getString(_cursorIndexOfDeptId);
        _item.setDeptId(_tmpDeptId);
        final String _tmpUid;
        _tmpUid = _cursor.getString(_cursorIndexOfUid);
        _item.setUid(_tmpUid);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<DepartToUser> findByDepartId(String deptId) {
    // Only rows that have a uid are returned. A null deptId compares as dept_id = NULL and so
    // yields an empty list.
    final String _sql = "SELECT * FROM depart_user WHERE (dept_id = ? and uid IS NOT NULL )";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (deptId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, deptId);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfDeptId = _cursor.getColumnIndexOrThrow("dept_id");
      final int _cursorIndexOfUid = _cursor.getColumnIndexOrThrow("uid");
      final List<DepartToUser> _result = new ArrayList<DepartToUser>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final DepartToUser _item;
        _item = new DepartToUser();
        _item.id = _cursor.getInt(_cursorIndexOfId);
        final String _tmpDeptId;
        _tmpDeptId = _cursor.getString(_cursorIndexOfDeptId);
        _item.setDeptId(_tmpDeptId);
        final String _tmpUid;
        _tmpUid = _cursor.getString(_cursorIndexOfUid);
        _item.setUid(_tmpUid);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
