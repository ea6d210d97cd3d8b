package com.ixvonix.lib

/**
 * Picture list: after the first card is laid out, tells the list's listener which views show it
 * (the card and its picture), once, e.g. for a guide that highlights it.
 */
class SharedViewsRunnable(
    private val adapter: PaintingTaskListAdapter,
    private val holder: PaintingTaskListAdapter.TaskViewHolder
) : Runnable {
    override fun run() {
        if (adapter.pendingPosition != 0) {
            return
        }
        adapter.pendingPosition = 1
        adapter.provideItemListener()?.onSharedViewsChanged(true, holder.itemView, holder.ivPreview)
    }
}
