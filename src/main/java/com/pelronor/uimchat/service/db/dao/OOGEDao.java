/*
 * Declares Room access for OOGE rows: a bulk insert that replaces rows on conflict, a delete that
 * takes a Depart entity, and a read of every row in the depart table.
 */
package com.pelronor.uimchat.service.db.dao;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Delete;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.Query;

import com.pelronor.uimchat.service.model.Depart;
import com.pelronor.uimchat.service.model.OOGE;

import java.util.List;

import static android.arch.persistence.room.OnConflictStrategy.REPLACE;

@Dao
public interface OOGEDao {

    @Insert(onConflict = REPLACE)
    List<Long> insert(OOGE... ogs);

    @Delete
    void delete(Depart user);

    @Query("SELECT * FROM depart")
    List<OOGE> getAll();
}
