/*
 * Connects a Play Billing data source to the app's rewards, analytics and price cache.
 * startDataSourceConnections creates or reuses the shared BillingClientLifecycle and connects it.
 * The BillingDataSource built in init then calls back through the listener methods: it asks for
 * the SKU lists, hands over purchases, and reports consume, acknowledge and product-detail
 * results. Consumed SKUs grant hints, diamonds, props or coupons. Acknowledged SKUs are recorded
 * in the database and their revenue is reported. Callbacks waiting in pendingCallbacks are keyed
 * by SKU and removed as each result arrives. getPrice and getCurrencyCode read the live product
 * details first and fall back to the JSON that onProductDetailsResponse saved in preferences.
 */
package com.ixvonix.lib

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.android.billingclient.api.BillingClient
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import com.norsalix.art.PaintingApplication
import com.norsalix.art.activity.CardEventActivity
import com.norsalix.art.activity.Merchandise
import com.norsalix.art.database.entity.IabInfo
import com.norsalix.art.model.CardEventInfo
import com.norsalix.art.utils.FirebaseRemoteConfigManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlin.math.max
import kotlin.random.Random

/**
 * Serves as the IabListener of its own BillingDataSource, so every billing result comes back
 * through the overrides below.
 */
class IabRepository(val context: Context) : IabListener {
    /**
     * Assigned in init with this repository as its listener, so it exists before any other method
     * can run.
     */
    val billingSource: BillingDataSource

    val playPurchaseToken: MutableLiveData<String?> = MutableLiveData<String?>(null)
    val base64: MutableLiveData<String?> = MutableLiveData<String?>(null)

    /**
     * One value is posted per SKU of every consumed purchase, after its reward has been granted.
     */
    val purchaseEvents = SingleLiveEvent<Purchase3>()

    /**
     * Holds at most one callback per SKU. Each success or failure path removes the entry before
     * invoking it, so a callback fires at most once. SKUs with no entry are skipped.
     */
    val pendingCallbacks = HashMap<String, ConsumeCallback>()

    interface ConsumeCallback {
        fun onSuccess(sku: String)
        fun onFailed(sku: String, msg: String)
    }

    /**
     * Resolves the waiting callbacks for SKUs whose consumption finished. This path only notifies
     * and grants nothing; rewards are given in consumePurchase.
     */
    override fun onConsumeSuccessList(successList: ArrayList<String>) {
        for (sku in successList) {
            val cb = pendingCallbacks.remove(sku)
            cb?.onSuccess(sku)
        }
    }

    override fun getKnownSubscriptionSkus(): List<String> {
        return PurchaseAcknowledger.SkuCatalog.getSubscriptionSkus()
    }

    override fun getAutoConsumeSkus(): List<String> {
        return PurchaseAcknowledger.SkuCatalog.autoConsumeSkus()
    }

    /**
     * The first flavor check that matches picks the list, so the order of the checks matters if
     * more than one could be true. The no-IAB flavor and any unmatched flavor both get an empty
     * list.
     */
    override fun getKnownInAppSkus(): List<String> {
        return if (AppFlavor.isHintsFlavor()) {
            listOf("1.99usd_12hints", "5.99usd_50hints", "1.99_unlock_card_event_pics", "2.99_3cardevents")
        } else if (AppFlavor.isLiteFlavor()) {
            listOf("1.99usd_12hints", "1.99_unlock_card_event_pics", "2.99_3cardevents")
        } else if (AppFlavor.isCardEventFlavor()) {
            listOf("1.99usd_12hints", "5.99usd_50hints", "1.99_unlock_card_event_pics", "2.99_3cardevents")
        } else if (AppFlavor.isClassicFlavor()) {
            listOf("1.99usd_12hints", "5.99usd_50hints", "", "1.99_unlock_card_event_pics", "2.99_3cardevents")
        } else if (AppFlavor.isDiamondsFlavor()) {
            listOf(
                "1.99usd_12hints", "5.99usd_50hints", "0.99usd_100diamonds", "1.99usd_300diamonds",
                "3.99usd_800diamonds", "2.99usd_600diamonds_20hints", "1.99_unlock_card_event_pics",
                "2.99_3cardevents", "0.99_2000cardprops", "1.99_5000cardprops", "6.99_50000cardprops",
                "9.99_unlimitedcardprops", "3.99_50hints"
            )
        } else if (AppFlavor.isCoinsFlavor()) {
            listOf("1.99usd_12hints", "5.99usd_50hints", "1.99usd_400coins", "3.99usd_1000coins", "5.99usd_2000coins")
        } else if (AppFlavor.isNoIabFlavor()) {
            emptyList()
        } else {
            emptyList()
        }
    }

