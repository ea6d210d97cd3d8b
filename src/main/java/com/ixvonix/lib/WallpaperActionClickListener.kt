package com.ixvonix.lib

import android.view.View
import com.norsalix.art.activity.TaskFinishedWithRecommendListActivity

/** Finish screen: 1 sets the finished picture as wallpaper; 0 (the watermark) hides the watermark. */
class WallpaperActionClickListener(private val activity: TaskFinishedWithRecommendListActivity, private val kind: Int) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        if (kind == 1) {
            PaintingTaskUtils.setWallpaper(activity, activity.task, "finish")
            Analytics.Tracker.reportEvent(BundleHelper.bundleOf("button", "wallpaper"), activity.getPageName() + "_onClick")
        } else {
            activity.watermarkImage?.visibility = View.GONE
            Analytics.Tracker.reportSimpleEvent("WaterMark_CloseButton_onClick")
        }
    }
}
