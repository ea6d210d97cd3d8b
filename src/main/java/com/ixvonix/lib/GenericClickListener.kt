package com.ixvonix.lib

import android.view.View
import com.norsalix.art.activity.HalloweenPromotionActivity

/** Halloween promotion buttons: action 0 opens the privacy policy, 1 buys the ad removal. */
class GenericClickListener(private val activity: HalloweenPromotionActivity, private val action: Int) :
    View.OnClickListener {
    override fun onClick(v: View) {
        when (action) {
            0 -> activity.openUrl("https://doc.example/coloring_kids_privacy.html")
            else -> {
                if (activity.hasAnySku() || activity.purchasePending) return
                val merchandise = MerchandiseLookup.find("6.99_remove_ads") ?: return
                activity.handleSkuPurchased(PurchaseRequest("6.99_remove_ads", "inapp", merchandise), null)
            }
        }
    }
}
