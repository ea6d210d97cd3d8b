package com.ixvonix.lib

import android.app.Activity

/** The rate-us step of the finish screen: asked once, it opens the app's store page to rate it. */
object RateUsHelper {
    /** syncType names the cloud copy that takes the shown flag */
    @JvmStatic
    fun show(activity: Activity, syncType: String) {
        PrefsUtil.putBoolean(activity, "prefRateUsDialogShowed", true)
        SyncManager.checkAndUploadData(activity, syncType)
        Analytics.Tracker.reportSimpleEvent("RateUs_show")
        AppUtils3.openStore(activity, activity.packageName, "rate_us")
    }
}
