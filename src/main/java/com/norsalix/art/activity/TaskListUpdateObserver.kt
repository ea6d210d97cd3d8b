/*
 * Observer that passes each successful paged task list to ScratchcardInfo; failed results, null
 * data or a null snapshot change nothing.
 */
package com.norsalix.art.activity

import androidx.lifecycle.Observer
import androidx.paging.PagedList
import com.ixvonix.lib.Resource
import com.norsalix.art.model.ScratchcardInfo

class TaskListUpdateObserver<T> : Observer<T>{
    override fun onChanged(value: T) {
        (value as Resource<*>).run {
            if (isSuccess()) {
                (data as PagedList<*>?)?.run {
                    // snapshot() gives a fixed copy of the currently loaded items, so later paging
                    // does not alter it.
                    val paintingList = snapshot()
                    if (paintingList != null) {
                        ScratchcardInfo.updateTaskList(paintingList)
                    }
                }
            }
        }
    }
}
