/*
 * Disables the badge's tasks that the latest BadgeInfo does not allow, then hands the badge's task
 * list to the fragment's adapter.
 */
package com.ixvonix.lib;

import androidx.lifecycle.Observer;

import com.norsalix.art.model.Badge;
import com.norsalix.art.model.PaintingTaskBrief;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class BadgeObserver<T> implements Observer<T> {
    public final Badge badge;
    public final BadgeQuestDetailFragment presenter;

    @Override
    public final void onChanged(T it) {
        ArrayList enableList = new ArrayList();
        // A null update leaves the allowed list empty, so every task of the badge gets disabled.
        BadgeInfo badgeInfo = (BadgeInfo) it;
        if (badgeInfo != null) {
            enableList.addAll(badgeInfo.getInProgressTaskIds());
            enableList.addAll(badgeInfo.getFinishedTaskIds());
        }
        for (PaintingTaskBrief taskBrief : this.badge.getResList()) {
            // A task is left as it is only if it is opened and its id is in progress or finished;
            // this loop never re-enables a task.
            if (taskBrief.isOpened() && enableList.contains(taskBrief.getId())) {
                continue;
            }
            taskBrief.setEnable(false);
        }
        BadgeDetailAdapter badgeAdapter = this.presenter.adapter;
        // The adapter is a late-set property, so reading it before it is assigned throws.
        if (badgeAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
            throw null;
        }
        badgeAdapter.updateTaskList(this.badge.getResList());
    }

    public BadgeObserver(Badge badge, BadgeQuestDetailFragment badgeQuestDetailFragment) {
        this.badge = badge;
        this.presenter = badgeQuestDetailFragment;
    }
}
