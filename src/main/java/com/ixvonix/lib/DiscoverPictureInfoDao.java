package com.ixvonix.lib;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.norsalix.art.database.entity.DiscoverPictureInfo;

/**
 * Room data access for discover_picture_info. The type 1 methods serve the discover list, the
 * DiscoverPictureDao (type 2) methods the lucky flop list; rows are keyed on user id and date.
 */
public final class DiscoverPictureInfoDao implements DiscoverPictureDao {
    public final RoomDatabase database;
    public final EntityInsertionAdapter<DiscoverPictureInfo> insertionAdapter;
    public final SharedSQLiteStatement updateType1Statement;
    public final SharedSQLiteStatement updateType2Statement;

    public DiscoverPictureInfoDao(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<DiscoverPictureInfo>(database) {
            @Override
            public String createQuery() {
                // OR IGNORE keeps an existing clashing row; nullif lets SQLite assign an id of 0.
                return "INSERT OR IGNORE INTO `discover_picture_info` (`id`,`user_id`,`task_list_json`,`task_list_type`,`date`) VALUES (nullif(?, 0),?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, DiscoverPictureInfo value) {
                statement.bindLong(1, value.id);
                statement.bindString(2, value.userId);
                statement.bindString(3, value.taskListJson);
                statement.bindLong(4, value.taskListType);
                statement.bindString(5, value.date);
            }
        };
        this.updateType1Statement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "UPDATE discover_picture_info SET task_list_json = ? where user_id = ? AND date = ? AND task_list_type = 1";
            }
        };
        this.updateType2Statement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "UPDATE discover_picture_info SET task_list_json = ? where user_id = ? AND date = ? AND task_list_type = 2";
            }
        };
    }

    /** Returns the new row id, or -1 when a clashing row is kept. */
    public final long insertPictureInfoAlt(DiscoverPictureInfo info) {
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

    @Override
    public final long insertPictureInfo(DiscoverPictureInfo info) {
        return insertPictureInfoAlt(info);
    }

    public final int updateTaskListType1(String userId, String date, String taskListJson) {
        return update(updateType1Statement, userId, date, taskListJson);
    }

    @Override
    public final int updateTaskList(String userId, String date, String taskListJson) {
        return update(updateType2Statement, userId, date, taskListJson);
    }

    public final DiscoverPictureInfo findTaskListType1(String userId, String date) {
        return find(1, userId, date);
    }

    @Override
    public final DiscoverPictureInfo getPictureInfo(String userId, String date) {
        return find(2, userId, date);
    }

    private int update(SharedSQLiteStatement shared, String userId, String date, String taskListJson) {
        database.assertNotSuspendingTransaction();
        SupportSQLiteStatement statement = shared.acquire();
        statement.bindString(1, taskListJson);
        statement.bindString(2, userId);
        statement.bindString(3, date);
        database.beginTransaction();
        try {
            int changed = statement.executeUpdateDelete();
            database.setTransactionSuccessful();
            return changed;
        } finally {
            database.endTransaction();
            shared.release(statement);
        }
    }

    private DiscoverPictureInfo find(int taskListType, String userId, String date) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM discover_picture_info WHERE user_id = ? AND date = ? AND task_list_type = ?", 3);
        query.bindString(1, userId);
        query.bindString(2, date);
        query.bindLong(3, taskListType);
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            Cursor cursor = DBUtil.query(database, query, false, null);
            try {
                int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                int userIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "user_id");
                int jsonIndex = CursorUtil.getColumnIndexOrThrow(cursor, "task_list_json");
                int typeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "task_list_type");
                int dateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "date");
                DiscoverPictureInfo info = null;
                if (cursor.moveToFirst()) {
                    info = new DiscoverPictureInfo(cursor.getInt(idIndex), cursor.getString(userIdIndex), cursor.getString(jsonIndex),
                            cursor.getInt(typeIndex), cursor.getString(dateIndex));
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
