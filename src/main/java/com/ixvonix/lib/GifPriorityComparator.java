/*
 * Comparator for GifInfo; passing second before first to AdapterFactory.compare is what reverses
 * the order. Elements that are not GifInfo throw ClassCastException.
 */
package com.ixvonix.lib;

import com.norsalix.art.model.GifInfo;

import java.util.Comparator;

public final class GifPriorityComparator<T> implements Comparator {
    // Sorts by priority, highest first.
    @Override
    public final int compare(Object first, Object second) {
        return AdapterFactory.compare(((GifInfo) second).getPriority(), ((GifInfo) first).getPriority());
    }
}
