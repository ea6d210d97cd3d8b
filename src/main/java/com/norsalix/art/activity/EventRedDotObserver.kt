/*
 * Observer that decides whether a tab's red dot is shown from a Resource of event data. It looks
 * for any event that is in progress or not started, then combines that with a day comparison of
 * two calendars fixed at construction.
 */
package com.norsalix.art.activity

import android.view.View
import androidx.lifecycle.Observer
import com.ixvonix.lib.Resource
import com.ixvonix.lib.TabView
import com.norsalix.art.model.EventItemList
import com.norsalix.art.model.EventState
import java.util.Calendar

class EventRedDotObserver<T>(
    private val tabView: TabView?,
    private val cNow: Calendar,
    private val cLast: Calendar
) : Observer<T>{
    override fun onChanged(value: T) {
        val result = value as Resource<*>
        // Null data or a null event list leaves eventItem null, so hasEvent is false and the dot
        // is hidden.
        val eventItem = (result.data as EventItemList?)?.getAllEventList()?.find {
                eventItem -> eventItem.eventState == EventState.IN_PROGRESS || eventItem.eventState == EventState.NOT_START }
        val hasEvent = eventItem != null
        // With no tab view the search still runs, but nothing is changed.
        if (tabView != null) {
            // The red dot shows for a running or upcoming event when cLast is not the same day as cNow
            val visibility = if (hasEvent && !PaintingTaskListActivity.isSameDay(cNow, cLast)) View.VISIBLE else View.GONE
            tabView.setRedDotVisibility(visibility)
        }
    }
}
