package com.ixvonix.lib

import com.norsalix.art.activity.PaintingTaskActivity

/**
 * The painting screen's "watch a video for a hint" dialog: the video, an ad ticket or the store can
 * give the hint.
 */
class HintVideoDialogListener(private val activity: PaintingTaskActivity) : WatchAdDialog.RewardCallback {
    override fun onStoreClick() = StoreClickListener(1, activity).onClick(activity.iabView)

    override fun isAdReady(isSpecial: Boolean): Boolean = activity.isInterstitialLoaded()

    override fun preloadAd(isSpecial: Boolean) {
        if (!activity.isInterstitialLoaded()) activity.hintRewardAd.load(activity, null)
    }

    override fun onUnlockAllClick() = onStoreClick()

    override fun onWatchAdClick(isSpecial: Boolean) = activity.loadHintRewardAd(HintsManager.hintRewardCount)

    /** Spends diamonds for the hint; false when there are too few. */
    override fun onUseTicketClick(): Boolean = DiamondsManager.consume(DiamondsManager.UNLOCK_DIAMOND_COST)

    override fun consumeDiamond(): Boolean = onUseTicketClick()

    /** The diamonds were spent: the hint is granted with its notice. */
    override fun onUnlockSuccess() {
        activity.hasPendingHintRefresh = true
        activity.hintRewardViewModel.grantHints(HintsManager.hintRewardCount)
        activity.showRewardOrAd(HintsManager.hintRewardCount)
    }

    /** Ads were removed by a purchase: the hint button shows the new state. */
    override fun onOpenTask() = activity.updateHintRewardText()
}
