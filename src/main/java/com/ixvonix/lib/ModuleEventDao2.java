package com.ixvonix.lib;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Room data access for module_event_info: the task ids of each module event and the rewards claimed.
 */
public final class ModuleEventDao2 implements ModuleEventDao {
    public final RoomDatabase database;
    public final EntityInsertionAdapter<ModuleEventInfo> insertionAdapter;

    public ModuleEventDao2(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<ModuleEventInfo>(database) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `module_event_info` (`id`,`task_id_list`,`claimed_reward_list`) VALUES (?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, ModuleEventInfo value) {
                statement.bindString(1, value.id);
                statement.bindString(2, value.taskIds);
                statement.bindString(3, value.claimedRewards);
            }
        };
    }

    public final long insert(ModuleEventInfo moduleEventInfo) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            long rowId = insertionAdapter.insertAndReturnId(moduleEventInfo);
            database.setTransactionSuccessful();
            return rowId;
        } finally {
            database.endTransaction();
        }
    }

    /** Returns null when no row has this id. */
    public final ModuleEventInfo findById(String id) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM module_event_info WHERE id = ?", 1);
        query.bindString(1, id);
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            Cursor cursor = DBUtil.query(database, query, false, null);
            try {
                int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                int taskIdListIndex = CursorUtil.getColumnIndexOrThrow(cursor, "task_id_list");
                int claimedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "claimed_reward_list");
                ModuleEventInfo info = null;
                if (cursor.moveToFirst()) {
                    info = new ModuleEventInfo(cursor.getString(idIndex), cursor.getString(taskIdListIndex), cursor.getString(claimedIndex));
                }
                database.setTransactionSuccessful();
                return info;
            } finally {
                cursor.close();
                query.release();
            }
        } finally {
            database.endTransaction();
        }
    }
}
