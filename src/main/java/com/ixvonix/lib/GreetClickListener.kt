package com.ixvonix.lib

import android.app.Activity
import android.view.View
import com.norsalix.art.activity.TaskFinishedWithRecommendListActivity

/**
 * The greeting page's next button: opens the finish screen for the same task, past the greeting,
 * as a journey finish when the page came from a journey stage, else with the theme it came from.
 */
class GreetClickListener(
    private val journeyStage: Int,
    private val activity: Activity,
    private val taskId: String,
    private val from: String,
    private val type: Int,
    private val themeKey: String,
    private val themeName: String,
    private val themeBrief: String,
    private val themePreview: String,
    private val moduleKey: String
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val intent = if (journeyStage > 0) {
            TaskFinishedWithRecommendListActivity.createJourneyIntent(activity, taskId, from, type, journeyStage, true)
        } else {
            TaskFinishedWithRecommendListActivity.createIntent(
                activity, taskId, from, type, themeKey, themeName, themeBrief, themePreview, moduleKey, true
            )
        }
        intent.putExtra("daily_date", activity.intent.getStringExtra("daily_date"))
        intent.putExtra("extra_is_can_show_unlock_dialog", activity.intent.getBooleanExtra("extra_is_can_show_unlock_dialog", false))
        Analytics.Tracker.reportSimpleEvent("IncentivePage_Next_onClick")
        TaskFinishedWithRecommendListActivity.startActivitySafely(activity, intent)
        activity.finish()
    }
}
