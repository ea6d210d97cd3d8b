package com.ixvonix.lib

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** Gives each cell of a grid of spanCount columns halfMargin on its left and right side. */
class SpacingItemDecoration(spanCount: Int, private val halfMargin: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.left = halfMargin
        outRect.right = halfMargin
    }
}
