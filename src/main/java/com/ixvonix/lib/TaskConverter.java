package com.ixvonix.lib;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

/**
 * Room DAO of task_info; TaskDao implements it.
 */
@Dao
public interface TaskConverter {
    @Insert(onConflict = 1)
    long save(TaskInfo taskInfo);

    @Query("SELECT * FROM task_info WHERE id = :id")
    TaskInfo findById(String id);
}
