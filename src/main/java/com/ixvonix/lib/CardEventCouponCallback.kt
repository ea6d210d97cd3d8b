package com.ixvonix.lib

import android.os.Bundle
import com.norsalix.art.activity.CardEventActivity
import com.norsalix.art.model.CardEventInfo

/** The coupon dialog's choice for one card event: a coupon unlocks its pictures, else it is bought. */
class CardEventCouponCallback(private val activity: CardEventActivity, private val eventId: String) :
    CardEventUseCouponDialog.Listener {

    override fun onUseCoupon() {
        val coupons = CoroutineBuilders.getPrefInt(activity, "prefCardEventUnlockCoupon")
        val event = CardEventInfo.getEvent(eventId) ?: return
        if (coupons <= 0) return
        CoroutineBuilders.putInt(activity, coupons - 1, "prefCardEventUnlockCoupon")
        event.unlockAll()
        activity.refreshUi()
        Analytics.Tracker.reportEvent(Bundle().apply { putString("eventKey", eventId) }, "CardEvent_UseCoupon_onClick")
    }

    override fun onPurchase() = activity.purchaseEvent(eventId)
}
