package com.ixvonix.lib

import android.view.View
import com.norsalix.art.activity.HalloweenPromotionStoreActivity

/** Halloween store buttons: action 0 opens the privacy policy, 1 buys the selected plan. */
class StoreActionClickListener(private val activity: HalloweenPromotionStoreActivity, private val action: Int) :
    View.OnClickListener {
    override fun onClick(v: View) {
        when (action) {
            0 -> activity.openUrl("https://doc.example/coloring_kids_privacy.html")
            else -> {
                // Ignored while the sku details load or a purchase is under way.
                if (activity.hasAnySku() || activity.purchasePending) return
                val plan = activity.lastPlanType ?: return
                val merchandise = MerchandiseLookup.find(plan.skuId) ?: return
                activity.handleSkuPurchased(PurchaseRequest(plan.skuId, plan.type, merchandise), null)
            }
        }
    }
}
