/*
 * A single click listener for two buttons of the finished-task screen, chosen by kind. Kind 0
 * opens the recommended task at index 1 of the activity's nextTaskBriefs, and any other kind
 * starts the download action.
 */
package com.ixvonix.lib;

import android.view.View;

import com.norsalix.art.activity.TaskFinishedWithRecommendListActivity;
import com.norsalix.art.model.PaintingTaskBrief;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class RecommendClickListener implements View.OnClickListener {
    public final int kind;
    public final TaskFinishedWithRecommendListActivity activity;

    public RecommendClickListener(TaskFinishedWithRecommendListActivity taskFinishedWithRecommendListActivity, int kind) {
        this.kind = kind;
        this.activity = taskFinishedWithRecommendListActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                TaskFinishedWithRecommendListActivity taskFinishedWithRecommendListActivity = this.activity;
                Intrinsics.checkNotNullParameter(taskFinishedWithRecommendListActivity, "this$0");
                // The list is read at click time, so later updates to it take effect; when no
                // brief is found at index 1, the click is ignored.
                PaintingTaskBrief paintingTaskBrief = (PaintingTaskBrief) ListUtils.getOrNull(1, taskFinishedWithRecommendListActivity.nextTaskBriefs);
                if (paintingTaskBrief == null) {
                    return;
                }
                taskFinishedWithRecommendListActivity.recommendItemListener.openTask(paintingTaskBrief);
                return;
            }
            // Every kind other than 0 lands here.
            default: {
                TaskFinishedWithRecommendListActivity taskFinishedWithRecommendListActivity2 = this.activity;
                Intrinsics.checkNotNullParameter(taskFinishedWithRecommendListActivity2, "this$0");
                taskFinishedWithRecommendListActivity2.onDownloadClick();
                return;
            }
        }
    }

}
