/*
 * Compares event items by start time, treating a missing start as 0; the second item's start goes
 * first to compareLongs, which reverses the order it would give for the items as passed.
 */
package com.ixvonix.lib;

import com.norsalix.art.model.EventItem;

import java.util.Comparator;

public final class EventStartComparator<T> implements Comparator<EventItem> {
    @Override
    public final int compare(EventItem eventItem, EventItem eventItem2) {
        Long startAt = eventItem2.getStartAt();
        long j = 0;
        long longValue = startAt != null ? startAt.longValue() : 0;
        Long startAt2 = eventItem.getStartAt();
        if (startAt2 != null) {
            j = startAt2.longValue();
        }
        return AdapterFactory.compareLongs(longValue, j);
    }
}
