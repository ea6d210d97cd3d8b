/*
 * Reads and writes rows of the resource_status table through one RoomDatabase. Lookups build a
 * pooled RoomSQLiteQuery and map each cursor row, column by column, into a ResourceState; they
 * close the cursor and release the query before the transaction ends. Writes go through the shared
 * insertion adapter or through update statements that are compiled once and borrowed per call with
 * acquire and release. Each method wraps its work in a transaction. save nests a lookup and an
 * insert inside an outer transaction, so the stored collect fields are copied onto the entity
 * before the row is replaced.
 */
package com.ixvonix.lib;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.norsalix.art.database.entity.ResourceState;
import com.norsalix.art.model.Owner;

import java.util.ArrayList;

public final class ResourceStateDao implements ResourceStateAccess {

    public final RoomDatabase database;

    /**
     * Shared writer for whole rows; while binding, it calls back into this DAO's ownerConverter.
     */
    public final ResourceInsertionAdapter insertionAdapter;

    public final Converters ownerConverter = new Converters();

    /**
     * Each statement object compiles its SQL once and hands out the compiled statement through
     * acquire. The methods below must release it when done so later calls can reuse it.
     */
    public final UpdateCollectStatement updateCollectStatement;

    public final UpdateCollectScriptStatement updateCollectScriptStatement;

    public final UpdateStatusStatement updateStatusStatement;

    public final DeleteByIdStatement deleteByIdStatement;

    public ResourceStateDao(RoomDatabase roomDatabase) {
        this.database = roomDatabase;
        // Passing this works because field initializers, including ownerConverter, run before the
        // constructor body, so the adapter finds the converter in place.
        this.insertionAdapter = new ResourceInsertionAdapter(roomDatabase, this);
        this.updateCollectStatement = new UpdateCollectStatement(roomDatabase);
        this.updateCollectScriptStatement = new UpdateCollectScriptStatement(roomDatabase);
        this.updateStatusStatement = new UpdateStatusStatement(roomDatabase);
        new DeleteAllStatement(roomDatabase);
        this.deleteByIdStatement = new DeleteByIdStatement(roomDatabase);
    }

