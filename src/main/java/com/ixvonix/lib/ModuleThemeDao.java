package com.ixvonix.lib;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;


/**
 * Room data access for module_theme_info, the task ids of each module theme.
 */
public final class ModuleThemeDao implements ModuleThemeConverter {
    public final RoomDatabase database;
    public final EntityInsertionAdapter<ModuleThemeInfo> insertionAdapter;

    public ModuleThemeDao(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<ModuleThemeInfo>(database) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `module_theme_info` (`id`,`task_id_list`) VALUES (?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, ModuleThemeInfo value) {
                statement.bindString(1, value.id);
                statement.bindString(2, value.taskIds);
            }
        };
    }

    @Override
    public final long insert(ModuleThemeInfo moduleThemeInfo) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            long rowId = insertionAdapter.insertAndReturnId(moduleThemeInfo);
            database.setTransactionSuccessful();
            return rowId;
        } finally {
            database.endTransaction();
        }
    }

    /** Returns null when no row has this id. */
    @Override
    public final ModuleThemeInfo findById(String id) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM module_theme_info WHERE id = ?", 1);
        query.bindString(1, id);
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            Cursor cursor = DBUtil.query(database, query, false, null);
            try {
                int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                int taskIdListIndex = CursorUtil.getColumnIndexOrThrow(cursor, "task_id_list");
                ModuleThemeInfo info = null;
                if (cursor.moveToFirst()) {
                    info = new ModuleThemeInfo(cursor.getString(idIndex), cursor.getString(taskIdListIndex));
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
