package com.ixvonix.lib

import com.norsalix.art.model.EventAllItemList
import com.norsalix.art.model.EventItem
import com.norsalix.art.model.PaintingTaskBrief
import com.norsalix.art.request.RequestManager

/**
 * The live events of one EventType.
 */
class EventTypeHolder(val type: Int) : TaskListHolder<EventAllItemList, List<EventItem>>("EventTypeHolder") {
    init {
        refreshTaskList(true)
    }

    override fun request() = RequestManager.getCommonApi().getEventAllItemList(type, 1)

    override fun unwrap(result: EventAllItemList): List<EventItem>? = result.eventItemList

    override fun tasks(data: List<EventItem>): List<PaintingTaskBrief>? = null
}
