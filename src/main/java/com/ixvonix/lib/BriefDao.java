package com.ixvonix.lib;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.norsalix.art.database.entity.LuckyFlopCountInfo;

/**
 * Room data access for lucky_flop_count_info, one row per user and day; LuckyFlopCountDao.Helper
 * counts the flips through it.
 */
public final class BriefDao implements LuckyFlopCountDao {
    public final RoomDatabase database;
    public final EntityInsertionAdapter<LuckyFlopCountInfo> insertionAdapter;
    public final SharedSQLiteStatement updateCountStatement;

    public BriefDao(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<LuckyFlopCountInfo>(database) {
            @Override
            public String createQuery() {
                // nullif lets SQLite assign the id of a new row, whose id is 0.
                return "INSERT OR REPLACE INTO `lucky_flop_count_info` (`id`,`user_id`,`flipped_count`,`date`) VALUES (nullif(?, 0),?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, LuckyFlopCountInfo value) {
                statement.bindLong(1, value.id);
                statement.bindString(2, value.userId);
                statement.bindLong(3, value.count);
                statement.bindString(4, value.date);
            }
        };
        this.updateCountStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "UPDATE lucky_flop_count_info SET flipped_count = ? WHERE user_id = ? AND date = ?";
            }
        };
    }

    public final long insert(LuckyFlopCountInfo info) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            long rowId = insertionAdapter.insertAndReturnId(info);
            database.setTransactionSuccessful();
            return rowId;
        } finally {
            database.endTransaction();
        }
    }

    /** Returns the number of rows changed, 0 when the user has no row for that date. */
    public final int updateCount(int count, String userId, String date) {
        database.assertNotSuspendingTransaction();
        SupportSQLiteStatement statement = updateCountStatement.acquire();
        statement.bindLong(1, count);
        statement.bindString(2, userId);
        statement.bindString(3, date);
        database.beginTransaction();
        try {
            int changed = statement.executeUpdateDelete();
            database.setTransactionSuccessful();
            return changed;
        } finally {
            database.endTransaction();
            updateCountStatement.release(statement);
        }
    }

    /** Returns null when the user has no row for that date. */
    public final LuckyFlopCountInfo getInfo(String userId, String date) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM lucky_flop_count_info WHERE user_id = ? AND date = ?", 2);
        query.bindString(1, userId);
        query.bindString(2, date);
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            Cursor cursor = DBUtil.query(database, query, false, null);
            try {
                int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                int userIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "user_id");
                int countIndex = CursorUtil.getColumnIndexOrThrow(cursor, "flipped_count");
                int dateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "date");
                LuckyFlopCountInfo info = null;
                if (cursor.moveToFirst()) {
                    info = new LuckyFlopCountInfo(cursor.getInt(idIndex), cursor.getString(userIdIndex), cursor.getInt(countIndex),
                            cursor.getString(dateIndex));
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
