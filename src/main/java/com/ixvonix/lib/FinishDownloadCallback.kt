package com.ixvonix.lib

import android.os.Handler
import android.os.Looper
import com.norsalix.art.model.PaintingTask
import io.reactivex.SingleEmitter

/**
 * The task's finished picture is downloaded (tasks painted over their finished picture): the
 * repository prepares it as for a content pack; a failed download fails the waiting load.
 */
class FinishDownloadCallback(
    private val startTimestamp: Long,
    private val resource: PaintingTaskResource,
    private val holder: SingleEmitter<PaintingTask>
) : FileDownloader.Callback {
    override fun onComplete(path: String) {
        TimeLogUtils.logElapsed(startTimestamp, StringBuilder("Download finish file takes "), " ms", "PaintingTaskResource")
        Handler(Looper.getMainLooper()).post { PaintingTaskRepository.onDownloadComplete(resource.taskId) }
    }

    override fun onError(error: Throwable) {
        if (!holder.isDisposed) {
            holder.onError(error)
        }
    }
}
