package com.ixvonix.lib

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.norsalix.art.model.PaintingTask

/** The painting task of one id, loaded (downloaded when needed) through the task repository. */
class DownloadManager(app: Application, private val taskId: String) : AndroidViewModel(app) {

    val resourceLiveData: MutableLiveData<Resource<PaintingTask>> =
        PaintingTaskRepository.getPaintingTaskLiveData(app, taskId)

    fun getTask(): MutableLiveData<Resource<PaintingTask>> = resourceLiveData

    /** Loads the task again, e.g. after its progress was deleted. */
    fun refresh() {
        PaintingTaskRepository.getPaintingTaskLiveData(getApplication(), taskId)
    }

    /** Deletes the task's progress and drops its loaded copy, so that it starts again from a fresh load. */
    fun restartTask(id: String, callback: PaintingTaskRepository.DeleteCallback?) {
        PaintingTaskRepository.deleteTask(id, true, false, CompletionRelay(this, callback))
    }
}
