package com.norsalix.art.view

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixvonix.lib.AppLogger

/**
 * The grid of the wallpaper finish page and the detail dialog's recommend list. The list is
 * replaced while the page scrolls, so a layout pass that finds a stale position is dropped
 * instead of crashing; the next pass lays out the new list.
 */
class WallpaperRecommendListGridLayoutManager(context: Context, spanCount: Int) : GridLayoutManager(context, spanCount) {
    override fun onLayoutChildren(recycler: RecyclerView.Recycler?, state: RecyclerView.State?) {
        try {
            super.onLayoutChildren(recycler, state)
        } catch (e: IndexOutOfBoundsException) {
            AppLogger.error("WallpaperRecommendList", "layout of a stale list dropped: ${e.message}")
        }
    }
}
