package com.ixvonix.lib

import android.animation.ObjectAnimator
import android.view.View
import androidx.lifecycle.Observer
import com.norsalix.art.activity.TaskFinishedWithRecommendListActivity

/** Slides the tasks-completed pop-up down from hiddenY once a finished count arrives. */
class TaskCompletedObserver(
    private val hiddenY: Float,
    private val completedView: View,
    private val activity: TaskFinishedWithRecommendListActivity
) : Observer<Int> {
    override fun onChanged(value: Int) {
        if (value <= 0 || !ActivityUtils.isAlive(activity)) {
            return
        }
        completedView.translationY = hiddenY
        completedView.visibility = View.VISIBLE
        ObjectAnimator.ofFloat(completedView, "translationY", hiddenY, 0.0f).setDuration(300L).start()
        Analytics.Tracker.reportSimpleEvent("TaskFinish_TaskCompleted_show")
    }
}
