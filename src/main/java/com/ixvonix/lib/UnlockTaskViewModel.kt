package com.ixvonix.lib

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.norsalix.art.database.entity.UnlockTaskInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * The tasks the user has unlocked, kept in unlock_task_info. Screens observe unlockTasks; an unlock
 * (by ad, diamonds, ticket ...) is stored off the main thread, and the list then emits again.
 */
class UnlockTaskViewModel : ViewModel() {
    val unlockTasks: LiveData<List<UnlockTaskInfo>> = AppDatabaseHolder.getInstance().unlockTaskDao().getAll()

    companion object {
        private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

        @JvmStatic
        fun unlockTask(taskId: String, unlockBy: String) {
            scope.launch {
                AppDatabaseHolder.getInstance().unlockTaskDao().insert(UnlockTaskInfo(taskId, unlockBy))
            }
        }
    }
}
