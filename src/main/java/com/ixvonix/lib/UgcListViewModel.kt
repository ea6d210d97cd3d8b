package com.ixvonix.lib

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.paging.PagedList
import com.norsalix.art.model.PaintingTaskBrief

/** One UGC list (pageType as in UgcTaskStore) for the UGC screen. */
class UgcListViewModel(application: Application, val pageType: Int) : AndroidViewModel(application) {
    val ugcLiveData: LiveData<Resource<PagedList<PaintingTaskBrief>>> = UgcTaskStore.pagedList(pageType)

    /** Records the tapped picture as a UGC task, opened from the "ugc" list. */
    fun markClicked(taskId: String) {
        PaintingTaskRepository.upsertTask(taskId, "ugc", false, 0, true)
    }
}

class UgcListViewModelFactory(private val application: Application, private val pageType: Int) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = UgcListViewModel(application, pageType) as T
}
