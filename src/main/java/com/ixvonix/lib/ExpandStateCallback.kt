package com.ixvonix.lib

import com.norsalix.art.view.ExpandableTextView

/** Keeps whether a news text is open by its row, so a rebound row shows it the same. */
internal class ExpandStateCallback(private val adapter: NewsAdapter, private val holder: NewsViewHolder) :
    ExpandableTextView.OnExpandCallback {
    override fun onExpand() {
        adapter.expandedStates[holder.absoluteAdapterPosition] = true
    }

    override fun onCollapse() {
        adapter.expandedStates[holder.absoluteAdapterPosition] = false
    }
}
