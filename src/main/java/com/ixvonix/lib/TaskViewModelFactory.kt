package com.ixvonix.lib

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/** Makes the finish screen's view model for one task; kind 1 is the finish screen. */
class TaskViewModelFactory(
    private val application: Application,
    private val taskId: String,
    private val kind: Int
) : ViewModelProvider.NewInstanceFactory() {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = TaskFinishedViewModel(application, taskId) as T
}
