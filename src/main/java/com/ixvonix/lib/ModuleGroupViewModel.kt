package com.ixvonix.lib

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import com.norsalix.art.model.Group

/** The group of a module event (moduleKey) that holds the task; no module key gives no group. */
class ModuleGroupViewModel(
    application: Application,
    private val taskId: String,
    private val moduleKey: String
) : AndroidViewModel(application) {

    fun getGroup(): LiveData<Group?> {
        if (moduleKey.isEmpty()) {
            return MutableLiveData(null)
        }
        return PaintingTaskRepository.moduleEventLiveData(moduleKey).map { it?.data?.getGroupOfTask(taskId) }
    }
}
