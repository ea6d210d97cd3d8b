package com.ixvonix.lib

import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.norsalix.art.model.PaintingTaskBriefList

/** The daily pictures by date: the daily list of the repository and the days already finished. */
class TaskDateViewModel(application: Application) : AndroidViewModel(application) {

    /** the daily list, loaded through the repository's holder of the daily key */
    val taskStore: Lazy<MutableLiveData<Resource<PaintingTaskBriefList>>> =
        lazy { PaintingTaskRepository.taskListMapLiveData(taskKey) }

    /** the days (yyyy-MM-dd) whose daily picture is finished, as DailyViewModel keeps them */
    fun loadTaskDates(context: Context): Set<String> =
        PrefsUtil.getStringSet(context, "prefDailyFinishedDates")

    companion object {
        @JvmField
        val taskKey: String = "daily"

        /** a banner of type 5 whose target is this key leads to the daily list */
        @JvmField
        val storageKey: String = taskKey
    }
}
