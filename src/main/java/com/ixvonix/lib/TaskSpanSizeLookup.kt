/*
 * Gives each grid position its column span: listed view types, the last item when its flags allow,
 * and a header at position 0 fill the whole row, and every other position takes one column.
 */
package com.ixvonix.lib

import androidx.recyclerview.widget.GridLayoutManager

class TaskSpanSizeLookup(
    private val adapter: PaintingTaskListAdapter,
    private val spanCount: Int,
    private val lastItemFullSpan: Boolean,
    private val layoutManager: GridLayoutManager,
    private val skipLastItemFullSpan: Boolean,
) : GridLayoutManager.SpanSizeLookup() {

    /**
     * Example with spanCount 2, a header and the last-item switch on: position 0 spans 2, middle
     * items 1, and the last item 2 when AppConfig.enableModule is on.
     */
    override fun getSpanSize(position: Int): Int {
        return when (adapter.getItemViewType(position)) {
            15, 19, 20, 21, 22, 23, 24, 26, 27 ->
                spanCount
            else -> if (lastItemFullSpan && position == layoutManager.itemCount - 1 && !skipLastItemFullSpan &&
                AppConfig.enableModule
            ) {
                spanCount
            } else {
                if (adapter is PaintingTaskListAdapter && adapter.hasHeader && position == 0) {
                    spanCount
                } else
                    1
            }
        }
    }
}
