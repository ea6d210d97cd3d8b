/*
 * Rewarded-ad callback tied to one painting task on a module detail screen. Any onResult call,
 * whatever its code, sets failed and records the ad as not shown for that task. When the ad
 * closes, the loading indicator is hidden, and if failed was set, the task's placement key is
 * marked shown in AdHintTracker and the task is started with true.
 */
package com.ixvonix.lib;

import com.norsalix.art.activity.ModuleDetailActivity;
import com.norsalix.art.model.PaintingTaskBrief;

public final class ModuleTaskCallback extends AdManager.RewardedAdCallback {
    public final PaintingTaskBrief task;
    public boolean failed;
    public final ModuleDetailActivity activity;

    public ModuleTaskCallback(ModuleDetailActivity moduleDetailActivity, PaintingTaskBrief paintingTaskBrief) {
        this.activity = moduleDetailActivity;
        this.task = paintingTaskBrief;
    }

    @Override
    public final void onResult(int code, String message) {
        this.failed = true;
        activity.recordAdShown(task.getId(), false);
    }

    @Override
    public final void onClosed() {
        activity.setLoadingAdVisible(false);
        // If onResult never ran before the close, closing only hides the loader and starts
        // nothing.
        if (failed) {
            AdHintTracker.taskLog.getClass();
            AdHintTracker.markShown(activity.getAdPlacementKey(task));
            activity.startPaintingTask(task, true);
        }
    }
}
