package com.ixvonix.lib

import androidx.fragment.app.FragmentActivity

/**
 * invoke:() -> Unit
 */
class LoadTaskListAction(
        activity: FragmentActivity,
        dialog: TaskDetailDialog
) : () -> Unit {

    private val dialog = dialog
    private val activity = activity

    override fun invoke() {
        // The finished picture is set as the wallpaper off the main thread; PaintingTaskUtils
        // shows and reports the result.
        PaintingTaskUtils.setWallpaper(activity, dialog.currentTask, "MyWorks")
        dialog.hideProgress()
    }
}
