/*
 * Implements VersionDao over a RoomDatabase. The constructor prepares one insert-or-replace
 * adapter, which saveVersion runs inside a transaction. findVersion binds the numeric type and
 * maps the first matching data_version row into a DataVersion, or returns null when none exists.
 */
package com.pelronor.uimchat.service.db.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.database.Cursor;

import com.pelronor.uimchat.service.model.DataVersion;

@SuppressWarnings("unchecked")
public class VersionDao_Impl implements VersionDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfDataVersion;

  public VersionDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDataVersion = new EntityInsertionAdapter<DataVersion>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `data_version`(`version_type`,`version`,`data_v`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DataVersion value) {
        // All three fields are bound as numbers with no null checks, at positions that follow the
        // column list version_type, version, data_v.
        stmt.bindLong(1, value.getVersionType());
        stmt.bindLong(2, value.getVersion());
        stmt.bindLong(3, value.getDataVersion());
      }
    };
  }

  @Override
  public Long saveVersion(DataVersion dataVersions) {
    // If the insert throws, setTransactionSuccessful is skipped and endTransaction rolls the write
    // back.
    __db.beginTransaction();
    try {
      // The primitive row id from the adapter is boxed into the Long return value.
      long _result = __insertionAdapterOfDataVersion.insertAndReturnId(dataVersions);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public DataVersion findVersion(int versionType) {
    final String _sql = "SELECT * FROM data_version WHERE version_type = ?  LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // versionType is a primitive, so it is always bound as a number and never as NULL.
    _statement.bindLong(_argIndex, versionType);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfVersionType = _cursor.getColumnIndexOrThrow("version_type");
      final int _cursorIndexOfVersion = _cursor.getColumnIndexOrThrow("version");
      final int _cursorIndexOfDataVersion = _cursor.getColumnIndexOrThrow("data_v");
      final DataVersion _result;
      if(_cursor.moveToFirst()) {
        final int _tmpVersionType;
        // version_type and data_v are read as int and version as long, then passed to the
        // constructor in the order type, version, data_v.
        _tmpVersionType = _cursor.getInt(_cursorIndexOfVersionType);
        final long _tmpVersion;
        _tmpVersion = _cursor.getLong(_cursorIndexOfVersion);
        final int _tmpDataVersion;
        _tmpDataVersion = _cursor.getInt(_cursorIndexOfDataVersion);
        _result = new DataVersion(_tmpVersionType,_tmpVersion,_tmpDataVersion);
      } else {
        // A type with no stored row yields null, so callers must check the result before use.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