    /**
     * Passes the same error text e to the callback of every failed SKU.
     */
    override fun onConsumeFailed(e: String, failedList: ArrayList<String>) {
        for (sku in failedList) {
            val cb = pendingCallbacks.remove(sku)
            cb?.onFailed(sku, e)
        }
    }

    /**
     * On OK, the entitlement is granted first, then each SKU's revenue is reported and its
     * callback resolved. On any other code, only the failure callbacks run.
     */
    override fun onAcknowledgeResult(ret: IabResult, p: Purchase3) {
        if (ret.responseCode == BillingClient.BillingResponseCode.OK) {
            AppLog.info(TAG, "Acknowledge non-consumable purchases async success: " + p
                    + " " + ret.debugMessage)
            // This runs before this purchase's token can be stored as pending below, so a deferred
            // report can only happen on a later call with the same token.
            disburseNonConsumableEntitlement(p)
            for (sku in p.skus) {
                if (AnalyticsFlags.useDetailedReport) {
                    // Trial detection needs the subscription details to be loaded. While
                    // subsPriceInfo is empty, every SKU counts as having no trial and is reported
                    // at once.
                    val freeTrialInfo = subsPriceInfo.value
                    var hasFreeTrial = false
                    if (freeTrialInfo != null) {
                        val productDetails = freeTrialInfo[sku]
                        val offerDetails = productDetails?.subscriptionOffers
                        if (offerDetails != null && !offerDetails.isEmpty()) {
                            for (offer in offerDetails) {
                                // Any offer whose id contains "trial" marks the SKU as having a
                                // free trial.
                                if (offer.offerId?.contains("trial") == true) {
                                    hasFreeTrial = true
                                    break
                                }
                            }
                        }
                    }

                    // A quantity of 0 still counts as one unit. For example, a price of 2.99 with
                    // quantity 0 gives 2.99 × max(0, 1) = 2.99.
                    val value = getPrice(sku) * max(p.quantity, 1)
                    // A SKU with no known price (0.0) produces no report at all, not even the
                    // deferred one.
                    if (value > 0) {
                        if (hasFreeTrial) {
                            // Reported later, once the token shows up again without a free trial
                            SPManager.putString("prefPendingReportPurchaseToken", p.purchaseToken)
                            val bundle = Bundle()
                            bundle.putString("info", "NonConsumable, hasFreeTrial")
                            Analytics.Tracker.reportEvent(bundle, "ReportPurchase_onCreate")
                        } else {
                            val currencyCode = getCurrencyCode(sku)
                            // The same value and order id go to reporting targets 1 and 2.
                            AnalyticsFlags.reportPurchase(1, value, currencyCode, p.orderId)
                            AnalyticsFlags.reportPurchase(2, value, currencyCode, p.orderId)

                            val bundle = Bundle()
                            bundle.putString("info", "NonConsumable, " + value + " " + currencyCode)
                            Analytics.Tracker.reportEvent(bundle, "ReportPurchase_onCreate")
                        }
                    }
                } else {
                    // Simple mode reports the unit price without the quantity and with an empty
                    // order id.
                    AnalyticsFlags.reportPurchase(1, getPrice(sku), getCurrencyCode(sku), "")
                }
                val cb = pendingCallbacks.remove(sku)
                cb?.onSuccess(sku)
            }
        } else {
            LogUtil2.appendAndLog(
                StringBuilder().append("Acknowledge non-consumable purchases async fail: ").append(p).append(' '),
                ret.debugMessage, TAG
            )
            for (sku in p.skus) {
                val cb = pendingCallbacks.remove(sku)
                cb?.onFailed(sku, ret.debugMessage)
            }
        }
    }

