package com.norsalix.art.database.entity;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.io.Serializable;

/**
 * A task the user has unlocked, and what unlocked it (ad, diamonds, ticket ...).
 */
@Entity(tableName = "unlock_task_info")
public final class UnlockTaskInfo implements Serializable {
    @NonNull
    @PrimaryKey(autoGenerate = false)
    @ColumnInfo(name = "id")
    public String taskId;

    @ColumnInfo(name = "unlock_by")
    public String unlockBy;

    public UnlockTaskInfo(String taskId, String unlockBy) {
        this.taskId = taskId;
        this.unlockBy = unlockBy;
    }
}
