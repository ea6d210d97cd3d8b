package com.norsalix.art.database.entity;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * An achievement's progress: its data set, joined into one string, and the level collected.
 */
@Entity(tableName = "achievement_info")
public final class AchievementInfo {
    @PrimaryKey(autoGenerate = false)
    @ColumnInfo(name = "id")
    public int id;

    @NonNull
    @ColumnInfo(name = "achieve_achieve_data_set")
    public String achieveDataSet;

    @ColumnInfo(name = "collect_level")
    public int collectLevel;

    public AchievementInfo(int id, String achieveDataSet, int collectLevel) {
        this.id = id;
        this.achieveDataSet = achieveDataSet;
        this.collectLevel = collectLevel;
    }
}
