package com.ixvonix.lib

import com.norsalix.art.model.GifInfoList
import com.norsalix.art.model.PaintingTaskBrief
import com.norsalix.art.request.RequestManager

/** The animated pictures list (coloring/getGifData), shared through [instance]. */
class GifInfoRepository : TaskListHolder<GifInfoList, GifInfoList>("GifInfoRepository") {
    companion object {
        @JvmField
        var instance: GifInfoRepository? = null
    }

    fun load(forceUpdate: Boolean) = refreshTaskList(forceUpdate)

    override fun request() = RequestManager.getCommonApi().getGif(1)

    override fun unwrap(result: GifInfoList): GifInfoList? = result

    override fun tasks(data: GifInfoList): List<PaintingTaskBrief>? = null
}
