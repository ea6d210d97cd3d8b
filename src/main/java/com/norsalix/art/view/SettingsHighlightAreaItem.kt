package com.norsalix.art.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.coloring.book.paint.by.number.sing2.R

/**
 * A choice in the highlight-area settings; its pattern is what PaintingRenderer reads from
 * prefHighlightAreaPattern: 1 gray, 3 blue grid, 4 pink grid.
 */
class SettingsHighlightAreaItem @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    val highlightPattern: Int
        get() = when (id) {
            R.id.highlight_area_gray -> 1
            R.id.highlight_area_grid_pink -> 4
            else -> 3
        }
}
