package com.ixvonix.lib;

import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.norsalix.art.database.entity.UnlockTaskInfo;

import java.util.List;

/**
 * Room data access for unlock_task_info, the tasks the user has unlocked.
 */
public final class UnlockTaskDao implements UnlockTaskConverter {
    public final RoomDatabase database;
    public final EntityInsertionAdapter<UnlockTaskInfo> insertionAdapter;

    public UnlockTaskDao(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<UnlockTaskInfo>(database) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `unlock_task_info` (`id`,`unlock_by`) VALUES (?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, UnlockTaskInfo value) {
                statement.bindString(1, value.taskId);
                if (value.unlockBy == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.unlockBy);
                }
            }
        };
    }

    @Override
    public final long insert(UnlockTaskInfo unlockTaskInfo) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            long rowId = insertionAdapter.insertAndReturnId(unlockTaskInfo);
            database.setTransactionSuccessful();
            return rowId;
        } finally {
            database.endTransaction();
        }
    }

    /** Emits every unlocked task, and again on each change to unlock_task_info. */
    @Override
    public final LiveData<List<UnlockTaskInfo>> getAll() {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM unlock_task_info", 0);
        return database.getInvalidationTracker().createLiveData(new String[]{"unlock_task_info"}, true, new UnlockTaskLoader(this, query));
    }
}
