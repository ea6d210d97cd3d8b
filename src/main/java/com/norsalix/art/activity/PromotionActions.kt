package com.norsalix.art.activity

import com.ixvonix.lib.Analytics
import com.ixvonix.lib.BundleFactory
import com.ixvonix.lib.HintStoreBaseActivity
import com.ixvonix.lib.MerchandiseLookup
import com.ixvonix.lib.PurchaseRequest

/** A promotion screen's subscribe button: reports the click, then buys the subscription sku. */
fun subscription(activity: HintStoreBaseActivity, sku: String, source: String) {
    Analytics.Tracker.reportEvent(BundleFactory.createBundle("btn_text", sku), source + "_onClick")
    // Ignored while the sku details load or a purchase is under way.
    if (activity.hasAnySku() || activity.purchasePending) return
    val merchandise = MerchandiseLookup.find(sku) ?: return
    activity.handleSkuPurchased(PurchaseRequest(sku, "subs", merchandise), null)
}

fun termsOfService(activity: HintStoreBaseActivity) = activity.openUrl("https://doc.example/coloring_kids_terms.html")

fun privacyPolicy(activity: HintStoreBaseActivity) = activity.openUrl("https://doc.example/coloring_kids_privacy.html")
