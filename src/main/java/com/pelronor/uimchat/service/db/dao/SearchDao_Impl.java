/*
 * Implements SearchDao directly on Room's runtime classes. An insertion adapter writes a search
 * with INSERT OR REPLACE, and a deletion adapter removes entries matched on their text alone. Each
 * write runs in its own transaction, and the list read walks the whole table newest first, turning
 * each row into a SearchEntity.
 */
package com.pelronor.uimchat.service.db.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.database.Cursor;

import com.pelronor.uimchat.service.model.SearchEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Room implementation of SearchDao, in the generated style of the other DAOs.
 */
@SuppressWarnings("unchecked")
public class SearchDao_Impl implements SearchDao {
  private final RoomDatabase __db;

  /**
   * Built once and reused for every insertSearches call.
   */
  private final EntityInsertionAdapter __insertionAdapterOfSearchEntity;

  /**
   * Built once and reused for every deleteSearches call.
   */
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfSearchEntity;

  public SearchDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSearchEntity = new EntityInsertionAdapter<SearchEntity>(__db) {
      @Override
      public String createQuery() {
        // Two placeholders, filled by bind below as text at index 1 and timestamp at index 2.
        return "INSERT OR REPLACE INTO `search_table`(`text`,`timestamp`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SearchEntity value) {
        // A null text binds NULL instead of passing null to bindString.
        if (value.text == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.text);
        }
        // timestamp is a primitive, so it is bound directly with no null case.
        stmt.bindLong(2, value.timestamp);
      }
    };
    this.__deletionAdapterOfSearchEntity = new EntityDeletionOrUpdateAdapter<SearchEntity>(__db) {
      @Override
      public String createQuery() {
        // Rows are matched on text alone, so the timestamp of the passed entity has no effect on
        // what gets deleted.
        return "DELETE FROM `search_table` WHERE `text` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SearchEntity value) {
        if (value.text == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.text);
        }
      }
    };
  }

  @Override
  public void insertSearches(SearchEntity search) {
    // If the insert throws, setTransactionSuccessful is skipped and endTransaction rolls the write
    // back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfSearchEntity.insert(search);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteSearches(SearchEntity... searches) {
    __db.beginTransaction();
    try {
      // handleMultiple runs the delete once for each entity, all inside this one transaction; an
      // empty array deletes nothing.
      __deletionAdapterOfSearchEntity.handleMultiple(searches);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<SearchEntity> getSearchList() {
    final String _sql = "SELECT * FROM search_table ORDER BY timestamp DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The whole table is read with no limit, ordered by timestamp descending, so the newest search
    // comes first.
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfText = _cursor.getColumnIndexOrThrow("text");
      final int _cursorIndexOfTimestamp = _cursor.getColumnIndexOrThrow("timestamp");
      final List<SearchEntity> _result = new ArrayList<SearchEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final SearchEntity _item;
        _item = new SearchEntity();
        _item.text = _cursor.getString(_cursorIndexOfText);
        _item.timestamp = _cursor.getLong(_cursorIndexOfTimestamp);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled statement released even if reading throws.
      _cursor.close();
      _statement.release();
    }
  }
}
