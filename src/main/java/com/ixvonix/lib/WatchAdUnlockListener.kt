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

    override fun onUseTicketClick(): Boolean {
        // A ticket when tickets are enabled, otherwise diamonds.
        val unlocked = if (FeatureFlags.enableAdTicket) {
            fragment.adTicketViewModel.consumeTicket()
        } else {
            fragment.sharedViewModel.consume(DiamondsManager.unlockCost)
        }
        if (unlocked) {
            UnlockTaskViewModel.unlockTask(task.id, if (FeatureFlags.enableAdTicket) "ticket" else "diamond")
        }
        return unlocked
    }

    override fun onUnlockSuccess() {
        holder.openTaskDetail(task)
    }

    override fun onOpenTask() {
        holder.openTaskDetail(task)
    }
}
