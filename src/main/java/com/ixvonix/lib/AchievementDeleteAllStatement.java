/*
 * Shared Room statement that deletes every row of achievement_info; SharedSQLiteStatement lets
 * Room reuse the compiled statement.
 */
package com.ixvonix.lib;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class AchievementDeleteAllStatement extends SharedSQLiteStatement {
    public AchievementDeleteAllStatement(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM achievement_info";
    }
}
