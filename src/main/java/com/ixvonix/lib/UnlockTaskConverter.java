package com.ixvonix.lib;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;
import com.norsalix.art.database.entity.UnlockTaskInfo;
import java.util.List;

/**
 * Room DAO of unlock_task_info; UnlockTaskDao implements it.
 */
@Dao
public interface UnlockTaskConverter {
    @Insert(onConflict = 1)
    long insert(UnlockTaskInfo unlockTaskInfo);

    @Query("SELECT * FROM unlock_task_info")
    LiveData<List<UnlockTaskInfo>> getAll();
}
