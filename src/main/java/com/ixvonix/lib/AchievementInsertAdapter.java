/*
 * Writes AchievementInfo objects into achievement_info: createQuery supplies the insert SQL, and
 * bind fills its three placeholders from one entity.
 */
package com.ixvonix.lib;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.norsalix.art.database.entity.AchievementInfo;

public final class AchievementInsertAdapter extends EntityInsertionAdapter<AchievementInfo> {
    public AchievementInsertAdapter(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public final String createQuery() {
        // OR REPLACE means a row whose id already exists is overwritten instead of failing.
        return "INSERT OR REPLACE INTO `achievement_info` (`id`,`achieve_achieve_data_set`,`collect_level`) VALUES (?,?,?)";
    }

    @Override
    public final void bind(SupportSQLiteStatement supportSQLiteStatement, AchievementInfo achievementInfo) {
        // Placeholder indexes start at 1 and follow the column order in the query.
        supportSQLiteStatement.bindLong(1, achievementInfo.id);
        String str = achievementInfo.achieveDataSet;
        if (str == null) {
            supportSQLiteStatement.bindNull(2);
        } else {
            supportSQLiteStatement.bindString(2, str);
        }
        supportSQLiteStatement.bindLong(3, achievementInfo.collectLevel);
    }
}
