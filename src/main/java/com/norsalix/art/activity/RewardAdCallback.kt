/*
 * Gates opening a recommended painting task on a rewarded ad: onRewarded sets the shared result
 * holder and saves the task id, and onAdClosed hides the loading view, requests another unlock ad,
 * and opens the task only if onRewarded ran first.
 */
package com.norsalix.art.activity

import android.app.Activity
import com.ixvonix.lib.AdHintTracker
import com.ixvonix.lib.AdLoader
import com.ixvonix.lib.AdManager
import com.ixvonix.lib.ResultHolder
import com.norsalix.art.model.PaintingTaskBrief

class RewardAdCallback(
    private val activity: TaskFinishedWithRecommendListActivity,
    private val hostActivity: Activity,
    private val resultHolder: ResultHolder,
    private val handler: TaskFinishedWithRecommendListActivity.TaskRecommendClickHandler,
    private val brief: PaintingTaskBrief
) : AdManager.AdCallback2() {

    override fun onAdClosed() {
        activity.showLoadingAdView(false)
        AdLoader.loadAd(hostActivity, "unlock", listOf("ad_location_unlock"), false)
        // open the task only after the reward was granted
        if (resultHolder.value) {
            val adPlacement = handler.getAdPlacement(brief)
            AdHintTracker.track(adPlacement)
            handler.openTask(brief, true)
        }
    }

    override fun onRewarded(rewardAmount: Int, rewardType: String?) {
        // onAdClosed reads this flag, so closing the ad before any reward leaves the task closed.
        resultHolder.value = true
        handler.saveShownTaskId(brief.id, false)
    }

}
