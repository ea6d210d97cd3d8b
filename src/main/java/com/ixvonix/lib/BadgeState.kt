package com.ixvonix.lib

import com.norsalix.art.model.Badge
import com.norsalix.art.model.BadgeData
import com.norsalix.art.model.PaintingTaskBrief
import com.norsalix.art.request.RequestManager

/**
 * The badge badgeId, with its pictures' progress.
 */
class BadgeState(val badgeId: String) : TaskListHolder<BadgeData, Badge>("BadgeState") {
    init {
        refreshTaskList(true)
    }

    override fun request() = RequestManager.getCommonApi().getBadge(badgeId)

    override fun unwrap(result: BadgeData): Badge? = result.badge

    override fun tasks(data: Badge): List<PaintingTaskBrief>? = data.resList
}