    /**
     * Returns the row with the given id mapped to a ResourceState, or null when no row matches. A
     * null id binds SQL NULL, and because id = NULL is never true in SQL, that case also returns
     * null.
     */
    public final ResourceState findById(String str) {
        // The argument count 1 sizes the pooled query for the single placeholder in the SQL.
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM resource_status WHERE id = ?", 1);
        if (str == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, str);
        }
        final RoomDatabase roomDatabase = this.database;
        roomDatabase.assertNotSuspendingTransaction();
        // The read runs in a transaction that is marked successful and then ended in the outer
        // finally, after the inner finally has closed the cursor.
        roomDatabase.beginTransaction();
        try {
            final Cursor query = DBUtil.query(roomDatabase, acquire, false, null);
            try {
                // Indexes are looked up by column name rather than assumed from SELECT *, so they
                // stay correct if the table's column order differs. A missing column throws here
                // before any row is read.
                int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "id");
                int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "title");
                int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "preview");
                int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "previewClean");
                int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "previewSquare");
                int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query, "previewFinish");
                int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(query, "finish");
                int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(query, "url");
                int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(query, "status");
                int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(query, "parent_theme_id");
                int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(query, "is_collect");
                int columnIndexOrThrow12 = CursorUtil.getColumnIndexOrThrow(query, "collect_time");
                int columnIndexOrThrow13 = CursorUtil.getColumnIndexOrThrow(query, "sub_script");
                int columnIndexOrThrow14 = CursorUtil.getColumnIndexOrThrow(query, "sub_new");
                int columnIndexOrThrow15 = CursorUtil.getColumnIndexOrThrow(query, "task_type");
                int columnIndexOrThrow16 = CursorUtil.getColumnIndexOrThrow(query, "preview_animation");
                int columnIndexOrThrow17 = CursorUtil.getColumnIndexOrThrow(query, "show_gray");
                int columnIndexOrThrow18 = CursorUtil.getColumnIndexOrThrow(query, "unit_price");
                int columnIndexOrThrow19 = CursorUtil.getColumnIndexOrThrow(query, "music");
                int columnIndexOrThrow20 = CursorUtil.getColumnIndexOrThrow(query, "remove_watermark");
                int columnIndexOrThrow21 = CursorUtil.getColumnIndexOrThrow(query, "created_at");
                int columnIndexOrThrow22 = CursorUtil.getColumnIndexOrThrow(query, "likes");
                int columnIndexOrThrow23 = CursorUtil.getColumnIndexOrThrow(query, "owner");
                int columnIndexOrThrow24 = CursorUtil.getColumnIndexOrThrow(query, "ugc_reported");
                int columnIndexOrThrow25 = CursorUtil.getColumnIndexOrThrow(query, "ugc_liked");
                int columnIndexOrThrow26 = CursorUtil.getColumnIndexOrThrow(query, "ugc_own");
                int columnIndexOrThrow27 = CursorUtil.getColumnIndexOrThrow(query, "blind");
                int columnIndexOrThrow28 = CursorUtil.getColumnIndexOrThrow(query, "anim_url");
                int columnIndexOrThrow29 = CursorUtil.getColumnIndexOrThrow(query, "designer_name");
                int columnIndexOrThrow30 = CursorUtil.getColumnIndexOrThrow(query, "block");
                int columnIndexOrThrow31 = CursorUtil.getColumnIndexOrThrow(query, "date");
                ResourceState resourceState = null;
                // Only the first row is mapped; when the cursor is empty, resourceState stays null
                // and null is returned.
                if (query.moveToFirst()) {
                    String string = query.isNull(columnIndexOrThrow) ? null : query.getString(columnIndexOrThrow);
                    String string2 = query.isNull(columnIndexOrThrow2) ? null : query.getString(columnIndexOrThrow2);
                    String string3 = query.isNull(columnIndexOrThrow3) ? null : query.getString(columnIndexOrThrow3);
                    String string4 = query.isNull(columnIndexOrThrow4) ? null : query.getString(columnIndexOrThrow4);
                    String string5 = query.isNull(columnIndexOrThrow5) ? null : query.getString(columnIndexOrThrow5);
                    String string6 = query.isNull(columnIndexOrThrow6) ? null : query.getString(columnIndexOrThrow6);
                    String string7 = query.isNull(columnIndexOrThrow7) ? null : query.getString(columnIndexOrThrow7);
                    String string8 = query.isNull(columnIndexOrThrow8) ? null : query.getString(columnIndexOrThrow8);
                    String string9 = query.isNull(columnIndexOrThrow9) ? null : query.getString(columnIndexOrThrow9);
                    String string10 = query.isNull(columnIndexOrThrow10) ? null : query.getString(columnIndexOrThrow10);
                    // Nullable columns are checked with isNull first, so SQL NULL becomes a Java
                    // null instead of whatever the cursor's getter would return.
                    Long valueOf = query.isNull(columnIndexOrThrow11) ? null : Long.valueOf(query.getLong(columnIndexOrThrow11));
                    Long valueOf2 = query.isNull(columnIndexOrThrow12) ? null : Long.valueOf(query.getLong(columnIndexOrThrow12));
                    String string11 = !query.isNull(columnIndexOrThrow16) ? query.getString(columnIndexOrThrow16) : null;
                    // Columns mapped to primitive fields are read directly, without an isNull
                    // check.
                    int i = query.getInt(columnIndexOrThrow17);
                    int i2 = query.getInt(columnIndexOrThrow18);
                    String string12 = query.isNull(columnIndexOrThrow19) ? null : query.getString(columnIndexOrThrow19);
                    // Rows written by ResourceInsertionAdapter hold the text "null" for a missing
                    // owner, not SQL NULL. Either form is passed on to toOwner.
                    String string13 = query.isNull(columnIndexOrThrow23) ? null : query.getString(columnIndexOrThrow23);
                    this.ownerConverter.getClass();
                    // The constructor arguments follow the table's column order, so a reordering
                    // would silently swap adjacent fields of the same type, such as the three ints
                    // from sub_script, sub_new and task_type. Integer columns that back booleans
                    // are compared with 0, so a stored 1 gives true.
                    resourceState = new ResourceState(string, string2, string3, string4, string5, string6, string7, string8, string9, string10, valueOf, valueOf2, query.getInt(columnIndexOrThrow13), query.getInt(columnIndexOrThrow14), query.getInt(columnIndexOrThrow15), string11, i, i2, string12, query.getInt(columnIndexOrThrow20) != 0, query.getLong(columnIndexOrThrow21), query.getInt(columnIndexOrThrow22), Converters.toOwner(string13), query.getInt(columnIndexOrThrow24) != 0, query.getInt(columnIndexOrThrow25) != 0, query.getInt(columnIndexOrThrow26) != 0, query.getInt(columnIndexOrThrow27), query.isNull(columnIndexOrThrow28) ? null : query.getString(columnIndexOrThrow28), query.isNull(columnIndexOrThrow29) ? null : query.getString(columnIndexOrThrow29), query.getInt(columnIndexOrThrow30), query.isNull(columnIndexOrThrow31) ? null : query.getString(columnIndexOrThrow31));
                }
                // Marked successful before returning so endTransaction commits rather than rolls
                // back; the finally blocks still run in order, cursor first and transaction last.
                roomDatabase.setTransactionSuccessful();
                return resourceState;
            } finally {
                query.close();
                // release returns the query object to Room's pool; it comes after close, and the
                // query must not be used afterwards.
                acquire.release();
            }
        } finally {
            roomDatabase.endTransaction();
        }
    }

    /**
     * Returns every row, newest collect_time first. SQLite sorts NULL below any value, so rows
     * whose collect_time is NULL come last: for collect times 5, NULL and 9 the order is 9, 5,
     * NULL. An empty table gives an empty list, never null.
     */
    public final ArrayList<ResourceState> findAll() {
        // There are no placeholders, so the pooled query is acquired with an argument count of 0.
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM resource_status ORDER BY collect_time DESC", 0);
        final RoomDatabase roomDatabase = this.database;
        roomDatabase.assertNotSuspendingTransaction();
        roomDatabase.beginTransaction();
        try {
            final Cursor query = DBUtil.query(roomDatabase, acquire, false, null);
            try {
                int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "id");
                int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "title");
                int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "preview");
                int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "previewClean");
                int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "previewSquare");
                int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query, "previewFinish");
                int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(query, "finish");
                int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(query, "url");
                int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(query, "status");
                int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(query, "parent_theme_id");
                int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(query, "is_collect");
                int columnIndexOrThrow12 = CursorUtil.getColumnIndexOrThrow(query, "collect_time");
                int columnIndexOrThrow13 = CursorUtil.getColumnIndexOrThrow(query, "sub_script");
                int columnIndexOrThrow14 = CursorUtil.getColumnIndexOrThrow(query, "sub_new");
                int columnIndexOrThrow15 = CursorUtil.getColumnIndexOrThrow(query, "task_type");
                int columnIndexOrThrow16 = CursorUtil.getColumnIndexOrThrow(query, "preview_animation");
                int columnIndexOrThrow17 = CursorUtil.getColumnIndexOrThrow(query, "show_gray");
                int columnIndexOrThrow18 = CursorUtil.getColumnIndexOrThrow(query, "unit_price");
                int columnIndexOrThrow19 = CursorUtil.getColumnIndexOrThrow(query, "music");
                int columnIndexOrThrow20 = CursorUtil.getColumnIndexOrThrow(query, "remove_watermark");
                int columnIndexOrThrow21 = CursorUtil.getColumnIndexOrThrow(query, "created_at");
                int columnIndexOrThrow22 = CursorUtil.getColumnIndexOrThrow(query, "likes");
                int columnIndexOrThrow23 = CursorUtil.getColumnIndexOrThrow(query, "owner");
                int columnIndexOrThrow24 = CursorUtil.getColumnIndexOrThrow(query, "ugc_reported");
                int columnIndexOrThrow25 = CursorUtil.getColumnIndexOrThrow(query, "ugc_liked");
                int columnIndexOrThrow26 = CursorUtil.getColumnIndexOrThrow(query, "ugc_own");
                int columnIndexOrThrow27 = CursorUtil.getColumnIndexOrThrow(query, "blind");
                int columnIndexOrThrow28 = CursorUtil.getColumnIndexOrThrow(query, "anim_url");
                int columnIndexOrThrow29 = CursorUtil.getColumnIndexOrThrow(query, "designer_name");
                int columnIndexOrThrow30 = CursorUtil.getColumnIndexOrThrow(query, "block");
                int columnIndexOrThrow31 = CursorUtil.getColumnIndexOrThrow(query, "date");
                // The list is presized to the cursor's row count, since every row becomes one
                // element.
                final ArrayList arrayList = new ArrayList(query.getCount());
                // moveToNext starts before the first row, so the loop visits each row once and
                // does nothing for an empty result.
                while (query.moveToNext()) {
                    String string = query.isNull(columnIndexOrThrow) ? null : query.getString(columnIndexOrThrow);
                    String string2 = query.isNull(columnIndexOrThrow2) ? null : query.getString(columnIndexOrThrow2);
                    String string3 = query.isNull(columnIndexOrThrow3) ? null : query.getString(columnIndexOrThrow3);
                    String string4 = query.isNull(columnIndexOrThrow4) ? null : query.getString(columnIndexOrThrow4);
                    String string5 = query.isNull(columnIndexOrThrow5) ? null : query.getString(columnIndexOrThrow5);
                    String string6 = query.isNull(columnIndexOrThrow6) ? null : query.getString(columnIndexOrThrow6);
                    String string7 = query.isNull(columnIndexOrThrow7) ? null : query.getString(columnIndexOrThrow7);
                    String string8 = query.isNull(columnIndexOrThrow8) ? null : query.getString(columnIndexOrThrow8);
                    String string9 = query.isNull(columnIndexOrThrow9) ? null : query.getString(columnIndexOrThrow9);
                    String string10 = query.isNull(columnIndexOrThrow10) ? null : query.getString(columnIndexOrThrow10);
                    Long valueOf = query.isNull(columnIndexOrThrow11) ? null : Long.valueOf(query.getLong(columnIndexOrThrow11));
                    Long valueOf2 = query.isNull(columnIndexOrThrow12) ? null : Long.valueOf(query.getLong(columnIndexOrThrow12));
                    int i = query.getInt(columnIndexOrThrow13);
                    int i2 = query.getInt(columnIndexOrThrow14);
                    int i3 = query.getInt(columnIndexOrThrow15);
                    String string11 = !query.isNull(columnIndexOrThrow16) ? query.getString(columnIndexOrThrow16) : null;
                    int i4 = query.getInt(columnIndexOrThrow17);
                    int i5 = query.getInt(columnIndexOrThrow18);
                    String string12 = query.isNull(columnIndexOrThrow19) ? null : query.getString(columnIndexOrThrow19);
                    String string13 = query.isNull(columnIndexOrThrow23) ? null : query.getString(columnIndexOrThrow23);
                    this.ownerConverter.getClass();
                    // Same positional mapping as findById: the arguments must stay in table column
                    // order.
                    arrayList.add(new ResourceState(string, string2, string3, string4, string5, string6, string7, string8, string9, string10, valueOf, valueOf2, i, i2, i3, string11, i4, i5, string12, query.getInt(columnIndexOrThrow20) != 0, query.getLong(columnIndexOrThrow21), query.getInt(columnIndexOrThrow22), Converters.toOwner(string13), query.getInt(columnIndexOrThrow24) != 0, query.getInt(columnIndexOrThrow25) != 0, query.getInt(columnIndexOrThrow26) != 0, query.getInt(columnIndexOrThrow27), query.isNull(columnIndexOrThrow28) ? null : query.getString(columnIndexOrThrow28), query.isNull(columnIndexOrThrow29) ? null : query.getString(columnIndexOrThrow29), query.getInt(columnIndexOrThrow30), query.isNull(columnIndexOrThrow31) ? null : query.getString(columnIndexOrThrow31)));
                }
                roomDatabase.setTransactionSuccessful();
                return arrayList;
            } finally {
                query.close();
                acquire.release();
            }
        } finally {
            roomDatabase.endTransaction();
        }
    }

    /**
     * Writes each entity in the list through the insertion adapter inside one transaction. If any
     * row throws, the transaction ends without being marked successful, so its writes are rolled
     * back. Conflicting rows replace stored ones, as in insert.
     */
    public final void insertAll(ArrayList arrayList) {
        RoomDatabase roomDatabase = this.database;
        roomDatabase.assertNotSuspendingTransaction();
        roomDatabase.beginTransaction();
        try {
            this.insertionAdapter.insert(arrayList);
            roomDatabase.setTransactionSuccessful();
        } finally {
            roomDatabase.endTransaction();
        }
    }

    /**
     * Stores the entity while keeping three fields from any row already stored under its id.
     * parentThemeId, isCollect and collectTime are copied from the stored row onto the passed
     * object, which is mutated, before the whole row is replaced. For example, if the stored row
     * has is_collect 1 and collect_time 42 and the incoming entity has null for both, the saved
     * row still holds 1 and 42. With no stored row, the entity is written as given.
     */
    @Override
    public final long save(ResourceState resourceState) {
        RoomDatabase roomDatabase = this.database;
        // The outer transaction makes the lookup and the replace one unit. findById and insert
        // open nested transactions that join it, and nothing commits until the outer one ends
        // successfully.
        roomDatabase.beginTransaction();
        try {
            ResourceState findById = findById(resourceState.id);
            if (findById != null) {
                resourceState.parentThemeId = findById.parentThemeId;
                resourceState.isCollect = findById.isCollect;
                resourceState.collectTime = findById.collectTime;
            }
            // Returns the value from insert, which is Room's row id for the written row.
            long insert = insert(resourceState);
            roomDatabase.setTransactionSuccessful();
            return insert;
        } finally {
            roomDatabase.endTransaction();
        }
    }

    /**
     * Writes one entity with INSERT OR REPLACE in its own transaction and returns the row id Room
     * reports for it.
     */
    public final long insert(ResourceState resourceState) {
        RoomDatabase roomDatabase = this.database;
        roomDatabase.assertNotSuspendingTransaction();
        roomDatabase.beginTransaction();
        try {
            long insertAndReturnId = this.insertionAdapter.insertAndReturnId(resourceState);
            roomDatabase.setTransactionSuccessful();
            return insertAndReturnId;
        } finally {
            roomDatabase.endTransaction();
        }
    }

    /**
     * Sets is_collect to i, collect_time to j and sub_script to i2 on the row whose id is str, and
     * returns the number of rows changed. The parameter order differs from the placeholder order,
     * so for (1, 3, "a", 42) the bindings are 1, 42, 3, "a". A null or unknown id matches nothing
     * and returns 0.
     */
    public final int updateCollectAndScript(int i, int i2, String str, long j) {
        RoomDatabase roomDatabase = this.database;
        roomDatabase.assertNotSuspendingTransaction();
        UpdateCollectScriptStatement updateCollectScriptStatement2 = this.updateCollectScriptStatement;
        // The shared statement is borrowed and bound before the transaction starts. It is handed
        // back in the finally after the transaction ends, whether or not the update throws.
        SupportSQLiteStatement acquire = updateCollectScriptStatement2.acquire();
        acquire.bindLong(1, (long) i);
        acquire.bindLong(2, j);
        acquire.bindLong(3, (long) i2);
        if (str == null) {
            acquire.bindNull(4);
        } else {
            acquire.bindString(4, str);
        }
        roomDatabase.beginTransaction();
        try {
            int executeUpdateDelete = acquire.executeUpdateDelete();
            roomDatabase.setTransactionSuccessful();
            return executeUpdateDelete;
        } finally {
            roomDatabase.endTransaction();
            updateCollectScriptStatement2.release(acquire);
        }
    }

    /**
     * Sets is_collect to i and collect_time to j on the row whose id is str, and returns how many
     * rows changed; an unknown id changes none and returns 0.
     */
    public final int updateCollect(String str, int i, long j) {
        RoomDatabase roomDatabase = this.database;
        roomDatabase.assertNotSuspendingTransaction();
        UpdateCollectStatement updateCollectStatement2 = this.updateCollectStatement;
        SupportSQLiteStatement acquire = updateCollectStatement2.acquire();
        // Binding order follows the SQL, not the parameter list: is_collect, then collect_time,
        // then the id.
        acquire.bindLong(1, (long) i);
        acquire.bindLong(2, j);
        acquire.bindString(3, str);
        roomDatabase.beginTransaction();
        try {
            int executeUpdateDelete = acquire.executeUpdateDelete();
            roomDatabase.setTransactionSuccessful();
            return executeUpdateDelete;
        } finally {
            roomDatabase.endTransaction();
            // Releasing after endTransaction hands the compiled statement back so the next call
            // can reuse it.
            updateCollectStatement2.release(acquire);
        }
    }
}
