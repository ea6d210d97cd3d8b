package com.ixvonix.lib;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;
import com.norsalix.art.database.entity.ExecuteState;
import java.util.List;

/**
 * Room DAO of execute_state, a painting's saved progress; ExecuteStateDao implements it.
 */
@Dao
public interface ExecuteStateConverter {
    @Insert(onConflict = 1)
    long insert(ExecuteState executeState);

    @Query("SELECT * FROM execute_state WHERE id = :id")
    ExecuteState findById(String id);

    @Query("SELECT * FROM execute_state")
    List<ExecuteState> findAll();
}
