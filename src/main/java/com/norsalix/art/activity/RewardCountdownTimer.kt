package com.norsalix.art.activity

import com.ixvonix.lib.Analytics

import android.os.Bundle
import android.os.CountDownTimer
import com.ixvonix.lib.AdController4
import com.ixvonix.lib.EventReporter
import com.ixvonix.lib.WindowUtils

/**
 * Polls for the "unlock" reward ad while the loading indicator shows. Whichever of onTick or
 * onFinish first finds the ad ready shows it.
 */
class RewardCountdownTimer(
    private val activity: TaskFinishedWithRecommendListActivity, millisInFuture: Long, countDownInterval: Long
) : CountDownTimer(millisInFuture, countDownInterval) {


    /**
     * Called on every countdown tick; shows the reward ad as soon as it is ready.
     */
    public override fun onTick(millisUntilFinished: Long) {
        if (AdController4.isRewardedReady("unlock")) {
            cancel()
        }

        // Cancelling here stops further ticks and keeps onFinish from running, so the ad is shown
        // and reported once per countdown.
        if (AdController4.isRewardedReady("unlock")) {

            // just show reward ad
            AdController4.showRewardedAd("unlock")
            // reportRewardVideoShow
            Analytics.Tracker.reportSimpleEvent("RewardVideo_SpecialCard_show")
            // hide progress
            activity.showLoadingAdView(false)
            cancel()
        }
    }

    /**
     * Called after [millisInFuture] total time has elapsed.
     */
    public override fun onFinish() {
        // On timeout the loading indicator is hidden whether or not the ad is shown.
        activity.showLoadingAdView(false)
        if (AdController4.isRewardedReady("unlock")) {
            // just show reward ad
            AdController4.showRewardedAd("unlock")
            // reportRewardVideoShow
            Analytics.Tracker.reportSimpleEvent("RewardVideo_SpecialCard_show")
        } else {
            activity.pendingAdAction.invoke()
            val bundle: Bundle = WindowUtils.createBundle("type", "Ad is not ready")
            Analytics.Tracker.reportEvent(bundle, "ErrorMessage_onCreate")
        }
        cancel()
    }

}
