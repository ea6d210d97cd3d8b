package com.ixvonix.lib

import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener

/** Passes the purchases Play reports to the billing source. */
class PurchasesUpdatedHandler(private val source: BillingDataSource) : PurchasesUpdatedListener {
    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: List<Purchase>?) {
        source.onPurchasesUpdated(billingResult, purchases)
    }
}
