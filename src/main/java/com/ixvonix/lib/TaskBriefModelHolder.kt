package com.ixvonix.lib

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.norsalix.art.model.PaintingTaskBrief

/**
 * The brief of one picture by its key: the one a loaded list holds, else the stored one, read off
 * the main thread; null when neither exists. Also records the list a picture is opened from.
 */
class TaskBriefModelHolder(application: Application, private val key: String) : AndroidViewModel(application) {
    private val brief = MutableLiveData<PaintingTaskBrief?>()

    val briefLiveData: LiveData<PaintingTaskBrief?> = brief

    init {
        val loaded = PaintingTaskRepository.findBrief(key)
        if (loaded != null) {
            brief.value = loaded
        } else {
            TaskSchedulers.WORKER.scheduleDirect { brief.postValue(PaintingTaskHelper.getPaintingTaskBrief(key)) }
        }
    }

    /** Stores that taskId was opened from the list sourceTag. */
    fun recordOpen(taskId: String, sourceTag: String) {
        PaintingTaskRepository.upsertTask(taskId, sourceTag, false, 0, false)
    }
}
