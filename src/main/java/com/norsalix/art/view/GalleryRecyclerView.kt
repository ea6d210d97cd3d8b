package com.norsalix.art.view

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs
import kotlin.math.min

/**
 * A horizontal carousel: each fling stops with one item in the middle, which is drawn at full size
 * while its neighbours shrink to mSelectedScale.
 */
class GalleryRecyclerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : RecyclerView(context, attrs, defStyle) {

    /** Space between items, and before the first and after the last one. */
    class SpacingDecoration : ItemDecoration() {
        var itemSpace = 0
        var edgeSpace = 0

        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: State) {
            val position = parent.getChildAdapterPosition(view)
            val last = (parent.adapter?.itemCount ?: 0) - 1
            outRect.left = if (position == 0) edgeSpace else itemSpace / 2
            outRect.right = if (position == last) edgeSpace else itemSpace / 2
        }
    }

    /** Shifts every item by fixed offsets. */
    class OffsetDecoration : ItemDecoration() {
        var leftOffset = 0
        var rightOffset = 0

        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: State) {
            outRect.left = leftOffset
            outRect.right = rightOffset
        }
    }

    private var mSelectedScale = 1f
    private val snapHelper = LinearSnapHelper()

    init {
        layoutManager = LinearLayoutManager(context, HORIZONTAL, false)
        snapHelper.attachToRecyclerView(this)
    }

    fun setMSelectedScale(scale: Float) {
        mSelectedScale = scale
        scaleChildren()
    }

    /** Adapter position of the item in the middle, or -1 while there is none. */
    val currentPosition: Int
        get() = snapHelper.findSnapView(layoutManager)?.let { getChildAdapterPosition(it) } ?: NO_POSITION

    /** Puts the item at position in the middle. */
    fun setDefaultPosition(position: Int) {
        (layoutManager as LinearLayoutManager).scrollToPositionWithOffset(position, 0)
        post {
            val snapView = snapHelper.findSnapView(layoutManager) ?: return@post
            val distance = snapHelper.calculateDistanceToFinalSnap(layoutManager!!, snapView) ?: return@post
            scrollBy(distance[0], distance[1])
        }
    }

    override fun onScrolled(dx: Int, dy: Int) {
        super.onScrolled(dx, dy)
        scaleChildren()
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)
        scaleChildren()
    }

    /** Items shrink towards mSelectedScale with their distance from the middle. */
    private fun scaleChildren() {
        val center = width / 2f
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child.width == 0) continue
            val distance = abs(child.left + child.width / 2f - center)
            val scale = 1f - (1f - mSelectedScale) * min(1f, distance / child.width)
            child.scaleX = scale
            child.scaleY = scale
        }
    }
}
