package com.ixvonix.lib

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

/**
 * The ids of the tasks whose files are being worked on (downloaded, prepared or deleted). Every
 * change is posted to liveData, so the lists can show those tasks as busy.
 */
class ExecutingTaskSet {
    private val ids = LinkedHashSet<String>()
    private val data = MutableLiveData<Set<String>>(emptySet())

    val liveData: LiveData<Set<String>> get() = data

    @Synchronized
    fun contains(id: String): Boolean = ids.contains(id)

    @Synchronized
    fun add(id: String): Boolean = ids.add(id).also { if (it) data.postValue(LinkedHashSet(ids)) }

    @Synchronized
    fun remove(id: String): Boolean = ids.remove(id).also { if (it) data.postValue(LinkedHashSet(ids)) }
}
