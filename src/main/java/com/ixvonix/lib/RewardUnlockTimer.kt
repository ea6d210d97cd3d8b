/*
 * Waits up to 7000 ms for the unlock rewarded ad, checking on each tick of the given interval. The
 * first tick that finds the ad ready shows it and cancels, which also keeps onFinish from running.
 * If the ad never becomes ready in time, onFinish checks once more, then either shows it or shows
 * a failure toast and reports an error event.
 */
package com.ixvonix.lib

import android.app.Activity
import android.os.Bundle
import android.os.CountDownTimer
import androidx.fragment.app.FragmentActivity
import com.coloring.book.paint.by.number.sing2.R

/**
 * 点击特殊卡片视频解锁，广告没有加载好，重试超时
 */
class RewardUnlockTimer(dialog: TaskDetailDialog,
                        activity: FragmentActivity,
                        millisInterval: Long) : CountDownTimer(7 * 1000, millisInterval) {

    private val dialog = dialog
    private val activity: Activity = activity

    override fun onFinish() {
        if (AdController4.isRewardedReady("unlock")) {
            AdController4.showRewardedAd("unlock")
            Analytics.Tracker.reportSimpleEvent("RewardVideo_SpecialCard_show")
        } else {
            ToastHelper.makeText(activity, R.string.toast_message_unlock_fail, 0).show()
            Analytics.Tracker.reportEvent((Bundle()).apply {
                putString("type", "Ad is not ready")
            }, "ErrorMessage_onCreate")
        }

        cancel()
    }

    override fun onTick(millisUntilFinished: Long) {
        if (AdController4.isRewardedReady("unlock")) {
            cancel()
        }

        if(AdController4.isRewardedReady("unlock")) {
            AdController4.showRewardedAd("unlock")
            Analytics.Tracker.reportSimpleEvent("RewardVideo_SpecialCard_show")
            cancel()
        }
    }

}
