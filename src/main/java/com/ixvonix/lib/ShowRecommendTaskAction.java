package com.ixvonix.lib;

import com.norsalix.art.PaintingApplication;
import com.norsalix.art.activity.PaintingTaskActivity;
import com.norsalix.art.activity.TaskFinishedWithRecommendListActivity;
import com.norsalix.art.model.PaintingTaskBrief;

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
        // A missing GIF preview or designer name is passed on as "". The preload runs before the
        // painting screen starts, so the preview data is already set when that screen opens.
        String gifPreview = this.brief.getGifPreview();
        String designerName = this.brief.getDesignerName();
        PaintingApplication.setPreloadItem(gifPreview == null ? "" : gifPreview, this.brief.getPreview(false, false),
                designerName == null ? "" : designerName, this.brief.getTaskType() == 1, "", false);
        if (FeatureFlags2.isReaderMode()) {
            throw new RuntimeException("Should not be here");
        }
        TaskFinishedWithRecommendListActivity.startActivitySafely(this.activity,
                PaintingTaskActivity.createIntent(this.activity, this.taskId, "recommend"));
        // Finished after the start, so Back does not return to the finish screen.
        this.activity.finish();
    }
}
