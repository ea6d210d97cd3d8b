package com.ixvonix.lib

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/** Makes the module group view model of one task. */
class GroupModelFactory(
    private val application: Application,
    private val taskId: String,
    private val moduleKey: String
) : ViewModelProvider.NewInstanceFactory() {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = ModuleGroupViewModel(application, taskId, moduleKey) as T
}
