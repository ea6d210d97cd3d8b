/*
 * Handles the end of saving a painting task: it either shows a loaded group list ad, leaving exit
 * to TaskReportCallback, or leaves the task screen at once, and in both cases counts one finish
 * for the task in Analytics.pendingReport.
 */
package com.ixvonix.lib;

import android.content.Context;

import com.norsalix.art.activity.PaintingTaskActivity;
import com.norsalix.art.model.EventReport;
import com.norsalix.art.model.ReportEventItem;

import kotlin.jvm.internal.Intrinsics;

public final class PaintingTaskFinishListener implements PaintingTaskManager.OnTaskSavedListener {
    public final PaintingTaskActivity activity;
    public final String taskId;

    public PaintingTaskFinishListener(PaintingTaskActivity activity, String str) {
        this.activity = activity;
        this.taskId = str;
    }

    @Override
    public final void onTaskSaved(boolean success) {
        // The success flag is not read; saving, failed or not, ends the exit in progress.
        this.activity.isExiting = false;
        // The ad path needs the global flag, an enabled ad config and a loaded ad; if any fails,
        // control falls through to the direct exit below.
        if (AppFlags.enabled && this.activity.getGroupListAd().config.isEnabled(true)) {
            PaintingTaskActivity paintingTaskActivity = this.activity;
            if (paintingTaskActivity.getGroupListAd().isLoaded()) {
                PaintingTaskActivity paintingTaskActivity2 = this.activity;
                // The activity is not finished here; the callback does that when the ad closes or
                // fails.
                paintingTaskActivity2.getGroupListAd().show(paintingTaskActivity2, new TaskReportCallback(paintingTaskActivity2, this.taskId));
                Context context = Analytics.appContext;
                String taskId = this.taskId;
                Intrinsics.checkNotNullParameter(taskId, "taskId");
                EventReport eventReport = Analytics.pendingReport;
                ReportEventItem event = (ReportEventItem) eventReport.getEvents().get(taskId);
                if (event != null) {
                    event.setFinish(event.getFinish() + 1);
                    // Returning here keeps the direct exit below from running while the ad is up.
                    return;
                } else {
                    // A task with no entry gets a new item built with 1 in the fourth constructor
                    // slot; later finishes raise its finish count.
                    eventReport.getEvents().put(taskId, new ReportEventItem(0, 0, 0, 1, 0));
                    return;
                }
            }
        }
        // finishAndOpenResult runs before hideLoading.
        this.activity.finishAndOpenResult(this.taskId);
        this.activity.hideLoading();
        Context context2 = Analytics.appContext;
        String taskId2 = this.taskId;
        Intrinsics.checkNotNullParameter(taskId2, "taskId");
        EventReport eventReport2 = Analytics.pendingReport;
        ReportEventItem event2 = (ReportEventItem) eventReport2.getEvents().get(taskId2);
        if (event2 != null) {
            event2.setFinish(event2.getFinish() + 1);
        } else {
            eventReport2.getEvents().put(taskId2, new ReportEventItem(0, 0, 0, 1, 0));
        }
    }
}
