package com.ixvonix.lib

import android.view.View
import com.norsalix.art.activity.TaskFinishedWithRecommendListActivity

/**
 * Finish screen: 0 is the video text, 2 the save button; 1 (the diamonds counter) opens the
 * diamond offers.
 */
class DownloadActionClickListener(private val activity: TaskFinishedWithRecommendListActivity, private val kind: Int) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0 -> activity.onShareVideoClick()
            1 -> PromotionStoreDialog.newInstance("purchase").show(activity.supportFragmentManager, "promotion_store_dialog")
            else -> activity.onDownloadClick()
        }
    }
}
