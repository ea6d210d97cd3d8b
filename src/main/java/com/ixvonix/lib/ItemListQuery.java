/*
 * Reads every row of a prepared Room query into a list of BadgeInfo objects for a Callable-based
 * caller. call opens a transaction on the database held by the BadgeDao, runs the query through
 * DBUtil, resolves each column index by name, then walks the cursor building one BadgeInfo per
 * row. The list is returned only after the transaction is marked successful. The nested finally
 * blocks close the cursor first and then end the transaction, whether reading succeeds or throws.
 */
package com.ixvonix.lib;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.concurrent.Callable;

/**
 * Runs a badge query and maps each row to a BadgeInfo. The query is released only in finalize, so
 * call() can run again on the same instance.
 */
public final class ItemListQuery implements Callable {
    /**
     * Only its database field is used, both for the transaction calls and for running the query.
     */
    public final BadgeDao database;
    public final RoomSQLiteQuery query;

    public ItemListQuery(BadgeDao badgeDao, RoomSQLiteQuery roomSQLiteQuery) {
        this.database = badgeDao;
        this.query = roomSQLiteQuery;
    }

    @Override
    public final void finalize() {
        this.query.release();
    }

    @Override
    public final Object call() throws Exception {
        // The transaction starts before the query so the whole cursor walk happens inside it; the
        // outer finally ends it on every path.
        this.database.database.beginTransaction();
        try {
            // False tells DBUtil not to copy the cursor, and null passes no cancellation signal.
            Cursor cursor = DBUtil.query(this.database.database, this.query, false, null);
            try {
                // getColumnIndexOrThrow throws if the result set lacks the column, so a schema
                // mismatch fails before any row is read.
                int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
                int descriptionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "description");
                int imgIndex = CursorUtil.getColumnIndexOrThrow(cursor, "img");
                int img2Index = CursorUtil.getColumnIndexOrThrow(cursor, "img2");
                int openedAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "opened_at");
                int hintRewardCountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "hint_reward_count");
                int hintRewardedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "hint_rewarded");
                int adRewardCountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "ad_reward_count");
                int adRewardedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "ad_rewarded");
                int taskIdListIndex = CursorUtil.getColumnIndexOrThrow(cursor, "task_id_list");
                int inProgressTaskIdListIndex = CursorUtil.getColumnIndexOrThrow(cursor, "in_progress_task_id_list");
                int finishedTaskIdListIndex = CursorUtil.getColumnIndexOrThrow(cursor, "finished_task_id_list");
                int collectedTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "collected_time");
                // Sized to the row count up front; an empty result yields an empty list, not null.
                ArrayList items = new ArrayList(cursor.getCount());
                while (cursor.moveToNext()) {
                    // Text columns are null-checked and map SQL NULL to null, while the long and
                    // int columns below are read without any check.
                    String id = cursor.isNull(idIndex) ? null : cursor.getString(idIndex);
                    String name = cursor.isNull(nameIndex) ? null : cursor.getString(nameIndex);
                    String description = cursor.isNull(descriptionIndex) ? null : cursor.getString(descriptionIndex);
                    String img = cursor.isNull(imgIndex) ? null : cursor.getString(imgIndex);
                    String img2 = cursor.isNull(img2Index) ? null : cursor.getString(img2Index);
                    long openedAt = cursor.getLong(openedAtIndex);
                    int hintRewardCount = cursor.getInt(hintRewardCountIndex);
                    int hintRewarded = cursor.getInt(hintRewardedIndex);
                    int adRewardCount = cursor.getInt(adRewardCountIndex);
                    int adRewarded = cursor.getInt(adRewardedIndex);
                    String taskIdList = cursor.isNull(taskIdListIndex) ? null : cursor.getString(taskIdListIndex);
                    String inProgressTaskIdList = cursor.isNull(inProgressTaskIdListIndex) ? null : cursor.getString(inProgressTaskIdListIndex);
                    String finishedTaskIdList = cursor.isNull(finishedTaskIdListIndex) ? null : cursor.getString(finishedTaskIdListIndex);
                    // collected_time alone among the numeric columns is boxed, so a NULL there
                    // stays null instead of becoming a number.
                    Long collectedTime = cursor.isNull(collectedTimeIndex) ? null : Long.valueOf(cursor.getLong(collectedTimeIndex));
                    items.add(new BadgeInfo(id, name, description, img, img2, openedAt, hintRewardCount, hintRewarded, adRewardCount, adRewarded, taskIdList, inProgressTaskIdList, finishedTaskIdList, collectedTime));
                }
                // Marked only after every row is mapped; if mapping throws, endTransaction runs
                // without this mark and the transaction is not committed.
                this.database.database.setTransactionSuccessful();
                return items;
            } finally {
                // The cursor is closed before the outer finally ends the transaction.
                cursor.close();
            }
        } finally {
            this.database.database.endTransaction();
        }
    }
}
