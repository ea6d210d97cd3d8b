/*
 * Reacts to each new badge list by finding the first badge whose task ids include this observer's
 * task id. On a match it launches a coroutine in the activity's lifecycle scope on the IO
 * dispatcher, passing the badge and task id. It also reports an analytics event naming both. With
 * no match, including an empty list, it does nothing.
 */
package com.ixvonix.lib;

import android.os.Bundle;

import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.Observer;

import com.norsalix.art.activity.PaintingTaskActivity;

import kotlinx.coroutines.Dispatchers;

import java.util.Iterator;
import java.util.List;

public final class BadgeTaskObserver<T> implements Observer<T> {
    public final PaintingTaskActivity activity;
    public final String taskId;

    public BadgeTaskObserver(PaintingTaskActivity activity, String taskId) {
        this.activity = activity;
        this.taskId = taskId;
    }

    @Override // androidx.lifecycle.Observer
    public void onChanged(T allBadgeList) {
        Object obj;
        // The value must be a List of BadgeInfo or the casts throw. The loop stops at the first
        // match, so later badges that share the task id are ignored.
        Iterator it = ((List) allBadgeList).iterator();
        while (true) {
            if (!it.hasNext()) {
                obj = null;
                break;
            }
            Object next = it.next();
            if (((BadgeInfo) next).getTaskIds().contains(this.taskId)) {
                obj = next;
                break;
            }
        }
        BadgeInfo badgeInfo = (BadgeInfo) obj;
        if (badgeInfo != null) {
            CoroutineBuilders.launch(LifecycleOwnerKt.getLifecycleScope(this.activity), Dispatchers.getIO(), new BadgeQuestCoroutine(badgeInfo, this.taskId, null), 2);
            Bundle bundle = new Bundle();
            bundle.putString("badgeKey", badgeInfo.badgeId);
            bundle.putString("cardName", this.taskId);
            Analytics.Tracker.reportEvent(bundle, "BadgeTask_PaintingTask_onCreate");
        }
    }
}
