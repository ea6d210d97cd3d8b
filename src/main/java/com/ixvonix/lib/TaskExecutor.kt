package com.ixvonix.lib

/** Runs short jobs of the app's services off the main thread, on RxJava's io threads. */
object TaskExecutor {
    @JvmStatic
    fun execute(task: Runnable) {
        TaskSchedulers.WORKER.scheduleDirect(task)
    }
}
