package com.pelronor.uimchat.service.db.dao;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Delete;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.Query;

import com.pelronor.uimchat.service.model.SearchEntity;

import java.util.List;

import static android.arch.persistence.room.OnConflictStrategy.REPLACE;

@Dao
public interface SearchDao {

    /**
     * Searching a text again replaces its row, so it moves to the top with the new timestamp.
     */
    @Insert(onConflict = REPLACE)
    void insertSearches(SearchEntity search);

    @Delete
    void deleteSearches(SearchEntity... searches);

    @Query("SELECT * FROM search_table ORDER BY timestamp DESC")
    List<SearchEntity> getSearchList();
}
