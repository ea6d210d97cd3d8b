package com.ixvonix.lib

import androidx.lifecycle.Observer
import com.norsalix.art.model.EventAllItemList
import com.norsalix.art.model.EventItem

/**
 * Gathers loaded recommended events into tasks (shared by the tab's sources) and, when they
 * differ from what the strip shows, puts them in the strip and reports them.
 */
class RecommendEventsObserver(private val tasks: ArrayList<EventItem>, private val fragment: TabPagerFragment) :
    Observer<Resource<EventAllItemList>> {

    override fun onChanged(value: Resource<EventAllItemList>) {
        val events = value.data?.eventItemList ?: return
        tasks.addAll(events.filter { event -> tasks.none { it.id == event.id } })
        if (fragment.shouldUpdateRecommendEvents(tasks)) {
            fragment.showRecommendEvents(tasks)
        }
    }
}
