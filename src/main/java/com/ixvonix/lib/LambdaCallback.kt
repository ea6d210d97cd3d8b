package com.ixvonix.lib

import com.norsalix.art.activity.BibleEventActivity
import com.norsalix.art.activity.PaintingTaskActivity
import com.norsalix.art.model.ExecuteStatus
import com.norsalix.art.model.PaintingTaskBrief

/** A picture tap of a list; kind picks the screen, target is that screen, arg what it passes on. */
class LambdaCallback(private val kind: Int, private val target: Any, private val arg: Any?) : (PaintingTaskBrief) -> Unit {
    override fun invoke(task: PaintingTaskBrief) {
        when (kind) {
            // The bible event (arg: its key): a finished picture shows its detail, another opens
            // for painting.
            11 -> {
                val activity = target as BibleEventActivity
                if (task.executeStatus == ExecuteStatus.Done) {
                    TaskDetailDialog.newInstance(task.id, task).apply { isCancelable = false }
                        .show(activity.supportFragmentManager, "task_detail_dialog")
                } else {
                    activity.startActivity(PaintingTaskActivity.createIntent(activity, task.id, "bible_event", subjectKey = arg as String))
                }
            }
            else -> throw IllegalArgumentException("No picture tap $kind for ${target.javaClass.name}")
        }
    }
}
