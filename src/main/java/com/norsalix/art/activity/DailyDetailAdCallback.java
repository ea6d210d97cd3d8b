/*
 * Reacts to the rewarded ad shown for a daily-challenge card. Each ad lifecycle event is reported
 * to Analytics with adType "admob". onRewarded sets the shared rewardState before onAdClosed reads
 * it, so a reward that arrives before the close decides whether the task opens. The adPlacement
 * string is passed to openTaskById and saveTaskState as the task's id.
 */
package com.norsalix.art.activity;

import android.app.Activity;
import android.os.Bundle;

import com.ixvonix.lib.AdHintTracker;
import com.ixvonix.lib.AdLoader;
import com.ixvonix.lib.Analytics;
import com.ixvonix.lib.BundleBuilder;
import com.ixvonix.lib.BundleHelper;
import com.ixvonix.lib.ResultHolder;
import com.ixvonix.lib.AdManager;
import com.norsalix.art.activity.fragment.PaintingTaskListFragment;

/**
 * 每日挑战 广告回调
 */
public final class DailyDetailAdCallback extends AdManager.AdCallback2 {
    public final Activity hostActivity;
    /**
     * Set true only in onRewarded and read in onAdClosed. It is passed in, not created here, so
     * the caller sets its starting value and can read it afterwards.
     */
    public final ResultHolder rewardState;
    public final String adPlacement;
    public final DailyDetailTaskClickListener taskClickListener;
    public final DailyDetailActivity dailyActivity;
    
    /**
     * 每日挑战 广告回调
     */
    public DailyDetailAdCallback(com.norsalix.art.activity.DailyDetailActivity dailyactivity,
    com.norsalix.art.activity.DailyDetailActivity hostactivity,
    com.ixvonix.lib.ResultHolder rewardState,
    java.lang.String adPlacement,
    DailyDetailTaskClickListener taskClickListener) {
        super();
        this.dailyActivity = dailyactivity;
        this.hostActivity = hostactivity;
        this.rewardState = rewardState;
        this.adPlacement = adPlacement;
        this.taskClickListener = taskClickListener;
    }
    
    @java.lang.Override()
    public void onAdClosed() {
        // Both steps run before the reward branch. So every close, rewarded or not, clears the
        // activity's loading-ad flag and starts loading the next unlock ad.
        DailyDetailActivity.setLoadingAd(this.dailyActivity, false);
        AdLoader.loadAd(hostActivity, "unlock", PaintingTaskListFragment.unlockAdLocations, true);
        if (this.rewardState.value) {
            AdHintTracker.track("ad_special_card");
            // Reached only when onRewarded ran before this close. The hint tracker is told before
            // the task opens.
            this.dailyActivity.openTaskById(adPlacement);
            Bundle bundle = BundleHelper.bundleOf("adType", "admob");
            Analytics.Tracker.reportEvent(bundle, "RV_SpecialCard_Close_Rewarded");
        } else {
            Bundle bundle = BundleHelper.bundleOf("adType", "admob");
            Analytics.Tracker.reportEvent(bundle, "RV_SpecialCard_Close_No_Rewarded");
        }
    }
    
    @java.lang.Override()
    public void onAdFailed(java.lang.String error) {
        Bundle bundle = BundleBuilder.build("result", "fail", "adType", "admob");
        Analytics.Tracker.reportEvent(bundle, "RV_SpecialCard_Request");
    }
    
    @java.lang.Override()
    public void onAdLoaded(java.lang.Object data) {
        Bundle bundle = BundleBuilder.build("result", "success", "adType", "admob");
        Analytics.Tracker.reportEvent(bundle, "RV_SpecialCard_Request");
    }
    
    @java.lang.Override()
    public void onRewarded(int payload1, java.lang.String payload2) {
        rewardState.value = true;
        // The picture is recorded as shown as soon as the reward is earned; it opens in onAdClosed.
        taskClickListener.saveTaskState(adPlacement, false);
        Bundle bundle = BundleHelper.bundleOf("adType", "admob");
        Analytics.Tracker.reportEvent(bundle, "RV_SpecialCard_Finish");
    }
    
    @java.lang.Override()
    public void onAdShown() {
        Bundle bundle = BundleHelper.bundleOf("adType", "admob");
        Analytics.Tracker.reportEvent(bundle, "RV_SpecialCard_Show");
    }
}
