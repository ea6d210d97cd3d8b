package com.ixvonix.lib

import com.norsalix.art.model.BadgeEventInfo
import com.norsalix.art.model.BadgeEventResponse
import io.reactivex.Single
import com.norsalix.art.model.PaintingTaskBrief
import com.norsalix.art.request.RequestManager

/**
 * The badge event under key, with its pictures' progress.
 */
class BadgeEventState(val key: String) : TaskListHolder<BadgeEventResponse, BadgeEventInfo>("BadgeEventState") {
    init {
        refreshTaskList(true)
    }

    override fun request() = RequestManager.getCommonApi().getBadgeEvent(key)

    override fun unwrap(result: BadgeEventResponse): BadgeEventInfo? = result.badgeEventInfo

    override fun tasks(data: BadgeEventInfo): List<PaintingTaskBrief>? = data.resList

    /** The badge event's merge: its pictures' progress and its kept copy. */
    override fun attach(data: BadgeEventInfo) {
        Single.create<Any>(CallbackDispatcher3(BadgeEventResponse(data), 0)).blockingGet()
    }
}
