/*
 * Draws a row of page dots near the bottom of a banner RecyclerView, one per page reported by its
 * BannerPagerAdapter, and highlights the dot of the first fully visible item. Dot centres are
 * cached in dotPositions and rebuilt only when the page count differs from the previous draw.
 * selectedIndex carries over between draws.
 */
package com.ixvonix.lib

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Point
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.coloring.book.paint.by.number.sing2.R

class CircleIndicatorDecoration(activity: FragmentActivity) :
    RecyclerView.ItemDecoration() {
    val dotRadius: Int = activity.resources
            .getDimensionPixelSize(R.dimen.pager_circle_indicator_radius)

    val dotSpacing: Int = activity.resources
            .getDimensionPixelSize(R.dimen.pager_circle_indicator_spacing)

    val dotPaddingBottom: Int = activity.resources
            .getDimensionPixelSize(R.dimen.pager_circle_indicator_padding_bottom)

    val normalPaint: Paint

    val selectedPaint: Paint

    /**
     * Page count that dotPositions was built for; it starts at 0, so the first draw with any pages
     * builds the positions.
     */
    var pageCount: Int = 0

    /**
     * Updated only when some item is fully visible, so the highlight keeps its last value while a
     * swipe sits between pages.
     */
    var selectedIndex: Int = 0

    val dotPositions: MutableList<Point> = ArrayList()

    init {

        normalPaint = Paint()
        normalPaint.style = Paint.Style.FILL
        normalPaint.color = activity.resources
                .getColor(R.color.banner_indicator_normal)
        selectedPaint = Paint()
        selectedPaint.style = Paint.Style.FILL
        selectedPaint.color = activity.resources
                .getColor(R.color.banner_indicator_active)
    }

    override fun onDrawOver(
        c: Canvas,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val bannerPagerAdapter = parent.adapter as? BannerPagerAdapter
        val newPageCount = bannerPagerAdapter?.size() ?: 0
        if (newPageCount != pageCount) {
            // 圆点数量变化, 需要重新计算绘制位置
            pageCount = newPageCount
            // Example: 3 pages, radius 4, spacing 8, width 100, height 200 and bottom padding 10
            // give dotsWidth 40 and startX 30. The centres are then at x 34, 50 and 66 and y 186,
            // so each dot's bottom edge sits 10 pixels above the view's bottom.
            val dotsWidth = dotRadius * 2 * pageCount + dotSpacing * (pageCount - 1)
            // 水平居中
            val startX = (parent.width - dotsWidth) / 2
            // 底部中间位置再向上偏移一个 dotPaddingBottom + dotRadius
            var startY = parent.height - dotPaddingBottom - dotRadius * 2
            dotPositions.clear()
            // 每一个点的圆心坐标
            for (i in 0 until pageCount) {
                val x1 = startX + dotRadius * (i * 2 + 1) + dotSpacing * i
                val y1 = startY + dotRadius
                dotPositions.add(Point(x1, y1))
            }
        }
        // The cast throws unless the RecyclerView uses a LinearLayoutManager.
        val layoutManager = parent.layoutManager as LinearLayoutManager
        val firstVisiblePosition =
            layoutManager.findFirstCompletelyVisibleItemPosition()
        val adapter = parent.adapter as? BannerPagerAdapter
        val count = adapter?.size() ?: 1
        if (firstVisiblePosition >= 0) {
            // 选中的角标范围[0, count);
            selectedIndex = firstVisiblePosition % count
        }
        var i = 0
        for (p in dotPositions) {
            val centerX = p.x
            val centerY = p.y
            // Dots are matched to pages by their order in dotPositions, which follows the page
            // index.
            val paint: Paint = if (i == selectedIndex) {
                selectedPaint
            } else {
                normalPaint
            }
            c.drawCircle(
                centerX.toFloat(),
                centerY.toFloat(),
                dotRadius.toFloat(),
                paint
            )
            i++
        }
    }
}
