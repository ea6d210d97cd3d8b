package com.norsalix.art.database.entity;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * A day's discover task list of one user, as JSON. task_list_type 1 is the discover list, 2 the
 * lucky flop list.
 */
@Entity(tableName = "discover_picture_info")
public final class DiscoverPictureInfo {
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "id")
    public int id;

    @NonNull
    @ColumnInfo(name = "user_id")
    public String userId;

    @NonNull
    @ColumnInfo(name = "task_list_json")
    public String taskListJson;

    @ColumnInfo(name = "task_list_type")
    public int taskListType;

    @NonNull
    @ColumnInfo(name = "date")
    public String date;

    public DiscoverPictureInfo(int id, String userId, String taskListJson, int taskListType, String date) {
        this.id = id;
        this.userId = userId;
        this.taskListJson = taskListJson;
        this.taskListType = taskListType;
        this.date = date;
    }

    /**
     * Bit 1 of defaultMask leaves the id 0, so SQLite assigns it on insert.
     */
    public DiscoverPictureInfo(int taskListType, int defaultMask, String userId, String taskListJson, String date, int id) {
        this((defaultMask & 1) != 0 ? 0 : id, userId, taskListJson, taskListType, date);
    }
}
