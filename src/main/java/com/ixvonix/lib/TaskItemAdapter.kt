package com.ixvonix.lib

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.coloring.book.paint.by.number.sing2.R
import com.norsalix.art.model.ItemTaskInfo
import com.norsalix.art.model.TaskStatusEnum

/** The tasks of TaskListDialogFragment: description, progress and the go/claim button (tv_operator). */
class TaskItemAdapter : BaseQuickAdapter<ItemTaskInfo, BaseViewHolder>(R.layout.item_task_list) {
    override fun convert(holder: BaseViewHolder, item: ItemTaskInfo) {
        val claimable = item.status == TaskStatusEnum.TASK_STATUS_WAIT_RECEIVE.value
        holder.setText(R.id.tv_description, item.description)
            .setText(R.id.tv_progress, "${item.progress}/${item.finishCount}")
            .setText(R.id.tv_operator, if (claimable) R.string.daily_rewards_claim else R.string.event_entry_go)
        holder.setImageResource(R.id.iv_icon, if ((item.rewards?.hint ?: 0) > 0) R.drawable.ic_sign_light else R.drawable.ic_sign_ad)
    }
}
