package com.ixvonix.lib

import android.app.Activity
import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

/** A screen's view of the billing state. */
class BillingViewModel(application: Application) : AndroidViewModel(application) {

    val subscribedLiveData: LiveData<Boolean> = BillingManager.subscribedLiveData
    val purchasedLiveData: LiveData<Boolean> = BillingManager.purchasedLiveData

    /** Unlimited ad tickets come with a subscription. */
    val adTicketLiveData: LiveData<Boolean> = subscribedLiveData

    /** Subscription state, for screens that change with it. */
    val subDataLiveData: LiveData<Boolean> = subscribedLiveData

    val isSubscribedLiveData: LiveData<Boolean> = subscribedLiveData

    /** A purchase a store dialog's offer asked for; the dialog starts its flow. */
    val purchaseState = SingleLiveEvent<PurchaseRequest>()

    /** Each purchase flow Play failed. */
    val purchaseError: LiveData<Int> = BillingManager.purchaseErrorEvent

    val unlimitedHintsSource = UnlimitedHintsSource(application)

    /** Subscription products with their prices (the store screens' sku details). */
    @JvmField
    val purchaseLive: LiveData<HashMap<String, ProductDetails>> = BillingManager.subsDetails

    /** One-time products with their prices. */
    @JvmField
    val skusLive: LiveData<HashMap<String, ProductDetails>> = BillingManager.inAppDetails

    @JvmField
    val subscriptionLive: LiveData<Boolean> = subscribedLiveData

    @JvmField
    val errorLive: LiveData<Int> = purchaseError

    @JvmField
    val states = States()

    /** Hints each purchase granted (the store shows them as a reward). */
    val rewardCount: LiveData<Int> = BillingManager.hintsGranted

    /** Whether a purchase flow runs (a buy button shows its progress meanwhile). */
    val stateLiveData: LiveData<Boolean> = BillingManager.purchaseInProgress

    /** The same flow state, for screens that wait on a purchase (loading shown while it runs). */
    val billingState: LiveData<Boolean> = BillingManager.purchaseInProgress

    /** Whether ads were bought away (the one-time purchase). */
    val removeAdStatus: LiveData<Boolean> = purchasedLiveData

    /** The store's products by id, as Play priced them when this model was made. */
    val productDetailsMap: LiveData<Map<String, com.android.billingclient.api.ProductDetails>> =
        MutableLiveData(BillingClientLifecycle.instance?.productDetails?.toMap() ?: emptyMap())

    fun isSubscribed(): Boolean = BillingManager.isSubscribed()

    fun isPurchased(): Boolean = BillingManager.isPurchased()

    fun hasSubscription(): Boolean = isSubscribed()

    fun hasPurchase(): Boolean = isPurchased()

    fun isPremium(): Boolean = BillingManager.isPremium()

    fun isVip(): Boolean = isPremium()

    /** Whether the one-time purchase took the watermark away with the ads. */
    fun hasRemovedWatermark(): Boolean = isPurchased()

    fun hasUnlimitedHints(): Boolean = HintsManager.isUnlimited(getApplication())

    /**
     * Starts Play's purchase flow for sku (type "inapp" or "subs"); false when it cannot start.
     * Only what Play then reports as purchased is granted.
     */
    fun purchase(activity: Activity, sku: String, type: String): Boolean {
        val started = BillingClientLifecycle.instance?.launchBillingFlow(activity, sku, type) ?: false
        if (started) {
            BillingManager.purchaseInProgress.value = true
        }
        return started
    }

    fun launchPurchase(activity: Activity, sku: String, type: String): Boolean = purchase(activity, sku, type)

    /** Starts the flow and tells onProcessing whether it started. */
    fun launchPurchase(activity: Activity, sku: String, type: String, onProcessing: ((Boolean) -> Unit)?): Boolean =
        purchase(activity, sku, type).also { onProcessing?.invoke(it) }

    fun launchBillingFlow(activity: Activity, sku: String, type: String): Boolean = purchase(activity, sku, type)

    override fun onCleared() {
        unlimitedHintsSource.close()
    }

    /** Purchase-flow states: pendingEvent is true from a flow's start until Play answers it. */
    class States {
        @JvmField
        val pendingEvent: LiveData<Boolean> = BillingManager.purchaseInProgress
    }

    /** Whether unlimited hints are owned, following each change of the hints state. */
    class UnlimitedHintsSource(private val context: Application) {
        val liveData = MutableLiveData(HintsManager.isUnlimited(context))

        // Only a change is posted: an observer that saves the value it is told (UnlimitedHintDialog) would loop.
        private val listener = Runnable {
            val owned = HintsManager.isUnlimited(context)
            if (liveData.value != owned) liveData.postValue(owned)
        }

        init {
            synchronized(HintsManager.listeners) { HintsManager.listeners.add(listener) }
        }

        fun close() {
            synchronized(HintsManager.listeners) { HintsManager.listeners.remove(listener) }
        }
    }
}
