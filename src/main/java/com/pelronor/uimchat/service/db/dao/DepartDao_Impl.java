/*
 * Implements every DepartDao method directly on Room's runtime classes. Writes go through an
 * insertion adapter or a shared delete statement, each inside a transaction. Reads acquire a
 * RoomSQLiteQuery, bind their arguments and hand it to __queryList, which turns rows into Depart
 * objects and frees the cursor and statement. The keywords column passes through KeywordsConverter
 * both ways: text in the table, a char array on the entity.
 */
package com.pelronor.uimchat.service.db.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import com.pelronor.uimchat.service.db.converter.KeywordsConverter;
import com.pelronor.uimchat.service.model.Depart;

import java.util.ArrayList;
import java.util.List;

/**
 * Room implementation of DepartDao, in the generated style of the other DAOs.
 */
@SuppressWarnings("unchecked")
public class DepartDao_Impl implements DepartDao {
  /**
   * Database that every statement and transaction here runs against.
   */
  private final RoomDatabase __db;

  /**
   * Built once in the constructor and reused; each Depart passed to it becomes one execution of
   * the INSERT OR REPLACE below.
   */
  private final EntityInsertionAdapter __insertionAdapterOfDepart;

  /**
   * Reused across deleteAll calls; each acquire must be paired with a release.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public DepartDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDepart = new EntityInsertionAdapter<Depart>(__db) {
      @Override
      public String createQuery() {
        // Eight placeholders filled by bind below as indexes 1 to 8 in this column order, so a new
        // column means changing the SQL and the binds together.
        return "INSERT OR REPLACE INTO `depart`(`dept_id`,`dept_name`,`parent_dept_id`,`keywords`,`sort`,`updated_time`,`operation`,`ext`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Depart value) {
        // Each nullable string is checked first because bindString takes a non-null value; null
        // goes through bindNull instead.
        if (value.getDeptId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getDeptId());
        }
        if (value.getDeptName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getDeptName());
        }
        if (value.getParentDeptId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getParentDeptId());
        }
        final String _tmp;
        // chars2String turns the entity's char array into the stored text and keeps a null array
        // as null, which then binds NULL.
        _tmp = KeywordsConverter.chars2String(value.getKeywords());
        if (_tmp == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmp);
        }
        // sort, updated time and operation are primitives bound directly with bindLong, so they
        // have no null case.
        stmt.bindLong(5, value.getSort());
        stmt.bindLong(6, value.getUpdatedTime());
        stmt.bindLong(7, value.getOperation());
        if (value.getExt() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getExt());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM depart";
        return _query;
      }
    };
  }

  @Override
  public List<Long> insert(Depart... departs) {
    // One transaction for the whole batch: if an exception escapes, setTransactionSuccessful is
    // skipped and endTransaction rolls back every row written so far.
    __db.beginTransaction();
    try {
      // The list holds one row id per Depart, in argument order.
      List<Long> _result = __insertionAdapterOfDepart.insertAndReturnIdsList(departs);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    // The statement is acquired before the transaction and released in finally after it ends, so
    // it goes back to the pool even when the delete throws.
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
  public List<Depart> getAll() {
    final String _sql = "SELECT * FROM depart WHERE operation != 0";
    // No arguments to bind; the pooled query object is released by __queryList.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __queryList(_statement);
  }

  @Override
  public Depart findByDepartId(String deptId) {
    final String _sql = "SELECT * FROM depart WHERE dept_id = ?  LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null id binds NULL, and dept_id = NULL is never true in SQL, so a null id finds nothing
    // and the method returns null.
    if (deptId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, deptId);
    }
    final List<Depart> _list = __queryList(_statement);
    // LIMIT 1 caps the list at one row, and an empty list maps to null rather than an exception.
    return _list.isEmpty() ? null : _list.get(0);
  }

  @Override
  public List<Depart> findByParentDepartId(String parentDeptId) {
    final String _sql = "SELECT * FROM depart WHERE parent_dept_id = ? AND operation != 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (parentDeptId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, parentDeptId);
    }
    return __queryList(_statement);
  }

  @Override
  public List<String> findDepatIdsByParentDepartId(String parentDeptId) {
    final String _sql = "SELECT dept_id FROM depart WHERE parent_dept_id = ? AND operation != 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (parentDeptId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, parentDeptId);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      // Only column 0, the selected dept_id, is read from each row; getCount sizes the list up
      // front.
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final String _item;
        _item = _cursor.getString(0);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before the statement is released, also when reading throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Depart> findDepartByUserId(String uid) {
    // A user linked to two departments gives two rows, one for each link row.
    final String _sql = "SELECT depart.* FROM depart INNER JOIN depart_user ON depart_user.dept_id = depart.dept_id WHERE depart_user.uid = ? AND operation != 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (uid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uid);
    }
    return __queryList(_statement);
  }

  @Override
  public List<Depart> findByKey(String key) {
    // The key sits between % signs in SQL, so a key of ab matches any keywords text containing ab;
    // % or _ inside the key act as wildcards.
    final String _sql = "SELECT * FROM depart WHERE operation != 0 AND keywords LIKE '%' || ? || '%'";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (key == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, key);
    }
    return __queryList(_statement);
  }

  /**
   * Runs the bound query and maps every row, then closes the cursor and releases the statement.
   */
  private List<Depart> __queryList(RoomSQLiteQuery _statement) {
    final Cursor _cursor = __db.query(_statement);
    try {
      // Columns are found by name once before the loop; getColumnIndexOrThrow throws if one is
      // missing, so every query passed here must select all eight.
      final int _cursorIndexOfDeptId = _cursor.getColumnIndexOrThrow("dept_id");
      final int _cursorIndexOfDeptName = _cursor.getColumnIndexOrThrow("dept_name");
      final int _cursorIndexOfParentDeptId = _cursor.getColumnIndexOrThrow("parent_dept_id");
      final int _cursorIndexOfKeywords = _cursor.getColumnIndexOrThrow("keywords");
      final int _cursorIndexOfSort = _cursor.getColumnIndexOrThrow("sort");
      final int _cursorIndexOfUpdatedTime = _cursor.getColumnIndexOrThrow("updated_time");
      final int _cursorIndexOfOperation = _cursor.getColumnIndexOrThrow("operation");
      final int _cursorIndexOfExt = _cursor.getColumnIndexOrThrow("ext");
      final List<Depart> _result = new ArrayList<Depart>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Depart _item;
        // getString gives null for a NULL cell, so nullable text columns come back as null fields.
        _item = new Depart();
        _item.setDeptId(_cursor.getString(_cursorIndexOfDeptId));
        _item.setDeptName(_cursor.getString(_cursorIndexOfDeptName));
        _item.setParentDeptId(_cursor.getString(_cursorIndexOfParentDeptId));
        // Stored text goes back to a char array; a NULL column gives a null array.
        _item.setKeywords(KeywordsConverter.string2Chars(_cursor.getString(_cursorIndexOfKeywords)));
        _item.setSort(_cursor.getInt(_cursorIndexOfSort));
        _item.setUpdatedTime(_cursor.getLong(_cursorIndexOfUpdatedTime));
        _item.setOperation(_cursor.getInt(_cursorIndexOfOperation));
        _item.setExt(_cursor.getString(_cursorIndexOfExt));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
