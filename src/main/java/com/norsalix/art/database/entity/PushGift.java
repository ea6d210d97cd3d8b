package com.norsalix.art.database.entity;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * A task given by a push message, with the time it was given.
 */
@Entity(tableName = "push_gift_info")
public final class PushGift {
    @NonNull
    @PrimaryKey(autoGenerate = false)
    @ColumnInfo(name = "id")
    public String id;

    @ColumnInfo(name = "updated_time", defaultValue = "0")
    public long updatedTime;

    public PushGift(String id, long updatedTime) {
        this.id = id;
        this.updatedTime = updatedTime;
    }
}
