package com.ixvonix.lib

import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import com.norsalix.art.activity.Merchandise
import org.json.JSONObject

/**
 * Asks Play for the products and purchases the repository knows and finishes each purchase:
 * a consumable is consumed, then granted by the repository; any other is acknowledged and kept.
 * Only purchases Play reports as purchased turn the subscription and ad removal on.
 */
class BillingDataSource(@JvmField val listener: IabListener) {

    lateinit var billingClientLifecycle: BillingClientLifecycle

    /**
     * The skus the repository knows and those the store screens sell (the catalog's in-app skus:
     * remove ads, unlimited hints, ...); the public key is the one [PublicKeyProvider] gives.
     */
    @JvmField
    val settings: BillingManager.Config = object : BillingManager.Config {
        override fun getInAppSkus(): List<String> =
            (listener.getKnownInAppSkus() + PurchaseAcknowledger.getInstance().getInAppSkus()).distinct()
        override fun getSubscriptionSkus(): List<String> = listener.getKnownSubscriptionSkus()
        override fun getPreloadedSkus(): List<String> = listener.getAutoConsumeSkus()
        override fun getPublicKey(): String = ""
    }

    private val config: BillingManager.Config = PublicKeyProvider(this)

    @Volatile
    private var ownsSubscription = false

    @Volatile
    private var ownsRemoveAds = false

    private val client: BillingClient? get() = billingClientLifecycle.billingClient

    fun onBillingSetupFinished(result: BillingResult) {
        if (result.responseCode != BillingClient.BillingResponseCode.OK) {
            AppLog.error(TAG, "Billing setup failed: " + result.debugMessage)
            return
        }
        queryProductDetails(BillingClient.ProductType.INAPP, config.getInAppSkus())
        queryProductDetails(BillingClient.ProductType.SUBS, config.getSubscriptionSkus())
        queryPurchases(BillingClient.ProductType.INAPP)
        queryPurchases(BillingClient.ProductType.SUBS)
    }

    private fun queryProductDetails(type: String, skus: List<String>) {
        val products = skus.filter { it.isNotEmpty() }.map {
            QueryProductDetailsParams.Product.newBuilder().setProductId(it).setProductType(type).build()
        }
        if (products.isEmpty()) {
            return
        }
        val params = QueryProductDetailsParams.newBuilder().setProductList(products).build()
        client?.queryProductDetailsAsync(params) { result, detailsList ->
            val list = ArrayList<IabProductDetails>()
            val products = HashMap<String, ProductDetails>()
            for (details in detailsList) {
                billingClientLifecycle.productDetails[details.productId] = details
                list.add(IabProductDetails(details))
                products[details.productId] = storeProduct(details)
            }
            if (products.isNotEmpty()) {
                (if (type == BillingClient.ProductType.SUBS) BillingManager.subsDetails else BillingManager.inAppDetails)
                    .postValue(products)
            }
            listener.onProductDetailsResponse(type, IabResult(result.responseCode, result.debugMessage), list)
        }
    }

    /** What Play holds of one type replaces what this process knew of it. */
    private fun queryPurchases(type: String) {
        client?.queryPurchasesAsync(QueryPurchasesParams.newBuilder().setProductType(type).build()) { result, purchases ->
            if (result.responseCode == BillingClient.BillingResponseCode.OK) {
                val list = purchases.mapTo(ArrayList()) { convertPurchase(it) }
                if (type == BillingClient.ProductType.SUBS) {
                    ownsSubscription = list.any { isPurchased(it) }
                } else {
                    ownsRemoveAds = list.any { isPurchased(it) && it.skus.any(::isRemoveAdsSku) }
                }
                publishState()
                if (list.isNotEmpty()) {
                    listener.processPurchases(list)
                }
            } else {
                AppLog.error(TAG, "Query purchases failed: " + result.debugMessage)
            }
        }
    }

