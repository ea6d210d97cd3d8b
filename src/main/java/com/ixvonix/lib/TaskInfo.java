/*
 * Stores one task record as the Room entity of table task_info, keyed by id, with an optional task
 * list key and three int fields. Equality, hashCode and toString all cover the same five fields,
 * so two rows with equal values compare equal.
 */
package com.ixvonix.lib;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;

@Entity(tableName = "task_info")
public final class TaskInfo implements Serializable {

    @PrimaryKey(autoGenerate = false)
    @ColumnInfo(name = "id")
    public String id;

    @ColumnInfo(name = "task_list_key")
    public String taskListKey;

    @ColumnInfo(name = "daily_tag")
    public int dailyTag;

    @ColumnInfo(name = "is_module")
    public int isModule;

    @ColumnInfo(name = "is_ugc")
    public int isUgc;

    /**
     * Room's no-arg constructor gives an empty id, a null list key and zero for all three ints.
     */
    public TaskInfo() {
        this(0, 0, 0, "", null);
    }

    /**
     * The parameters come in the order dailyTag, isModule, isUgc, id, taskListKey, which differs
     * from the field order. A null id throws at once.
     */
    public TaskInfo(int dailyTag, int isModule, int isUgc, String id, String taskListKey) {
        Intrinsics.checkNotNullParameter(id, "id");
        this.isUgc = isUgc;
        this.id = id;
        this.taskListKey = taskListKey;
        this.dailyTag = dailyTag;
        this.isModule = isModule;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TaskInfo)) {
            return false;
        }
        TaskInfo taskInfo = (TaskInfo) obj;
        // taskListKey may be null on both sides. Intrinsics.areEqual treats two nulls as equal.
        if (!Intrinsics.areEqual(this.id, taskInfo.id)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.taskListKey, taskInfo.taskListKey)) {
            return false;
        }
        if (this.dailyTag != taskInfo.dailyTag) {
            return false;
        }
        if (this.isModule != taskInfo.isModule) {
            return false;
        }
        if (this.isUgc != taskInfo.isUgc) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int hashCode = this.id.hashCode();
        int result = hashCode * 31;
        String str = this.taskListKey;
        // Computes (((id·31 + keyHash)·31 + dailyTag)·31 + isModule)·31 + isUgc, where a null key
        // counts as 0 and Integer.hashCode(x) is x. For example, id "a" (97), a null key and all
        // ints 0 give 97·31⁴ = 89,581,537.
        return Integer.hashCode(this.isUgc) + ((Integer.hashCode(this.isModule) + ((Integer.hashCode(this.dailyTag) + ((result + (str == null ? 0 : str.hashCode())) * 31)) * 31)) * 31);
    }

    @Override
    public final String toString() {
        // Lists the fields in the order id, taskListKey, dailyTag, isModule, isUgc. The last value
        // and the ')' character are handed to StringBuilders.finish.
        StringBuilder sb2 = new StringBuilder();
        sb2.append("TaskInfo(id=");
        sb2.append(this.id);
        sb2.append(", taskListKey=");
        sb2.append(this.taskListKey);
        sb2.append(", dailyTag=");
        sb2.append(this.dailyTag);
        sb2.append(", isModule=");
        sb2.append(this.isModule);
        sb2.append(", isUgc=");
        return StringBuilders.finish(sb2, this.isUgc, ')');
    }
}
