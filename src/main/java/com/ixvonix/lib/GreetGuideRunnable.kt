package com.ixvonix.lib

import android.os.Bundle
import android.view.View
import com.norsalix.art.activity.TaskFinishedWithRecommendListActivity

/** Shows the greet guide at the share button once it is laid out; kind 29 is the finish screen's. */
class GreetGuideRunnable(
    private val kind: Int,
    private val shareButton: View,
    private val activity: TaskFinishedWithRecommendListActivity
) : Runnable {
    override fun run() {
        if (!ActivityUtils.isAlive(activity)) {
            return
        }
        val location = IntArray(2)
        shareButton.getLocationInWindow(location)
        val dialog = GreetGuideDialog(false, activity.greetGuideListener)
        val bundle = Bundle()
        bundle.putFloat("share_icon_index_y", location[1].toFloat())
        dialog.arguments = bundle
        dialog.show(activity.supportFragmentManager, "greet_guide")
    }
}
