package com.ixvonix.lib

import com.norsalix.art.model.FbEventItem
import com.norsalix.art.model.FbEventItemList
import com.norsalix.art.model.PaintingTaskBrief
import com.norsalix.art.request.RequestManager

/**
 * The live Facebook event list.
 */
class FbEventRefresher() : TaskListHolder<FbEventItemList, List<FbEventItem>>("FbEventRefresher") {
    init {
        refreshTaskList(true)
    }

    override fun request() = RequestManager.getCommonApi().getFbEventList()

    override fun unwrap(result: FbEventItemList): List<FbEventItem>? = result.list

    override fun tasks(data: List<FbEventItem>): List<PaintingTaskBrief>? = null
}
