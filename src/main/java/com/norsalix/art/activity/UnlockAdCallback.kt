/*
 * Opens the brief's picture through SearchActivity.startTask when the rewarded ad reports closing;
 * no other callback is overridden here.
 */
package com.norsalix.art.activity

import com.ixvonix.lib.RewardedAdCallbacks
import com.norsalix.art.model.PaintingTaskBrief

class UnlockAdCallback(
    private val activity: SearchActivity,
    private val brief: PaintingTaskBrief
) : RewardedAdCallbacks.RewardedAdCallback() {
    override fun onClosed() {
        activity.startTask(brief.id)
    }
}
