package com.ixvonix.lib

import com.norsalix.art.model.EventItemList
import com.norsalix.art.model.PaintingTaskBrief
import com.norsalix.art.request.RequestManager

/**
 * The live event list (card and theme events).
 */
class EventCache() : TaskListHolder<EventItemList, EventItemList>("EventCache") {
    init {
        refreshTaskList(true)
    }

    override fun request() = RequestManager.getCommonApi().getEventList(1)

    override fun unwrap(result: EventItemList): EventItemList? = result

    override fun tasks(data: EventItemList): List<PaintingTaskBrief>? = null
}