    /**
     * Maps productId to its details. Each OK response with a non-empty list replaces the whole
     * map.
     */
    val inAppPriceInfo = MutableLiveData<HashMap<String, IabProductDetails>>()
    val subsPriceInfo = MutableLiveData<HashMap<String, IabProductDetails>>()
    /**
     * postValue delivers on the main thread later, so until then value reads as null rather than
     * false.
     */
    val shouldCheckGoogleIdToken: MutableLiveData<Boolean> = MutableLiveData<Boolean>().apply { postValue(false) }
    val willQueryProducts: MutableLiveData<Boolean> = MutableLiveData<Boolean>().apply { postValue(false) }

    /**
     * Returns at once. The work runs on IO in a new scope that nothing cancels.
     */
    override fun processPurchases(purchaseList: ArrayList<Purchase3>) {
        CoroutineScope(SupervisorJob()).launch(Dispatchers.IO) {
            billingSource.processPurchases(purchaseList)
        }
    }

    /**
     * For each SKU, this reports revenue, grants the reward, posts the purchase event and resolves
     * the callback, in that order.
     */
    override fun consumePurchase(p: Purchase3) {
        for (sku in p.skus) {
            if (AnalyticsFlags.useDetailedReport) {
                // Here the quantity is used as it is, so a quantity of 0 gives a value of 0 and
                // nothing is reported.
                val value = getPrice(sku) * p.quantity
                if (value > 0) {
                    val currencyCode = getCurrencyCode(sku)
                    AnalyticsFlags.reportPurchase(1, value, currencyCode, p.orderId)
                    AnalyticsFlags.reportPurchase(2, value, currencyCode, p.orderId)

                    val bundle = Bundle()
                    bundle.putString(
                        "info", "Consumable, " + value + " " + currencyCode
                    )
                    Analytics.Tracker.reportEvent(bundle, "ReportPurchase_onCreate")
                }
            } else {
                AnalyticsFlags.reportPurchase(1, getPrice(sku), getCurrencyCode(sku), "")
            }
            PurchaseAcknowledger.getInstance()
            val quantity = p.quantity
            // Takes the first non-null context from the holder's reference, then the provider,
            // then the application instance.
            val appContext: Context = AppContextHolder.contextRef?.get() as Context?
                ?: AppContextProvider.getContext()
                ?: PaintingApplication.instance!!
            when (sku) {
                "0.99usd_100diamonds", "1.99usd_300diamonds", "3.99usd_800diamonds",
                "1.99usd_400coins", "3.99usd_1000coins", "5.99usd_2000coins" -> {
                    // Reward = catalog amount × quantity. A SKU missing from MerchandiseCatalog
                    // grants nothing, and nothing is uploaded.
                    val merchandise: Merchandise? = MerchandiseCatalog.findBySku(sku)
                    if (merchandise != null) {
                        DiamondsManager.addDiamonds(merchandise.amount * quantity)
                        SyncManager.checkAndUploadData(appContext, "type_diamond")
                    }
                }
                "1.99usd_12hints", "5.99usd_50hints", "" -> {
                    val merchandise: Merchandise? = MerchandiseCatalog.findBySku(sku)
                    if (merchandise != null) {
                        HintsManager.addHints(merchandise.amount * quantity)
                        BillingManager.hintsGranted.postValue(merchandise.amount * quantity)
                        SyncManager.checkAndUploadData(appContext, "type_hint")
                    }
                }
                "3.99_50hints" -> {
                    // This pack's amounts are fixed in code and not read from the catalog. No sync
                    // upload follows.
                    HintsManager.addHints(quantity * 50)
                    BillingManager.hintsGranted.postValue(quantity * 50)
                }
                "2.99usd_600diamonds_20hints" -> {
                    DiamondsManager.addDiamonds(quantity * 600)
                    HintsManager.addHints(quantity * 20)
                    BillingManager.hintsGranted.postValue(quantity * 20)
                    SyncManager.checkAndUploadData(appContext, "type_diamond")
                    SyncManager.checkAndUploadData(appContext, "type_hint")
                    // The same flag is kept in a different store depending on the SDK level:
                    // misc_prefs on API 26 and up, EventTracker below.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        val sharedPreferences = appContext.applicationContext
                            .getSharedPreferences("misc_prefs", Context.MODE_PRIVATE)
                        sharedPreferences
                            .edit()
                            .putBoolean(
                                "prefAlreadyBuy600Diamonds20Hints",
                                true
                            )
                            .apply()
                    } else {
                        EventTracker.setFlag(
                            "prefAlreadyBuy600Diamonds20Hints",
                            true
                        )
                    }
                }
                "9.99_unlimitedcardprops" -> {
                    SPManager.putBoolean("prefIsUnlimitedPropsCount", true)
                }
                "0.99_2000cardprops" -> {
                    // Read-modify-write of the stored count. For example, with 1000 stored,
                    // quantity 2 gives 2 × 2000 + 1000 = 5000.
                    SPManager.setInt(
                        quantity * 2000 + SPManager.getPrefs().getInt(
                            "prefEventsPropsCount", 0
                        ),
                        "prefEventsPropsCount"
                    )
                }
                "1.99_5000cardprops" -> {
                    SPManager.setInt(
                        quantity * 5000 + SPManager.getPrefs().getInt(
                            "prefEventsPropsCount", 0
                        ),
                        "prefEventsPropsCount"
                    )
                }
                "6.99_50000cardprops" -> {
                    SPManager.setInt(
                        quantity * 50000 + SPManager.getPrefs().getInt(
                            "prefEventsPropsCount", 0
                        ),
                        "prefEventsPropsCount"
                    )
                }
                "2.99_3cardevents" -> {
                    // Adds 3 coupons per unit to the existing coupon count.
                    SPManager.setInt(
                        quantity * 3 + SPManager.getPrefs().getInt(
                            "prefCardEventUnlockCoupon", 0
                        ), "prefCardEventUnlockCoupon"
                    )
                }
                "1.99_unlock_card_event_pics" -> {
                    // Unlocks the event that is currently open in CardEventActivity. The key is
                    // also added to the saved set before the event is looked up, so the set is
                    // updated even when no event is found.
                    val key = CardEventActivity.currentEventKey
                    val info = if (key != null) {
                        val taskIds = SPManager.getStringSet("prefCardEventIabTaskIdSet")
                        taskIds.add(key)
                        SPManager.putStringSet("prefCardEventIabTaskIdSet", taskIds)
                        CardEventInfo.getEvent(key)
                    } else {
                        null
                    }
                    if (info != null) {
                        info.unlockAll()
                    } else {
                        // Only a sampled share of these failures is sent to Crashlytics
                        val ex = RuntimeException(
                            "Card event unlock iab cannot get event id=$key"
                        )
                        // The ratio is a percentage chance of reporting. With a ratio of 30,
                        // nextInt gives 0 to 99 and the report is sent for 30 of those 100 values.
                        // A ratio of 100 or more always reports.
                        val remoteConfig = FirebaseRemoteConfigManager.getInstance()
                        var ratio = remoteConfig.getLong(
                            remoteConfig.defaultValues["non_fatal_report_ratio"] as Long,
                            "non_fatal_report_ratio"
                        )
                        // A non-positive ratio is replaced by 100, which means always report.
                        if (ratio <= 0L) {
                            // sanity check
                            ratio = 100L
                        }

                        val luckyForReportingRisk = ratio.toInt() > Random.nextInt(0, 100)
                        if (luckyForReportingRisk) {
                            FirebaseCrashlytics.getInstance().recordException(ex)
                        }
                    }
                }
            }

            // Posted for every SKU, including ones that matched no branch above.
            purchaseEvents.postValue(p)
            AppLog.info(TAG, "Consume purchases async response ok, sku: " + sku + ", token: "
                    + p.purchaseToken + ", quantity: " + p.quantity)
            val cb = pendingCallbacks.remove(sku)
            cb?.onSuccess(sku)
        }
    }

    /**
     * Sends the revenue report that was deferred for a free-trial purchase, once the same token
     * returns with no trial offer. It then stores one IabInfo row per SKU in the database.
     */
    override fun disburseNonConsumableEntitlement(p: Purchase3) {
        if (AnalyticsFlags.useDetailedReport) {
            val pendingToken = SPManager.getString(
                "prefPendingReportPurchaseToken"
            )
            // Deferred reporting only applies to the single token saved by onAcknowledgeResult.
            if (p.purchaseToken == pendingToken) {
                for (sku in p.skus) {
                    var hasFreeTrial = false
                    val freeTrialInfo = subsPriceInfo.value
                    if (freeTrialInfo != null) {
                        val productDetails = freeTrialInfo[sku]
                        val offerDetails = productDetails?.subscriptionOffers
                        if (offerDetails != null && !offerDetails.isEmpty()) {
                            for (offer in offerDetails) {
                                if (offer.offerId?.contains("trial") == true) {
                                    hasFreeTrial = true
                                    break
                                }
                            }
                        }
                    }
                    val value = getPrice(sku) * max(p.quantity, 1)
                    if (value > 0 && !hasFreeTrial) {
                        val currencyCode = getCurrencyCode(sku)
                        // The pending token is cleared only when a report is actually sent, so a
                        // trial purchase stays pending until a later call.
                        SPManager.remove(
                            "prefPendingReportPurchaseToken"
                        )
                        AnalyticsFlags.reportPurchase(1, value, currencyCode, p.orderId)
                        AnalyticsFlags.reportPurchase(2, value, currencyCode, p.orderId)

                        val bundle = Bundle()
                        bundle.putString("info", "NonConsumable after hasFreeTrial, " + value + " " + currencyCode)
                        Analytics.Tracker.reportEvent(bundle, "ReportPurchase_onCreate")
                    }
                }
            }
        }
        // The inserts run on IO under the PaintingTaskHelper.INSTANCE lock, so they do not overlap
        // with other code that holds the same lock. The caller does not wait for them.
        CoroutineScope(SupervisorJob()).launch(Dispatchers.IO) {
            synchronized(PaintingTaskHelper.INSTANCE) {
                for (sku in p.skus) {
                    AppDatabaseHolder.getInstance().iabInfoDao().insert(
                        IabInfo(
                            if (p.isAcknowledged) 1 else 0, p.purchaseState, sku, p.purchaseToken, ""
                        )
                    )
                }
            }
        }
    }

    /**
     * Caches product details in LiveData and saves a simplified price list as JSON for
     * findPriceInfo. Any type other than "inapp" is stored as subscriptions.
     */
    override fun onProductDetailsResponse(
        productType: String,
        result: IabResult,
        detailsList: ArrayList<IabProductDetails>
    ) {
        if (result.responseCode == BillingClient.BillingResponseCode.OK) {
            // An empty list leaves the earlier map and the saved JSON untouched.
            if (!detailsList.isEmpty()) {
                val detailsMap = HashMap<String, IabProductDetails>()
                val priceInfoList = PriceInfoList()
                for (details in detailsList) {
                    detailsMap[details.productId] = details
                    val micros = details.priceMicros()
                    // Micros become units: 1990000 becomes 1.99. Missing micros give 0.0.
                    val price = (micros ?: 0L) / 1e6
                    val currencyCode = details.currencyCode()
                    priceInfoList.items.add(PriceInfo(details.productId, currencyCode, price))
                }
                if (productType == "inapp") {
                    inAppPriceInfo.postValue(detailsMap)
                    SPManager.putString("prefIabInAppPriceInfo", Gson().toJson(priceInfoList))
                } else {
                    subsPriceInfo.postValue(detailsMap)
                    SPManager.putString("prefIabSubsPriceInfo", Gson().toJson(priceInfoList))
                }
            }
        } else {
            // Failures only log and report the code as "c" and the message as "m". The cached
            // prices stay as they were.
            AppLog.error(TAG, result.debugMessage)
            val bundle = Bundle()
            bundle.putInt("c", result.responseCode)
            bundle.putString("m", result.debugMessage)
            Analytics.Tracker.reportEvent(bundle, "iab_gp_on_sku_err")
        }
    }

    /**
     * Disconnection needs no action here.
     */
    override fun onDisconnected() {}

    /**
     * Creates the single repository instance on first use and returns it afterwards.
     */
    class RepositoryFactory {
        /**
         * Double-checked locking on the volatile instance. Only the first caller's context is
         * used; contexts passed later are ignored.
         */
        fun getInstance(context: Context): IabRepository {
            return instance ?: synchronized(this) {
                instance ?: IabRepository(context).also { instance = it }
            }
        }
    }

    /**
     * The lifecycle is a shared singleton. Only the handlers created on the first call are bound
     * to it, and later calls reuse it.
     */
    fun startDataSourceConnections() {
        val source = billingSource
        val appContext = context
        val purchasesUpdatedHandler = PurchasesUpdatedHandler(source)
        val billingSetupHandler = BillingSetupHandler(source)
        val lifecycle = BillingClientLifecycle.instance ?: synchronized(BillingClientLifecycle) {
            BillingClientLifecycle.instance ?: BillingClientLifecycle(
                appContext, purchasesUpdatedHandler, billingSetupHandler
            ).also { BillingClientLifecycle.instance = it }
        }
        // The data source must point at the lifecycle before any connection, because the handlers
        // route results through it.
        source.billingClientLifecycle = lifecycle
        Log.d("BillingRepository", "startDataSourceConnections")
        val client = lifecycle.billingClient
        // A new client is built and connected only when none exists or the current one is not
        // ready. A ready client is left as it is.
        if (client == null || !client.isReady) {
            lifecycle.billingClient = BillingClient.newBuilder(lifecycle.appContext.applicationContext)
                .setListener(lifecycle)
                .enablePendingPurchases()
                .build()
            lifecycle.connectToPlayBillingService()
        }
    }

    /**
     * Looks up the currency in this order: the live in-app one-time offer, then the first pricing
     * phase of the first subscription offer, then the saved cache, then "USD".
     */
    fun getCurrencyCode(sku: String): String {
        inAppPriceInfo.value?.get(sku)?.oneTimeOffer
            ?.priceCurrencyCode?.let { return it }
        subsPriceInfo.value?.get(sku)?.subscriptionOffers?.let {
            it.getOrNull(0)
        }?.pricingPhases?.pricingPhaseList?.let {
            it.getOrNull(0)
        }?.priceCurrencyCode?.let { return it }
        return findPriceInfo(sku)?.currency ?: "USD"
    }

    /**
     * Uses the same lookup order as getCurrencyCode. Live prices are in micros and are divided by
     * 1e6. The cached PriceInfo price is already in units and is returned directly. When no price
     * is found anywhere, the result is 0.0.
     */
    fun getPrice(sku: String): Double {
        val dollarMicros = inAppPriceInfo.value?.get(sku)?.oneTimeOffer
            ?.priceAmountMicros ?: run {
                subsPriceInfo.value?.get(sku)?.subscriptionOffers?.let {
                    it.getOrNull(0)
                }?.pricingPhases?.pricingPhaseList?.let {
                    it.getOrNull(0)
                }?.priceAmountMicros ?: return findPriceInfo(sku)?.price
                ?: 0.0
            }
        return dollarMicros / 1e6
    }

    companion object {
        private const val TAG = "IABRepository"

        // For Singleton instantiation
        @Volatile
        private var instance: IabRepository? = null
        /**
         * Entry point for getting the single repository instance.
         */
        val factory: RepositoryFactory = RepositoryFactory()

        /**
         * Looks up the cached price of [sku], first among subscriptions, then among in-app products.
         */
        @JvmStatic
        fun findPriceInfo(sku: String): PriceInfo? {
            // Any exception while reading or parsing the saved subscription list is swallowed, and
            // the in-app list is tried next.
            try {
                val info = Gson().fromJson(SPManager.getString("prefIabSubsPriceInfo"), PriceInfoList::class.java)
                    .items.firstOrNull { it.sku == sku }
                if (info != null) {
                    return info
                }
            } catch (e: Exception) {
            }
            try {
                return Gson().fromJson(SPManager.getString("prefIabInAppPriceInfo"), PriceInfoList::class.java)
                    .items.firstOrNull { it.sku == sku }
            } catch (e: Exception) {
            }
            // Reached only when the in-app lookup also failed with an exception.
            return null
        }
    }

    /**
     * billingSource is built with this repository as its listener.
     */
    init {
        billingSource = BillingDataSource(this)
    }
}
