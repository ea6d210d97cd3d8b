package com.ixvonix.lib

import com.coloring.book.paint.by.number.sing2.R
import com.norsalix.art.activity.ModuleDetailActivity

/**
 * Theme detail, "buy the whole theme with diamonds": once confirmed, the price is taken from the
 * balance and every priced picture of the theme not yet unlocked is unlocked and recorded.
 */
class ThemeUnlockAllListener(
    private val activity: ModuleDetailActivity,
    private val price: Int
) : DiamondConfirmDialog.ConfirmListener {

    override fun onConfirm() {
        // The balance may have changed since the dialog opened; nothing unlocks without payment.
        if (activity.diamondViewModel?.consume(price) != true) {
            ToastUtils.makeText(activity, R.string.diamond_insufficient, 1).show()
            return
        }
        for ((taskId, _) in activity.taskDiamondPrices) {
            if (activity.unlockList.none { it.taskId == taskId }) {
                UnlockTaskViewModel.unlockTask(taskId, "diamond")
                activity.recordUnlockTask(taskId)
            }
        }
        activity.updateUnlockPrice()
    }
}
