package com.ixvonix.lib

import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import com.norsalix.art.model.EventItem

/** The event with this key in the latest loaded event list, or null while it is not there. */
class EventLookup(key: String) {
    val liveData: LiveData<EventItem?>? = EventListViewModel.latestEventList.map { it.find(key) }
}
