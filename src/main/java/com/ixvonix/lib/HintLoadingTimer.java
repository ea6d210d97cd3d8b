package com.ixvonix.lib;

import android.app.Activity;
import android.os.CountDownTimer;

import com.coloring.book.paint.by.number.sing2.R;

/**
 * Waits up to 7 s (checking every 700 ms) for the premium hint store's rewarded ad on the location
 * list path and shows it once loaded; when none comes, the spinner goes and a failure toast shows.
 */
public final class HintLoadingTimer extends CountDownTimer {
    public final PremiumHintStoreDialog dialog;
    public final Activity activity;
    public final AdManager.AdCallback callback;

    public HintLoadingTimer(PremiumHintStoreDialog dialog, Activity activity, AdManager.AdCallback callback) {
        super(7000L, 700L);
        this.dialog = dialog;
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        if (AdLoader.hasLoadedAd(activity, HintStoreBaseActivity.adLocations)) {
            cancel();
            onFinish();
        }
    }

    @Override
    public void onFinish() {
        dialog.hintTimer = null;
        dialog.hideAdLoading();
        if (AdLoader.hasLoadedAd(activity, HintStoreBaseActivity.adLocations)) {
            AdLoader.showAd(activity, HintStoreBaseActivity.adLocations, callback);
            AdHintTracker.track("ad_hint");
            Analytics.Tracker.reportSimpleEvent("RewardVideo_Hint_show");
        } else {
            ToastHelper.makeText(activity, R.string.toast_message_reward_fail, 0).show();
        }
    }
}
