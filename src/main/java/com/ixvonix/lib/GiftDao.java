package com.ixvonix.lib;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.norsalix.art.database.entity.Gift;

import java.util.ArrayList;
import java.util.List;

/**
 * Room data access for gift_info, the tasks given to the user as gifts.
 */
public final class GiftDao implements GiftConverter {
    public final RoomDatabase database;
    public final EntityInsertionAdapter<Gift> insertionAdapter;

    public GiftDao(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<Gift>(database) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `gift_info` (`id`,`updated_time`) VALUES (?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, Gift value) {
                statement.bindString(1, value.id);
                statement.bindLong(2, value.updatedTime);
            }
        };
    }

    @Override
    public final long insert(Gift gift) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            long rowId = insertionAdapter.insertAndReturnId(gift);
            database.setTransactionSuccessful();
            return rowId;
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public final List<Gift> getAll() {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM gift_info", 0);
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            Cursor cursor = DBUtil.query(database, query, false, null);
            try {
                int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                int updatedTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "updated_time");
                ArrayList<Gift> list = new ArrayList<>(cursor.getCount());
                while (cursor.moveToNext()) {
                    list.add(new Gift(cursor.getString(idIndex), cursor.getLong(updatedTimeIndex)));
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
