package com.ixvonix.lib

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import kotlin.concurrent.thread

/** The ids of the collected pictures, read from the database once per screen. */
class CollectViewModel(application: Application) : AndroidViewModel(application) {
    private val collectState = MutableLiveData<List<String>>()

    fun getCollectState(): LiveData<List<String>> {
        if (collectState.value == null) {
            thread {
                @Suppress("UNCHECKED_CAST")
                collectState.postValue(PaintingTaskHelper.getCollectedIds(1) as List<String>)
            }
        }
        return collectState
    }
}
