package com.ixvonix.lib

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.norsalix.art.database.entity.ExecuteState
import com.norsalix.art.model.ExecuteStatus
import com.norsalix.art.model.PaintingTaskBrief
import com.norsalix.art.model.PaintingTaskBriefList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The pictures painted on this device, started or finished: the saved pictures that have a saved
 * painting state, newest first. Each ask reloads them.
 */
class LocalTaskViewModel(application: Application) : AndroidViewModel(application) {

    private val taskList = MutableLiveData<Resource<PaintingTaskBriefList>>()

    fun tasks(): LiveData<Resource<PaintingTaskBriefList>> {
        taskList.value = Resource(LoadStatus.LOADING, taskList.value?.data, null)
        viewModelScope.launch(Dispatchers.IO) {
            val result = try {
                @Suppress("UNCHECKED_CAST")
                val states = (PaintingTaskHelper.getAllExecuteStates() as List<ExecuteState>).associateBy { it.id }
                @Suppress("UNCHECKED_CAST")
                val briefs = (PaintingTaskHelper.getCollectedBriefs() as List<PaintingTaskBrief>)
                    .filter { it.id in states }
                    .onEach { brief ->
                        // Started or finished, as the painting state says.
                        ExecuteStatus.values().firstOrNull { it.name == states[brief.id]?.status }?.let { brief.executeStatus = it }
                    }
                    .sortedByDescending { states[it.id]?.updateTime ?: 0L }
                Resource(LoadStatus.SUCCESS, PaintingTaskBriefList(fullList = briefs), null)
            } catch (e: Exception) {
                Resource<PaintingTaskBriefList>(LoadStatus.ERROR, null, e.message)
            }
            taskList.postValue(result)
        }
        return taskList
    }

    fun taskStates(): LiveData<Resource<PaintingTaskBriefList>> = tasks()
}
