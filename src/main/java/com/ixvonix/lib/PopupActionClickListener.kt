package com.ixvonix.lib

import android.view.View
import com.norsalix.art.activity.PaintingTaskListActivity
import com.norsalix.art.activity.TaskFinishedWithRecommendListActivity

/** Finish screen: 0 (the discover pop-up) opens the discover tab; 1 (the close button) leaves the screen. */
class PopupActionClickListener(private val activity: TaskFinishedWithRecommendListActivity, private val kind: Int) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        if (kind == 0) {
            val page = TabListManager.tabsLiveData.value?.indexOf(TaskTabInfo.TAB_INFO_DISCOVER) ?: -1
            activity.startActivity(PaintingTaskListActivity.createTabIntent(activity, page))
            Analytics.Tracker.reportSimpleEvent("TaskFinish_DailyPopup_onClick")
            activity.finish()
        } else {
            Analytics.Tracker.reportEvent(BundleHelper.bundleOf("button", "close"), activity.getPageName() + "_onClick")
            activity.finishAndNavigate()
        }
    }
}
