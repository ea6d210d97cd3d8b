/*
 * Shows a store dialog with three hint offers (12 hints, 50 hints, unlimited via a weekly
 * subscription), a remove-ads purchase and a rewarded "hint" video. onCreate builds the
 * HintRewardViewModel and immediately shows the ad or starts loading it. onViewCreated binds the
 * views, wires each purchase tap to the activity-scoped BillingViewModel, and observes its reward
 * count, purchase requests and running state. Purchase requests pass through handlePurchase, which
 * stops already-owned subscriptions before Play is asked. Two CountDownTimers poll ad readiness,
 * and onDestroy removes the observers and cancels one of the timers.
 */
package com.ixvonix.lib

import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope

import com.android.billingclient.api.BillingClient
import com.coloring.book.paint.by.number.sing2.R
import com.norsalix.art.view.RewardNotifyView

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class PremiumHintStoreDialog : BaseDialogFragment2() {

    /**
     * Created in onCreate through ViewModelFactory2(application, 1). showRewardNotify uses it to
     * advance to the next reward.
     */
    lateinit var viewModel: HintRewardViewModel
    lateinit var hintLeft: ConstraintLayout
    lateinit var hintMiddle: ConstraintLayout
    lateinit var hintRight: ConstraintLayout
    lateinit var tvRemoveAdsText: AppCompatTextView
    lateinit var ivAdHintVideo: AppCompatImageView
    lateinit var priceLeft: AppCompatTextView
    lateinit var priceMiddle: AppCompatTextView
    lateinit var priceRight: AppCompatTextView
    lateinit var pbAdLoading: ProgressBar
    lateinit var tvRemoveAds: ConstraintLayout
    lateinit var rewardNotifyView: RewardNotifyView
    /**
     * Taken from the host activity's ViewModelProvider in onViewCreated, so this dialog shares the
     * instance and its LiveData with that activity.
     */
    lateinit var mBillingViewModel: BillingViewModel
    var rewardPending = false

    @JvmField
    var hintTimer: CountDownTimer? = null

    private val handler = Handler()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activity?.let { fragmentActivity ->
            viewModel = ViewModelProvider(
                this,
                ViewModelFactory2(fragmentActivity.application, 1)
            )[HintRewardViewModel::class.java]
            // If the ad is already loaded, it is shown as soon as the dialog is created. Otherwise
            // loading starts, so a later tap may find it ready.
            activity?.let { ac ->
                if (AdController4.isRewardedReady("hint")) {
                    AdController4.showRewardedAd("hint", null)
                } else {
                    AdController4.loadRewardedAd(ac, "hint")
                }
            }

        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_christmas_store, container)
        dialog?.window?.run {
            WindowUtils.applyDialogStyle(0, this, 1)
        }
        return view
    }
    override fun onDestroy() {
        super.onDestroy()
        //清除
        with(mBillingViewModel) {
            rewardCount.removeObserver(billingObserver)
            purchaseState.removeObserver(skuObserver)
            if (AdController4.isRewardedReady("hint")) {
                // Which timer is cancelled depends on ad readiness at destroy time: countdownTimer
                // if the ad is ready, otherwise hintTimer.
                countdownTimer.cancel()
            } else {
                hintTimer?.cancel()
            }
        }
    }

    override fun onResume() {
        super.onResume()

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<AppCompatImageView>(R.id.iv_close).setOnClickListener {
            dismissAllowingStateLoss()
        }
        // When the rewarded-video flag is on, the title is replaced with the hint store title.
        if (FeatureFlags2.isRewardedVideo()) {
            view.findViewById<AppCompatTextView>(R.id.tv_title).text =
                getString(R.string.promotion_store_hint_store)
        }
        view.findViewById<ConstraintLayout>(R.id.cl_ad_unlimited_hint_container)
            .setOnClickListener {
                // If the ad is ready, it is shown and nothing else happens. Otherwise loading
                // starts, a spinner replaces the video thumbnail, and a timer polls for readiness.
                activity?.let { ac ->
                    if (AdController4.isRewardedReady("hint")) {
                        AdController4.showRewardedAd("hint", null)
                        return@let
                    }
                    //判断如果还没有加载出才去加载
                    AdController4.loadRewardedAd(ac, "hint")
                    showAdLoading()
                    if (hintTimer == null) {
                        // Polls every 700 ms for up to 3 s, giving about five checks, with the
                        // first tick at start. The first ready tick shows the ad, clears hintTimer
                        // and restores the thumbnail.
                        hintTimer = object : CountDownTimer(3000, 700) {
                            override fun onTick(millisUntilFinished: Long) {
                                if (AdController4.isRewardedReady("hint")) {
                                    AdController4.showRewardedAd("hint", null)
                                    hintTimer = null
                                    hideAdLoading()
                                    cancel()
                                }
                            }

                            // No ad became ready within 3 seconds, so only the thumbnail is
                            // restored and the tile can start a fresh poll on the next tap.
                            override fun onFinish() {
                                hintTimer = null
                                // 如果3秒内没有加载成功，再显示原来的缩略图
                                hideAdLoading()
                            }
                        }.start()
                    }
                }
            }
        // These views must be bound before any timer callback calls showAdLoading or
        // hideAdLoading.
        ivAdHintVideo = view.findViewById(R.id.iv_ad_unlimited_hint_video)
        pbAdLoading = view.findViewById(R.id.pb_progress_bar)
        rewardNotifyView = view.findViewById(R.id.reward_notify)
        with(view) {

            hintLeft = findViewById(R.id.hint1)
            hintMiddle = findViewById(R.id.hint2)
            hintRight = findViewById(R.id.hint3)
            // The three offer tiles share one layout and differ only by the image, title and
            // product id set here.
            hintLeft.findViewById<AppCompatImageView>(R.id.cl_normal)
                .setBackgroundResource(R.drawable.img_premium_1)
            hintMiddle.findViewById<AppCompatImageView>(R.id.cl_normal)
                .setBackgroundResource(R.drawable.img_premium_2)
            hintRight.findViewById<AppCompatImageView>(R.id.cl_normal)
                .setBackgroundResource(R.drawable.img_premium_3)
            priceLeft = hintLeft.findViewById<AppCompatTextView>(R.id.tv_price_normal)
            priceMiddle = hintMiddle.findViewById<AppCompatTextView>(R.id.tv_price_normal)
            priceRight = hintRight.findViewById<AppCompatTextView>(R.id.tv_price_normal)
            hintLeft.findViewById<AppCompatTextView>(R.id.tv_title_normal).text =
                getString(
                    R.string.add_n,
                    12
                )
            hintMiddle.findViewById<AppCompatTextView>(R.id.tv_title_normal).text =
                getString(
                    R.string.add_n,
                    50
                )
            hintRight.findViewById<AppCompatTextView>(R.id.tv_title_normal).text =
                this@PremiumHintStoreDialog.resources.getString(R.string.christmas_promotion_store_btn_hint_title_unlimited)


            // Disables the tile, reports the click, then buys product "1.99usd_12hints" as a
            // one-time in-app item.
            hintLeft.setOnClickListener {
                it.showLoading()
                BillingReporter.clickBuyHint1()
                mBillingViewModel.purchase(requireActivity(), "1.99usd_12hints", BillingClient.ProductType.INAPP)
            }
            hintMiddle.setOnClickListener {
                it.showLoading()
                BillingReporter.clickBuyHint2()
                mBillingViewModel.purchase(requireActivity(), "5.99usd_50hints", BillingClient.ProductType.INAPP)
            }
            // If the user is already subscribed, this shows a toast and buys nothing. Otherwise it
            // buys the weekly plan's SKU as a subscription product.
            hintRight.setOnClickListener {
                if (mBillingViewModel.isSubscribed()) {
                    ToastHelper.makeText(view.context, R.string.toast_message_already_unlimited_hints, 0).show()
                    return@setOnClickListener
                }
                BillingReporter.clickSubscribeHint3(null)
                it.showLoading()
                mBillingViewModel.purchase(requireActivity(), SubscriptionPlan.WEEKLY.sku, BillingClient.ProductType.SUBS)
            }

            //去除广告按钮
            tvRemoveAds = view.findViewById(R.id.cl_remove_ads_btn_container)
            tvRemoveAdsText = tvRemoveAds.findViewById(R.id.tv_remove_ads)
            // Buys the catalog's remove-ads SKU as a one-time in-app item.
            tvRemoveAds.setOnClickListener {
                it.showLoading()
                mBillingViewModel.purchase(requireActivity(), PurchaseAcknowledger.SkuCatalog.REMOVE_ADS_SKU(), BillingClient.ProductType.INAPP)
            }


            activity?.let {
                billingReady = true
                mBillingViewModel = ViewModelProvider(it)[BillingViewModel::class.java]
                mBillingViewModel.rewardCount.observe(it, billingObserver)
                mBillingViewModel.purchaseState.observe(it, skuObserver)
                // A tapped offer (showLoading) is enabled again once Play has answered its flow.
                mBillingViewModel.stateLiveData.observe(it) { running ->
                    if (!running) listOf(hintLeft, hintMiddle, hintRight, tvRemoveAds).forEach { v -> v.isEnabled = true }
                }
            }
        }
    }

    @JvmField
    val countdownTimer = object : CountDownTimer(7000, 700) {
        override fun onTick(millisUntilFinished: Long) {
            if (!isResumed) {
                hideAdLoading()
                cancel()
                return
            }
            if (AdController4.isRewardedReady("hint")) {
                AdController4.showRewardedAd("hint", null)
                AdHintTracker.track("ad_hint")
                Analytics.Tracker.reportSimpleEvent("RewardVideo_Hint_show")
                hideAdLoading()
                cancel()
            }
        }

        // With no activity, nothing happens. If the dialog is resumed, a final readiness check
        // either shows the ad or shows a failure toast and reports an "Ad is not ready" error
        // event. In both cases the thumbnail is restored.
        override fun onFinish() {
            val fragmentActivity = activity ?: return
            if (!isResumed) {
                hideAdLoading()
                cancel()
                return
            }
            if (AdController4.isRewardedReady("hint")) {
                AdController4.showRewardedAd("hint", null)
                AdHintTracker.track("ad_hint")
                Analytics.Tracker.reportSimpleEvent("RewardVideo_Hint_show")
            } else {
                ToastHelper.makeText(fragmentActivity, R.string.toast_message_reward_fail, 0).show()
                val bundle = WindowUtils.createBundle("type", "Ad is not ready")
                Analytics.Tracker.reportEvent(bundle, "ErrorMessage_onCreate")
            }
            hideAdLoading()
            cancel()
        }

    }

    /**
     * Every reward count from billing shows the reward animation with that count.
     */
    val billingObserver = Observer<Int> { count -> showRewardNotify(count) }
    /**
     * Every purchase request from the view model is vetted by handlePurchase before Play is asked.
     */
    val skuObserver = Observer<PurchaseRequest> { sku -> handlePurchase(sku) }

    // 购买结果处理
    fun handlePurchase(im: PurchaseRequest) {
        AppLogger.log(TAG, "notifySkuPurchased, purchase: $im")
        activity?.run {
            // TextUtils.isEmpty is true for both null and "", so the !! below cannot throw.
            if (TextUtils.isEmpty(im.skuId) || TextUtils.isEmpty(im.type)) return
            val sku = im.skuId!!
            val skuType = im.type!!
            //已经订阅 拦截
            if (PurchaseAcknowledger.SkuCatalog.getSubscriptionSkus().contains(sku)) {
                if (mBillingViewModel.isSubscribed()) {
                    ToastHelper.makeText(this, R.string.toast_message_already_subscribe, 0).show()
                    dismissAllowingStateLoss()
                    return
                }
            } else if (PurchaseAcknowledger.SkuCatalog.isUnlimitedHintsSku(sku)) {
                //无限提示已经订阅 拦截
                if (mBillingViewModel.hasUnlimitedHints()) {
                    ToastHelper.makeText(this, R.string.toast_message_already_unlimited_hints, 0).show()
                    dismissAllowingStateLoss()
                    return
                }
            }
            mBillingViewModel.launchBillingFlow(this, sku, skuType)
        }
    }

    var billingReady = true

    /**
     * The spinner takes the thumbnail's place while waiting for the ad; hideAdLoading reverses
     * this.
     */
    fun showAdLoading() {
        pbAdLoading.isVisible = true
        ivAdHintVideo.isVisible = false
    }

    fun hideAdLoading() {
        pbAdLoading.isVisible = false
        ivAdHintVideo.isVisible = true
    }

    /**
     * Shows the notify view with the count. After 500 ms it asks viewModel for the next reward,
     * inside lifecycleScope, so the delayed step is cancelled if the dialog is destroyed first.
     */
    private fun showRewardNotify(hintCount: Int) {
        //显示奖励动画
        rewardNotifyView.isVisible = true
        rewardNotifyView.setNotifyCount(hintCount)
        lifecycleScope.launch {
            delay(500)
            viewModel.showNextReward()
        }
    }

    /** Keeps a tapped offer from starting a second purchase flow while one runs. */
    private fun View.showLoading() {
        isEnabled = false
    }

    companion object{
        @JvmField
        val TAG: String = PremiumHintStoreDialog::class.java.simpleName
    }
}
