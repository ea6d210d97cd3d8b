package com.ixvonix.lib

import android.app.Activity
import android.content.Context
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import java.util.concurrent.ConcurrentHashMap

/**
 * The process's one Play Billing connection: it hands Play's answers to the handlers it is built
 * with and starts purchase flows for the products Play has listed.
 */
class BillingClientLifecycle(
    val appContext: Context,
    private val purchasesUpdatedHandler: PurchasesUpdatedListener,
    private val billingSetupHandler: BillingClientStateListener
) : PurchasesUpdatedListener {

    var billingClient: BillingClient? = null

    /** Products Play listed, by id: a purchase flow can start only for one of them. */
    val productDetails = ConcurrentHashMap<String, ProductDetails>()

    fun connectToPlayBillingService() {
        val client = billingClient ?: return
        if (!client.isReady) {
            client.startConnection(billingSetupHandler)
        }
    }

    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: List<Purchase>?) {
        purchasesUpdatedHandler.onPurchasesUpdated(billingResult, purchases)
    }

    /**
     * Starts Play's purchase screen for sku; false when there is no connection, Play has not
     * listed the product or refuses the flow. Its outcome comes back through onPurchasesUpdated.
     */
    fun launchBillingFlow(activity: Activity, sku: String, type: String): Boolean {
        val client = billingClient ?: return false
        val details = productDetails[sku]
        if (details == null || details.productType != type) {
            AppLog.error(TAG, "launchBillingFlow: no product details for $sku ($type)")
            return false
        }
        val params = BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(details)
        details.subscriptionOfferDetails?.firstOrNull()?.let { params.setOfferToken(it.offerToken) }
        val result = client.launchBillingFlow(
            activity,
            BillingFlowParams.newBuilder().setProductDetailsParamsList(listOf(params.build())).build()
        )
        return result.responseCode == BillingClient.BillingResponseCode.OK
    }

    companion object {
        private const val TAG = "BillingLifecycle"

        @Volatile
        @JvmStatic
        var instance: BillingClientLifecycle? = null
    }
}
