/*
 * Runs a prepared Room query inside a transaction on the DAO's database. The first result row, if
 * there is one, is mapped to a BadgeInfo. Column positions are looked up by name before any row is
 * read. The query object is released only when this callable is finalized, not after each call, so
 * it stays bound across repeated calls.
 */
package com.ixvonix.lib;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.concurrent.Callable;

/**
 * Reads at most one badge row. It returns a BadgeInfo, or null when the query matches no rows.
 */
public final class TaskRecordQuery implements Callable {
    public final RoomSQLiteQuery roomQuery;
    public final BadgeDao database;

    public TaskRecordQuery(BadgeDao database, RoomSQLiteQuery roomSQLiteQuery) {
        this.database = database;
        this.roomQuery = roomSQLiteQuery;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() throws Exception {
        BadgeInfo result;
        String str;
        Long valueOf;
        // The transaction opens before the cursor and ends in the outer finally, after the cursor
        // has closed in the inner one. A failed read skips setTransactionSuccessful, so the
        // transaction ends without being marked successful.
        this.database.database.beginTransaction();
        try {
            // No cancellation signal is passed, so the read cannot be cancelled partway.
            Cursor query = DBUtil.query(this.database.database, this.roomQuery, false, null);
            try {
                // Each lookup throws if the column is missing from the result. A query that
                // selects fewer columns fails here, before any row is read.
                int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "id");
                int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "name");
                int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "description");
                int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "img");
                int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "img2");
                int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query, "opened_at");
                int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(query, "hint_reward_count");
                int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(query, "hint_rewarded");
                int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(query, "ad_reward_count");
                int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(query, "ad_rewarded");
                int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(query, "task_id_list");
                int columnIndexOrThrow12 = CursorUtil.getColumnIndexOrThrow(query, "in_progress_task_id_list");
                int columnIndexOrThrow13 = CursorUtil.getColumnIndexOrThrow(query, "finished_task_id_list");
                int columnIndexOrThrow14 = CursorUtil.getColumnIndexOrThrow(query, "collected_time");
                // Only the first row is read, and any further matching rows are ignored.
                if (query.moveToFirst()) {
                    String string = query.isNull(columnIndexOrThrow) ? null : query.getString(columnIndexOrThrow);
                    String string2 = query.isNull(columnIndexOrThrow2) ? null : query.getString(columnIndexOrThrow2);
                    String string3 = query.isNull(columnIndexOrThrow3) ? null : query.getString(columnIndexOrThrow3);
                    String string4 = query.isNull(columnIndexOrThrow4) ? null : query.getString(columnIndexOrThrow4);
                    String string5 = query.isNull(columnIndexOrThrow5) ? null : query.getString(columnIndexOrThrow5);
                    // The timestamp and the four count columns are read directly with no null
                    // check. Collected_time, by contrast, is kept nullable below.
                    long j = query.getLong(columnIndexOrThrow6);
                    int i = query.getInt(columnIndexOrThrow7);
                    int i2 = query.getInt(columnIndexOrThrow8);
                    int i3 = query.getInt(columnIndexOrThrow9);
                    int i4 = query.getInt(columnIndexOrThrow10);
                    String string6 = query.isNull(columnIndexOrThrow11) ? null : query.getString(columnIndexOrThrow11);
                    String string7 = query.isNull(columnIndexOrThrow12) ? null : query.getString(columnIndexOrThrow12);
                    if (query.isNull(columnIndexOrThrow13)) {
                        str = null;
                    } else {
                        str = query.getString(columnIndexOrThrow13);
                    }
                    // Collected_time is boxed as a Long, so a missing time stays null instead of
                    // becoming 0.
                    if (query.isNull(columnIndexOrThrow14)) {
                        valueOf = null;
                    } else {
                        valueOf = Long.valueOf(query.getLong(columnIndexOrThrow14));
                    }
                    result = new BadgeInfo(string, string2, string3, string4, string5, j, i, i2, i3, i4, string6, string7, str, valueOf);
                } else {
                    result = null;
                }
                // The transaction is marked successful after the mapping finishes, and the no-row
                // case is included, so endTransaction commits in both cases.
                this.database.database.setTransactionSuccessful();
                return result;
            } finally {
                query.close();
            }
        } finally {
            this.database.database.endTransaction();
        }
    }

    /**
     * The query goes back to Room only when this object is garbage collected, so every call until
     * then reuses the same bound query.
     */
    @Override
    public final void finalize() {
        this.roomQuery.release();
    }
}
