package com.ixvonix.lib

import android.view.View
import com.norsalix.art.activity.PaintingTaskActivity

/**
 * Shows the reward notice with its count, flashes it, then flies it onto the hint button (or, with
 * grantReward, onto the card item counter, which then gets the items).
 */
class ShowRewardRunnable(
    private val count: Int,
    private val activity: PaintingTaskActivity,
    private val grantReward: Boolean
) : Runnable {
    override fun run() {
        if (activity.isFinishing) return
        val notice = activity.rewardNotifyView
        if (grantReward) notice.setCardCountText(count) else notice.setNotifyCount(count)
        notice.alpha = 1f
        notice.translationX = 0f
        notice.translationY = 0f
        notice.scaleX = 1f
        notice.scaleY = 1f
        notice.visibility = View.VISIBLE
        notice.playFlashAnimation(activity.createHintTarget(grantReward))
    }
}

/** The hint video, shown as soon as it is loaded; once watched the hints are granted and their notice shown. */
class HintRewardAdListener(
    private val count: Int,
    private val activity: PaintingTaskActivity
) : AdManager.AdCallback() {
    override fun onLoaded(ad: Any?) {
        if (activity.isStarted) activity.hintRewardAd.show(activity, this)
    }

    override fun onShown() {
        Analytics.Tracker.reportRewardShow("hint")
    }

    override fun onRewarded(amount: Int, type: String?) {
        activity.hasPendingHintRefresh = true
        activity.hintRewardViewModel.grantHints(count)
        activity.showRewardOrAd(count)
    }
}

/** Hint changes made elsewhere (store, rewards) reach the open painting screen's view model. */
class HintRewardRunnable(private val activity: PaintingTaskActivity) : Runnable {
    override fun run() {
        activity.runOnUiThread {
            activity.hintRewardViewModel.hintCountLiveData.value = HintsManager.getCount(activity)
            activity.hintRewardViewModel.unlimitedLiveData.value = HintsManager.isUnlimited(activity)
        }
    }
}
