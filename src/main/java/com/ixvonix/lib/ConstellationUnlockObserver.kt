package com.ixvonix.lib

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import com.norsalix.art.model.ConstellationInfo
import com.norsalix.art.model.EventItem

/**
 * After a constellation's picture is finished, opens the constellations page once when the stars
 * held are enough to redeem another sign and the painting screen allowed an unlock prompt.
 */
class ConstellationUnlockObserver(
    private val activity: FragmentActivity,
    private val taskId: String,
    private var canShowUnlockDialog: Boolean
) : Observer<ConstellationInfo> {
    override fun onChanged(value: ConstellationInfo) {
        if (!canShowUnlockDialog || Constellation.values().none { it.taskId == taskId }) return
        if (value.isInInterval() && !value.isAllRedeemed() && value.hasEnoughStar(ConstellationInfo.CONSUME_STAR)) {
            canShowUnlockDialog = false
            val event = EventItem(startAt = value.startAt, endAt = value.endAt)
            ConstellationsFragment.newInstance(event, "finish").show(activity.supportFragmentManager, ConstellationsFragment.TAG)
        }
    }
}
