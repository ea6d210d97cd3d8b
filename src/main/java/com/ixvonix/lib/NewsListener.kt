package com.ixvonix.lib

import com.norsalix.art.model.NewsInfo
import com.norsalix.art.model.PaintingTaskBrief

/** What a tap on a news post asks of the News page (NewsFragment answers it). */
interface NewsListener {
    fun onBadgeClicked(badgeId: String)
    fun onEventClicked(eventId: String)
    fun onLikeClicked(key: String)
    fun onLinkClicked(url: String)
    fun onModuleClicked(key: String)
    fun onMoreTasksClicked()
    fun onRewardClicked(newsInfo: NewsInfo)
    fun onChristmasPromoClicked()
    fun onTaskClicked(brief: PaintingTaskBrief)
}
