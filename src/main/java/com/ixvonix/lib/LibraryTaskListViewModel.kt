package com.ixvonix.lib

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.norsalix.art.PaintingApplication
import com.norsalix.art.tasklist.LibraryTaskData

/**
 * The library's categories. Every screen shares one LibraryTaskListResource, so the list fetched
 * once serves them all.
 */
class LibraryTaskListViewModel : ViewModel() {

    /** Starts a refresh (local list first, then the server's) and answers the shared list. */
    fun getTaskListLiveData(): LiveData<Resource<List<LibraryTaskData>>> {
        resource.refreshTaskList(PaintingApplication.instance!!, false, true)
        return resource.taskListStates
    }

    companion object {
        private val resource by lazy { LibraryTaskListResource() }
    }
}
