package com.ixvonix.lib

import com.android.billingclient.api.ProductDetails

/** A product Play lists, with its one-time offer or its subscription offers. */
class IabProductDetails(val details: ProductDetails) {
    val productId: String get() = details.productId
    val productType: String get() = details.productType
    val oneTimeOffer: ProductDetails.OneTimePurchaseOfferDetails? get() = details.oneTimePurchaseOfferDetails
    val subscriptionOffers: List<ProductDetails.SubscriptionOfferDetails>? get() = details.subscriptionOfferDetails

    private val firstPhase: ProductDetails.PricingPhase?
        get() = subscriptionOffers?.firstOrNull()?.pricingPhases?.pricingPhaseList?.firstOrNull()

    /** The one-time price, else the first phase of the first subscription offer. */
    fun priceMicros(): Long? = oneTimeOffer?.priceAmountMicros ?: firstPhase?.priceAmountMicros

    fun formattedPrice(): String? = oneTimeOffer?.formattedPrice ?: firstPhase?.formattedPrice

    fun currencyCode(): String = oneTimeOffer?.priceCurrencyCode ?: firstPhase?.priceCurrencyCode ?: "USD"
}
