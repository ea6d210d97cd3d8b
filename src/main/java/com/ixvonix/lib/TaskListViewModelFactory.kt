package com.ixvonix.lib

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/**
 * Makes the TaskListViewModel of one task list key. from tells where the list is shown;
 * libraryList marks a library list, whose finished pictures the settings may hide.
 */
class TaskListViewModelFactory @JvmOverloads constructor(
    private val application: Application,
    private val taskListKey: String,
    private val from: String? = "",
    private val libraryList: Boolean = false
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        TaskListViewModel(application, taskListKey, from ?: "", libraryList, false) as T
}
