package com.ixvonix.lib

import androidx.fragment.app.FragmentActivity
import com.norsalix.art.activity.fragment.PaintingTaskListFragment
import com.norsalix.art.model.PaintingTaskBrief

/**
 * The unlock ad of a UGC picture. A reward marks the picture's enter ad as shown, and the close
 * after a reward opens it; a close without one opens nothing. Every close hides the loading view
 * and loads the next unlock ad.
 */
class PaintingTaskAdCallback(
    private val fragment: UgcListFragment,
    private val activity: FragmentActivity,
    private val rewardState: ResultHolder,
    private val listener: UgcListFragment.TaskClickListener,
    private val brief: PaintingTaskBrief,
    private val taskId: String
) : RewardedAdCallbacks.RewardedAdCallback() {

    override fun onClosed() {
        fragment.setLoadingAdVisible(false)
        AdLoader.loadAd(activity, "unlock", PaintingTaskListFragment.unlockAdLocations, false)
        if (rewardState.value) {
            AdHintTracker.track("ad_unlock_ugc")
            listener.openTaskOrPreview(brief, true)
        }
    }

    override fun onRewarded(amount: Int, type: String?) {
        rewardState.value = true
        listener.markAdShown(taskId, false)
    }
}
