package com.ixvonix.lib;

import android.os.CountDownTimer;

import com.coloring.book.paint.by.number.sing2.R;
import com.norsalix.art.activity.DiamondRewardFinishActivity;

/**
 * Waits up to 7 s (checking every 700 ms) for the diamond finish screen's rewarded ad and shows it
 * once loaded; when none comes, the loading view goes and a failure toast shows.
 */
public final class AdLoadTimer extends CountDownTimer {
    public final DiamondRewardFinishActivity activity;
    public final AdManager.AdCallback callback;

    public AdLoadTimer(DiamondRewardFinishActivity activity, AdManager.AdCallback callback) {
        super(7000L, 700L);
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        if (AdLoader.hasLoadedAd(activity, DiamondRewardFinishActivity.adLocations)) {
            cancel();
            DiamondRewardFinishActivity.Companion.hideLoadingAd(activity);
            AdLoader.showAd(activity, DiamondRewardFinishActivity.adLocations, callback);
        }
    }

    @Override
    public void onFinish() {
        DiamondRewardFinishActivity.Companion.hideLoadingAd(activity);
        if (AdLoader.hasLoadedAd(activity, DiamondRewardFinishActivity.adLocations)) {
            AdLoader.showAd(activity, DiamondRewardFinishActivity.adLocations, callback);
        } else {
            ToastHelper.makeText(activity, R.string.toast_message_reward_fail, 0).show();
        }
    }
}
