package com.ixvonix.lib

import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.norsalix.art.activity.ChristmasPromotionActivity
import com.norsalix.art.model.PaintingTaskBrief

/**
 * The watch-ad dialog's answers for a locked task of the badge quest detail: the ad is the
 * fragment's unlock reward space, and an unlock opens the task through holder.
 */
class WatchAdUnlockListener(
    private val fragment: BadgeQuestDetailFragment,
    private val activity: FragmentActivity,
    private val holder: TaskBriefHolder,
    private val task: PaintingTaskBrief,
    private val manager: FragmentManager
) : WatchAdDialog.RewardCallback {
    override fun onStoreClick() {
        if (PromotionStoreDialog.canShow(activity)) {
            PromotionStoreDialog.newInstance("purchase").show(manager, "promotion_store_dialog")
        }
    }

    override fun isAdReady(isSpecial: Boolean): Boolean = fragment.rewardedAdManager.isLoaded()

    override fun preloadAd(isSpecial: Boolean) {
        fragment.rewardedAdManager.load(activity, null)
    }

    override fun onUnlockAllClick() {
        activity.startActivity(ChristmasPromotionActivity.buildIntent(activity, false, null, null, "unlock_all"))
    }

    override fun onWatchAdClick(isSpecial: Boolean) {
        fragment.rewardedAdManager.show(activity, PaintingTaskCallback(holder, task))
    }

    // A ticket when tickets are enabled, otherwise diamonds.
    override fun onUseTicketClick(): Boolean =
        if (FeatureFlags.enableAdTicket) unlocked(fragment.adTicketViewModel.consumeTicket(), "ticket") else consumeDiamond()

    override fun consumeDiamond(): Boolean = unlocked(fragment.sharedViewModel.consume(DiamondsManager.unlockCost), "diamond")

    /** A spend that took (its ticket or diamonds, by) stores the task as unlocked. */
    private fun unlocked(spent: Boolean, by: String): Boolean {
        if (spent) UnlockTaskViewModel.unlockTask(task.id, by)
        return spent
    }

    override fun onUnlockSuccess() {
        holder.openTaskDetail(task)
    }

    override fun onOpenTask() {
        holder.openTaskDetail(task)
    }
}
