package com.ixvonix.lib

import com.norsalix.art.activity.TaskFinishedWithRecommendListActivity

/** The finish screen's answer to the greet guide: the greeting card of the finished task opens. */
class GreetGuideCallback(private val activity: TaskFinishedWithRecommendListActivity) : GreetGuideListener {
    override fun onGuideClick() {
        val taskId = activity.intent.getStringExtra("extra_id") ?: return
        Analytics.Tracker.reportSimpleEvent("GreetGuide_onClick")
        activity.showShareGreetDialog(activity.taskType, taskId)
    }
}
