package com.ixvonix.lib

import android.app.Activity
import android.os.CountDownTimer
import com.norsalix.art.activity.SearchActivity
import com.norsalix.art.model.PaintingTaskBrief

/**
 * Waits, checking every interval for ten intervals, for the new-card ad to load: a loaded ad is
 * shown before the picture opens; when the wait ends without one, the picture opens at once.
 */
class NewCardCountdown(
    private val searchActivity: SearchActivity,
    private val activity: Activity,
    private val brief: PaintingTaskBrief,
    private val from: String?,
    private val position: Int,
    interval: Long,
) : CountDownTimer(interval * 10, interval) {
    override fun onTick(millisUntilFinished: Long) {
        if (!AdLoader.hasLoadedAd(activity, AdType.listOf("unlock_new"))) return
        cancel()
        searchActivity.finishLoading(false)
        if (searchActivity.showUnlockNewAd(position, brief.id, from)) {
            AdHintTracker.track("ad_new_card")
            searchActivity.markEnterAdShown(brief, false)
        } else {
            searchActivity.launchTask(position, brief.id, from)
        }
    }

    override fun onFinish() {
        searchActivity.finishLoading(false)
        searchActivity.launchTask(position, brief.id, from)
    }
}
