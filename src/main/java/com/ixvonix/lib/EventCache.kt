package com.ixvonix.lib

import com.norsalix.art.model.EventItemList
import com.norsalix.art.model.PaintingTaskBrief
import com.norsalix.art.request.RequestManager
import io.reactivex.Single
import io.reactivex.SingleOnSubscribe

/**
 * The live event list (card and theme events), as CallbackDispatcher's event-list case leaves it:
 * started and not deprecated events only, newest first, with the princess, swim, constellation
 * and racing dates applied on the way. An empty list counts as no data.
 */
class EventCache() : TaskListHolder<EventItemList, EventItemList>("EventCache") {
    init {
        refreshTaskList(true)
    }

    override fun request() = RequestManager.getCommonApi().getEventList(1)

    @Suppress("UNCHECKED_CAST")
    override fun unwrap(result: EventItemList): EventItemList? =
        Single.create(CallbackDispatcher(result, 1) as SingleOnSubscribe<EventItemList>).toMaybe().onErrorComplete().blockingGet()

    override fun tasks(data: EventItemList): List<PaintingTaskBrief>? = null
}
