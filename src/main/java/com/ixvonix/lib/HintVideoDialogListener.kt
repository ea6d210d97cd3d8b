package com.ixvonix.lib

import com.norsalix.art.activity.PaintingTaskActivity

/**
 * The painting screen's "watch a video for a hint" dialog: the video, diamonds or the store can
 * give the hint.
 */
class HintVideoDialogListener(private val activity: PaintingTaskActivity) : WatchAdDialog.RewardCallback {
    override fun onCloseClicked() {
        Analytics.Tracker.reportSimpleEvent("PaintingTaskActivity_HintVideo_Close")
    }

    override fun isAdReady(isAdditional: Boolean): Boolean = activity.isInterstitialLoaded()

    override fun setAdLoading(isLoading: Boolean) {
        if (isLoading && !activity.isInterstitialLoaded()) activity.hintRewardAd.load(activity, null)
    }

    override fun onAdRequested() = activity.loadHintRewardAd(HintsManager.hintRewardCount)

    override fun onUnlockRequested(useAdTicket: Boolean) = onAdRequested()

    override fun consumeDiamond(): Boolean = DiamondsManager.consume(DiamondsManager.UNLOCK_DIAMOND_COST)

    /** The diamonds were spent: the hint is granted with its notice. */
    override fun onDiamondUnlockFinished() {
        activity.hasPendingHintRefresh = true
        activity.hintRewardViewModel.grantHints(HintsManager.hintRewardCount)
        activity.showRewardOrAd(HintsManager.hintRewardCount)
    }

    override fun onRemoveAdPurchased() = StoreClickListener(1, activity).onClick(activity.iabView)
}
