package com.ixvonix.lib

import android.view.View
import com.norsalix.art.activity.HintsStoreActivity

/** Runs when a reward notice's flash ends: action 21 hides the hints store's notice. */
class RewardCompleteRunnable(private val target: Any, private val action: Int) : Runnable {
    override fun run() {
        when (action) {
            21 -> (target as HintsStoreActivity).rewardNotifyView.visibility = View.GONE
        }
    }
}
