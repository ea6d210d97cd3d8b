package com.ixvonix.lib

import android.app.Activity
import android.os.CountDownTimer
import android.widget.Toast
import com.coloring.book.paint.by.number.sing2.R
import com.norsalix.art.activity.SearchActivity
import com.norsalix.art.activity.fragment.PaintingTaskListFragment

/**
 * Waits for the unlock reward ad to load, checking every interval: a loaded ad is shown at once;
 * when the time is up without one, the user is told the unlock failed.
 */
class RewardCountdown(
    private val searchActivity: SearchActivity,
    private val activity: Activity,
    private val callback: AdManager.AdCallback,
    total: Long,
    interval: Long,
) : CountDownTimer(total, interval) {
    private fun showIfLoaded(): Boolean {
        val slots = PaintingTaskListFragment.unlockAdLocations
        if (!AdLoader.hasLoadedAd(activity, slots)) return false
        AdLoader.showAd(activity, slots, callback)
        Analytics.Tracker.reportSimpleEvent("RewardVideo_SpecialCard_show")
        return true
    }

    override fun onTick(millisUntilFinished: Long) {
        if (showIfLoaded()) {
            searchActivity.finishLoading(false)
            cancel()
        }
    }

    override fun onFinish() {
        searchActivity.finishLoading(false)
        if (!showIfLoaded()) {
            ToastHelper.makeText(activity, R.string.toast_message_unlock_fail, Toast.LENGTH_SHORT).show()
            Analytics.Tracker.reportEvent(BundleHelper.create("type", "Ad is not ready"), "ErrorMessage_onCreate")
        }
    }
}
