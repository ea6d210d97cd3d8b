package com.ixvonix.lib

import com.norsalix.art.activity.TaskFinishedWithRecommendListActivity
import com.norsalix.art.model.PaintingTask
import io.reactivex.SingleObserver
import io.reactivex.disposables.Disposable

/**
 * Takes the loaded task into the finish screen: the save and share buttons turn on, the filled
 * regions become the tile animation's steps, and the daily quest is checked with the task.
 */
class TaskLoadObserver(
    private val activity: TaskFinishedWithRecommendListActivity,
    private val taskId: String
) : SingleObserver<PaintingTask> {

    override fun onSubscribe(d: Disposable) {
        activity.disposable = d
    }

    override fun onSuccess(task: PaintingTask) {
        activity.task = task
        activity.downloadImage?.isEnabled = true
        activity.downloadText?.isEnabled = true
        activity.shareImage?.isEnabled = true
        activity.shareText?.isEnabled = true
        activity.tileSections = ArrayList(task.executedSectionList)
        activity.tileIndex = 0
        activity.checkDailyQuest(task)
        activity.startTileAnimation(task)
    }

    override fun onError(e: Throwable) {
        AppLogger.error("TaskFinishedWithRecommendListActivity", "load task $taskId failed: ${e.message}")
    }
}
