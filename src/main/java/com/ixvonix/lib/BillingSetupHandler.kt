package com.ixvonix.lib

import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult

/** Passes the connection's state to the billing source. */
class BillingSetupHandler(private val source: BillingDataSource) : BillingClientStateListener {
    override fun onBillingSetupFinished(billingResult: BillingResult) {
        source.onBillingSetupFinished(billingResult)
    }

    override fun onBillingServiceDisconnected() {
        source.listener.onDisconnected()
    }
}
