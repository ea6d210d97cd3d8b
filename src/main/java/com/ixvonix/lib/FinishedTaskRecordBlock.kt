package com.ixvonix.lib

import com.norsalix.art.activity.TaskFinishedWithRecommendListActivity
import kotlinx.coroutines.CoroutineScope

/** Brings the finish records, with this task's, into the shared repository as the finish screen opens. */
class FinishedTaskRecordBlock(
    private val activity: TaskFinishedWithRecommendListActivity,
    private val taskId: String
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        AppLogger.debug("TaskFinishedWithRecommendListActivity", "finish records loaded with $taskId")
        RepositoryProvider.getTaskFinishRepository().load()
    }
}
