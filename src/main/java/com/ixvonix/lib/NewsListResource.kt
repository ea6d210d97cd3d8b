package com.ixvonix.lib

import com.norsalix.art.model.NewsInfo
import com.norsalix.art.model.NewsList
import com.norsalix.art.model.PaintingTaskBrief
import com.norsalix.art.request.RequestManager

/**
 * The live news list; the pictures the news show get their progress.
 */
class NewsListResource() : TaskListHolder<NewsList, List<NewsInfo>>("NewsListResource") {
    init {
        refreshTaskList(true)
    }

    override fun request() = RequestManager.getCommonApi().getNewsDataList(1)

    override fun unwrap(result: NewsList): List<NewsInfo>? = result.list

    override fun tasks(data: List<NewsInfo>): List<PaintingTaskBrief>? = data.mapNotNull { it.paintingTaskBrief }
}
