package com.ixvonix.lib;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.util.ArrayList;

/**
 * A module theme and the ids of its tasks, comma-separated in one string.
 */
@Entity(tableName = "module_theme_info")
public final class ModuleThemeInfo {
    @NonNull
    @PrimaryKey(autoGenerate = false)
    @ColumnInfo(name = "id")
    public String id;

    @NonNull
    @ColumnInfo(name = "task_id_list")
    public String taskIds;

    public ModuleThemeInfo(String id, String taskIds) {
        this.id = id;
        this.taskIds = taskIds;
    }

    /** Splits the comma-separated id list, trims the entries and drops blank ones. */
    public final ArrayList<String> getTaskIds() {
        ArrayList<String> list = new ArrayList<>();
        for (String part : taskIds.split(",")) {
            String trimmed = part.trim();
            if (!trimmed.isEmpty()) {
                list.add(trimmed);
            }
        }
        return list;
    }
}
