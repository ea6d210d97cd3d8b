/*
 * Shows a transparent, untitled store dialog that sells diamonds, coins and unlimited hints, links
 * to a premium page, and offers a rewarded "hint" ad as a free option. newInstance builds it
 * non-cancelable with an "extra_from" argument, which onCreate reports to analytics; onCreate also
 * shows the hint ad if it is ready or starts loading it. onViewCreated binds the price buttons and
 * offer containers to purchases on an activity-scoped BillingViewModel, whose LiveData feed back
 * through three observer fields. purchaseStateObserver passes a requested purchase to
 * onPurchaseSuccess, which refuses items the user already owns before buying, while the other
 * observers show toasts. When the ad isn't ready, HintAdTimer polls for it behind a spinner, and
 * onDestroy detaches the observers and cancels the timer.
 */
package com.ixvonix.lib

import android.content.Context
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ProgressBar
import android.widget.Toast
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.airbnb.lottie.LottieAnimationView
import com.android.billingclient.api.BillingClient
import com.coloring.book.paint.by.number.sing2.R
import com.norsalix.art.activity.ChristmasPromotionActivity
import com.norsalix.art.utils.FirebaseRemoteConfigManager
import com.norsalix.art.view.DmfCantellBookTextView
import java.util.Calendar
import java.util.Date

/**
 * Lifecycle order matters: onCreate reads the arguments and starts ad work, onViewCreated binds
 * views and assigns mBillingViewModel, and onDestroy uses that view model.
 */
class PromotionStoreDialog : BaseDialogFragment2() {
    companion object {
        @JvmField
        val TAG = PromotionStoreDialog::class.java.simpleName

        /**
         * Reads a global flag only; the context argument is not used.
         */
        fun isIabDiamond(context: Context): Boolean = AppConfig.iabDiamond

        /** The store opens only where diamonds are sold in the app. */
        fun canShow(context: Context): Boolean = isIabDiamond(context)

        /**
         * isCancelable = false means back presses and outside taps don't close the dialog, so only
         * the close button or calls to dismissAllowingStateLoss do. A null from is stored as is
         * and read back as an empty string in onCreate.
         */
        fun newInstance(from: String?): PromotionStoreDialog {
            val dialog = PromotionStoreDialog()
            dialog.isCancelable = false
            val arguments = Bundle()
            arguments.putString("extra_from", from)
            dialog.arguments = arguments
            return dialog
        }
    }

    private var adTimer: CountDownTimer? = null
    /**
     * Both lateinit views are assigned in onViewCreated, so the timer and click handlers that
     * toggle them must only run after that point.
     */
    private lateinit var ivAdDiamondVideo: AppCompatImageView
    private lateinit var pbAdLoading: ProgressBar
    /**
     * This class only attaches click listeners to these price views; nothing here sets their text.
     */
    var diamonds100PriceView: AppCompatTextView? = null
    var diamonds300PriceView: AppCompatTextView? = null
    var diamonds800PriceView: AppCompatTextView? = null

    @JvmField var unlimitedHintsContainer: ConstraintLayout? = null
    var unlimitedHintsPriceView: AppCompatTextView? = null
    var unlimitedHintsOriginPriceView: AppCompatTextView? = null

    // 600diamonds, 20hints
    @JvmField var container600Diamonds20Hints: ConstraintLayout? = null
    private var hints600DateView: AppCompatTextView? = null
    /**
     * Shows the "+n" text from showAddingDiamonds.
     */
    private lateinit var tvAddingDiamondView: AppCompatTextView

    private var container400Coins: ConstraintLayout? = null
    var coins400PriceView: AppCompatTextView? = null
    private var container1000Coins: ConstraintLayout? = null
    var coins1000PriceView: AppCompatTextView? = null
    private var container2000Coins: ConstraintLayout? = null
    var coins2000PriceView: AppCompatTextView? = null
    /**
     * Scoped to this fragment, unlike mBillingViewModel, which is scoped to the activity.
     */
    private var rewardAdViewModel: DiamondViewModel? = null
    var isBillingObserved = false
    private var needToRefresh = false

