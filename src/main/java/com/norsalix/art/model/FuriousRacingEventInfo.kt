package com.norsalix.art.model

import com.google.gson.Gson
import com.ixvonix.lib.CoroutineBuilders
import com.google.gson.annotations.SerializedName

/**
 * The racing event's state: its dates from the event list and how many of its pictures are
 * finished, as the racing dialog last saw them.
 */
class FuriousRacingEventInfo(
    @SerializedName("startAt")
    var startAt: Long? = null,

    @SerializedName("endAt")
    var endAt: Long? = null,

    @SerializedName("taskCount")
    var taskCount: Int = 0,

    @SerializedName("finishedTaskIdList")
    var finishedTaskIdList: List<String> = emptyList(),
) {

    /** Every picture of the event is finished (false while its pictures are unknown). */
    val isFinishedAllTasks: Boolean
        get() = taskCount > 0 && finishedTaskIdList.size >= taskCount

    fun updateDate(startAt: Long?, endAt: Long?) {
        this.startAt = startAt
        this.endAt = endAt
        save()
    }

    fun updateTasks(taskCount: Int, finishedTaskIdList: List<String>) {
        this.taskCount = taskCount
        this.finishedTaskIdList = finishedTaskIdList
        save()
    }

    private fun save() {
        CoroutineBuilders.putString("prefFuriousRacingEventInfo", Gson().toJson(this))
    }

    companion object {
        /** Loaded once; anything unreadable gives a fresh state. */
        val furiousRacingEventInfo: FuriousRacingEventInfo by lazy {
            try {
                Gson().fromJson(CoroutineBuilders.getString("prefFuriousRacingEventInfo", "{}"), FuriousRacingEventInfo::class.java)
            } catch (ex: Exception) {
                FuriousRacingEventInfo()
            }
        }
    }
}
