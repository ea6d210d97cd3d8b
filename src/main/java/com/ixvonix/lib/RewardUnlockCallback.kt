package com.ixvonix.lib

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import com.norsalix.art.model.PaintingTaskBrief

class RewardUnlockCallback(dialog: TaskDetailDialog,
                           activity: FragmentActivity,
                           private val flag: pq3,
                           private val listener: RecommendTaskListener,
                           private val brief: PaintingTaskBrief
): AdCallbacks.RewardedAdCallback() {
    private val dialog = dialog
    private val activity: Activity = activity

    override fun onAdClosed() {
        // Reloads the unlock ad on every close, so the next unlock can find one ready.
        loadRewardedAd(activity, "unlock")

        // onRewarded sets this flag. If the ad closes without a reward, the task is not opened.
        if (flag.b) {
            AdTracker.trackAdShown(listener.getUnlockPlacement(brief))
            RecommendTaskListener.startTaskIfAllowed(listener, brief)
        }
    }

    override fun onRewarded(amount: Int, type: String) {
        flag.b = true
        listener.markEnterAdShown(brief.id, false)
    }

}
