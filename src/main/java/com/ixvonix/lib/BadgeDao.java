package com.ixvonix.lib;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Room data access for badge_info.
 */
public final class BadgeDao implements IabConverter {
    public final RoomDatabase database;
    public final EntityInsertionAdapter<BadgeInfo> insertionAdapter;
    public final SharedSQLiteStatement deleteStatement;

    public BadgeDao(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<BadgeInfo>(database) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `badge_info` (`id`,`name`,`description`,`img`,`img2`,`opened_at`,`hint_reward_count`,`hint_rewarded`,`ad_reward_count`,`ad_rewarded`,`task_id_list`,`in_progress_task_id_list`,`finished_task_id_list`,`collected_time`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, BadgeInfo value) {
                statement.bindString(1, value.badgeId);
                bindText(statement, 2, value.name);
                bindText(statement, 3, value.description);
                bindText(statement, 4, value.img);
                bindText(statement, 5, value.img2);
                statement.bindLong(6, value.openedAt);
                statement.bindLong(7, value.hintRewardCount);
                statement.bindLong(8, value.hintRewarded);
                statement.bindLong(9, value.adRewardCount);
                statement.bindLong(10, value.adRewarded);
                statement.bindString(11, value.taskIdList);
                statement.bindString(12, value.inProgressTaskIdList);
                statement.bindString(13, value.finishedTaskIdList);
                if (value.collectedTime == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindLong(14, value.collectedTime);
                }
            }
        };
        this.deleteStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM badge_info WHERE id = ?";
            }
        };
    }

    private static void bindText(SupportSQLiteStatement statement, int index, String text) {
        if (text == null) {
            statement.bindNull(index);
        } else {
            statement.bindString(index, text);
        }
    }

    @Override
    public final long insert(BadgeInfo badgeInfo) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            long rowId = insertionAdapter.insertAndReturnId(badgeInfo);
            database.setTransactionSuccessful();
            return rowId;
        } finally {
            database.endTransaction();
        }
    }

    /** Returns the number of rows removed, 0 for an unknown id. */
    public final int delete(String id) {
        database.assertNotSuspendingTransaction();
        SupportSQLiteStatement statement = deleteStatement.acquire();
        statement.bindString(1, id);
        database.beginTransaction();
        try {
            int deleted = statement.executeUpdateDelete();
            database.setTransactionSuccessful();
            return deleted;
        } finally {
            database.endTransaction();
            deleteStatement.release(statement);
        }
    }

    /** Returns null when no row has this id. */
    @Override
    public final BadgeInfo findById(String id) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM badge_info WHERE id = ?", 1);
        query.bindString(1, id);
        database.assertNotSuspendingTransaction();
        try {
            return (BadgeInfo) new TaskRecordQuery(this, query).call();
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
