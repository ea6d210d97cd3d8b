/*
 * Scroll listener that hides the floating continue controls while the grid's first visible item is
 * at position 0 or earlier, and always for taskType 1. It fires a one-off analytics event on the
 * first downward scroll. For taskType 1 it also drives a collapsing wallpaper header from the
 * vertical scroll offset.
 */
package com.norsalix.art.activity

import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixvonix.lib.Analytics
import com.ixvonix.lib.AppUtils
import com.ixvonix.lib.MathUtils

class ScrollListener(
    private val manager: GridLayoutManager,
    private val activity: TaskFinishedWithRecommendListActivity
) : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)

        val first =
            manager.findFirstVisibleItemPosition() <= 0 || activity.taskType == 1

        var visibility = View.VISIBLE

        if (first) {
            visibility = View.GONE
        }

        activity.floatingContinueText?.visibility = visibility

        activity.floatingContinueImage?.visibility = visibility

        // The flag lives on the activity, so the event fires once per activity instance, not once
        // per listener.
        if (!activity.isScrollReported && dy > 0) {
            activity.isScrollReported = true
            Analytics.Tracker.reportSimpleEvent("FinishedRecommendList_onCreate")
        }

        if (activity.taskType == 1) {

            val offset = recyclerView.computeVerticalScrollOffset()

            visibility = View.VISIBLE
            if (offset > 0) {
                visibility = View.GONE
            }

            activity.continueText?.visibility = visibility

            if (activity.downloadText?.visibility == View.VISIBLE) {
                activity.setMenuExpanded(false)
            }

            // Example: on a 2000px-tall screen where dpToPx(220f) gives 660, the limit is 1340.
            // Offset 500 moves the header up 500px, and offset 1500 stops at 1340.
            val limit: Int =
                activity.resources?.displayMetrics?.heightPixels?.minus(MathUtils.toInt(
                    AppUtils.dpToPx(220f)))!!
            activity.wallpaperHeaderLayout?.translationY = -(if (offset > limit) {
                limit
            } else {
                offset
            }).toFloat()

            activity.wallpaperHeaderLayout?.isSelected = offset > 0
            activity.wholeScreenMask?.visibility = if (offset > 0) {
                View.VISIBLE
            } else {
                View.GONE
            }
        }
    }
}
