package com.ixvonix.lib

import android.view.View
import com.norsalix.art.activity.PaintingTaskActivity

/**
 * Hides the painting screen's loading view once the loading animation allows it.
 */
class TaskLoadingHiddenListener(private val activity: PaintingTaskActivity) : () -> Unit {
    override fun invoke() {
        activity.loadingView.visibility = View.GONE
        activity.loadingHelper.onLoadingHidden()
    }
}
