/*
 * Handles the rewarded ad that unlocks a recommended task on the task-finished screen. Each
 * lifecycle event is reported to Analytics with adType "admob". The request outcome goes out as
 * "RV_SpecialCard_Request" with "success" or "fail". onRewarded only sets the shared rewardState
 * and reports. onAdClosed then reads that flag to decide whether the handler opens taskBrief.
 */
package com.norsalix.art.activity;

import android.app.Activity;
import android.os.Bundle;

import com.ixvonix.lib.AdHintTracker;
import com.ixvonix.lib.AdLoader;
import com.ixvonix.lib.AdManager;
import com.ixvonix.lib.Analytics;
import com.ixvonix.lib.BundleHelper;
import com.ixvonix.lib.ResultHolder;
import com.norsalix.art.model.PaintingTaskBrief;

public final class TaskFinishedAdCallback extends AdManager.AdCallback2 {
    public final Activity hostActivity;
    /**
     * onRewarded sets this true and onAdClosed reads it. Without a reward before the close,
     * nothing is unlocked.
     */
    public final ResultHolder rewardState;
    /**
     * The screen's click handler. onAdClosed asks it for the brief's hint key and then has it open
     * the task.
     */
    public final TaskFinishedWithRecommendListActivity.TaskRecommendClickHandler timer;
    /**
     * The task that is opened when the ad closes after a reward.
     */
    public final PaintingTaskBrief taskBrief;
    public final String adPlacement;
    public final TaskFinishedWithRecommendListActivity taskActivity;

    public TaskFinishedAdCallback(
            final com.norsalix.art.activity.TaskFinishedWithRecommendListActivity taskActivity,
            com.norsalix.art.activity.TaskFinishedWithRecommendListActivity hostActivity,
            com.ixvonix.lib.ResultHolder rewardState,
            TaskFinishedWithRecommendListActivity.TaskRecommendClickHandler timer,
            com.norsalix.art.model.PaintingTaskBrief taskBrief,
            String adPlacement
    ) {
        super();
        // 参数初始化
        this.taskActivity = taskActivity;
        this.hostActivity = hostActivity;
        this.rewardState = rewardState;
        this.timer = timer;
        this.taskBrief = taskBrief;
        this.adPlacement = adPlacement;
    }

    @java.lang.Override()
    public void onAdClosed() {
        TaskFinishedWithRecommendListActivity taskActivity = this.taskActivity;
        // Every close hides the loading view and loads another unlock ad, so another ad is ready
        // for the next unlock.
        taskActivity.showLoadingAdView(false);
        AdLoader.loadAd(hostActivity, "unlock", TaskFinishedWithRecommendListActivity.UNLOCK_AD_LOCATIONS, false);
        if (this.rewardState.value) {
            // The key comes from the brief so the hint tracker counts this exact task. It is
            // recorded before the task opens.
            String key = timer.getAdPlacement(taskBrief);
            AdHintTracker.track(key);
            // Runs only after the hint is tracked. With no reward, the else branch reports the
            // close and opens nothing.
            timer.openTask(taskBrief, true);
            Bundle bundle = BundleHelper.bundleOf("adType", "admob");
            Analytics.Tracker.reportEvent(bundle, "RV_SpecialCard_Close_Rewarded");
        } else {
            Bundle bundle = BundleHelper.bundleOf("adType", "admob");
            Analytics.Tracker.reportEvent(bundle, "RV_SpecialCard_Close_No_Rewarded");
        }
    }

    @java.lang.Override()
    public void onAdFailed(java.lang.String error) {
        // A failure is only reported. The loading view and the reward flag are left as they are.
        Bundle bundle = BundleHelper.bundleOf("result", "fail", "adType", "admob");
        Analytics.Tracker.reportEvent(bundle, "RV_SpecialCard_Request");
    }

    @java.lang.Override()
    public void onAdLoaded(java.lang.Object data) {
        Bundle bundle = BundleHelper.bundleOf("result", "success", "adType", "admob");
        Analytics.Tracker.reportEvent(bundle, "RV_SpecialCard_Request");
    }

    @java.lang.Override()
    public void onRewarded(int payload1, java.lang.String payload2) {
        // Reward and close arrive as separate callbacks, so this flag carries the reward to
        // onAdClosed. Nothing is unlocked here.
        rewardState.value = true;
        Bundle bundle = BundleHelper.bundleOf("adType", "admob");
        Analytics.Tracker.reportEvent(bundle, "RV_SpecialCard_Finish");
    }

    @java.lang.Override()
    public void onAdShown() {
        Bundle bundle = BundleHelper.bundleOf("adType", "admob");
        Analytics.Tracker.reportEvent(bundle, "RV_SpecialCard_Show");
    }

}
