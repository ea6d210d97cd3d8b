package com.norsalix.art.database.entity;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * A task given as a gift, with the time it was given.
 */
@Entity(tableName = "gift_info")
public final class Gift {
    @NonNull
    @PrimaryKey(autoGenerate = false)
    @ColumnInfo(name = "id")
    public String id;

    @ColumnInfo(name = "updated_time")
    public long updatedTime;

    public Gift(String id, long updatedTime) {
        this.id = id;
        this.updatedTime = updatedTime;
    }
}
