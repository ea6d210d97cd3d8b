package com.ixvonix.lib

import com.norsalix.art.activity.SearchActivity

/** Opens the picture the new-card ad was shown for once the ad ends, unless it was opened already. */
class NewCardAdCallback(
    private val activity: SearchActivity,
    private val taskId: String,
    private val source: String?,
    private val position: Int,
) : AdManager.AdCallback() {
    override fun onClosed() {
        if (activity.pendingTaskId != taskId) return
        activity.pendingTaskId = null
        activity.launchTask(position, taskId, source)
    }
}
