package com.ixvonix.lib;

import android.content.Context;
import android.content.Intent;

import com.norsalix.art.PaintingApplication;
import com.norsalix.art.activity.PaintingTaskActivity;
import com.norsalix.art.activity.TaskFinishedWithRecommendListActivity;
import com.norsalix.art.model.PaintingTaskBrief;
import com.safedk.android.analytics.brandsafety.BrandSafetyUtils;
import com.safedk.android.utils.Logger;

import java.util.List;

/**
 * Starts the recommended task after the ad flow ends and closes the current screen. Jigsaw tasks,
 * and any task while FeatureFlags2.isReaderMode() is on, end by throwing instead of navigating.
 */
public final class ShowRecommendTaskAction extends AdManager.AdCallback2 {

    public final TaskFinishedWithRecommendListActivity activity;
    public final PaintingTaskBrief brief;
    public final String taskId;

    public ShowRecommendTaskAction(TaskFinishedWithRecommendListActivity activity, PaintingTaskBrief recommendTask, String nextTaskId) {
        super();
        this.brief = recommendTask;
        this.activity = activity;
        this.taskId = nextTaskId;
    }

    @Override
    public final void openNextScreen() {
        // Jigsaw briefs never reach the preload or launch below: this branch always throws.
        if (this.brief.isJigsaw()) {
            TaskFinishedWithRecommendListActivity taskFinishedWithRecommendListActivity = this.activity;
            String str = this.taskId;
            this.brief.getJigsawIsLandscape();
            List<AdLocation> adLocations = TaskFinishedWithRecommendListActivity.UNLOCK_AD_LOCATIONS;
            Intrinsics.f(taskFinishedWithRecommendListActivity, "context");
            Intrinsics.f(str, "id");
            throw new RuntimeException("Should not be here");
        }
        PaintingApplication.Utils2 utils = PaintingApplication.utils;
        String gifPreview = this.brief.getGifPreview();
        // A missing GIF preview and a missing designer name are both passed on as "", so the
        // preload call never receives null for them.
        if (gifPreview == null) {
            gifPreview = "";
        }
        String preview = this.brief.getPreview(false, false);
        String designerName = this.brief.getDesignerName();
        // The preload runs before the painting screen is started, so the preview data is already
        // set when that screen opens.
        PaintingApplication.Utils2.setPreloadItemWithId(gifPreview, preview, designerName == null ? "" : designerName, this.brief.getTaskType() == 1, null, 48);
        // Checked after the preload, so the preload still happens before this throw.
        if (FeatureFlags2.isReaderMode()) {
            String str2 = this.taskId;
            List<AdLocation> adLocations = TaskFinishedWithRecommendListActivity.UNLOCK_AD_LOCATIONS;
            Intrinsics.f(str2, "id");
            throw new RuntimeException("Should not be here");
        }
        int i = PaintingTaskActivity.DEFAULT_ZERO;
        TaskFinishedWithRecommendListActivity taskFinishedWithRecommendListActivity4 = this.activity;
        String str4 = this.taskId;
        List<AdLocation> adLocations = TaskFinishedWithRecommendListActivity.UNLOCK_AD_LOCATIONS;
        Intent createIntentWithDefaults$default = PaintingTaskActivity.IntentFactory.createIntentWithDefaults$default(taskFinishedWithRecommendListActivity4, str4, "recommend", null, null, null, null, null, null, 1016);
        startActivityWithBrandSafety(this.activity, createIntentWithDefaults$default);
        // Finished only after startActivity, so this screen leaves the back stack and Back does
        // not return to the recommend list.
        this.activity.finish();
    }

    /**
     * A null intent is only logged and otherwise ignored. Otherwise the intent goes through
     * BrandSafetyUtils.detectAdClick before the start, so that check sees every launch made
     * through this helper.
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
