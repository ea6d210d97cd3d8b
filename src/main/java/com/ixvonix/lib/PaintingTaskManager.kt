package com.ixvonix.lib

import com.norsalix.art.model.EasterEventResponse
import com.norsalix.art.model.EventItem
import com.norsalix.art.request.RequestManager

object PaintingTaskManager {
    /**
     * Told on the main thread whether a task's progress was stored.
     */
    interface OnTaskSavedListener {
        fun onTaskSaved(success: Boolean)
    }

    /** The Easter event; made, and its load started, on first use. */
    val easterRepository by lazy { EasterRepository() }

    class EasterRepository : TaskListHolder<EasterEventResponse, EventItem>("EasterRepository") {
        val easterEventInfo get() = liveData

        init {
            refreshTaskList(true)
        }

        override fun request() = RequestManager.getCommonApi().getEasterEvent("easter")

        override fun unwrap(result: EasterEventResponse): EventItem? = result.eventItem

        override fun tasks(data: EventItem) = null
    }
}
