package com.ixvonix.lib

import com.norsalix.art.activity.TaskFinishedWithRecommendListActivity
import java.io.File

/** Shares the greeting card the share dialog saved for the finished task; without one, the picture itself. */
class ShareGreetCallback(
    private val activity: TaskFinishedWithRecommendListActivity,
    private val taskId: String
) : FileResultCallback {
    override fun onFailure() {
        activity.onShareClick()
    }

    override fun onFileReady(file: File) {
        if (!ActivityUtils.isAlive(activity)) {
            return
        }
        ShareUtils.share(activity, file, "image/png")
        Analytics.Tracker.reportEvent(BundleHelper.bundleOf("cardName", taskId), "ShareCard_Share_onClick")
    }
}
