/*
 * Rewarded-ad callback for unlocking a recommended picture. onRewarded sets the shared flag and
 * records the id. onClosed reloads an unlock ad, then opens the picture only if the flag was set,
 * tracking the shown ad under the brief's placement.
 */
package com.ixvonix.lib

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import com.norsalix.art.model.PaintingTaskBrief

class RewardUnlockCallback(dialog: TaskDetailDialog,
                           activity: FragmentActivity,
                           private val flag: ResultHolder,
                           private val listener: RecommendTaskListener,
                           private val brief: PaintingTaskBrief
): AdManager.AdCallback() {
    private val dialog = dialog
    private val activity: Activity = activity

    override fun onClosed() {
        AdLoader.loadAd(activity, "unlock", listOf("ad_location_unlock"), false)

        if (flag.value) {
            AdTracker.trackAdShown(listener.getUnlockPlacement(brief))
            RecommendTaskListener.startTaskIfAllowed(listener, brief)
        }
    }

    override fun onRewarded(amount: Int, type: String?) {
        flag.value = true
        listener.markEnterAdShown(brief.id, false)
    }

}
