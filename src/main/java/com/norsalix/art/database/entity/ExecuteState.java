package com.norsalix.art.database.entity;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.io.Serializable;

/**
 * A painting's saved progress: the executed regions, the ExecuteStatus name and the time of the
 * last save, keyed by the task id.
 */
@Entity(tableName = "execute_state")
public final class ExecuteState implements Serializable {
    @NonNull
    @PrimaryKey(autoGenerate = false)
    @ColumnInfo(name = "id")
    public String id;

    @NonNull
    @ColumnInfo(name = "executed_regions")
    public String executedSectionsInfo;

    /** The name of an ExecuteStatus constant. */
    @NonNull
    @ColumnInfo(name = "status")
    public String status;

    @ColumnInfo(name = "updated_time")
    public long updateTime;

    @ColumnInfo(name = "section_count")
    public int totalCount;

    @ColumnInfo(name = "seconds")
    public int seconds;

    /** 1 when the painting keeps its colours locked, else 0. */
    @ColumnInfo(name = "lock_color")
    public int needLockColor;

    public ExecuteState(String id, String executedSectionsInfo, String status, long updateTime, int totalCount, int seconds, int needLockColor) {
        this.id = id;
        this.executedSectionsInfo = executedSectionsInfo;
        this.status = status;
        this.updateTime = updateTime;
        this.totalCount = totalCount;
        this.seconds = seconds;
        this.needLockColor = needLockColor;
    }

    public ExecuteState() {
        this("", "", "", 0L, 0, 0, 0);
    }

    /** Takes every value but the id from other. */
    public final void updateFrom(ExecuteState other) {
        this.executedSectionsInfo = other.executedSectionsInfo;
        this.status = other.status;
        this.updateTime = other.updateTime;
        this.totalCount = other.totalCount;
        this.seconds = other.seconds;
        this.needLockColor = other.needLockColor;
    }
}
