/*
 * Observes one of two value streams for the task-finished screen, chosen by kind. Kind 0 pushes a
 * recommended task list into the activity's adapter. Any other kind hides the watermark when the
 * premium pass flag is set and true arrives.
 */
package com.ixvonix.lib;

import android.view.View;

import androidx.lifecycle.Observer;

import com.norsalix.art.activity.TaskFinishedWithRecommendListActivity;
import com.norsalix.art.model.PaintingTaskBrief;
import com.norsalix.art.model.RecTaskBriefList;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class TaskListObserver implements Observer {
    public final int kind;
    public final TaskFinishedWithRecommendListActivity activity;

    public TaskListObserver(TaskFinishedWithRecommendListActivity taskFinishedWithRecommendListActivity, int i) {
        this.kind = i;
        this.activity = taskFinishedWithRecommendListActivity;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.kind) {
            case 0:
                TaskFinishedWithRecommendListActivity taskFinishedWithRecommendListActivity = this.activity;
                Resource resource = (Resource) obj;
                Intrinsics.checkNotNullParameter(taskFinishedWithRecommendListActivity, "this$0");
                // A null resource, null data or missing adapter skips the update without any
                // signal. The adapter field is read again before each call.
                if (resource != null) {
                    RecTaskBriefList recTaskBriefList = (RecTaskBriefList) resource.data;
                    if (recTaskBriefList != null) {
                        // The full list replaces the adapter's tasks, and notifyDataSetChanged
                        // then asks for a full rebind.
                        List<PaintingTaskBrief> fullList = recTaskBriefList.getFullList();
                        PaintingTaskListAdapter paintingTaskListAdapter = taskFinishedWithRecommendListActivity.adapter;
                        if (paintingTaskListAdapter != null) {
                            paintingTaskListAdapter.updateTaskList(fullList);
                        }
                        PaintingTaskListAdapter paintingTaskListAdapter2 = taskFinishedWithRecommendListActivity.adapter;
                        if (paintingTaskListAdapter2 != null) {
                            paintingTaskListAdapter2.notifyDataSetChanged();
                        }
                    }
                }
                return;
            default:
                TaskFinishedWithRecommendListActivity taskFinishedWithRecommendListActivity2 = this.activity;
                Boolean bool = (Boolean) obj;
                Intrinsics.checkNotNullParameter(taskFinishedWithRecommendListActivity2, "this$0");
                // Both conditions are required: false, null or no premium pass leaves the
                // watermark as it is, and nothing here makes it visible again.
                if (FeatureFlags2.isHasPremiumPass() && Intrinsics.areEqual(bool, Boolean.TRUE)) {
                    View view = taskFinishedWithRecommendListActivity2.watermarkImage;
                    if (view != null) {
                        // Sets the visibility to 8 only when the activity's watermark view exists.
                        view.setVisibility(8);
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
