package com.ixvonix.lib

import com.norsalix.art.model.EventItem

/** Opens a recommended event from the events tab. */
class RecommendAdapterListener(private val fragment: TabPagerFragment) {
    fun onItemClick(item: EventItem) {
        fragment.openEvent(item, "recommend")
    }
}
