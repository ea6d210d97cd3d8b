package com.ixvonix.lib

/** A place that offers the remove-ads product: the shared click listener hands it the purchase. */
interface RemoveAdsOffer {
    fun purchase(request: PurchaseRequest)
}
