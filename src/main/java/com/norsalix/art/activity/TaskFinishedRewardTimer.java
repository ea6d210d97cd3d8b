/*
 * Polls for a loaded unlock rewarded ad on the task-finished screen and shows it with a
 * TaskFinishedAdCallback, which then handles the reward and the close. Each path that shows the ad
 * or gives up hides the activity's loading view and cancels the timer. onFinish has no early
 * return on a loading flag, so it acts whenever the countdown reaches its end without an earlier
 * cancel.
 */
package com.norsalix.art.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.CountDownTimer;

import com.ixvonix.lib.AdLoader;
import com.ixvonix.lib.AdType;
import com.ixvonix.lib.Analytics;
import com.ixvonix.lib.BundleHelper;

import java.util.List;

/**
 * Polls the same way as the daily unlock timer, with two differences. The caller sets the total
 * time, and a missing ad runs the activity's pendingAdAction (by default the unlock-failure toast).
 */
public final class TaskFinishedRewardTimer extends CountDownTimer {
    public final Activity hostActivity;
    public final TaskFinishedAdCallback listener;
    public final TaskFinishedWithRecommendListActivity taskActivity;

    public TaskFinishedRewardTimer(
            final com.norsalix.art.activity.TaskFinishedWithRecommendListActivity hostactivity,
            final com.norsalix.art.activity.TaskFinishedAdCallback listener,
            final com.norsalix.art.activity.TaskFinishedWithRecommendListActivity taskactivity,
            long millisInFuture,
            long countDownInterval
    ) {
        // millisInFuture sets the total wait and countDownInterval sets the spacing of the checks.
        // With 5000 and 1000, the timer looks for an ad about once a second for five seconds.
        super(millisInFuture, countDownInterval);
        // 参数初始化
        this.hostActivity = hostactivity;
        this.listener = listener;
        this.taskActivity = taskactivity;
    }

    @java.lang.Override()
    public void onFinish() {
        TaskFinishedWithRecommendListActivity taskActivity = this.taskActivity;
        // The loading view is hidden before the ad check, so it is gone whether the ad shows or
        // the pending action runs.
        taskActivity.showLoadingAdView(false);
        Activity hostActivity = this.hostActivity;
        List<AdType> adTypes = TaskFinishedWithRecommendListActivity.UNLOCK_AD_LOCATIONS;
        if (AdLoader.hasLoadedAd(hostActivity, adTypes)) {
            AdLoader.showAd(this.hostActivity, adTypes, listener);
            Analytics.Tracker.reportSimpleEvent("RewardVideo_SpecialCard_show");
        } else {
            this.taskActivity.getPendingAdAction().invoke();
            Bundle bundle = BundleHelper.bundleOf("type", "Ad is not ready");
            Analytics.Tracker.reportEvent(bundle, "ErrorMessage_onCreate");
        }
        cancel();
    }

    @java.lang.Override()
    public void onTick(long millisUntilFinished) {
        Activity hostActivity = this.hostActivity;
        List<AdType> adTypes = TaskFinishedWithRecommendListActivity.UNLOCK_AD_LOCATIONS;
        // Once an ad is loaded, the timer is cancelled here, and the same check below shows the ad
        // on this same tick.
        if (AdLoader.hasLoadedAd(hostActivity, adTypes)) {
            cancel();
        }
        // 广告加载完成后立即展示
        if (AdLoader.hasLoadedAd(this.hostActivity, adTypes)) {
            AdLoader.showAd(this.hostActivity, adTypes, listener);
            Analytics.Tracker.reportSimpleEvent("RewardVideo_SpecialCard_show");
            this.taskActivity.showLoadingAdView(false);
            cancel();
        }
    }
}
