package com.ixvonix.lib

import androidx.lifecycle.MutableLiveData

/**
 * The billing state of this install (subscription, one-time purchase) and whether ads are on.
 * Both start unpaid; only the billing source records a purchase.
 */
object BillingManager {

    /** Store keys the billing source is set up with. */
    interface Config {
        fun getInAppSkus(): List<String>
        fun getSubscriptionSkus(): List<String>
        fun getPreloadedSkus(): List<String>
        fun getPublicKey(): String
    }

    @JvmField
    val subscribedLiveData = MutableLiveData(false)

    @JvmField
    val purchasedLiveData = MutableLiveData(false)

    /** Response code of each purchase flow that failed (a cancelled flow is no failure). */
    @JvmField
    val purchaseErrorEvent = SingleLiveEvent<Int>()

    /** Hints each purchase granted, for the store's reward notice. */
    @JvmField
    val hintsGranted = SingleLiveEvent<Int>()

    /** True while a purchase flow runs: from its start until Play answers it. */
    @JvmField
    val purchaseInProgress = MutableLiveData(false)

    /** The products Play listed with their prices, as the store screens show them, by sku. */
    @JvmField
    val inAppDetails = MutableLiveData<HashMap<String, ProductDetails>>()

    @JvmField
    val subsDetails = MutableLiveData<HashMap<String, ProductDetails>>()

    @JvmStatic
    val removeAd: Boolean get() = !AppFlags.enabled

    /** Subscriptions are offered unless this build has in-app billing off. */
    @JvmStatic
    fun shouldSubscriptionOn(): Boolean = !FeatureFlags.disableIAB

    @JvmStatic
    fun setAdsEnabled(adsEnabled: Boolean) {
        AppFlags.enabled = adsEnabled
    }

    /** Ads stay on only while not subscribed (the caller passes false then) and no one-time purchase stands. */
    fun updateState(adsEnabled: Boolean) = setAdsEnabled(adsEnabled && !isPurchased())

    @JvmStatic
    fun isSubscribed(): Boolean = subscribedLiveData.value == true

    @JvmStatic
    fun isPurchased(): Boolean = purchasedLiveData.value == true

    @JvmStatic
    fun isPremium(): Boolean = isSubscribed() || isPurchased()

    /**
     * Records the state the billing source reported: the purchase first, since the main screen's
     * subscription observer reads it (hasPurchase) to turn the ads off.
     */
    @JvmStatic
    fun syncPurchaseState(subscribed: Boolean, purchased: Boolean) {
        purchasedLiveData.postValue(purchased)
        subscribedLiveData.postValue(subscribed)
    }
}
