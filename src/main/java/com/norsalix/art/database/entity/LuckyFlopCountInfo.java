package com.norsalix.art.database.entity;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * How many cards a user flipped in the lucky flop on one day.
 */
@Entity(tableName = "lucky_flop_count_info")
public final class LuckyFlopCountInfo {
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "id")
    public int id;

    @NonNull
    @ColumnInfo(name = "user_id")
    public String userId;

    @ColumnInfo(name = "flipped_count")
    public int count;

    @NonNull
    @ColumnInfo(name = "date")
    public String date;

    public LuckyFlopCountInfo(int id, String userId, int count, String date) {
        this.id = id;
        this.userId = userId;
        this.count = count;
        this.date = date;
    }

    /**
     * The id keeps its default 0 (what defaultMask marks), so SQLite assigns it on insert.
     */
    public LuckyFlopCountInfo(String userId, int count, String date, int defaultMask) {
        this(0, userId, count, date);
    }
}
