package com.ixvonix.lib

import androidx.recyclerview.widget.RecyclerView

/**
 * Passes the paged list's changes on to the list one position further down, where they stand
 * behind the header row.
 */
class OffsetAdapterDataObserver(private val observer: RecyclerView.AdapterDataObserver) : RecyclerView.AdapterDataObserver() {
    override fun onChanged() = observer.onChanged()

    override fun onItemRangeChanged(positionStart: Int, itemCount: Int) =
        observer.onItemRangeChanged(positionStart + 1, itemCount)

    override fun onItemRangeChanged(positionStart: Int, itemCount: Int, payload: Any?) =
        observer.onItemRangeChanged(positionStart + 1, itemCount, payload)

    override fun onItemRangeInserted(positionStart: Int, itemCount: Int) =
        observer.onItemRangeInserted(positionStart + 1, itemCount)

    override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) =
        observer.onItemRangeRemoved(positionStart + 1, itemCount)

    override fun onItemRangeMoved(fromPosition: Int, toPosition: Int, itemCount: Int) =
        observer.onItemRangeMoved(fromPosition + 1, toPosition + 1, itemCount)
}
