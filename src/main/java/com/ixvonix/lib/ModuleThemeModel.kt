package com.ixvonix.lib

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.map
import com.norsalix.art.model.ModuleContentItems
import com.norsalix.art.model.PaintingTaskBrief
import com.norsalix.art.request.RequestManager

/**
 * The themes of one module (its items from coloring/getModuleItems, with their stored progress)
 * for the module theme page. data carries the items, whether loading has finished, and the error
 * of a failed load (null otherwise).
 */
class ModuleThemeModel(application: Application, private val moduleKey: String, val moduleType: Int) :
    AndroidViewModel(application) {

    private val items = object : TaskListHolder<ModuleContentItems, List<PaintingTaskBrief>>("ModuleThemeModel") {
        override fun request() = RequestManager.getCommonApi().getModuleItems(moduleKey, 1, PAGE_SIZE)

        override fun unwrap(result: ModuleContentItems): List<PaintingTaskBrief> = result.items

        override fun tasks(data: List<PaintingTaskBrief>): List<PaintingTaskBrief> = data

        override fun attach(data: List<PaintingTaskBrief>) {
            super.attach(data)
            if (moduleType in listOf(1, 10000, 2, 6, 9, 10)) data.forEach { it.completeCount = PaintingTaskRepository.countFinishedTasks(it.id) }
        }
    }

    val data: LiveData<Triple<List<PaintingTaskBrief>?, Boolean?, String?>> = items.liveData.map {
        when (it.status) {
            LoadStatus.SUCCESS -> Triple(it.data, true, null)
            LoadStatus.ERROR -> Triple(null, true, it.message ?: "error")
            else -> Triple(it.data, false, null)
        }
    }

    init {
        refresh(true)
    }

    /** Reloads from the server when forceUpdate, else republishes the last items with fresh progress. */
    fun refresh(forceUpdate: Boolean) {
        items.refreshTaskList(forceUpdate)
    }

    companion object {
        const val PAGE_SIZE = 100
    }
}

class ModuleThemeModelFactory(
    private val application: Application,
    private val moduleKey: String,
    private val moduleType: Int
) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        ModuleThemeModel(application, moduleKey, moduleType) as T
}
