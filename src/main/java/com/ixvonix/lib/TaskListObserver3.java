/*
 * Watches Resource values and calls setupDailyJoy on the activity when exactly two entries in the
 * received display list were last updated today. A null data payload or a null display list counts
 * as no match. setupDailyJoy receives the list given at construction, not the entries that were
 * counted.
 */
package com.ixvonix.lib;

import androidx.lifecycle.Observer;

import com.norsalix.art.activity.TaskFinishedWithRecommendListActivity;
import com.norsalix.art.model.PaintingTaskBrief;
import com.norsalix.art.model.PaintingTaskBriefList;

import java.util.ArrayList;
import java.util.List;

public final class TaskListObserver3<T> implements Observer<T> {

    public final TaskFinishedWithRecommendListActivity activity;
    public final List tasks;

    public TaskListObserver3(TaskFinishedWithRecommendListActivity activity, ArrayList tasks) {
        this.activity = activity;
        this.tasks = tasks;
    }

    @Override
    public void onChanged(T t) {
        PaintingTaskBriefList paintingTaskBriefList = (PaintingTaskBriefList) ((Resource) t).data;
        boolean twoUpdatedToday;

        if(paintingTaskBriefList != null) {
            Iterable displayList = paintingTaskBriefList.getDisplayList();
            if(displayList != null) {
                boolean newList = false;
                ArrayList todayTasks = new ArrayList();
                for(Object obj : displayList) {
                    // Dividing epoch milliseconds by 86400000 gives a UTC day number. With now at
                    // 90000000 (day 1), a task at 86400000 counts and one at 86399999 (day 0) does
                    // not.
                    if(((PaintingTaskBrief)obj).getLastUpdateTime()/86400000L == System.currentTimeMillis()/86400000L) {
                        todayTasks.add(obj);
                    }
                }

                // The test is for exactly two: one or three tasks updated today leave the activity
                // untouched.
                if(todayTasks.size() == 2) {
                    newList = true;
                }
                twoUpdatedToday = newList;
            } else {
                twoUpdatedToday = false;
            }
        } else {
            twoUpdatedToday = false;
        }
        if (twoUpdatedToday) {
            activity.setupDailyJoy(tasks);
        }
    }
}
