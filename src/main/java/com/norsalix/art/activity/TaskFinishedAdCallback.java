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

/**
 * Rewarded-ad callback for unlocking a recommended task from the finished screen: a reward
 * before the close opens the task as unlocked; without one nothing is unlocked.
 */
public final class TaskFinishedAdCallback extends AdManager.AdCallback2 {
    public final Activity hostActivity;
    /** onRewarded sets this true and onAdClosed reads it. */
    public final ResultHolder rewardState;
    public final TaskFinishedWithRecommendListActivity.TaskRecommendClickHandler handler;
    public final PaintingTaskBrief taskBrief;
    public final String adPlacement;
    public final TaskFinishedWithRecommendListActivity taskActivity;

    public TaskFinishedAdCallback(TaskFinishedWithRecommendListActivity taskActivity, Activity hostActivity,
            ResultHolder rewardState, TaskFinishedWithRecommendListActivity.TaskRecommendClickHandler handler,
            PaintingTaskBrief taskBrief, String adPlacement) {
        this.taskActivity = taskActivity;
        this.hostActivity = hostActivity;
        this.rewardState = rewardState;
        this.handler = handler;
        this.taskBrief = taskBrief;
        this.adPlacement = adPlacement;
    }

    @Override
    public void onAdClosed() {
        // Every close hides the loading view and loads another unlock ad for the next unlock.
        taskActivity.showLoadingAdView(false);
        AdLoader.loadAd(hostActivity, "unlock", TaskFinishedWithRecommendListActivity.UNLOCK_AD_LOCATIONS, false);
        Bundle bundle = BundleHelper.bundleOf("adType", "admob");
        if (rewardState.value) {
            AdHintTracker.track(handler.getAdPlacement(taskBrief));
            handler.openTask(taskBrief, true);
            Analytics.Tracker.reportEvent(bundle, "RV_SpecialCard_Close_Rewarded");
        } else {
            Analytics.Tracker.reportEvent(bundle, "RV_SpecialCard_Close_No_Rewarded");
        }
    }

    @Override
    public void onAdFailed(String message) {
        // Load success and failure share RV_SpecialCard_Request and differ by "result".
        Bundle bundle = BundleHelper.bundleOf("result", "fail", "adType", "admob");
        Analytics.Tracker.reportEvent(bundle, "RV_SpecialCard_Request");
    }

    @Override
    public void onAdLoaded(Object ad) {
        Bundle bundle = BundleHelper.bundleOf("result", "success", "adType", "admob");
        Analytics.Tracker.reportEvent(bundle, "RV_SpecialCard_Request");
    }

    @Override
    public void onRewarded(int amount, String type) {
        rewardState.value = true;
        Analytics.Tracker.reportEvent(BundleHelper.bundleOf("adType", "admob"), "RV_SpecialCard_Finish");
    }

    @Override
    public void onAdShown() {
        Analytics.Tracker.reportEvent(BundleHelper.bundleOf("adType", "admob"), "RV_SpecialCard_Show");
    }
}
