/*
 * Waits up to seven seconds for an unlock rewarded ad on the daily detail screen. It checks on
 * each tick and shows the ad with the DailyDetailAdCallback as soon as one is loaded. Showing
 * clears the activity's loading-ad flag and cancels the timer. If nothing loads in time and the
 * flag is still set, onFinish shows a toast and reports an error instead.
 */
package com.norsalix.art.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.CountDownTimer;

import com.coloring.book.paint.by.number.sing2.R;
import com.ixvonix.lib.AdLoader;
import com.ixvonix.lib.AdType;
import com.ixvonix.lib.Analytics;
import com.ixvonix.lib.BundleHelper;
import com.ixvonix.lib.ToastHelper;
import com.norsalix.art.activity.fragment.PaintingTaskListFragment;

import java.util.List;

public final class RewardUnlockTimer extends CountDownTimer {
    public final DailyDetailActivity dailyActivity;
    public final Activity hostActivity;
    public final DailyDetailAdCallback listener;

    public RewardUnlockTimer(
            final com.norsalix.art.activity.DailyDetailActivity dailyactivity,
            final com.norsalix.art.activity.DailyDetailActivity hostactivity,
            final com.norsalix.art.activity.DailyDetailAdCallback listener,
            long countDownInterval
    ) {
        // The total time is fixed at 7000 ms, and only the tick interval comes from the caller.
        // With a 500 ms interval, ticks come near 0, 500, 1000 and 1500 ms, so an ad that loads at
        // 1.2 s is shown on the tick near 1.5 s.
        super(7000L, countDownInterval);
        // 参数初始化
        this.dailyActivity = dailyactivity;
        this.hostActivity = hostactivity;
        this.listener = listener;
    }

    @java.lang.Override()
    public void onFinish() {
        DailyDetailActivity dailyActivity = this.dailyActivity;
        // If the loading flag is already cleared, for example by a show on a tick, onFinish ends
        // without showing, toasting or reporting.
        if (!dailyActivity.isLoadingAd) {
            return;
        }
        DailyDetailActivity.setLoadingAd(dailyActivity, false);
        List<?> adTypes = PaintingTaskListFragment.unlockAdLocations;
        if (AdLoader.hasLoadedAd(this.dailyActivity, adTypes)) {
            AdLoader.showAd(hostActivity, adTypes, this.listener);
            Analytics.Tracker.reportSimpleEvent("RewardVideo_SpecialCard_show");
        } else {
            // A duration of 0 is Toast.LENGTH_SHORT.
            ToastHelper.makeToast(hostActivity, R.string.toast_message_unlock_fail, 0).show();
            Bundle bundle = BundleHelper.bundleOf("type", "Ad is not ready");
            Analytics.Tracker.reportEvent(bundle, "ErrorMessage_onCreate");
        }
        cancel();
    }

    @java.lang.Override()
    public void onTick(long millisUntilFinished) {
        DailyDetailActivity dailyActivity = this.dailyActivity;
        if (dailyActivity.isLoadingAd) {
            List<?> adTypes = PaintingTaskListFragment.unlockAdLocations;
            if (AdLoader.hasLoadedAd(dailyActivity, adTypes)) {
                cancel();
            }
        }
        // 广告加载完成后立即展示
        List<?> adTypes = PaintingTaskListFragment.unlockAdLocations;
        if (AdLoader.hasLoadedAd(this.dailyActivity, adTypes)) {
            AdLoader.showAd(hostActivity, adTypes, this.listener);
            Analytics.Tracker.reportSimpleEvent("RewardVideo_SpecialCard_show");
            DailyDetailActivity.setLoadingAd(this.dailyActivity, false);
            cancel();
        }
    }
}
