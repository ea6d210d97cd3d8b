package com.ixvonix.lib

import androidx.fragment.app.FragmentActivity

/**
 * invoke:() -> Unit
 */
class LoadRecommendTaskAction(
        activity: FragmentActivity,
        dialog: TaskDetailDialog
) : () -> Unit {

    private val dialog = dialog
    private val activity = activity

    override fun invoke() {
        // Every invoke builds and subscribes a new chain. Its result goes to DownloadObserver.
        val single = s94(SaveImageOnSubscribe(activity, dialog)).c(h04.c)
        y94(single, q7.a())
                .a(DownloadObserver(activity, dialog))
    }
}
