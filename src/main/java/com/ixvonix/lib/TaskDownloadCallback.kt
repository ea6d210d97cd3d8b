package com.ixvonix.lib

import android.os.Handler
import android.os.Looper
import com.norsalix.art.model.PaintingTask
import io.reactivex.SingleEmitter

/**
 * The task's content pack is downloaded: the repository unpacks and prepares it on the main
 * thread's call; a failed download fails the waiting load.
 */
class TaskDownloadCallback(
    private val startTimestamp: Long,
    private val resource: PaintingTaskResource,
    private val holder: SingleEmitter<PaintingTask>
) : FileDownloader.Callback {
    override fun onComplete(path: String) {
        TimeLogUtils.logElapsed(startTimestamp, StringBuilder("Download task file takes "), " ms", "PaintingTaskResource")
        Handler(Looper.getMainLooper()).post { PaintingTaskRepository.onDownloadComplete(resource.taskId) }
    }

    override fun onError(error: Throwable) {
        if (!holder.isDisposed) {
            holder.onError(error)
        }
    }
}
