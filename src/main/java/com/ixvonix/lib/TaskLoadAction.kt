package com.ixvonix.lib

import com.norsalix.art.activity.TaskFinishedWithRecommendListActivity
import com.norsalix.art.model.PaintingTask
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe

/**
 * Loads the finished task from its files for the finish screen and gets the painter of its tile
 * animation ready, off the main thread. Kind 0 is the finish screen's load.
 */
class TaskLoadAction(
    private val kind: Int,
    private val activity: TaskFinishedWithRecommendListActivity,
    private val taskId: String
) : SingleOnSubscribe<PaintingTask> {

    override fun subscribe(emitter: SingleEmitter<PaintingTask>) {
        // a task of its own from the config and the saved progress: the repository's resource
        // starts its own load and needs the main thread
        val task = PaintingTask(activity, taskId, activity.taskBrief?.title ?: taskId)
        PaintingTask.parseTask(task, FileUtil.readText(PaintingTask.getConfigPath(activity, taskId)))
        PaintingTaskHelper.getExecuteState(taskId)?.let { task.setExecutedSectionsInfo(it.executedSectionsInfo) }
        val painter = TaskBitmapPainter(task, PAINTER_WIDTH, activity.taskBrief?.isBlind == true)
        painter.prepare(activity)
        activity.taskPainter = painter
        emitter.onSuccess(task)
    }

    companion object {
        const val PAINTER_WIDTH = 512
    }
}
