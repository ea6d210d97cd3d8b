package com.ixvonix.lib

import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.norsalix.art.model.PaintingTask
import com.norsalix.art.model.PaintingTaskBrief
import kotlin.concurrent.thread

/** The finish screen's task: its brief from the database and the finished picture. */
class TaskFinishedViewModel(application: Application, private val taskId: String) : AndroidViewModel(application) {

    /** null once the load found no brief for the id */
    val taskBrief = MutableLiveData<PaintingTaskBrief?>()

    val paintingTask: MutableLiveData<Resource<PaintingTask>> =
        PaintingTaskRepository.getPaintingTaskLiveData(application, taskId)

    init {
        thread { taskBrief.postValue(PaintingTaskHelper.getPaintingTaskBrief(taskId)) }
    }

    /** a recommended task opened from here is kept in task_info under the source it came from */
    fun markTaskOpened(id: String, source: String) {
        thread { PaintingTaskHelper.upsertTaskInfo(id, source, false, 0, false) }
    }

    /** the greet guide shows once per install */
    fun shouldShowGreetGuide(context: Context): Boolean {
        if (PrefsUtil.getBoolean(context, "prefGreetGuideShown", false)) {
            return false
        }
        PrefsUtil.putBoolean(context, "prefGreetGuideShown", true)
        return true
    }
}
