package com.ixvonix.lib

/** Orders feedback choices as the adapter lists them. */
class FeedbackSortComparator(private val adapter: FeedbackAdapter) : Comparator<FeedbackItem> {
    override fun compare(a: FeedbackItem, b: FeedbackItem): Int =
        adapter.items.indexOf(a).compareTo(adapter.items.indexOf(b))
}
