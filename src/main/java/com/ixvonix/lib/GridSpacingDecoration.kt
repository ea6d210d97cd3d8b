package com.ixvonix.lib

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Spaces the items of a grid of [spanCount] columns: each gets [horizontalHalfSpacing] on its
 * left and right, so columns stand twice that apart, and [verticalSpacing] below it. Negative
 * values pull items together.
 */
class GridSpacingDecoration(
    private val spanCount: Int,
    private val verticalSpacing: Int,
    private val horizontalHalfSpacing: Int
) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.left = horizontalHalfSpacing
        outRect.right = horizontalHalfSpacing
        outRect.bottom = verticalSpacing
    }
}
