package com.ixvonix.lib

import android.view.View
import com.norsalix.art.activity.TaskFinishedWithRecommendListActivity

/** Finish screen share button; kind 0 shares the finished picture (or the animated GIF) of taskId. */
class ShareActionClickListener(
    private val kind: Int,
    private val activity: TaskFinishedWithRecommendListActivity,
    private val taskId: String
) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (taskId.isNotEmpty()) activity.onShareClick()
    }
}
