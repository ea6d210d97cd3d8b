package com.ixvonix.lib

import io.reactivex.SingleObserver
import io.reactivex.disposables.Disposable
import java.util.concurrent.Callable

/**
 * A finished picture counts for every badge that lists it: each such badge gets it in its finished
 * list. Answers how many badges were updated.
 */
class FinishedTaskCallable(private val taskId: String) : Callable<Int> {
    override fun call(): Int {
        val dao = AppDatabaseHolder.getInstance().badgeDao()
        val ids = ArrayList<String>()
        dao.database.query("SELECT id FROM badge_info WHERE task_id_list LIKE ?", arrayOf<Any>("%$taskId%")).use {
            while (it.moveToNext()) ids.add(it.getString(0))
        }
        var updated = 0
        for (id in ids) {
            val badge = dao.findById(id) ?: continue
            if (badge.getTaskIds().contains(taskId)) {
                PaintingTaskHelper.addFinishedTaskToBadge(badge, taskId)
                updated++
            }
        }
        return updated
    }
}

/** Logs the badge update of a finished picture; a failure is only logged. */
class FinishedTaskObserver(private val tag: String?) : SingleObserver<Int> {
    override fun onSubscribe(d: Disposable) {}
    override fun onSuccess(t: Int) {
        AppLogger.log(tag ?: "PaintingTaskActivity", "finished task counted for $t badges")
    }

    override fun onError(e: Throwable) {
        AppLogger.log(tag ?: "PaintingTaskActivity", "finished task not counted: ${e.message}")
    }
}
