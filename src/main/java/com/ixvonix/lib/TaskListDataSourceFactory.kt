package com.ixvonix.lib

import androidx.paging.DataSource
import com.norsalix.art.model.PaintingTaskBrief

/**
 * Makes the data sources of one task list. They share pageState, so the source made after an
 * invalidation reloads as many pages as the one before had.
 */
class TaskListDataSourceFactory(
    private val taskListKey: String,
    private val showCompleteInLibrary: Boolean,
    private val filterByGift: Boolean,
    bannersEnabled: Boolean,
    private val from: String
) : DataSource.Factory<Int, PaintingTaskBrief>() {

    @JvmField
    val pageState = PaintingTaskPaging.PageKeyState(bannersEnabled)

    override fun create(): DataSource<Int, PaintingTaskBrief> =
        PaintingTaskDataSource(taskListKey, showCompleteInLibrary, filterByGift, pageState, from)
}
