package com.ixvonix.lib;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.concurrent.Callable;

/**
 * Reads at most one task_info row for a LiveData query; null when the query matches none. The
 * query is released only in finalize, so call can run again each time task_info changes.
 */
public final class TaskInfoCallable implements Callable<TaskInfo> {
    public final TaskDao dao;
    public final RoomSQLiteQuery query;

    public TaskInfoCallable(TaskDao dao, RoomSQLiteQuery query) {
        this.dao = dao;
        this.query = query;
    }

    @Override
    public final TaskInfo call() {
        dao.database.beginTransaction();
        try {
            Cursor cursor = DBUtil.query(dao.database, query, false, null);
            try {
                int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                int keyIndex = CursorUtil.getColumnIndexOrThrow(cursor, "task_list_key");
                int dailyTagIndex = CursorUtil.getColumnIndexOrThrow(cursor, "daily_tag");
                int isModuleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "is_module");
                int isUgcIndex = CursorUtil.getColumnIndexOrThrow(cursor, "is_ugc");
                TaskInfo taskInfo = null;
                if (cursor.moveToFirst()) {
                    taskInfo = new TaskInfo(cursor.getInt(dailyTagIndex), cursor.getInt(isModuleIndex), cursor.getInt(isUgcIndex),
                            cursor.getString(idIndex), cursor.isNull(keyIndex) ? null : cursor.getString(keyIndex));
                }
                dao.database.setTransactionSuccessful();
                return taskInfo;
            } finally {
                cursor.close();
            }
        } finally {
            dao.database.endTransaction();
        }
    }

    @Override
    protected final void finalize() {
        query.release();
    }
}
