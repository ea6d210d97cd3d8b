package com.ixvonix.lib

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.coloring.book.paint.by.number.sing2.R
import com.norsalix.art.model.ItemSignInfo
import com.norsalix.art.model.SignStatusEnum

/** The check-in days of TaskListDialogFragment: day number, background, reward icon and count. */
class SignAdapter : BaseQuickAdapter<ItemSignInfo, BaseViewHolder>(R.layout.item_task_sign) {
    override fun convert(holder: BaseViewHolder, item: ItemSignInfo) {
        holder.setText(R.id.tv_day, item.dayIndex.toString())
            .setImageResource(R.id.iv_bg, item.ivBgResId)
            .setImageResource(R.id.iv_icon, item.iconResId)
            .setText(R.id.tv_count, "x${item.hintCount.coerceAtLeast(1)}")
        holder.itemView.isSelected = item.status == SignStatusEnum.SIGN_STATUS_SIGNED.value
        holder.itemView.alpha = if (item.status == SignStatusEnum.SIGN_STATUS_DISABLE.value) 0.5f else 1f
    }
}
