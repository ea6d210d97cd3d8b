/*
 * LiveData observer for the task finished screen. Mode 0 turns a Resource of recommended tasks
 * into the activity's next-task list; any other mode shows a diamond count.
 */
package com.ixvonix.lib;

import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.norsalix.art.activity.TaskFinishedWithRecommendListActivity;
import com.norsalix.art.model.RecTaskBriefList;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class TaskRecommendObserver implements Observer {
    public final int mode;
    public final TaskFinishedWithRecommendListActivity activity;

    @Override
    public final void onChanged(Object object) {
        switch (mode) {
            case 0: {
                TaskFinishedWithRecommendListActivity activity = this.activity;
                Resource resource = (Resource) object;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // A null resource or null data leaves the current list and view untouched.
                if (resource != null) {
                    RecTaskBriefList briefList = (RecTaskBriefList) resource.data;
                    if (briefList != null) {
                        // Clear then addAll replaces the contents in place, keeping the activity's
                        // list instance, before showNextTasks renders it.
                        activity.nextTaskBriefs.clear();
                        activity.nextTaskBriefs.addAll(briefList.getFullList());
                        activity.showNextTasks();
                    }
                }
                break;
            }
            default: {
                TaskFinishedWithRecommendListActivity activity = this.activity;
                Integer integer = (Integer) object;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                TextView diamond = activity.diamondCountText;
                // If the text view is null, the update is dropped.
                if (diamond != null) {
                    // String.valueOf on a null Integer gives the text "null".
                    diamond.setText(String.valueOf(integer));
                }
            }
        }
    }

    /**
     * i sets mode: 0 for the recommendation list, anything else for the diamond count.
     */
    public TaskRecommendObserver(final TaskFinishedWithRecommendListActivity taskFinishedWithRecommendListActivity, int i) {
        mode = i;
        this.activity = taskFinishedWithRecommendListActivity;
    }
}
