package com.ixvonix.lib

import android.content.Context
import android.os.Handler
import android.os.Looper
import java.io.File

/**
 * Finds the tasks stored on the device without a download (offline tasks): folders under the
 * task root that hold a thumbs.jpg and a finished picture. Such tasks are prepared from their
 * files instead of being fetched.
 */
object LocalTaskScanner {
    interface TaskFileListener {
        fun onTasksFound(list: List<String>)
    }

    private val localTasks = HashSet<String>()

    @JvmStatic
    fun hasTask(id: String): Boolean = synchronized(localTasks) { localTasks.contains(id) }

    /**
     * Scans on a background thread; the listener gets the folder names on the main thread.
     */
    @JvmStatic
    fun scan(context: Context, listener: TaskFileListener?) {
        val root = PaintingTaskUtils.getRootPath(context)
        Thread({
            val names = File(root).listFiles()
                ?.filter { File(it, "thumbs.jpg").exists() && File(it, "finished").exists() }
                ?.map { it.name }
                .orEmpty()
            synchronized(localTasks) {
                localTasks.clear()
                localTasks.addAll(names)
            }
            if (listener != null) {
                Handler(Looper.getMainLooper()).post { listener.onTasksFound(names) }
            }
        }, "LocalTaskScanner").start()
    }
}
