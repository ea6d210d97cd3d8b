package com.ixvonix.lib

import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.norsalix.art.activity.ChristmasPromotionActivity
import com.norsalix.art.model.PaintingTaskBrief

/**
 * The watch-ad dialog's answers for a locked picture of the task detail dialog's recommend list:
 * the "unlock" rewarded video, an ad ticket or the store unlock it; an unlock opens the picture.
 */
class WatchAdListener(
    private val listener: RecommendTaskListener,
    private val task: PaintingTaskBrief,
    private val dialog: TaskDetailDialog,
    private val dailyTag: Int,
    private val activity: FragmentActivity,
    private val manager: FragmentManager
) : WatchAdDialog.RewardCallback {
    override fun onStoreClick() {
        if (PromotionStoreDialog.canShow(activity)) {
            PromotionStoreDialog.newInstance("purchase").show(manager, "promotion_store_dialog")
        }
    }

    override fun isAdReady(isSpecial: Boolean): Boolean = listener.isUnlockAdReady()

    override fun preloadAd(isSpecial: Boolean) = AdController4.loadRewardedAd(activity, "unlock")

    override fun onUnlockAllClick() {
        activity.startActivity(ChristmasPromotionActivity.buildIntent(activity, false, null, null, "unlock_all"))
    }

    override fun onWatchAdClick(isSpecial: Boolean) = listener.setUnlockCallback(activity, task)

    override fun onUseTicketClick(): Boolean = unlocked(dialog.shareViewModel.consumeTicket(), "ticket")

    override fun consumeDiamond(): Boolean = unlocked(dialog.greetingViewModel.consume(DiamondsManager.UNLOCK), "diamond")

    /** A spend that took (its ticket or diamonds, by) stores the picture as unlocked. */
    private fun unlocked(spent: Boolean, by: String): Boolean {
        if (spent) UnlockTaskViewModel.unlockTask(task.id, by)
        return spent
    }

    override fun onUnlockSuccess() = listener.openTaskWithAd(dailyTag, task, dialog.sourceTag)

    override fun onOpenTask() = listener.openTaskWithAd(dailyTag, task, dialog.sourceTag)
}
