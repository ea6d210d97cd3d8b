package com.ixvonix.lib

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.norsalix.art.model.SignStatusEnum

/**
 * A tap on today's check-in day: the day is signed and its reward (its hints, or an ad ticket on
 * the ticket days) is granted by the reward dialog.
 */
class SignAdapterListener(private val adapter: SignAdapter, private val fragment: TaskListDialogFragment) : OnItemClickListener {
    override fun onItemClick(a: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val item = adapter.getItemOrNull(position) ?: return
        if (item.status != SignStatusEnum.SIGN_STATUS_ENABLED.value) return
        MathUtils.getViewModel(TaskSignViewModel::class.java, fragment).sign(item)
        adapter.notifyDataSetChanged()
        TaskListDialogFragment.showRewardDialog(fragment, item.hintCount, if (item.hintCount > 0) 0 else 1) {}
        Analytics.Tracker.reportEvent(BundleHelper.of("day", item.dayIndex.toString()), "TaskList_SignButton_onClick")
    }
}
