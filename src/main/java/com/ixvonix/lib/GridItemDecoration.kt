package com.ixvonix.lib

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

/**
 * Spaces a grid: [top] above the first row, [horizontal] on each side of every item, [vertical]
 * below every item and [bottom] below the last one.
 */
class GridItemDecoration(
    private val top: Int,
    private val horizontal: Int,
    private val vertical: Int,
    private val bottom: Int
) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val spanCount = (parent.layoutManager as? StaggeredGridLayoutManager)?.spanCount ?: 1
        outRect.left = horizontal
        outRect.right = horizontal
        outRect.top = if (position in 0 until spanCount) top else 0
        outRect.bottom = if (position == state.itemCount - 1) bottom else vertical
    }
}
