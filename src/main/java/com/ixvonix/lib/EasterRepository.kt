package com.ixvonix.lib

import com.norsalix.art.model.EasterEventResponse
import com.norsalix.art.model.EventItem
import com.norsalix.art.model.PaintingTaskBrief
import com.norsalix.art.request.RequestManager

/** The Easter event; its load starts on first use. */
object EasterRepository : TaskListHolder<EasterEventResponse, EventItem>("EasterRepository") {
    val easterEventInfo get() = liveData

    init {
        refreshTaskList(true)
    }

    override fun request() = RequestManager.getCommonApi().getEasterEvent("easter")

    override fun unwrap(result: EasterEventResponse): EventItem? = result.eventItem

    override fun tasks(data: EventItem): List<PaintingTaskBrief>? = null
}
