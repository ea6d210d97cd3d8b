package com.ixvonix.lib

import com.norsalix.art.model.CardEventInfo
import com.norsalix.art.model.CardEventResponse
import io.reactivex.Single
import com.norsalix.art.model.PaintingTaskBrief
import com.norsalix.art.request.RequestManager

/**
 * The card event under key, with its pictures' progress.
 */
class TaskEventFlow(val key: String) : TaskListHolder<CardEventResponse, CardEventInfo>("TaskEventFlow") {
    init {
        refreshTaskList(true)
    }

    override fun request() = RequestManager.getCommonApi().getCardEvent(key)

    override fun unwrap(result: CardEventResponse): CardEventInfo? = result.cardEventInfo

    override fun tasks(data: CardEventInfo): List<PaintingTaskBrief>? = data.resList

    /** The card event's merge: its pictures' progress, its finished and unlocked cards, its kept copy. */
    override fun attach(data: CardEventInfo) {
        Single.create<Any>(CallbackDispatcher2(0, CardEventResponse(data), this)).blockingGet()
    }
}
