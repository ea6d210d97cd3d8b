package com.norsalix.art.activity;

import android.app.Activity;
import android.os.Bundle;

import com.ixvonix.lib.AdHintTracker;
import com.ixvonix.lib.AdLoader;
import com.ixvonix.lib.Analytics;
import com.ixvonix.lib.BundleBuilder;
import com.ixvonix.lib.BundleHelper;
import com.ixvonix.lib.ResultHolder;
import com.ixvonix.lib.RewardedAdCallbacks;
import com.norsalix.art.model.PaintingTaskBrief;

/**
 * Rewarded-ad callback for unlocking a task from the finished screen. taskBrief and the timer
 * listener decide what gets unlocked.
 */
public final class TaskFinishedAdCallback extends RewardedAdCallbacks.AdCallback2 {
    public final Activity hostActivity;
    /**
     * onUserEarnedReward sets this true and onAdClosed reads it. Without a reward before the
     * close, nothing is unlocked.
     */
    public final ResultHolder rewardState;
    public final TaskFinishedWithRecommendListActivity$TaskClickListener timer;
    public final PaintingTaskBrief taskBrief;
    public final String adPlacement;
    public final TaskFinishedWithRecommendListActivity taskActivity;

    public TaskFinishedAdCallback(
            final com.norsalix.art.activity.TaskFinishedWithRecommendListActivity taskActivity,
            com.norsalix.art.activity.TaskFinishedWithRecommendListActivity hostActivity,
            com.ixvonix.lib.ResultHolder rewardState,
            TaskFinishedWithRecommendListActivity$TaskClickListener timer,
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
        // Every close clears the loading flag and reloads an unlock ad, so another ad is ready for
        // the next unlock.
        taskActivity.setLoadingAd(false);
        AdLoader.reloadRewardedAd(AdLoader.INSTANCE, hostActivity, "unlock", TaskFinishedWithRecommendListActivity.UNLOCK_AD_LOCATIONS);
        if (this.rewardState.value) {
            // The key comes from the brief so the hint tracker counts this exact task. It is
            // recorded before unlockTask runs.
            String key = timer.getUnlockKey(taskBrief);
            AdHintTracker.recordUnlock(key);
            timer.unlockTask(taskBrief, true);
            Bundle bundle = BundleHelper.bundleOf("adType", "admob");
            Analytics.Tracker.reportEvent(bundle, "RV_SpecialCard_Close_Rewarded");
        } else {
            Bundle bundle = BundleHelper.bundleOf("adType", "admob");
            Analytics.Tracker.reportEvent(bundle, "RV_SpecialCard_Close_No_Rewarded");
        }
    }

    @java.lang.Override()
    public void onAdFailedToLoad(java.lang.String error) {
        // Load success and load failure share the event name RV_SpecialCard_Request and are told
        // apart by the "result" key.
        Bundle bundle = BundleBuilder.bundleOf("result", "fail", "adType", "admob");
        Analytics.Tracker.reportEvent(bundle, "RV_SpecialCard_Request");
    }

    @java.lang.Override()
    public void onAdLoaded(java.lang.Object data) {
        Bundle bundle = BundleBuilder.bundleOf("result", "success", "adType", "admob");
        Analytics.Tracker.reportEvent(bundle, "RV_SpecialCard_Request");
    }

    @java.lang.Override()
    public void onUserEarnedReward(int payload1, java.lang.String payload2) {
        rewardState.value = true;
        // Opens by adPlacement at reward time. taskBrief is used only on close.
        timer.openTask(adPlacement, false);
        Bundle bundle = BundleHelper.bundleOf("adType", "admob");
        Analytics.Tracker.reportEvent(bundle, "RV_SpecialCard_Finish");
    }

    @java.lang.Override()
    public void onAdShown() {
        Bundle bundle = BundleHelper.bundleOf("adType", "admob");
        Analytics.Tracker.reportEvent(bundle, "RV_SpecialCard_Show");
    }

}
