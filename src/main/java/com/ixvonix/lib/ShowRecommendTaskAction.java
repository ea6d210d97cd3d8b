/*
 * Carries the finish screen, the recommended task brief and the id of the task to open.
 * openNextScreen first stores the brief's preview data through PaintingApplication.setPreloadItem.
 * It then starts PaintingTaskActivity with source "recommend" through startActivityWithBrandSafety
 * and finishes the finish screen.
 */
package com.ixvonix.lib;

import android.content.Context;
import android.content.Intent;

import com.norsalix.art.PaintingApplication;
import com.norsalix.art.activity.PaintingTaskActivity;
import com.norsalix.art.activity.TaskFinishedWithRecommendListActivity;
import com.norsalix.art.model.PaintingTaskBrief;
import com.safedk.android.analytics.brandsafety.BrandSafetyUtils;
import com.safedk.android.utils.Logger;

/**
 * Starts the recommended task after the continue ad ends and closes the finish screen. Jigsaw
 * tasks, and any task while FeatureFlags2.isReaderMode() is on, end by throwing instead of
 * navigating.
 */
public final class ShowRecommendTaskAction {

    public final TaskFinishedWithRecommendListActivity activity;
    public final PaintingTaskBrief brief;
    public final String taskId;

    public ShowRecommendTaskAction(TaskFinishedWithRecommendListActivity activity, PaintingTaskBrief recommendTask, String nextTaskId) {
        this.brief = recommendTask;
        this.activity = activity;
        this.taskId = nextTaskId;
    }

    public final void openNextScreen() {
        if (this.brief.isJigsaw()) {
            throw new RuntimeException("Should not be here");
        }
        String gifPreview = this.brief.getGifPreview();
        if (gifPreview == null) {
            gifPreview = "";
        }
        String preview = this.brief.getPreview(false, false);
        String designerName = this.brief.getDesignerName();
        // A null gif preview and a null designer name become empty strings; the boolean is true
        // only for task type 1.
        PaintingApplication.setPreloadItem(gifPreview, preview, designerName == null ? "" : designerName, this.brief.getTaskType() == 1, "", false);
        // This check runs after setPreloadItem, so in reader mode the preload data is already
        // stored when the exception is thrown.
        if (FeatureFlags2.isReaderMode()) {
            throw new RuntimeException("Should not be here");
        }
        // The intent uses taskId from the constructor, not an id read from brief.
        Intent createIntentWithDefaults$default = PaintingTaskActivity.createIntent(this.activity, this.taskId, "recommend");
        startActivityWithBrandSafety(this.activity, createIntentWithDefaults$default);
        this.activity.finish();
    }

    /**
     * The log line is written even when intent is null, and a null intent then returns without
     * starting anything; otherwise BrandSafetyUtils.detectAdClick sees the intent before it is
     * started.
     */
    public static void startActivityWithBrandSafety(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        BrandSafetyUtils.detectAdClick(intent, "bolts");
        context.startActivity(intent);
    }
}
