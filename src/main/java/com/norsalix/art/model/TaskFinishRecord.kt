/*
 * Records which task finished, for which owner, and when. The finish time is set at construction.
 * It uses the cached server timestamp, converted to milliseconds, when the preference allows it
 * and a positive value has loaded; otherwise it uses the device clock.
 */
package com.norsalix.art.model

import androidx.lifecycle.LiveData
import com.ixvonix.lib.RepositoryCache
import com.ixvonix.lib.Resource
import com.ixvonix.lib.ServerDataRepository
import com.ixvonix.lib.CoroutineBuilders

data class TaskFinishRecord(
    var taskId: String = "",
    var owner: String = "",
    // Uses the server timestamp (in seconds) when enabled and known, else the device clock
    var finishDate: Long = run {
        val checkServerData = CoroutineBuilders.getBooleanPref("prefCheckServerData", true)
        val cachedRepository = RepositoryCache.serverDataRepository
        val liveData: LiveData<*> = if (cachedRepository != null) {
            cachedRepository.liveData
        } else {
            // With no cached repository, one is created, stored in RepositoryCache for later
            // records and loaded. If its live data holds no value yet, the timestamp becomes 0 and
            // the device clock is used.
            val repository = ServerDataRepository()
            RepositoryCache.serverDataRepository = repository
            repository.load()
            repository.liveData
        }
        val serverData = (liveData.value as Resource<*>?)?.data as ServerData?
        val timestamp = serverData?.timestamp ?: 0L
        if (checkServerData && timestamp > 0L) {
            // Seconds to milliseconds, e.g. a timestamp of 5 becomes 5000.
            1000 * timestamp
        } else {
            System.currentTimeMillis()
        }
    }
)