    /**
     * Assigned near the end of onViewCreated from the activity's ViewModelProvider, so it is the
     * instance shared with the host activity; the click listeners and onDestroy read it, so they
     * depend on onViewCreated having reached that point.
     */
    lateinit var mBillingViewModel: BillingViewModel
    private val handler = Handler()
    /**
     * Computed once at construction and used as a prefix for analytics event names, e.g.
     * "DiamondStore_onCreate" when the premium-pass flag is off; the same flag picks the layout in
     * onCreateView.
     */
    val storeName = if (FeatureFlags2.isHasPremiumPass()) "CoinStore" else "DiamondStore"
    private val hintTimer = HintAdTimer()

    /**
     * Every new purchaseState value, including one set by onSkuPurchased, goes through
     * onPurchaseSuccess, which ends by calling purchase.
     */
    private val purchaseStateObserver = Observer<PurchaseRequest> { request ->
        onPurchaseSuccess(request)
    }
    /**
     * Toasts only while resumed, so errors delivered while the dialog is paused are dropped
     * without notice.
     */
    private val purchaseErrorObserver = Observer<Any?> {
        if (isResumed) {
            activity?.let { ownerActivity ->
                ToastUtils.makeText(ownerActivity, R.string.toast_message_purchase_failed, Toast.LENGTH_SHORT).show()
            }
        }
    }
    /**
     * Ignores false and null; a true value while resumed means hints are already unlimited, so the
     * dialog toasts and closes.
     */
    private val unlimitedHintsObserver = Observer<Boolean> {
        if (it == true && isResumed) {
            activity?.let { ownerActivity ->
                ToastUtils.makeText(ownerActivity, R.string.toast_message_already_unlimited_hints, Toast.LENGTH_SHORT)
                    .show()
            }
            dismissAllowingStateLoss()
        }
    }

    /**
     * Counts down 7000 ms in 700 ms ticks, which gives about ten checks for a ready "hint" ad. The
     * first tick that finds one shows it, tracks it and stops, and onFinish makes one last try and
     * toasts a failure otherwise. Every exit path restores the video icon, so the spinner from
     * showAdLoading doesn't stay up.
     */
    private inner class HintAdTimer : CountDownTimer(7000, 700) {
        override fun onTick(millisUntilFinished: Long) {
            // Leaving the screen stops the polling and resets the icon without showing an ad.
            if (!isResumed) {
                showAdDiamondVideo()
                cancel()
                return
            }
            if (AdController4.isRewardedReady("hint")) {
                AdController4.showRewardedAd("hint", null)
                AdHintTracker.track("ad_hint")
                Analytics.Tracker.reportSimpleEvent("RewardVideo_Hint_show")
                showAdDiamondVideo()
                // cancel() stops further ticks and also keeps onFinish from running.
                cancel()
            }
        }

        override fun onFinish() {
            // With no activity there is no context for a toast, so it returns without resetting
            // the icon.
            val ownerActivity = activity ?: return
            if (!isResumed) {
                showAdDiamondVideo()
                cancel()
                return
            }
            if (AdController4.isRewardedReady("hint")) {
                AdController4.showRewardedAd("hint", null)
                AdHintTracker.track("ad_hint")
                Analytics.Tracker.reportSimpleEvent("RewardVideo_Hint_show")
            } else {
                ToastUtils.makeText(ownerActivity, R.string.toast_message_reward_fail, Toast.LENGTH_SHORT)
                        .show()
                Analytics.Tracker.reportEvent(
                    Bundle().apply { putString("type", "Ad is not ready") },
                    "ErrorMessage_onCreate"
                )
            }

            showAdDiamondVideo()
            cancel()
        }
    }

    /**
     * The spinner and the video icon are shown one at a time; these two helpers are the only
     * places in this class that toggle them.
     */
    private fun showAdLoading() {
        pbAdLoading.visibility = View.VISIBLE
        ivAdDiamondVideo.visibility = View.GONE
    }

