/*
 * Ad callback that leaves the painting task screen after the ad ends either way, opening the
 * result for the task id and hiding the loading state.
 */
package com.ixvonix.lib;

import android.content.Context;

import com.norsalix.art.activity.PaintingTaskActivity;

public final class TaskReportCallback extends AdManager.AdCallback2 {
    public final PaintingTaskActivity activity;
    public final String taskId;

    public TaskReportCallback(PaintingTaskActivity paintingTaskActivity, String str) {
        this.activity = paintingTaskActivity;
        this.taskId = str;
    }

    @Override
    public final void onAdClosed() {
        Context context = Analytics.appContext;
        // Only a closed ad sends the finish event; a failed ad exits without it.
        Analytics.Tracker.reportSimpleEvent("finish");
        this.activity.finishAndOpenResult(this.taskId);
        this.activity.hideLoading();
    }

    @Override
    public final void onAdFailed(String source) {
        this.activity.finishAndOpenResult(this.taskId);
        this.activity.hideLoading();
    }
}
