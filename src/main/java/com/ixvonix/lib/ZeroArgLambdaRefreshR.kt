package com.ixvonix.lib

import android.app.Activity

/**
 * The continue ad before a My Works picture: once it is gone, or could not show, the picture
 * opens. Made for a load (with activity and locations), it shows the ad as soon as it loads.
 */
class RecommendRefreshAction @JvmOverloads constructor(
    private val dialog: TaskDetailDialog,
    private val activity: Activity? = null,
    private val locations: List<*>? = null
) : AdManager.AdCallback() {

    override fun onLoaded(ad: Any?) {
        if (activity == null || locations == null || !AdLoader.showAd(activity, locations, RecommendRefreshAction(dialog))) {
            dialog.openTaskForContinue()
        }
    }

    override fun onFailed(message: String?) = dialog.openTaskForContinue()

    override fun onClosed() = dialog.openTaskForContinue()
}
