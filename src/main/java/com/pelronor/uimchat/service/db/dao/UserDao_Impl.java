/*
 * Implements UserDao directly on Room's runtime classes. Writes use three entity adapters and a
 * shared delete statement, each inside a transaction. Insert and update both fill their columns
 * through __bindUser, and update binds the uid once more for its WHERE clause. Reads acquire a
 * RoomSQLiteQuery, bind their arguments through __bindString and hand it to __queryList, which
 * builds User objects by column name and frees the cursor and statement. Queries with an IN list
 * size their placeholders from the array they are given.
 */
package com.pelronor.uimchat.service.db.dao;

import android.arch.persistence.db.SupportSQLiteProgram;
import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.arch.persistence.room.util.StringUtil;
import android.database.Cursor;

import com.pelronor.uimchat.service.db.converter.KeywordsConverter;
import com.pelronor.uimchat.service.model.User;

import java.util.ArrayList;
import java.util.List;

/**
 * Room implementation of UserDao, in the generated style of the other DAOs. Inserts and updates
 * bind all seventeen columns of the user table in the order of __bindUser.
 */
@SuppressWarnings("unchecked")
public class UserDao_Impl implements UserDao {
  /**
   * Database that every statement and transaction here runs against.
   */
  private final RoomDatabase __db;

  /**
   * With INSERT OR REPLACE a conflicting row is deleted and the new User written in full, not
   * merged with the old one.
   */
  private final EntityInsertionAdapter __insertionAdapterOfUser;

  /**
   * Deletes by uid only; no other field of the passed User is used.
   */
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfUser;

