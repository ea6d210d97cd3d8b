/*
 * Tells the paging differ how to compare daily rows: two rows are the same row when their keys
 * match, and their contents match only when the items are equal and each task brief, position by
 * position, has the same execute status.
 */
package com.ixvonix.lib;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;

import com.norsalix.art.model.DailyItem;
import com.norsalix.art.model.PaintingTaskBrief;

import java.util.Objects;

public final class DailyDiffCallback extends DiffUtil.ItemCallback<DailyItem> {

    @Override
    public boolean areItemsTheSame(@NonNull DailyItem oldItem, @NonNull DailyItem newItem) {
        return Objects.equals(oldItem.getKey(), newItem.getKey());
    }

    @Override
    public boolean areContentsTheSame(@NonNull DailyItem oldItem, @NonNull DailyItem newItem) {
        // The size check also keeps get(index) in range below. Example: old and new both hold 3
        // briefs and only the second became Done; the loop returns false at index 1, so the row is
        // rebound.
        if (!oldItem.equals(newItem) || oldItem.getTaskList().size() != newItem.getTaskList().size()) {
            return false;
        }

        int index = 0;
        for (PaintingTaskBrief taskBrief : oldItem.getTaskList()) {
            PaintingTaskBrief newTaskBrief = newItem.getTaskList().get(index);
            if (taskBrief.getExecuteStatus() != newTaskBrief.getExecuteStatus()) {
                return false;
            }
            index++;
        }
        return true;
    }
}
