package com.ixvonix.lib

import com.norsalix.art.activity.TaskFinishedWithRecommendListActivity

/**
 * Ends the continue ad: the recommended task waiting behind it opens, or without one the finish
 * screen moves on.
 */
class ContinueAdCallback(
    private val action: ShowRecommendTaskAction?,
    private val activity: TaskFinishedWithRecommendListActivity
) : AdManager.AdCallback2() {

    /** The ad layer calls this after the ad closed or failed to show. */
    override fun onAdFinished() {
        if (action != null) {
            action.openNextScreen()
        } else {
            activity.finishAndNavigate()
        }
    }
}
