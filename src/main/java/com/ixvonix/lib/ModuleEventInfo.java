/*
 * Room entity for the module_event_info table, keyed by id, that stores the task ids and claimed
 * rewards as strings. It splits the task id string into a trimmed list, and its equals, hashCode
 * and toString are based on the three fields.
 */
package com.ixvonix.lib;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.io.Serializable;
import java.util.ArrayList;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

@Entity(tableName = "module_event_info")
public final class ModuleEventInfo implements Serializable {
    /**
     * With autoGenerate false, Room creates no key, so callers must supply a unique id before
     * inserting.
     */
    @PrimaryKey(autoGenerate = false)
    @ColumnInfo(name = "id")
    public String id;
    @ColumnInfo(name = "task_id_list")
    public String taskIds;
    @ColumnInfo(name = "claimed_reward_list")
    public String claimedRewards;

    public ModuleEventInfo(String id, String taskIds, String claimedRewards) {
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(taskIds, "taskIds");
        Intrinsics.checkNotNullParameter(claimedRewards, "claimedRewards");
        this.id = id;
        this.taskIds = taskIds;
        this.claimedRewards = claimedRewards;
    }

    /**
     * Each set bit in mask puts "" in a field: 1 for id, 2 for taskIds, 4 for claimedRewards. A
     * clear bit keeps the given value.
     */
    public ModuleEventInfo(String id, String taskIds, String claimedRewards, int mask) {
        // Example: mask 5 gives id "", keeps taskIds as passed and sets claimedRewards to "". The
        // mask is applied before the three-argument constructor's null checks run.
        this((mask & 1) != 0 ? "" : id, (mask & 2) != 0 ? "" : taskIds, (mask & 4) == 0 ? claimedRewards : "");
    }

    /**
     * No-argument constructor, for Room and serialization; mask 7 blanks all three fields, so the
     * null arguments never reach the null checks.
     */
    public ModuleEventInfo() {
        this(null, null, null, 7);
    }

    // Splits the comma-separated id list and trims each entry.
    public final ArrayList getTaskIds() {
        // Limit 0 means no limit on the split. For example, "a, b,,c" becomes "a", "b", "" and "c"
        // after trimming, and an empty string gives one empty entry.
        Iterable parts = StringsKt.split(taskIds, new String[]{","}, false, 0);
        // collectionSizeOrDefault pre-sizes the list from the split result, falling back to 10
        // when the size is not known.
        ArrayList list = new ArrayList(CollectionsKt.collectionSizeOrDefault(parts, 10));
        for (String part : (Iterable<String>) parts) {
            list.add(StringsKt.trim((CharSequence) part).toString());
        }
        // Returns a copy of the built list.
        return new ArrayList(list);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ModuleEventInfo)) {
            return false;
        }
        ModuleEventInfo moduleEventInfo = (ModuleEventInfo) obj;
        return Intrinsics.areEqual(id, moduleEventInfo.id) && Intrinsics.areEqual(taskIds, moduleEventInfo.taskIds) && Intrinsics.areEqual(claimedRewards, moduleEventInfo.claimedRewards);
    }

    @Override
    public final int hashCode() {
        // Combines the fields as (id * 31 + taskIds) * 31 + claimedRewards. Because the fields are
        // public and mutable, changing one after the object is placed in a hash-based collection
        // changes its hash.
        return claimedRewards.hashCode() + (id.hashCode() * 31 + taskIds.hashCode()) * 31;
    }

    @Override
    public final String toString() {
        StringBuilder sb = StringBuilders.builder("ModuleEventInfo(id=");
        sb.append(id);
        sb.append(", taskIds=");
        sb.append(taskIds);
        sb.append(", claimedRewards=");
        return StringBuilders.finish(sb, claimedRewards, ')');
    }
}
