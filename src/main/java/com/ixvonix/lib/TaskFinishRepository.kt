package com.ixvonix.lib

import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.norsalix.art.model.TaskFinishRecord

/** The stored finish records (prefTodayDoneTask), which the painting screen adds one to per finished picture. */
class TaskFinishRepository {
    val records = MutableLiveData<List<TaskFinishRecord>>()

    /** an unreadable store reads as no records */
    fun load() {
        val list: List<TaskFinishRecord>? = try {
            Gson().fromJson(PrefsUtil.getDefaultString("prefTodayDoneTask"), TaskFinishRecordListToken().type)
        } catch (e: Exception) {
            null
        }
        records.postValue(list ?: emptyList())
    }
}
