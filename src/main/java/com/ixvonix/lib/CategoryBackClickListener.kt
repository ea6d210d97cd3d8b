package com.ixvonix.lib

import android.view.View
import com.norsalix.art.activity.HalloweenPromotionActivity
import com.norsalix.art.activity.HintsStoreActivity

/** One listener for several screens: the action picks the screen and what the click does. */
class CategoryBackClickListener(private val target: Any, private val action: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (action) {
            9 -> (target as HalloweenPromotionActivity).apply {
                selectPlan(SubscriptionPlan.YEARLY_DISCOUNT)
                val bundle = BundleFactory.createBundle("btn_text", "year")
                bundle.putString("from", getFromSource())
                Analytics.Tracker.reportEvent(bundle, "ChristmasPage_onClick")
            }
            10 -> (target as HintsStoreActivity).openUrl("https://doc.example/coloring_kids_terms.html")
            // My works' collection tab.
            29 -> (target as MyWorksFragment).pager.currentItem = 2
            else -> throw IllegalArgumentException("No click action $action for ${target.javaClass.name}")
        }
    }
}
