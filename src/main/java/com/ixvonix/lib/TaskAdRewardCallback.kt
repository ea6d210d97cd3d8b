package com.ixvonix.lib

import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.norsalix.art.activity.ChristmasPromotionActivity
import com.norsalix.art.activity.fragment.PaintingTaskListFragment
import com.norsalix.art.model.PaintingTaskBrief

/**
 * The watch-ad dialog's answers for a locked UGC picture: the store, the ad unlock, a ticket or
 * diamonds, and "unlock all".
 */
class TaskAdRewardCallback(
    private val listener: UgcListFragment.TaskClickListener,
    private val brief: PaintingTaskBrief,
    private val fragment: UgcListFragment,
    private val activity: FragmentActivity,
    private val fm: FragmentManager
) : WatchAdDialog.RewardCallback {
    override fun onStoreClick() {
        if (PromotionStoreDialog.isIabDiamond(activity)) {
            PromotionStoreDialog.newInstance("purchase").show(fm, "promotion_store_dialog")
        }
    }

    override fun isAdReady(alternate: Boolean): Boolean {
        if (alternate) {
            val host = fragment.activity
            // The alternate path only reports an ad when the unlock slot is
            // ready and the shared ad locations may show.
            if (host != null && AdController4.isRewardedReady("unlock")) {
                return AdLoader.canShowAd(host, PaintingTaskListFragment.unlockAdLocations)
            }
            return false
        }
        return listener.isAdReady()
    }

    override fun preloadAd(alternate: Boolean) {
        if (alternate) {
            val host = fragment.activity
            if (host != null && AdController4.isRewardedReady("unlock")) {
                AdLoader.loadAd(host, "unlock", PaintingTaskListFragment.unlockAdLocations, false)
            }
        } else {
            listener.loadUnlockAd()
        }
    }

    override fun onUnlockAllClick() {
        if (fragment.isAdded) {
            // Stored before launching, so the OK result for request 102 in
            // onActivityResult can open this task.
            fragment.pendingTask = brief
            fragment.startActivityForResult(ChristmasPromotionActivity.buildIntent(activity, false, null, null, "unlock_all"), 102)
        }
    }

    override fun onWatchAdClick(alternate: Boolean) {
        if (alternate) {
            listener.showInterstitialUnlock(brief)
        } else {
            listener.unlockTask(brief)
        }
    }

    override fun onUseTicketClick(): Boolean {
        // Ticket mode spends one ad ticket; otherwise DiamondsManager.UNLOCK
        // diamonds are spent. A failed spend returns false and marks nothing.
        val used = if (FeatureFlags.enableAdTicket) {
            fragment.adTicketViewModel.consumeTicket()
        } else {
            fragment.diamondViewModel.consume(DiamondsManager.UNLOCK)
        }
        if (used) {
            // force = true so the unlock is stored even with enter ads
            // switched off.
            listener.markAdShown(brief.id, true)
            AdHintTracker.track("ad_unlock_ugc")
        }
        return used
    }

    override fun onUnlockSuccess() {
        listener.openTaskOrPreview(brief, true)
    }

    override fun onOpenTask() {
        listener.openTaskOrPreview(brief, true)
    }
}
