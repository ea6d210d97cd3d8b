package com.ixvonix.lib

import android.widget.Toast
import com.coloring.book.paint.by.number.sing2.R
import com.norsalix.art.activity.CardEventActivity
import com.norsalix.art.model.CardEventInfo

/**
 * The card event's get-more ad: watched to the end it gives one item; the page then refreshes.
 * The loading cover goes whatever the outcome.
 */
class CardEventUnlockListener(private val activity: CardEventActivity, private val eventInfo: CardEventInfo) :
    AdManager.AdCallback() {

    private var rewarded = false

    override fun onRewarded(amount: Int, type: String?) {
        rewarded = true
    }

    override fun onClosed() {
        if (rewarded) {
            rewarded = false
            eventInfo.addItem()
            activity.refreshUi()
        }
        activity.hideLoading()
    }

    override fun onFailed(message: String?) {
        activity.hideLoading()
        ToastHelper.makeText(activity, R.string.toast_message_reward_fail, Toast.LENGTH_SHORT).show()
    }
}
