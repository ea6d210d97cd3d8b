/*
 * Acts on the result of a task delete made to restart painting. On success for a non-jigsaw task,
 * it preloads the brief's previews and artist, starts PaintingTaskActivity with the detail
 * dialog's theme arguments, and closes the dialog. On failure it shows a toast and reports an
 * error event.
 */
package com.ixvonix.lib

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.coloring.book.paint.by.number.sing2.R
import com.norsalix.art.PaintingApplication
import com.norsalix.art.activity.PaintingTaskActivity
import com.norsalix.art.model.PaintingTask

class RestartTaskResultListener(private val task: PaintingTask,
                                private val activity: FragmentActivity,
                                manager: FragmentManager,
                                private val dialog: TaskDetailDialog
) : PaintingTaskRepository.DeleteCallback {

    override fun onResult(result: Boolean) {
        if (result) {
            if (task.isJigsaw) {
                if (PaintingTaskRepository.findBrief(task.id) != null) {
                    throw RuntimeException("Should not be here")
                }
                throw RuntimeException("Should not be here")
            } else {
                // Missing dialog arguments become empty strings, so the intent always gets all
                // five theme values.
                val themeKey = dialog.arguments?.getString("extra_theme_key") ?: ""
                val themeName = dialog.arguments?.getString("extra_theme_name") ?: ""
                val themeBrief = dialog.arguments?.getString("extra_theme_brief") ?: ""
                val themePreview = dialog.arguments?.getString("extra_theme_preivew") ?: ""
                val moduleKey = dialog.arguments?.getString("extra_module_key") ?: ""
                // Without a brief, previews and artist are empty and the task counts as not
                // animated; isAnim holds only when taskType is 1.
                val brief = PaintingTaskRepository.findBrief(task.id)
                val animPreview = brief?.gifPreview ?: ""
                val preview = brief?.getPreview(false, false) ?: ""
                val artist = brief?.designerName ?: ""
                val isAnim = brief?.taskType == 1
                // Preload data is set before the activity starts, so it is in place when the
                // painting screen opens.
                PaintingApplication.setPreloadItem(animPreview, preview, artist, isAnim)
                if (FeatureFlags2.isReaderMode()) {
                    throw RuntimeException("Should not be here")
                } else {
                    val intent = PaintingTaskActivity.createIntent(
                            activity, task.id, "my_works_restart", themeKey, themeName, themeBrief,
                            themePreview, moduleKey)
                    val date = dialog.dailyDate
                    // The daily date is added only when set, so an empty date leaves the extra
                    // out.
                    if (date.isNotEmpty()) {
                        intent.putExtra("daily_date", date)
                    }
                    activity.startActivity(intent)
                    // The dialog closes after the painting screen starts; state loss is allowed.
                    dialog.dismissAllowingStateLoss()
                }
                return
            }
        } else {
            ToastHelper.makeText(activity, R.string.toast_message_restart_task_fail, 0).show()
            Analytics.Tracker.reportEvent((Bundle()).apply {
                putString("type", "Restart task failed")
            }, "ErrorMessage_onCreate")
        }
    }
}
