package com.norsalix.art.view

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.ixvonix.lib.AppLogger

/**
 * A vertical staggered grid of [spanCount] columns. The list is replaced while it scrolls, so a
 * layout pass that finds a stale position is dropped instead of crashing; the next pass lays out
 * the new list.
 */
class SafeStaggeredGridLayoutManager(spanCount: Int) : StaggeredGridLayoutManager(spanCount, VERTICAL) {
    override fun onLayoutChildren(recycler: RecyclerView.Recycler?, state: RecyclerView.State?) {
        try {
            super.onLayoutChildren(recycler, state)
        } catch (e: IndexOutOfBoundsException) {
            AppLogger.error("SafeStaggeredGrid", "layout of a stale list dropped: ${e.message}")
        }
    }
}