    fun onPurchasesUpdated(result: BillingResult, purchases: List<Purchase>?) {
        BillingManager.purchaseInProgress.postValue(false)
        if (result.responseCode != BillingClient.BillingResponseCode.OK || purchases.isNullOrEmpty()) {
            AppLog.info(TAG, "Purchase flow ended: " + result.responseCode + " " + result.debugMessage)
            if (result.responseCode != BillingClient.BillingResponseCode.OK
                && result.responseCode != BillingClient.BillingResponseCode.USER_CANCELED) {
                BillingManager.purchaseErrorEvent.postValue(result.responseCode)
            }
            return
        }
        val list = purchases.mapTo(ArrayList()) { convertPurchase(it) }
        val subscriptionSkus = config.getSubscriptionSkus()
        for (p in list) {
            if (isPurchased(p)) {
                ownsSubscription = ownsSubscription || p.skus.any { it in subscriptionSkus }
                ownsRemoveAds = ownsRemoveAds || p.skus.any(::isRemoveAdsSku)
            }
        }
        publishState()
        listener.processPurchases(list)
    }

    private fun publishState() {
        BillingManager.syncPurchaseState(ownsSubscription, ownsRemoveAds)
    }

    /** Consumes consumables (the repository then grants them) and acknowledges the rest. */
    fun processPurchases(purchases: List<Purchase3>) {
        val consumables = config.getPreloadedSkus()
        for (p in purchases) {
            if (!isPurchased(p)) {
                continue
            }
            if (p.skus.any { it in consumables }) {
                consume(p)
            } else if (!p.isAcknowledged) {
                acknowledge(p)
            } else {
                listener.disburseNonConsumableEntitlement(p)
            }
        }
    }

    private fun consume(p: Purchase3) {
        val params = ConsumeParams.newBuilder().setPurchaseToken(p.purchaseToken).build()
        client?.consumeAsync(params) { result, _ ->
            if (result.responseCode == BillingClient.BillingResponseCode.OK) {
                listener.consumePurchase(p)
            } else {
                listener.onConsumeFailed(result.debugMessage, ArrayList(p.skus))
            }
        }
    }

    private fun acknowledge(p: Purchase3) {
        val params = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(p.purchaseToken).build()
        client?.acknowledgePurchase(params) { result ->
            listener.onAcknowledgeResult(IabResult(result.responseCode, result.debugMessage), p)
        }
    }

    companion object {
        private const val TAG = "BillingDataSource"

        private fun isPurchased(p: Purchase3) = p.purchaseState == Purchase.PurchaseState.PURCHASED

        private fun isRemoveAdsSku(sku: String) =
            MerchandiseCatalog.findBySku(sku)?.category == Merchandise.REMOVE_ADS

        /** Play's product as the store screens read it (prices of its one-time or subscription offers). */
        @JvmStatic
        fun storeProduct(details: com.android.billingclient.api.ProductDetails): ProductDetails = ProductDetails(
            details.productId,
            details.name,
            details.description,
            details.productType,
            details.title,
            details.oneTimePurchaseOfferDetails?.let {
                ProductDetails.OneTimePurchaseOfferDetails(it.formattedPrice, it.priceAmountMicros, it.priceCurrencyCode)
            },
            details.subscriptionOfferDetails?.mapTo(ArrayList()) { offer ->
                ProductDetails.SubscriptionOfferDetails(
                    offer.basePlanId,
                    offer.offerId,
                    ArrayList(offer.offerTags),
                    offer.offerToken,
                    ProductDetails.PricingPhases(offer.pricingPhases.pricingPhaseList.mapTo(ArrayList()) {
                        ProductDetails.PricingPhase(
                            it.billingCycleCount, it.billingPeriod, it.formattedPrice,
                            it.priceAmountMicros, it.priceCurrencyCode, it.recurrenceMode
                        )
                    })
                )
            },
            details
        )

        @JvmStatic
        fun convertPurchase(purchase: Purchase): Purchase3 = Purchase3(
            purchase.products,
            purchase.orderId,
            purchase.purchaseToken,
            purchase.purchaseState,
            JSONObject(purchase.originalJson).optInt("quantity", 1),
            purchase.isAcknowledged
        )
    }
}
