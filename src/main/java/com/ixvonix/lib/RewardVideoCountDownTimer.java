/*
 * Waits up to seven seconds for a rewarded unlock ad to become ready. Each tick polls AdLoader for
 * the unlock ad locations. Once an ad can be shown, it shows the ad with the unlock callback,
 * reports a show event and stops the timer. When the time runs out, onFinish makes one last
 * attempt, and if that fails it shows a failure toast and reports an error event.
 */
package com.ixvonix.lib;

import android.app.Activity;
import android.os.Bundle;
import android.os.CountDownTimer;

import androidx.fragment.app.FragmentActivity;

import com.coloring.book.paint.by.number.sing2.R;
import com.norsalix.art.activity.TaskFinishedWithRecommendListActivity;

import java.util.List;

/**
 * simple Count Down Timer
 */
public final class RewardVideoCountDownTimer extends CountDownTimer {

    public final Activity activity;
    public final AdManager.AdCallback unlockListener;
    public final TaskDetailDialog presenter;

    public RewardVideoCountDownTimer(FragmentActivity activity, AdManager.AdCallback unlockCallback, TaskDetailDialog presenter, long countDownInterval) {
        // The total duration is fixed at 7000 ms. With a 1000 ms interval, that gives roughly
        // seven onTick calls before onFinish.
        super(7000L, countDownInterval);
        this.activity = activity;
        this.unlockListener = unlockCallback;
        this.presenter = presenter;
    }

    @Override
    public void onFinish() {
        List<AdType> adLocations = TaskFinishedWithRecommendListActivity.UNLOCK_AD_LOCATIONS;
        if (AdLoader.canShowAd(activity, adLocations)) {
            AdLoader.showAd(activity, adLocations, unlockListener);
            Analytics.Tracker.reportSimpleEvent("RewardVideo_SpecialCard_show");
        } else {
            // A duration of 0 is Toast.LENGTH_SHORT.
            ToastUtils.toaster.makeText(activity, R.string.toast_message_unlock_fail, 0).show();
            Bundle bundle = BundleHelper.of("type", "Ad is not ready");
            Analytics.Tracker.reportEvent(bundle, "ErrorMessage_onCreate");
        }
        // cancel stops any further callbacks from this timer.
        cancel();
    }

    @Override
    public void onTick(long millisUntilFinished) {
        List<AdType> adLocations = TaskFinishedWithRecommendListActivity.UNLOCK_AD_LOCATIONS;
        if (AdLoader.canShowAd(activity, adLocations)) {
            // Once the ad is ready, this first cancel stops further ticks, and the second check
            // then shows the ad.
            cancel();
        }
        if (AdLoader.canShowAd(activity, adLocations)) {
            AdLoader.showAd(activity, adLocations, unlockListener);
            Analytics.Tracker.reportSimpleEvent("RewardVideo_SpecialCard_show");
            cancel();
        }
    }

}
