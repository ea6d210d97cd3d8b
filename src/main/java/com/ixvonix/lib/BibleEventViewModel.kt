package com.ixvonix.lib

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.norsalix.art.model.PaintingTaskBriefList

/** The bible event's pictures: the content server's task list under the event key. */
class BibleEventViewModel : ViewModel() {
    fun getEventData(eventKey: String): LiveData<Resource<PaintingTaskBriefList>> =
        PaintingTaskRepository.taskListMapLiveData(eventKey)
}
