/*
 * Reads every stored achievement row back as AchievementInfo objects through Room, and builds the
 * insert adapter and the delete-all statement for the achievement_info table on the same database.
 * getAllAchievements runs its query inside a transaction, maps each cursor row by column name, and
 * returns the full list.
 */
package com.ixvonix.lib;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.norsalix.art.database.entity.AchievementInfo;

import java.util.ArrayList;

public final class AchievementDao implements AchieveDataConverter {
    public final RoomDatabase database;
    public final AchievementInsertAdapter insertionAdapter;

    public AchievementDao(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new AchievementInsertAdapter(database);
        new AchievementDeleteAllStatement(database);
    }

    /**
     * An empty table yields an empty list. If reading fails, setTransactionSuccessful is skipped,
     * endTransaction closes the transaction without marking it successful, and the exception
     * propagates.
     */
    public final ArrayList<AchievementInfo> getAllAchievements() {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("\n        SELECT *\n        FROM achievement_info\n        ", 0);
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        ArrayList<AchievementInfo> list;
        try {
            Cursor cursor = DBUtil.query(database, query, false, null);
            try {
                int idColumn = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                // These column names must match the ones the insert adapter writes, or
                // getColumnIndexOrThrow throws.
                int dataSetColumn = CursorUtil.getColumnIndexOrThrow(cursor, "achieve_achieve_data_set");
                int levelColumn = CursorUtil.getColumnIndexOrThrow(cursor, "collect_level");
                list = new ArrayList<>(cursor.getCount());
                while (cursor.moveToNext()) {
                    int id = cursor.getInt(idColumn);
                    // A NULL column is kept as null rather than read as a string.
                    String dataSet = cursor.isNull(dataSetColumn) ? null : cursor.getString(dataSetColumn);
                    int collectLevel = cursor.getInt(levelColumn);
                    list.add(new AchievementInfo(id, dataSet, collectLevel));
                }
                database.setTransactionSuccessful();
            } finally {
                cursor.close();
                query.release();
            }
        } finally {
            database.endTransaction();
        }
        return list;
    }
}
