package com.ixvonix.lib;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.norsalix.art.database.entity.ExecuteState;

import java.util.ArrayList;
import java.util.List;

/**
 * Room data access for execute_state. Each public method runs in its own transaction, which nests
 * in a caller's open one.
 */
public final class ExecuteStateDao implements ExecuteStateConverter {
    public final RoomDatabase database;
    public final EntityInsertionAdapter<ExecuteState> insertionAdapter;
    public final SharedSQLiteStatement deleteByIdStatement;

    public ExecuteStateDao(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<ExecuteState>(database) {
            @Override
            public String createQuery() {
                // OR REPLACE: saving a painting again overwrites its row.
                return "INSERT OR REPLACE INTO `execute_state` (`id`,`executed_regions`,`status`,`updated_time`,`section_count`,`seconds`,`lock_color`) VALUES (?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, ExecuteState value) {
                statement.bindString(1, value.id);
                statement.bindString(2, value.executedSectionsInfo);
                statement.bindString(3, value.status);
                statement.bindLong(4, value.updateTime);
                statement.bindLong(5, value.totalCount);
                statement.bindLong(6, value.seconds);
                statement.bindLong(7, value.needLockColor);
            }
        };
        this.deleteByIdStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM execute_state WHERE id = ?";
            }
        };
    }

    @Override
    public final long insert(ExecuteState executeState) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            long rowId = insertionAdapter.insertAndReturnId(executeState);
            database.setTransactionSuccessful();
            return rowId;
        } finally {
            database.endTransaction();
        }
    }

    /** All rows in one transaction: a failure on any commits none. */
    public final void insertAll(List<ExecuteState> list) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            insertionAdapter.insert(list);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /** Returns null when no row has this id. */
    @Override
    public final ExecuteState findById(String id) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM execute_state WHERE id = ?", 1);
        query.bindString(1, id);
        List<ExecuteState> list = read(query);
        return list.isEmpty() ? null : list.get(0);
    }

    @Override
    public final List<ExecuteState> findAll() {
        return read(RoomSQLiteQuery.acquire("SELECT * FROM execute_state", 0));
    }

    private List<ExecuteState> read(RoomSQLiteQuery query) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            Cursor cursor = DBUtil.query(database, query, false, null);
            try {
                int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                int regionsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "executed_regions");
                int statusIndex = CursorUtil.getColumnIndexOrThrow(cursor, "status");
                int updatedTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "updated_time");
                int sectionCountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "section_count");
                int secondsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "seconds");
                int lockColorIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lock_color");
                ArrayList<ExecuteState> list = new ArrayList<>(cursor.getCount());
                while (cursor.moveToNext()) {
                    list.add(new ExecuteState(cursor.getString(idIndex), cursor.getString(regionsIndex), cursor.getString(statusIndex),
                            cursor.getLong(updatedTimeIndex), cursor.getInt(sectionCountIndex), cursor.getInt(secondsIndex),
                            cursor.getInt(lockColorIndex)));
                }
                database.setTransactionSuccessful();
                return list;
            } finally {
                cursor.close();
                query.release();
            }
        } finally {
            database.endTransaction();
        }
    }
}
