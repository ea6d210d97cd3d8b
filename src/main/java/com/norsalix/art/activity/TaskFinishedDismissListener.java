/*
 * Handles the task-finished dialog. On confirm it opens the share-greeting dialog with the task
 * type and the intent's extra_id when FeatureFlags2.isExternalLinks is true, and otherwise calls
 * the activity's share handler. On dismiss it shows the more-features text.
 */
package com.norsalix.art.activity;

import android.view.View;

import com.ixvonix.lib.DismissListener;
import com.ixvonix.lib.FeatureFlags2;

public final class TaskFinishedDismissListener implements DismissListener {
    public final TaskFinishedWithRecommendListActivity activity;

    public TaskFinishedDismissListener(TaskFinishedWithRecommendListActivity taskFinishedWithRecommendListActivity) {
        this.activity = taskFinishedWithRecommendListActivity;
    }

    @Override
    public final void onConfirm() {
        if (FeatureFlags2.isExternalLinks()) {
            TaskFinishedWithRecommendListActivity taskFinishedWithRecommendListActivity = this.activity;
            String stringExtra = taskFinishedWithRecommendListActivity.getIntent().getStringExtra("extra_id");
            // A missing extra_id is passed on as an empty string rather than null.
            if (stringExtra == null) {
                stringExtra = "";
            }
            taskFinishedWithRecommendListActivity.showShareGreetDialog(this.activity.taskType, stringExtra);
        } else {
            this.activity.onShareClick();
        }
    }

    @Override
    public final void onDismiss() {
        View view = this.activity.moreFeaturesText;
        if (view != null) {
            // 0 is View.VISIBLE, and a null view is skipped.
            view.setVisibility(0);
        }
    }
}
