package com.ixvonix.lib

import android.view.View
import androidx.lifecycle.Observer
import com.norsalix.art.activity.TaskFinishedWithRecommendListActivity

/** Plays the collect heart on the finish screen when the finished task is among the collected ones. */
class TaskCollectObserver(
    private val activity: TaskFinishedWithRecommendListActivity,
    private val taskId: String
) : Observer<List<String>> {
    override fun onChanged(value: List<String>) {
        if (value.contains(taskId)) {
            activity.collectView.visibility = View.VISIBLE
            activity.collectView.playAnimation()
        } else {
            activity.collectView.visibility = View.GONE
        }
    }
}
