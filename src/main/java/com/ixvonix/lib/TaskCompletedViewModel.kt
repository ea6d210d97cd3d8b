package com.ixvonix.lib

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData

/** How many different pictures the user has finished, for the finish screen's pop-up. */
class TaskCompletedViewModel(application: Application) : AndroidViewModel(application) {

    val completedState = MutableLiveData<Int>()

    fun load() {
        completedState.value = PrefsUtil.getStringSet(getApplication<Application>(), "prefTaskFinishIdSet").size
    }
}
