package com.ixvonix.lib

import android.app.Application
import android.graphics.Bitmap
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.norsalix.art.model.PaintingTask
import java.io.FileOutputStream

/**
 * The painting screen's task: loads it through the repository and stores its progress.
 */
class PaintingViewModel(application: Application, private val taskId: String) : AndroidViewModel(application) {
    private val mainHandler = Handler(Looper.getMainLooper())

    fun getTaskLiveData(): MutableLiveData<Resource<PaintingTask>> =
        PaintingTaskRepository.getPaintingTaskLiveData(getApplication(), taskId)

    /**
     * Writes the filled sections, status and painting time to the execute_state row (the colour
     * lock in its lock_color slot) and, when asked, the preview picture; then, on the main thread,
     * has the events that show the task reload and tells the listener whether the row was written.
     */
    fun saveTask(
        task: PaintingTask,
        session: PaintingRenderer?,
        exiting: Boolean,
        listener: PaintingTaskManager.OnTaskSavedListener,
        savePreview: Boolean
    ) {
        val app: Application = getApplication()
        Thread {
            var saved = false
            try {
                saved = PaintingTaskHelper.insertExecuteState(
                    task.id, task.executedSectionsInfo, task.executeStatus, task.sectionCount,
                    task.useTimeSecondsAndClean, task.needLockColor
                ) >= 0
                if (saved && savePreview && session != null) {
                    val preview = session.createPreview(0, app)
                    FileOutputStream(task.getPreviewPath(app)).use {
                        preview.compress(Bitmap.CompressFormat.PNG, 100, it)
                    }
                    preview.recycle()
                }
            } catch (e: Exception) {
                AppLogger.e("PaintingViewModel", "saveTask ${task.id}, exiting: $exiting", e)
            }
            mainHandler.post {
                if (saved) PaintingTaskRepository.onTaskSaved(task.id)
                listener.onTaskSaved(saved)
            }
        }.start()
    }
}
