/*
 * Runs a prepared Room query inside a transaction and maps each row's id and unlock_by columns
 * into an UnlockTaskInfo, returning the list from call. The DAO and query are supplied at
 * construction, and the query is released only when this loader is finalized.
 */
package com.ixvonix.lib;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.norsalix.art.database.entity.UnlockTaskInfo;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class UnlockTaskLoader implements Callable {
    public final UnlockTaskDao database;
    public final RoomSQLiteQuery query;

    public UnlockTaskLoader(UnlockTaskDao unlockTaskDao, RoomSQLiteQuery roomSQLiteQuery) {
        this.database = unlockTaskDao;
        this.query = roomSQLiteQuery;
    }

    @Override
    public final Object call() throws Exception {
        ArrayList arrayList;
        // setTransactionSuccessful is reached only after every row has been read, so an exception
        // while reading ends the transaction without marking it successful.
        this.database.database.beginTransaction();
        try {
            // false asks Room not to copy the cursor, and null passes no cancellation signal.
            Cursor query = DBUtil.query(this.database.database, this.query, false, null);
            try {
                // Either lookup throws IllegalArgumentException if the query's result lacks that
                // column.
                int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "id");
                int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "unlock_by");
                // The row count only sets the initial capacity; a query with no rows returns an
                // empty list, not null.
                arrayList = new ArrayList(query.getCount());
                while (query.moveToNext()) {
                    // An SQL NULL in either column becomes a Java null rather than a string.
                    String string = query.isNull(columnIndexOrThrow) ? null : query.getString(columnIndexOrThrow);
                    String string2 = query.isNull(columnIndexOrThrow2) ? null : query.getString(columnIndexOrThrow2);
                    arrayList.add(new UnlockTaskInfo(string, string2));
                }
                this.database.database.setTransactionSuccessful();
            } finally {
                // The cursor is closed before the transaction ends, on success or failure alike.
                query.close();
            }
        } finally {
            this.database.database.endTransaction();
        }
        return arrayList;
    }

    @Override
    public final void finalize() {
        // The query stays usable for repeated call invocations and is released only when the
        // garbage collector finalizes this loader.
        this.query.release();
    }
}
