package com.ixvonix.lib

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel

/** Gives a screen the ids of the tasks being worked on, as the task repository posts them. */
class ProcessingTaskSetViewModel : ViewModel() {
    val processingTasks: LiveData<Set<String>> = PaintingTaskRepository.executingTaskSet.liveData
}
