package com.ixvonix.lib

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog

/** Offers a reward of count items of type ("ad" tickets or "hint"s); claiming passes it on. */
class RewardDialog(
    private val rewardType: String,
    private val count: Int,
    private val listener: OnRewardListener
) : BaseDialogFragment() {

    interface OnRewardListener {
        fun onReward(ticketCount: Int, rewardType: String)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setMessage("+$count ${if (rewardType == "hint") "hints" else "ad tickets"}")
            .setPositiveButton("Claim") { _, _ -> listener.onReward(count, rewardType) }
            .create()
}
