package com.ixvonix.lib;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Room data access for task_info: which list a task came from and its daily, module and UGC tags.
 */
public final class TaskDao implements TaskConverter {
    public final RoomDatabase database;
    public final EntityInsertionAdapter<TaskInfo> insertionAdapter;
    public final SharedSQLiteStatement deleteByIdStatement;

    public TaskDao(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<TaskInfo>(database) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `task_info` (`id`,`task_list_key`,`daily_tag`,`is_module`,`is_ugc`) VALUES (?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, TaskInfo value) {
                statement.bindString(1, value.id);
                if (value.taskListKey == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.taskListKey);
                }
                statement.bindLong(3, value.dailyTag);
                statement.bindLong(4, value.isModule);
                statement.bindLong(5, value.isUgc);
            }
        };
        this.deleteByIdStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM task_info WHERE id = ?";
            }
        };
    }

    @Override
    public final long save(TaskInfo taskInfo) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            long rowId = insertionAdapter.insertAndReturnId(taskInfo);
            database.setTransactionSuccessful();
            return rowId;
        } finally {
            database.endTransaction();
        }
    }

    /** Returns null when no row has this id. */
    @Override
    public final TaskInfo findById(String id) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM task_info WHERE id = ?", 1);
        query.bindString(1, id);
        database.assertNotSuspendingTransaction();
        return new TaskInfoCallable(this, query).call();
    }
}