    private fun showAdDiamondVideo() {
        pbAdLoading.visibility = View.GONE
        ivAdDiamondVideo.visibility = View.VISIBLE
    }

    /**
     * Shows "+count" through R.string.add_n, then after one second sets needToRefresh and closes
     * the dialog. The delayed close is skipped if the dialog isn't resumed by then, so a paused
     * dialog stays open.
     */
    private fun showAddingDiamonds(count: Int) {
        tvAddingDiamondView.text = getString(R.string.add_n, count)
        tvAddingDiamondView.visibility = View.VISIBLE
        handler.postDelayed({
            if (!isResumed) return@postDelayed
            needToRefresh = true
            dismissAllowingStateLoss()
        }, 1000)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no activity attached, onCreate returns before setting the style, so the dialog
        // keeps its default theme and no ad work starts.
        val activity = activity ?: return
        // setStyle has to run before the dialog is created to take effect, which is why it is
        // called here in onCreate.
        setStyle(STYLE_NO_TITLE, R.style.TransparentTheme)
        applyDialogTheme()
        // init RewardAdViewModel for diamond
        val diamondFactory = ViewModelFactory(activity.application, 1)
        rewardAdViewModel =
            ViewModelProvider(this, diamondFactory).get(DiamondViewModel::class.java)
        // init RewardAdViewModel for hint
        val hintFactory = ViewModelFactory2(activity.application, 1)
        // The result is not stored; get() only creates the HintRewardViewModel in this fragment's
        // ViewModelStore.
        ViewModelProvider(this, hintFactory).get(HintRewardViewModel::class.java)

        // A missing argument or a null from is reported as an empty "from" value.
        val from = arguments?.getString("extra_from") ?: ""
        Analytics.Tracker.reportEvent(
            Bundle().apply { putString("from", from) },
            storeName + "_onCreate"
        )

        // On open, a ready hint ad is shown at once; otherwise the hint ad starts loading.
        val activity1 = this.activity
        if (activity1 != null) {
            if (AdController4.isRewardedReady("hint")) {
                AdController4.showRewardedAd("hint", null)
            } else {
                AdController4.loadRewardedAd(activity1, "hint")
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The layout follows storeName: the jigsaw layout is used when the premium-pass flag is
        // on.
        val view = inflater.inflate(
            if (FeatureFlags2.isHasPremiumPass()) R.layout.dialog_promotion_store_jigsaw else R.layout.dialog_promotion_store,
            container
        )
        dialog?.window?.let { window ->
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            window.requestFeature(Window.FEATURE_NO_TITLE)
        }
        return view
    }

    /**
     * The observers were registered with the activity as lifecycle owner, so they would outlive
     * this dialog; they are removed here explicitly.
     */
    override fun onDestroy() {
        super.onDestroy()
        // cancel ads related Timer immediately
        mBillingViewModel.purchaseState.removeObserver(purchaseStateObserver)
        mBillingViewModel.purchaseError.removeObserver(purchaseErrorObserver)
        mBillingViewModel.unlimitedHintsSource.liveData.removeObserver(unlimitedHintsObserver)
        // Which timer is cancelled depends on whether the hint ad is ready at this moment.
        if (AdController4.isRewardedReady("hint")) {
            hintTimer.cancel()
        } else {
            adTimer?.cancel()
        }
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val activity = activity ?: return
        // The only close control, since newInstance makes the dialog non-cancelable.
        view.findViewById<AppCompatImageView>(R.id.iv_close)
            .setOnClickListener {
                Analytics.Tracker.reportSimpleEvent(storeName + "_CancelClick")
                dismissAllowingStateLoss()
            }

        // the on-sale animation is shown only between the start and end dates
        val lvOnSale = view.findViewById<LottieAnimationView>(R.id.lv_on_sale)
        // Calendar months are zero-based. Both ends of the window are exclusive: the animation
        // shows only when the current time is strictly after startTime and strictly before
        // endTime.
        val startTime = Calendar.getInstance().apply { set(2021, 11, 1, 0, 0, 0) }
        val endTime = Calendar.getInstance().apply { set(2022, 0, 6, 0, 0, 0) }
        val today = Date()
        lvOnSale.visibility = if (today.before(endTime.time) && startTime.time.before(today)) {
            View.VISIBLE
        } else {
            View.GONE
        }

        val tvAdDiamondCount =
            view.findViewById<AppCompatTextView>(R.id.tv_ad_diamonds_count)
        // The free ad offer always shows a fixed count of 10.
        tvAdDiamondCount?.text =
            getString(R.string.promotion_store_dialog_diamonds_count, 10)

        val tv100DiamondCount =
            view.findViewById<AppCompatTextView>(R.id.tv_100_diamonds_count)
        // Counts come from MerchandiseLookup using the same SKU strings that the price buttons
        // buy, so each label matches its purchase; find can return null, in which case diamonds is
        // passed as null.
        tv100DiamondCount?.text = getString(
            R.string.promotion_store_dialog_diamonds_count,
            MerchandiseLookup.find("0.99usd_100diamonds")?.diamonds
        )

        val tv300DiamondCount =
            view.findViewById<AppCompatTextView>(R.id.tv_300_diamonds_count)
        tv300DiamondCount?.text = getString(
            R.string.promotion_store_dialog_diamonds_count,
            MerchandiseLookup.find("1.99usd_300diamonds")?.diamonds
        )

        val tv800DiamondCount =
            view.findViewById<AppCompatTextView>(R.id.tv_800_diamonds_count)
        tv800DiamondCount?.text = getString(
            R.string.promotion_store_dialog_diamonds_count,
            MerchandiseLookup.find("3.99usd_800diamonds")?.diamonds
        )

        // The free offer shows the hint ad at once if it is ready; otherwise it starts HintAdTimer
        // and swaps the icon for a spinner until the timer ends.
        view.findViewById<ConstraintLayout>(R.id.cl_ad_diamond_container)
            .setOnClickListener {
                Analytics.Tracker.reportEvent(
                    Bundle().apply { putInt("count", 1) },
                    storeName + "_FreeClick"
                )
                val ownerActivity = this.activity
                if (ownerActivity != null) {
                    if (AdController4.isRewardedReady("hint")) {
                        AdController4.showRewardedAd("hint", null)
                    } else {
                        hintTimer.start()
                        showAdLoading()
                    }
                }
            }
        // Assigned after the click listener above is set, which works because clicks can only
        // arrive after onViewCreated returns.
        ivAdDiamondVideo = view.findViewById(R.id.iv_ad_diamonds_video)
        pbAdLoading = view.findViewById(R.id.pb_progress_bar)

        // diamonds price
        diamonds100PriceView = view.findViewById<AppCompatTextView?>(R.id.tv_100_diamonds_price).apply {
                this?.setOnClickListener {
                    mBillingViewModel.purchase(activity, "0.99usd_100diamonds", BillingClient.SkuType.INAPP)
                }
            }

        diamonds300PriceView = view.findViewById<AppCompatTextView?>(R.id.tv_300_diamonds_price).apply {
                this?.setOnClickListener {
                    mBillingViewModel.purchase(activity, "1.99usd_300diamonds", BillingClient.SkuType.INAPP)
                }
            }

        diamonds800PriceView = view.findViewById<AppCompatTextView?>(R.id.tv_800_diamonds_price).apply {
                this?.setOnClickListener {
                    mBillingViewModel.purchase(activity, "3.99usd_800diamonds", BillingClient.SkuType.INAPP)
                }
            }

        // The title is the app name and the premium label joined by R.string.string_space_string.
        view.findViewById<DmfCantellBookTextView?>(R.id.tv_premium_title)?.let {
            it.text = getString(
                R.string.string_space_string,
                getString(R.string.app_name),
                getString(R.string.promotion_store_premium)
            )
        }

        // Opens ChristmasPromotionActivity and leaves this dialog open behind it.
        view.findViewById<ConstraintLayout>(R.id.cl_premium)?.setOnClickListener {
            Analytics.Tracker.reportSimpleEvent("PromoDiamondPage_PremiumSubscriptionClick")
            activity.startActivity(ChristmasPromotionActivity.buildIntent(activity, false))
        }

        unlimitedHintsContainer = view.findViewById(R.id.cl_unlimited_hints)
        // The unlimited-hints SKU comes from PurchaseAcknowledger's catalog rather than from a
        // literal string.
        view.findViewById<ConstraintLayout?>(R.id.cl_unlimited_hints_price)?.setOnClickListener {
            Analytics.Tracker.reportSimpleEvent(storeName + "_HintsBtnClick")
            mBillingViewModel.purchase(
                activity,
                PurchaseAcknowledger.SkuCatalog.UNLIMITED_HINTS_SKU(),
                BillingClient.SkuType.INAPP
            )
        }
        unlimitedHintsPriceView = view.findViewById(R.id.tv_unlimited_hints_price)
        unlimitedHintsOriginPriceView =
            view.findViewById<AppCompatTextView>(R.id.tv_unlimited_hints_origin_price).also {
                // OR-ing keeps the paint's existing flags and adds strike-through, which crosses
                // out the original price.
                it?.paint?.let { it.flags = it.flags or Paint.STRIKE_THRU_TEXT_FLAG }
            }
        container600Diamonds20Hints = view.findViewById(R.id.cl_600_diamonds_20_hints)
        val activity1 = this.activity
        if (activity1 != null && AppConfig.hasEnableSWorld) {
            activity1.applicationContext.getSharedPreferences(
                "misc_prefs",
                Context.MODE_PRIVATE
            ).getBoolean("prefAlreadyBuy600Diamonds20Hints", false)
        }
        container600Diamonds20Hints?.visibility = View.GONE

        view.findViewById<ConstraintLayout?>(R.id.cl_600_diamonds_20_hints_price)
            ?.setOnClickListener {
                mBillingViewModel.purchase(
                    activity,
                    "2.99usd_600diamonds_20hints",
                    BillingClient.SkuType.INAPP
                )
            }
        hints600DateView = view.findViewById(R.id.tv_600_diamonds_20_hints_date)
        if (container600Diamonds20Hints?.visibility == View.VISIBLE) {
            val manager = FirebaseRemoteConfigManager.getInstance(context)
            val defaultEndTime = manager.defaults["halloween_activity_end_time"] as String
            val endDate = manager.getString("halloween_activity_end_time", defaultEndTime)
            // end date is "yyyy-MM-dd"; falls back to 11/02 when it can't be parsed
            var day = "02"
            val month = try {
                val parts = endDate.split("-")
                val partMonth = parts[1]
                day = parts[2]
                partMonth
            } catch (e: Exception) {
                "11"
            }
            hints600DateView?.text =
                getString(R.string.sign_in_dialog_date, month, day)
        }
        view.findViewById<AppCompatTextView>(R.id.tv_600_diamonds_20_hints_price)
        // Same strike-through as the unlimited-hints original price.
        view.findViewById<AppCompatTextView>(R.id.tv_600_diamonds_20_hints_origin_price)
            ?.paint?.let { it.flags = it.flags or Paint.STRIKE_THRU_TEXT_FLAG }
        // Assigned here so that showAddingDiamonds can use it.
        tvAddingDiamondView = view.findViewById(R.id.tv_consume_diamond_count)

        // coins
        container400Coins = view.findViewById(R.id.cl_400_coins)
        coins400PriceView = view.findViewById(R.id.tv_400_coins_price)
        container1000Coins = view.findViewById(R.id.cl_1000_coins)
        coins1000PriceView = view.findViewById(R.id.tv_1000_coins_price)
        container2000Coins = view.findViewById(R.id.cl_2000_coins)
        coins2000PriceView = view.findViewById(R.id.tv_2000_coins_price)

        // The coin containers, not the price views, take the click; each one buys its fixed INAPP
        // SKU.
        container400Coins?.setOnClickListener {
            mBillingViewModel.purchase(activity, "1.99usd_400coins", BillingClient.SkuType.INAPP)
        }
        container1000Coins?.setOnClickListener {
            mBillingViewModel.purchase(activity, "3.99usd_1000coins", BillingClient.SkuType.INAPP)
        }
        container2000Coins?.setOnClickListener {
            mBillingViewModel.purchase(activity, "5.99usd_2000coins", BillingClient.SkuType.INAPP)
        }

        // Marks the promotion as shown: below API 26 through EventTracker, and otherwise written
        // straight to "misc_prefs" with apply(), which saves asynchronously.
        if (Build.VERSION.SDK_INT < 26) {
            EventTracker.setFlag("prefUnlimitedHintsPromotionDialogShown", true)
        } else {
            activity.applicationContext
                .getSharedPreferences("misc_prefs", Context.MODE_PRIVATE)
                .edit()
                .putBoolean("prefUnlimitedHintsPromotionDialogShown", true)
                .apply()
        }

        // billing view model
        this.activity?.let { activity ->
            isBillingObserved = true
            mBillingViewModel = ViewModelProvider(activity).get(BillingViewModel::class.java)
            mBillingViewModel.purchaseState.observe(activity, purchaseStateObserver)
            mBillingViewModel.purchaseError.observe(activity, purchaseErrorObserver)
            mBillingViewModel.unlimitedHintsSource.liveData.observe(activity, unlimitedHintsObserver)
            mBillingViewModel.skusLive.observe(activity, OwnerChangeObserver(this, 8))
        }
        SyncManager.checkAndUploadData(activity, "type_shared_preference")
    }

    /** An offer's click: hands the purchase to the view model, whose purchaseState starts it. */
    fun onSkuPurchased(request: PurchaseRequest) {
        // Setting value must happen on the main thread; the observer then runs onPurchaseSuccess
        // synchronously.
        mBillingViewModel.purchaseState.value = request
    }

    /**
     * Runs before buying, whatever its name suggests. It ignores a request whose skuId or type is
     * empty or null, stops with a toast and a dismiss when the subscription or unlimited hints are
     * already owned, and otherwise starts the purchase. For example, a request with an empty skuId
     * does nothing at all.
     */
    fun onPurchaseSuccess(request: PurchaseRequest) {
        AppLog.i(TAG, "notifySkuPurchased, purchase: $request")
        val activity = activity ?: return
        if (!TextUtils.isEmpty(request.skuId) && !TextUtils.isEmpty(request.type)) {
            // The !! operators are covered by the isEmpty checks above, since TextUtils.isEmpty
            // treats null as empty.
            val skuId = request.skuId!!
            val skuType = request.type!!
            // stop here when the user already owns the subscription or unlimited hints
            if (PurchaseAcknowledger.SkuCatalog.getSubscriptionSkus().contains(skuId)) {
                if (mBillingViewModel.isSubscribed()) {
                    ToastUtils.makeText(
                        activity,
                        R.string.toast_message_already_subscribe,
                        Toast.LENGTH_SHORT
                    )
                        .show()
                    dismissAllowingStateLoss()
                    return
                }
            } else if (PurchaseAcknowledger.SkuCatalog.isUnlimitedHintsSku(skuId)) {
                if (mBillingViewModel.hasUnlimitedHints()) {
                    ToastUtils.makeText(
                        activity,
                        R.string.toast_message_already_unlimited_hints,
                        Toast.LENGTH_SHORT
                    )
                        .show()
                    dismissAllowingStateLoss()
                    return
                }
            }
            // Reached for any SKU outside those two checks, and for those two kinds when they are
            // not yet owned.
            mBillingViewModel.purchase(activity, skuId, skuType)
        }
    }
}
