package com.ixvonix.lib

import android.view.View
import androidx.lifecycle.Observer
import com.norsalix.art.activity.TaskFinishedWithRecommendListActivity

/**
 * The finish screen's answer to a purchase (kind 2): once the user has paid, the watermark goes
 * and downloads show no interstitial.
 */
class PurchaseObserver(
    private val activity: TaskFinishedWithRecommendListActivity,
    private val kind: Int
) : Observer<Boolean> {
    override fun onChanged(value: Boolean) {
        if (!value) {
            return
        }
        activity.watermarkImage?.visibility = View.GONE
        activity.shouldShowDownloadAd = false
    }
}
