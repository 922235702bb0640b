/*
 * Maps File objects to the seven columns of the file table. The keywords list becomes one string
 * through KeywordsConverter on the way in and a list again on the way out. Both insert methods
 * share one INSERT OR REPLACE adapter, and delete matches on fileId alone. Every write runs inside
 * a transaction that is marked successful only after the adapter returns and is ended in a finally
 * block. Every read binds its arguments, runs the query, copies rows into new File objects column
 * by column, and closes the cursor and releases the query in a finally block.
 */
package com.pelronor.uimchat.service.db.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.util.StringUtil;
import android.database.Cursor;

import com.pelronor.uimchat.service.db.converter.KeywordsConverter;
import com.pelronor.uimchat.service.model.File;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
public class FileDao_Impl implements FileDao {
  /**
   * Database the two adapters are built on, and on which each method begins, marks and ends its
   * transaction or runs its query.
   */
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfFile;

  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfFile;

  public FileDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfFile = new EntityInsertionAdapter<File>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE makes an insert that conflicts on a unique column overwrite the stored row
        // instead of failing. Unlike the depart_user insert, the key is bound exactly as given.
        return "INSERT OR REPLACE INTO `file`(`fileId`,`file_name`,`file_size`,`file_md5`,`file_path`,`keywords`,`process`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, File value) {
        // Parameters follow the column list: 1 fileId, 2 file_name, 3 file_size, 4 file_md5, 5
        // file_path, 6 keywords, 7 process.
        if (value.getFileId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getFileId());
        }
        if (value.getFileName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getFileName());
        }
        stmt.bindLong(3, value.getFileSize());
        if (value.getFileMd5() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getFileMd5());
        }
        if (value.getFilePath() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getFilePath());
        }
        final String _tmp;
        // The keyword list is stored as the single string that longIds2String returns, and a null
        // result is stored as NULL. Reads must pass it through string2longIds to get the list
        // back.
        _tmp = KeywordsConverter.longIds2String(value.getKeywords());
        if (_tmp == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmp);
        }
        stmt.bindLong(7, value.getProcess());
      }
    };
    this.__deletionAdapterOfFile = new EntityDeletionOrUpdateAdapter<File>(__db) {
      @Override
      public String createQuery() {
        // Only fileId identifies the row to delete.
        return "DELETE FROM `file` WHERE `fileId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, File value) {
        if (value.getFileId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getFileId());
        }
      }
    };
  }

  @Override
  public List<Long> insertAll(File... file) {
    __db.beginTransaction();
    try {
      // One row id comes back for each File, in argument order. A failure on any of them ends the
      // transaction unmarked, so none are kept.
      List<Long> _result = __insertionAdapterOfFile.insertAndReturnIdsList(file);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(File file) {
    __db.beginTransaction();
    try {
      // Same adapter as insertAll, but the row id is discarded.
      __insertionAdapterOfFile.insert(file);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(File file) {
    __db.beginTransaction();
    try {
      // A File whose fileId matches no row deletes nothing.
      __deletionAdapterOfFile.handle(file);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<File> getAll() {
    final String _sql = "SELECT * FROM file";
    // The query takes no arguments, so it is acquired with a count of 0.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column indexes are looked up once by name before the loop; getColumnIndexOrThrow throws if
      // a column is absent from the result.
      final int _cursorIndexOfFileId = _cursor.getColumnIndexOrThrow("fileId");
      final int _cursorIndexOfFileName = _cursor.getColumnIndexOrThrow("file_name");
      final int _cursorIndexOfFileSize = _cursor.getColumnIndexOrThrow("file_size");
      final int _cursorIndexOfFileMd5 = _cursor.getColumnIndexOrThrow("file_md5");
      final int _cursorIndexOfFilePath = _cursor.getColumnIndexOrThrow("file_path");
      final int _cursorIndexOfKeywords = _cursor.getColumnIndexOrThrow("keywords");
      final int _cursorIndexOfProcess = _cursor.getColumnIndexOrThrow("process");
      final List<File> _result = new ArrayList<File>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final File _item;
        _item = new File();
        final String _tmpFileId;
        _tmpFileId = _cursor.getString(_cursorIndexOfFileId);
        _item.setFileId(_tmpFileId);
        final String _tmpFileName;
        _tmpFileName = _cursor.getString(_cursorIndexOfFileName);
        _item.setFileName(_tmpFileName);
        final Long _tmpFileSize;
        // file_size is read as a long and boxed into the Long the setter takes.
        _tmpFileSize = _cursor.getLong(_cursorIndexOfFileSize);
        _item.setFileSize(_tmpFileSize);
        final String _tmpFileMd5;
        _tmpFileMd5 = _cursor.getString(_cursorIndexOfFileMd5);
        _item.setFileMd5(_tmpFileMd5);
        final String _tmpFilePath;
        _tmpFilePath = _cursor.getString(_cursorIndexOfFilePath);
        _item.setFilePath(_tmpFilePath);
        final List<Long> _tmpKeywords;
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfKeywords);
        // The stored string is turned back into the keyword list, the reverse of the write path.
        _tmpKeywords = KeywordsConverter.string2longIds(_tmp);
        _item.setKeywords(_tmpKeywords);
        final long _tmpProcess;
        _tmpProcess = _cursor.getLong(_cursorIndexOfProcess);
        _item.setProcess(_tmpProcess);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Cursor and query are given back even when building a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<File> loadAllByIds(int[] fileIds) {
    // The IN list is built at call time. For fileIds {3, 7, 9} the SQL becomes "... IN (?,?,?)",
    // the query is acquired for 3 arguments, and 3, 7 and 9 are bound at positions 1 to 3.
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM file WHERE fileId IN (");
    // fileIds must not be null, since its length is read here; an empty array adds no
    // placeholders.
    final int _inputSize = fileIds.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // No other arguments come before the ids, so the count is the array length.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Each int id is widened and bound as a long at the next position.
    for (int _item : fileIds) {
      _statement.bindLong(_argIndex, _item);
      _argIndex ++;
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfFileId = _cursor.getColumnIndexOrThrow("fileId");
      final int _cursorIndexOfFileName = _cursor.getColumnIndexOrThrow("file_name");
      final int _cursorIndexOfFileSize = _cursor.getColumnIndexOrThrow("file_size");
      final int _cursorIndexOfFileMd5 = _cursor.getColumnIndexOrThrow("file_md5");
      final int _cursorIndexOfFilePath = _cursor.getColumnIndexOrThrow("file_path");
      final int _cursorIndexOfKeywords = _cursor.getColumnIndexOrThrow("keywords");
      final int _cursorIndexOfProcess = _cursor.getColumnIndexOrThrow("process");
      final List<File> _result = new ArrayList<File>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final File _item_1;
        _item_1 = new File();
        final String _tmpFileId;
        _tmpFileId = _cursor.getString(_cursorIndexOfFileId);
        _item_1.setFileId(_tmpFileId);
        final String _tmpFileName;
        _tmpFileName = _cursor.getString(_cursorIndexOfFileName);
        _item_1.setFileName(_tmpFileName);
        final Long _tmpFileSize;
        _tmpFileSize = _cursor.getLong(_cursorIndexOfFileSize);
        _item_1.setFileSize(_tmpFileSize);
        final String _tmpFileMd5;
        _tmpFileMd5 = _cursor.getString(_cursorIndexOfFileMd5);
        _item_1.setFileMd5(_tmpFileMd5);
        final String _tmpFilePath;
        _tmpFilePath = _cursor.getString(_cursorIndexOfFilePath);
        _item_1.setFilePath(_tmpFilePath);
        final List<Long> _tmpKeywords;
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfKeywords);
        _tmpKeywords = KeywordsConverter.string2longIds(_tmp);
        _item_1.setKeywords(_tmpKeywords);
        final long _tmpProcess;
        _tmpProcess = _cursor.getLong(_cursorIndexOfProcess);
        _item_1.setProcess(_tmpProcess);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public File findByName(String fileId) {
    // Here the fileId is a string and is bound directly to the single placeholder.
    final String _sql = "SELECT * FROM file WHERE fileId = ?  LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (fileId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, fileId);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfFileId = _cursor.getColumnIndexOrThrow("fileId");
      final int _cursorIndexOfFileName = _cursor.getColumnIndexOrThrow("file_name");
      final int _cursorIndexOfFileSize = _cursor.getColumnIndexOrThrow("file_size");
      final int _cursorIndexOfFileMd5 = _cursor.getColumnIndexOrThrow("file_md5");
      final int _cursorIndexOfFilePath = _cursor.getColumnIndexOrThrow("file_path");
      final int _cursorIndexOfKeywords = _cursor.getColumnIndexOrThrow("keywords");
      final int _cursorIndexOfProcess = _cursor.getColumnIndexOrThrow("process");
      final File _result;
      // Only the first row is read, which with LIMIT 1 is the only one. An empty result gives null
      // rather than an empty File.
      if(_cursor.moveToFirst()) {
        _result = new File();
        final String _tmpFileId;
        _tmpFileId = _cursor.getString(_cursorIndexOfFileId);
        _result.setFileId(_tmpFileId);
        final String _tmpFileName;
        _tmpFileName = _cursor.getString(_cursorIndexOfFileName);
        _result.setFileName(_tmpFileName);
        final Long _tmpFileSize;
        _tmpFileSize = _cursor.getLong(_cursorIndexOfFileSize);
        _result.setFileSize(_tmpFileSize);
        final String _tmpFileMd5;
        _tmpFileMd5 = _cursor.getString(_cursorIndexOfFileMd5);
        _result.setFileMd5(_tmpFileMd5);
        final String _tmpFilePath;
        _tmpFilePath = _cursor.getString(_cursorIndexOfFilePath);
        _result.setFilePath(_tmpFilePath);
        final List<Long> _tmpKeywords;
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfKeywords);
        _tmpKeywords = KeywordsConverter.string2longIds(_tmp);
        _result.setKeywords(_tmpKeywords);
        final long _tmpProcess;
        _tmpProcess = _cursor.getLong(_cursorIndexOfProcess);
        _result.setProcess(_tmpProcess);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<File> findByKey(String key) {
    // The wildcards are joined in SQL so key stays a bound parameter: key "12" gives the pattern
    // %12%. Any % or _ inside key also acts as a LIKE wildcard.
    final String _sql = "SELECT * FROM file WHERE keywords LIKE '%' || ? || '%'";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null key makes the joined pattern NULL, which matches no row.
    if (key == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, key);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfFileId = _cursor.getColumnIndexOrThrow("fileId");
      final int _cursorIndexOfFileName = _cursor.getColumnIndexOrThrow("file_name");
      final int _cursorIndexOfFileSize = _cursor.getColumnIndexOrThrow("file_size");
      final int _cursorIndexOfFileMd5 = _cursor.getColumnIndexOrThrow("file_md5");
      final int _cursorIndexOfFilePath = _cursor.getColumnIndexOrThrow("file_path");
      final int _cursorIndexOfKeywords = _cursor.getColumnIndexOrThrow("keywords");
      final int _cursorIndexOfProcess = _cursor.getColumnIndexOrThrow("process");
      // The list is sized to the row count before filling.
      final List<File> _result = new ArrayList<File>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final File _item_1;
        _item_1 = new File();
        final String _tmpFileId;
        _tmpFileId = _cursor.getString(_cursorIndexOfFileId);
        _item_1.setFileId(_tmpFileId);
        final String _tmpFileName;
        _tmpFileName = _cursor.getString(_cursorIndexOfFileName);
        _item_1.setFileName(_tmpFileName);
        final Long _tmpFileSize;
        _tmpFileSize = _cursor.getLong(_cursorIndexOfFileSize);
        _item_1.setFileSize(_tmpFileSize);
        final String _tmpFileMd5;
        _tmpFileMd5 = _cursor.getString(_cursorIndexOfFileMd5);
        _item_1.setFileMd5(_tmpFileMd5);
        final String _tmpFilePath;
        _tmpFilePath = _cursor.getString(_cursorIndexOfFilePath);
        _item_1.setFilePath(_tmpFilePath);
        final List<Long> _tmpKeywords;
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfKeywords);
        _tmpKeywords = KeywordsConverter.string2longIds(_tmp);
        _item_1.setKeywords(_tmpKeywords);
        final long _tmpProcess;
        _tmpProcess = _cursor.getLong(_cursorIndexOfProcess);
        _item_1.setProcess(_tmpProcess);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      // Cursor and query are given back even when reading a row throws.
      _cursor.close();
      _statement.release();
    }
  }
}
