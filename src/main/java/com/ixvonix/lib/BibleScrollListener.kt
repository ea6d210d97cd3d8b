package com.ixvonix.lib

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.norsalix.art.activity.BibleEventActivity

/**
 * The bible event's sticky header gives way while the list moves on and comes back when it moves
 * back or reaches its top.
 */
class BibleScrollListener(private val activity: BibleEventActivity) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val header = activity.binding.stickySecondHeader.root
        if (dy < 0 || !recyclerView.canScrollVertically(-1)) {
            header.visibility = View.VISIBLE
        } else if (dy > 0) {
            header.visibility = View.GONE
        }
    }
}
