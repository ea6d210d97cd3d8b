package com.ixvonix.lib

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog

/** Offers a reward of count items of type ("ad" tickets or "hint"s); claiming passes it on. */
class RewardDialog(
    private val rewardType: String = "",
    private val count: Int = 0,
    private val listener: OnRewardListener? = null
) : BaseDialogFragment() {

    interface OnRewardListener {
        fun onReward(ticketCount: Int, rewardType: String)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Re-created by the FragmentManager (rotation, restored process) it has no offer and no listener,
        // so it closes before it shows; the page still offers the reward until it is claimed.
        if (listener == null) dismissAllowingStateLoss()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setMessage("+$count ${if (rewardType == "hint") "hints" else "ad tickets"}")
            .setPositiveButton("Claim") { _, _ -> listener?.onReward(count, rewardType) }
            .create()
}
