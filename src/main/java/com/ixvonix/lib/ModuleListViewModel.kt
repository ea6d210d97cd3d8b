package com.ixvonix.lib

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import com.norsalix.art.model.Module

/** The modules of the explore tab each time the module list repository finishes a load (empty on error). */
class ModuleListViewModel(application: Application) : AndroidViewModel(application) {

    val appContext: Application get() = getApplication()

    val modules: LiveData<List<Module>> = MediatorLiveData<List<Module>>().apply {
        addSource(PaintingTaskRepository.moduleListRepo().moduleListLiveData) {
            if (it != null && !it.isLoading()) {
                value = it.data?.modulesList.orEmpty()
            }
        }
    }
}
