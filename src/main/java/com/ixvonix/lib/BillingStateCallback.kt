package com.ixvonix.lib

import android.view.View
import com.norsalix.art.activity.CardEventActivity

/** The card event's loading cover stays up while its purchase flow runs. */
class BillingStateCallback(private val activity: CardEventActivity) : (Boolean) -> Unit {
    override fun invoke(running: Boolean) {
        if (running) {
            activity.loadingView.visibility = View.VISIBLE
        } else {
            activity.hideLoading()
        }
    }
}