  /**
   * UPDATE OR ABORT: a constraint failure aborts the statement and throws, which also rolls back
   * the enclosing transaction in updateUser.
   */
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfUser;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public UserDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfUser = new EntityInsertionAdapter<User>(__db) {
      @Override
      public String createQuery() {
        // This column order fixes the bind indexes 1 to 17 that __bindUser uses.
        return "INSERT OR REPLACE INTO `user`(`uid`,`sex`,`age`,`nick_name`,`title`,`avatar`,`email`,`tel`,`phone`,`status`,`sign`,`userId`,`keywords`,`sort`,`updated_time`,`operation`,`ext`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, User value) {
        __bindUser(stmt, value);
      }
    };
    this.__deletionAdapterOfUser = new EntityDeletionOrUpdateAdapter<User>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `user` WHERE `uid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, User value) {
        // The only placeholder is the uid at index 1.
        __bindString(stmt, 1, value.getUid());
      }
    };
    this.__updateAdapterOfUser = new EntityDeletionOrUpdateAdapter<User>(__db) {
      @Override
      public String createQuery() {
        // The SET list uses indexes 1 to 17 and the WHERE uid placeholder is index 18.
        return "UPDATE OR ABORT `user` SET `uid` = ?,`sex` = ?,`age` = ?,`nick_name` = ?,`title` = ?,`avatar` = ?,`email` = ?,`tel` = ?,`phone` = ?,`status` = ?,`sign` = ?,`userId` = ?,`keywords` = ?,`sort` = ?,`updated_time` = ?,`operation` = ?,`ext` = ? WHERE `uid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, User value) {
        // __bindUser fills indexes 1 to 17, then the uid is bound again at 18 for the WHERE
        // clause. For a user with uid u1, u1 goes to both 1 and 18, so the row keeps its key and
        // its other columns are overwritten.
        __bindUser(stmt, value);
        __bindString(stmt, 18, value.getUid());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM user";
        return _query;
      }
    };
  }

  /**
   * The single place where a null string becomes bindNull. It takes SupportSQLiteProgram so that
   * both the write statements and RoomSQLiteQuery reads can use it.
   */
  private static void __bindString(SupportSQLiteProgram stmt, int index, String value) {
    if (value == null) {
      stmt.bindNull(index);
    } else {
      stmt.bindString(index, value);
    }
  }

  /**
   * Binds every column from index 1 to 17 for both the INSERT and the UPDATE SET list. The int
   * fields go through bindLong and have no null case.
   */
  private static void __bindUser(SupportSQLiteStatement stmt, User value) {
    __bindString(stmt, 1, value.getUid());
    stmt.bindLong(2, value.getSex());
    stmt.bindLong(3, value.getAge());
    __bindString(stmt, 4, value.getNickName());
    // title is read as a field rather than through a getter, matching the direct assignment in
    // __queryList.
    __bindString(stmt, 5, value.title);
    __bindString(stmt, 6, value.getAvatar());
    __bindString(stmt, 7, value.getEmail());
    __bindString(stmt, 8, value.getTel());
    __bindString(stmt, 9, value.getPhone());
    stmt.bindLong(10, value.getStatus());
    __bindString(stmt, 11, value.getSign());
    __bindString(stmt, 12, value.getUserId());
    // chars2String keeps a null char array as null, which __bindString then binds as NULL.
    __bindString(stmt, 13, KeywordsConverter.chars2String(value.getKeywords()));
    stmt.bindLong(14, value.getSort());
    stmt.bindLong(15, value.getUpdatedTime());
    stmt.bindLong(16, value.getOperation());
    __bindString(stmt, 17, value.getExt());
  }

  @Override
  public List<Long> insert(User... users) {
    // One transaction for the batch: if an exception escapes, setTransactionSuccessful is skipped
    // and endTransaction rolls back every row.
    __db.beginTransaction();
    try {
      List<Long> _result = __insertionAdapterOfUser.insertAndReturnIdsList(users);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(User user) {
    __db.beginTransaction();
    try {
      // Runs the delete for this one user inside the transaction; a uid with no row deletes
      // nothing.
      __deletionAdapterOfUser.handle(user);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateUser(User... users) {
    __db.beginTransaction();
    try {
      // Each user is matched by its own uid; a user with no matching row changes nothing and
      // raises no error.
      __updateAdapterOfUser.handleMultiple(users);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    // The statement is acquired before the transaction and released in finally after it ends, so
    // it returns to the pool even when the delete throws.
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
  public List<User> getAll() {
    // Rows with operation 0 are left out.
    final String _sql = "SELECT * FROM user WHERE operation != 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __queryList(_statement);
  }

  @Override
  public List<User> loadAllByIds(int[] userIds) {
    // The SQL is built at call time with one placeholder per id: ids {3, 7} give uid IN (?,?). An
    // empty array gives IN (), which SQLite treats as false, so the result is empty. Unlike
    // getAll, there is no operation filter.
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM user WHERE uid IN (");
    final int _inputSize = userIds.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    // Bind indexes in SQLite start at 1, so the first id goes to index 1.
    int _argIndex = 1;
    for (int _item : userIds) {
      _statement.bindLong(_argIndex, _item);
      _argIndex ++;
    }
    return __queryList(_statement);
  }

  @Override
  public User findByName(String uid) {
    // Delegates to findByUid, so the argument is matched against uid and not against any name
    // column.
    return findByUid(uid);
  }

  @Override
  public User findByUid(String uid) {
    // No operation filter here, so a row with operation 0 can still be found by uid.
    final String _sql = "SELECT * FROM user WHERE uid = ?  LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    __bindString(_statement, 1, uid);
    final List<User> _list = __queryList(_statement);
    // LIMIT 1 keeps at most one row, and an empty list maps to null.
    return _list.isEmpty() ? null : _list.get(0);
  }

  @Override
  public User findByUserId(String userId) {
    // Same shape as findByUid but matches the userId column; an empty result maps to null.
    final String _sql = "SELECT * FROM user WHERE userId = ?  LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    __bindString(_statement, 1, userId);
    final List<User> _list = __queryList(_statement);
    return _list.isEmpty() ? null : _list.get(0);
  }

  @Override
  public List<User> findByDepartId(String departId) {
    // The column list names all seventeen columns, in a different order, so __queryList can find
    // each one by name. The WHERE on depart_user.dept_id drops users without a link, so the LEFT
    // JOIN keeps only linked users, and a user linked twice to the department appears twice.
    final String _sql = "SELECT user.uid, sex, age, nick_name, title, avatar,email,tel,phone,status,sign,userId,sort,updated_time,operation,ext,keywords FROM user LEFT JOIN depart_user on depart_user.uid = user.uid  Where  depart_user.dept_id = ? AND operation != 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    __bindString(_statement, 1, departId);
    return __queryList(_statement);
  }

  @Override
  public List<User> findByKey(String key) {
    // A user matches when the key is a substring of keywords, phone or tel. For example, a key of
    // 138 matches a phone of 13800001111.
    final String _sql = "SELECT * FROM user WHERE operation != 0 AND (keywords LIKE '%' || ? || '%' OR phone LIKE '%' || ? || '%' OR tel LIKE '%' || ? || '%')";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    // The same key fills all three placeholders, one for each LIKE.
    __bindString(_statement, 1, key);
    __bindString(_statement, 2, key);
    __bindString(_statement, 3, key);
    return __queryList(_statement);
  }

  @Override
  public List<User> getUserInListByKey(String key, String[] userIds) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // The ids come first and the key slots after them. With two ids, argCount is 3 + 2 = 5, the
    // ids bind at 1 and 2, and the key binds at 3, 4 and 5.
    _stringBuilder.append("SELECT * FROM user WHERE operation != 0 AND uid IN (");
    final int _inputSize = userIds.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") AND (keywords LIKE '%' || ? || '%' OR phone LIKE '%' || ? || '%' OR tel LIKE '%' || ? || '%')");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 3 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : userIds) {
      __bindString(_statement, _argIndex, _item);
      _argIndex ++;
    }
    // After the loop, _argIndex points at the first slot after the ids, which is where the three
    // key placeholders start.
    __bindString(_statement, _argIndex, key);
    __bindString(_statement, _argIndex + 1, key);
    __bindString(_statement, _argIndex + 2, key);
    return __queryList(_statement);
  }

  @Override
  public List<String> findUidsByDepartId(String departId) {
    // Same join and filters as findByDepartId, but only the uid is selected and read from column
    // 0.
    final String _sql = "SELECT user.uid FROM user LEFT JOIN depart_user on depart_user.uid = user.uid  Where  depart_user.dept_id = ? AND operation != 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    __bindString(_statement, 1, departId);
    final Cursor _cursor = __db.query(_statement);
    try {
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

  /**
   * Runs the bound query and maps every row by column name, then closes the cursor and releases
   * the statement.
   */
  private List<User> __queryList(RoomSQLiteQuery _statement) {
    final Cursor _cursor = __db.query(_statement);
    try {
      // Columns are found by name rather than position, so findByDepartId's reordered select list
      // still maps correctly. A query that lacks any of the seventeen columns makes
      // getColumnIndexOrThrow throw.
      final int _cursorIndexOfUid = _cursor.getColumnIndexOrThrow("uid");
      final int _cursorIndexOfSex = _cursor.getColumnIndexOrThrow("sex");
      final int _cursorIndexOfAge = _cursor.getColumnIndexOrThrow("age");
      final int _cursorIndexOfNickName = _cursor.getColumnIndexOrThrow("nick_name");
      final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
      final int _cursorIndexOfAvatar = _cursor.getColumnIndexOrThrow("avatar");
      final int _cursorIndexOfEmail = _cursor.getColumnIndexOrThrow("email");
      final int _cursorIndexOfTel = _cursor.getColumnIndexOrThrow("tel");
      final int _cursorIndexOfPhone = _cursor.getColumnIndexOrThrow("phone");
      final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
      final int _cursorIndexOfSign = _cursor.getColumnIndexOrThrow("sign");
      final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("userId");
      final int _cursorIndexOfKeywords = _cursor.getColumnIndexOrThrow("keywords");
      final int _cursorIndexOfSort = _cursor.getColumnIndexOrThrow("sort");
      final int _cursorIndexOfUpdatedTime = _cursor.getColumnIndexOrThrow("updated_time");
      final int _cursorIndexOfOperation = _cursor.getColumnIndexOrThrow("operation");
      final int _cursorIndexOfExt = _cursor.getColumnIndexOrThrow("ext");
      final List<User> _result = new ArrayList<User>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final User _item;
        _item = new User();
        // getString gives null for a NULL cell, so nullable text columns come back as null fields.
        _item.setUid(_cursor.getString(_cursorIndexOfUid));
        _item.setSex(_cursor.getInt(_cursorIndexOfSex));
        _item.setAge(_cursor.getInt(_cursorIndexOfAge));
        _item.setNickName(_cursor.getString(_cursorIndexOfNickName));
        // title is assigned as a field, mirroring the field read in __bindUser.
        _item.title = _cursor.getString(_cursorIndexOfTitle);
        _item.setAvatar(_cursor.getString(_cursorIndexOfAvatar));
        _item.setEmail(_cursor.getString(_cursorIndexOfEmail));
        _item.setTel(_cursor.getString(_cursorIndexOfTel));
        _item.setPhone(_cursor.getString(_cursorIndexOfPhone));
        _item.setStatus(_cursor.getInt(_cursorIndexOfStatus));
        _item.setSign(_cursor.getString(_cursorIndexOfSign));
        _item.setUserId(_cursor.getString(_cursorIndexOfUserId));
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
      // The cursor is closed and the pooled statement released in finally, so both are freed even
      // when mapping throws.
      _cursor.close();
      _statement.release();
    }
  }
}
