package com.ixvonix.lib

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener

/**
 * The go/claim button of a task row: ClickHandler2 case 0 (the row click) reads holder and
 * fragment from this listener and goes to the task's page or opens its reward.
 */
class TaskCardContext(@JvmField val holder: TaskItemAdapter, @JvmField val fragment: TaskListDialogFragment) : OnItemChildClickListener {
    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val row = adapter.recyclerView.findContainingViewHolder(view) ?: return
        ClickHandler2(0, row, adapter).onClick(view)
    }
}
