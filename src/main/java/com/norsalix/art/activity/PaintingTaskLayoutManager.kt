/*
 * Vertical list layout that blocks scrolling in both directions while the activity's color-done
 * animation view is visible; a missing view allows scrolling.
 */
package com.norsalix.art.activity

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager

class PaintingTaskLayoutManager(private val activity: PaintingTaskActivity) : LinearLayoutManager(activity) {
    override fun canScrollHorizontally(): Boolean {
        val view = activity.colorDoneAnimationView
        return view == null || view.visibility != View.VISIBLE
    }

    override fun canScrollVertically(): Boolean {
        val view = activity.colorDoneAnimationView
        return view == null || view.visibility != View.VISIBLE
    }
}
