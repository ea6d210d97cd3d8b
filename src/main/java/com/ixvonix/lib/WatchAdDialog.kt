/*
 * A dialog that shows a ten-second loading countdown while a rewarded ad is preloaded, then lets
 * the user unlock an image or get a hint by watching the ad, spending diamonds, spending an ad
 * ticket or buying ad removal. The "task_preview" argument set in newInstance picks the layout,
 * the analytics event names and the title text. onCreate wires the diamond, ad-ticket and billing
 * view models, onViewCreated binds views and click handlers, and onStart starts the timer and
 * spinner. The timer polls the RewardCallback every 500 ms, shows the done state once an ad is
 * ready, and shows a toast and closes after ten seconds otherwise; every ad, purchase and unlock
 * action goes out through that listener.
 */
package com.ixvonix.lib

import android.animation.Animator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.content.DialogInterface
import com.ixvonix.lib.MiscUtils.findViewByName
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.CountDownTimer
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.coloring.book.paint.by.number.sing2.R
import com.norsalix.art.utils.FirebaseRemoteConfigManager

/**
 * Create it through newInstance so taskPreview is set; with no argument taskPreview is null, the
 * plain unlock layout is used and reportClick and reportResult send nothing.
 */
class WatchAdDialog : BaseDialogFragment2() {

    private var clUnlockContainer: View? = null
    /**
     * Bound in onViewCreated; the timer, onStart, onStop and showSuccessState use these three
     * without null checks, so every layout chosen in onCreateView has to contain their ids.
     */
    private lateinit var tvLoadingCountdown: AppCompatTextView
    private lateinit var ivLoadingProgress: AppCompatImageView
    private lateinit var ivLoadingDone: AppCompatImageView

    private var tvTitle: AppCompatTextView? = null

    private var tvAdTicketTitle: AppCompatTextView? = null

    /**
     * Disabled on every loading tick and enabled again only by showSuccessState, the same as the
     * clWatch views below.
     */
    internal var clWatchAd: View? = null
    private var ivWatchAd: AppCompatImageView? = null
    private var tvWatchAd: AppCompatTextView? = null

    private var clUnlockAll: View? = null

    private var clUseDiamond: View? = null

    private var clWatch: View? = null
    private var ivWatch: AppCompatImageView? = null
    private var tvWatch: AppCompatTextView? = null

    /**
     * Set in onCreate, but only when the fragment is attached to an activity; notifySkuPurchased
     * reads it.
     */
    private lateinit var billingViewModel: BillingViewModel

    private var tvFloatingDiamondCount: AppCompatTextView? = null

    /**
     * Assigned only when FeatureFlags.iabDiamond is true; reading it in any other case throws
     * UninitializedPropertyAccessException.
     */
    lateinit var diamondViewModel: DiamondViewModel

    private var tvFloatingAdTicketCount: AppCompatTextView? = null
    private var clUseAdTicket: View? = null

    private var tvConsumeDiamondCount: AppCompatTextView? = null

    // Moves the "-N" diamond label towards the floating diamond counter, then closes the dialog
    @JvmField
    val progressAnimator: ValueAnimator = ValueAnimator.ofFloat(0f, 1f).apply {
        interpolator = AccelerateDecelerateInterpolator()
        repeatCount = 0
        duration = 800L
        // The animator's two listeners share these locals. The end points are read on the first
        // frame, so they are the views' positions at that moment.
        var startX = 0f
        var startY = 0f
        var endX = 0f
        var endY = 0f
        // Never reset, so if the animator runs again it reuses the points captured on its first
        // run.
        var positionResolved = false
        var diamondConsumed = false
        addListener(object : Animator.AnimatorListener {
            override fun onAnimationEnd(animation: Animator) {
                tvConsumeDiamondCount?.visibility = View.GONE
                // Unlock is reported only if the update listener saw the final fraction of 1; a
                // cancelled run still hides the label and closes the dialog, but reports nothing.
                if (diamondConsumed) {
                    listener?.onUnlockSuccess()
                }
                // The animation can end after the fragment has left its activity, so the dialog is
                // only dismissed while it is still added.
                if (isAdded) {
                    dismissAllowingStateLoss()
                }
            }

            override fun onAnimationStart(animation: Animator) {
                tvConsumeDiamondCount?.visibility = View.VISIBLE
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationRepeat(animation: Animator) {
            }
        })
        // Does nothing on frames where either label is null.
        addUpdateListener { animation ->
            val consumeView = tvConsumeDiamondCount ?: return@addUpdateListener
            val floatingView = tvFloatingDiamondCount ?: return@addUpdateListener
            if (!positionResolved) {
                startX = consumeView.x
                startY = consumeView.y
                endX = floatingView.x
                endY = floatingView.y
                positionResolved = true
            }
            val fraction = animation.animatedValue as Float
            // Linear blend of the captured points. With start (100, 400), end (300, 50) and
            // fraction 0.5, the label is placed at (200, 225).
            consumeView.x = startX + (endX - startX) * fraction
            consumeView.y = startY + (endY - startY) * fraction
            if (fraction >= 1f) {
                diamondConsumed = true
            }
        }
    }

    private var cardRemoveAdContainer: ViewGroup? = null
    private var clRemoveAd: ConstraintLayout? = null
    private var tvRemoveAdOriginalPrice: AppCompatTextView? = null

    var listener: RewardCallback? = null

    /**
     * Returns true only for "unlock_pics" and only when remote config says "on" in any letter
     * case. An empty fetched value falls back to the registered default, which must be a String or
     * the cast throws. The timer and both watch buttons read it again on each use.
     */
    internal val isAdditionalRewardEnabled: Boolean
        get() {
            if ("unlock_pics" == taskPreview) {
                val manager = FirebaseRemoteConfigManager.getInstance(context)
                val defaultValue = manager.defaultValues["unlock_additional_admob_reward_video"] as String
                val value = manager.getString("unlock_additional_admob_reward_video", defaultValue)
                return if (!TextUtils.isEmpty(value)) {
                    "on".equals(value, ignoreCase = true)
                } else {
                    "on".equals(defaultValue, ignoreCase = true)
                }
            }
            return false
        }

    private val taskPreview: String?
        get() {
            return arguments?.getString(ARGUMENT_TASK_PREVIEW)
        }

    private val isUnlockPics: Boolean get() = "unlock_pics" == taskPreview

    /**
     * Sends an event only for two previews, each with its own event name and bundle key. For
     * example, "unlock_pics" with "RewardVideo_Window_AD" sends RewardVideo_Window_onClick with
     * btn=RewardVideo_Window_AD. Any other preview sends nothing.
     */
    fun reportClick(buttonName: String) {
        val preview = taskPreview
        var eventName = ""
        if ("unlock_pics" == preview) {
            eventName = "RewardVideo_Window_onClick"
        } else if ("get_hint_when_painting" == preview) {
            eventName = "PaintingTaskActivity_HintWindow_onClick"
        }
        var key = ""
        val preview2 = taskPreview
        if ("unlock_pics" == preview2) {
            key = "btn"
        } else if ("get_hint_when_painting" == preview2) {
            key = "btn_text"
        }
        if (!TextUtils.isEmpty(eventName)) {
            val bundle = Bundle()
            bundle.putString(key, buttonName)
            Analytics.Tracker.reportEvent(bundle, eventName)
        }
    }

    /**
     * Reports the loading outcome as result=success or fail, under the show event for unlocks and
     * the onCreate event for painting hints.
     */
    private fun reportResult(isSuccess: Boolean) {
        val preview = taskPreview
        var eventName = ""
        if ("unlock_pics" == preview) {
            eventName = "RewardVideo_Window_show"
        } else if ("get_hint_when_painting" == preview) {
            eventName = "PaintingTaskActivity_HintWindow_onCreate"
        }
        if (!TextUtils.isEmpty(eventName)) {
            val bundle = Bundle()
            bundle.putString("result", if (isSuccess) "success" else "fail")
            Analytics.Tracker.reportEvent(bundle, eventName)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Without an activity, none of the view models below are set up.
        val activity = activity ?: return

        // UnlockImages Dialog Style
        if (isUnlockPics) {
            // setStyle only takes effect before the dialog is created, so it belongs here; the
            // frameless transparent style applies to unlock_pics only.
            setStyle(DialogFragment.STYLE_NO_FRAME, R.style.TransparentTheme)
            Analytics.Tracker.reportSimpleEvent("RewardVideo_Window_onCreate")
        }

        setupViews()

        if (FeatureFlags.iabDiamond) {
            // Scoped to the activity, so the diamond count is shared with the host screen rather
            // than owned by this dialog.
            diamondViewModel = ViewModelProvider(activity).get(DiamondViewModel::class.java)
            diamondViewModel.diamondCountLive.observe(this, Observer { count ->
                tvFloatingDiamondCount?.text = count.toString()
            })
        }

        if (FeatureFlags.enableAdTicket && isUnlockPics) {
            AdTicketViewModelFactory(activity.application).apply {
                val adTicketViewModel = ViewModelProvider(activity, this)[AdTicketViewModel::class.java]
                // The value arrives untyped and is cast to Number. A count above zero shows the
                // ticket button and its counter. In sandbox mode the ad-ticket title is shown and
                // the main title keeps its space as INVISIBLE; otherwise the main title is
                // removed.
                adTicketViewModel.ticketCount.observe(this@WatchAdDialog, Observer<Any> { value ->
                    val count = (value as Number).toInt()
                    if (count > 0) {
                        tvFloatingAdTicketCount?.visibility = View.VISIBLE
                        tvFloatingAdTicketCount?.text = getString(R.string.multiply_n, count)
                        clUseAdTicket?.visibility = View.VISIBLE
                        if (FeatureFlags2.isSandboxMode()) {
                            tvAdTicketTitle?.visibility = View.VISIBLE
                            tvTitle?.visibility = View.INVISIBLE
                        } else {
                            tvTitle?.visibility = View.GONE
                        }
                    } else {
                        // A count of zero or less hides the ticket option and brings the main
                        // title back.
                        tvFloatingAdTicketCount?.visibility = View.GONE
                        clUseAdTicket?.visibility = View.GONE
                        tvTitle?.visibility = View.VISIBLE
                        if (FeatureFlags2.isSandboxMode()) {
                            tvAdTicketTitle?.visibility = View.GONE
                        }
                    }
                })
            }
        }

        // Scoped to this fragment, unlike the diamond and ticket view models, so its data lives
        // only as long as the dialog.
        billingViewModel = ViewModelProvider(this).get(BillingViewModel::class.java).also { viewModel ->
            viewModel.removeAdStatus.observe(this@WatchAdDialog, Observer { adPurchased ->
                if (FeatureFlags2.isLowMemoryMode() && !FeatureFlags2.isCloudBackup()) {
                    cardRemoveAdContainer?.visibility = if (adPurchased) View.GONE else View.VISIBLE
                    if (adPurchased && isUnlockPics) {
                        listener?.onOpenTask()
                        dismissAllowingStateLoss()
                    }
                }
            })

            viewModel.productDetailsMap.observe(this@WatchAdDialog, Observer {
                it.keys.forEach { sku: String ->
                    when (sku) {
                        "6.99_remove_ads" -> {
                            // Only this SKU fills the original-price label; a product with no
                            // one-time offer leaves the label empty.
                            tvRemoveAdOriginalPrice?.text = it[sku]?.oneTimePurchaseOfferDetails?.formattedPrice
                        }
                        "5.99usd_removeads" -> {
                        }
                    }
                }
            })
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // For example, "hint_store" and "get_hint_when_painting" share the hint layout, while null
        // or any unknown preview gets the plain unlock layout.
        val layoutResId = when (taskPreview) {
            "unlock_pics" -> {
                if (FeatureFlags.iabDiamond) {
                    R.layout.dialog_reward_loading_unlock_support_diamond
                } else {
                    R.layout.dialog_reward_loading_unlock
                }
            }
            "hint_store",
            "get_hint_when_painting" -> {
                R.layout.dialog_reward_loading_hint
            }
            "edge_first" -> {
                R.layout.dialog_reward_loading_edge_first
            }
            else -> R.layout.dialog_reward_loading_unlock
        }
        val root = inflater.inflate(layoutResId, container)

        // The transparent background replaces the window's default frame. The title feature is
        // requested here because the dialog's content has not been set yet.
        dialog?.window?.let { window ->
            window.setBackgroundDrawable(ColorDrawable(0))
            window.requestFeature(Window.FEATURE_NO_TITLE)
        }

        return root
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Paired with show(), which sets the flag.
        sIsShowing = false
    }

    /**
     * Runs 10 s and ticks every 500 ms. This one instance is started in each onStart and cancelled
     * in each onStop, so the countdown begins again from ten after the dialog returns to the
     * foreground.
     */
    private val countDownTimer = object : CountDownTimer(1000 * 10L, 500) {

        // Set once the special ad has been asked to preload; until then isAdReady ignores that ad.
        private var adLoadingStarted = false

        override fun onTick(millisUntilFinished: Long) {
            // A ready ad switches to the done state only while resumed; cancel() stops the
            // remaining ticks and skips onFinish.
            if (isResumed && isAdReady(this@WatchAdDialog, adLoadingStarted)) {
                showSuccessState(this@WatchAdDialog)
                reportResult(true)
                cancel()
                return
            }

            // The special preload is requested at most once, on the first tick with under 5000 ms
            // left (about halfway), and only if no ad was ready on that tick.
            if (isAdditionalRewardEnabled && !adLoadingStarted && millisUntilFinished < 5000) {
                adLoadingStarted = true
                listener?.preloadAd(true)
            }

            // Integer division, so 9600 ms left shows "9" and the last ticks show "0".
            tvLoadingCountdown.text = (millisUntilFinished / 1000).toInt().toString()
            tvLoadingCountdown.visibility = View.VISIBLE
            ivLoadingProgress.visibility = View.VISIBLE
            ivLoadingDone.visibility = View.INVISIBLE

            // The watch buttons stay disabled throughout loading; only showSuccessState enables
            // them.
            clWatchAd?.isEnabled = false
            ivWatchAd?.isEnabled = false
            tvWatchAd?.isEnabled = false

            clWatch?.isEnabled = false
            ivWatch?.isEnabled = false
            tvWatch?.isEnabled = false
        }

        override fun onFinish() {
            val activity = activity ?: return
            // If the dialog is not resumed at the end, it stays in its loading state with no toast
            // and no event.
            if (!isResumed) {
                return
            }
            if (isAdReady(this@WatchAdDialog, adLoadingStarted)) {
                showSuccessState(this@WatchAdDialog)
                reportResult(true)
            } else {
                // No ad after the full ten seconds: the user sees a retry toast, the dialog
                // closes, and an error plus a failed result are reported.
                ToastHelper.makeText(activity, if (isUnlockPics) R.string.toast_message_unlock_fail_try_again else R.string.toast_message_no_video_try_again, 0).show()
                dismissAllowingStateLoss()
                val bundle = Bundle()
                bundle.putString("type", "Ad is not ready")
                Analytics.Tracker.reportEvent(bundle, "ErrorMessage_onCreate")
                reportResult(false)
            }
            cancel()
        }
    }

    override fun onStart() {
        super.onStart()
        // The primary ad preload is requested before the countdown begins polling for it.
        listener?.preloadAd(false)
        countDownTimer.start()
        // One full turn around the view's centre over the same ten seconds as the timer.
        val rotateAnimation = RotateAnimation(
                0F, 360F,
                RotateAnimation.RELATIVE_TO_SELF, 0.5F, RotateAnimation.RELATIVE_TO_SELF, 0.5F
        ).apply {
            duration = 10 * 1000L
            interpolator = LinearInterpolator()
        }
        ivLoadingProgress.startAnimation(rotateAnimation)
    }

    override fun onStop() {
        super.onStop()
        countDownTimer.cancel()
        ivLoadingProgress.clearAnimation()
    }

    fun notifySkuPurchased(purchase: PurchaseRequest) {
        val activity = activity ?: return
        AppLogger.logDebug(TAG, "notifySkuPurchased, purchase: $purchase")
        // Starts a purchase only when both SKU id and type are non-empty.
        if (!TextUtils.isEmpty(purchase.skuId) && !TextUtils.isEmpty(purchase.type)) {
            val skuId = purchase.skuId!!
            val type = purchase.type!!
            billingViewModel.launchPurchase(activity, skuId, type)
        }
    }

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedViewState: Bundle?) {
        super.onViewCreated(view, savedViewState)

        val activity = activity ?: return

        // The optional views are looked up by resource name and may be null when the chosen layout
        // lacks them; every later use of them is null-safe.
        clUnlockContainer = findViewByName(activity, resources, "cl_unlock_container", "id", view)

        tvLoadingCountdown = view.findViewById(R.id.tv_loading_countdown)
        ivLoadingProgress = view.findViewById(R.id.iv_loading_countdown_progress)
        ivLoadingDone = view.findViewById(R.id.iv_loading_done)

        tvTitle = view.findViewById(R.id.tv_title)
        tvAdTicketTitle = findViewByName(activity, resources, "tv_ad_ticket_title", "id", view) as AppCompatTextView?

        (view.findViewById<View>(R.id.iv_close) as AppCompatImageView).setOnClickListener {
            dismissAllowingStateLoss()
        }

        clWatchAd = view.findViewById(R.id.cl_watch_ad)
        // If no ad is ready and the additional reward is off, nothing is shown, but the dialog
        // still closes.
        clWatchAd?.setOnClickListener {
            reportClick("RewardVideo_Window_AD")
            // A ready primary ad is preferred; the special one only when the additional reward is on.
            listener?.let {
                if (it.isAdReady(false)) {
                    it.onWatchAdClick(false)
                } else if (isAdditionalRewardEnabled) {
                    it.onWatchAdClick(true)
                }
            }
            dismiss()
        }
        ivWatchAd = view.findViewById(R.id.iv_watch_ad)
        tvWatchAd = view.findViewById(R.id.tv_watch_ad)

        clUnlockAll = view.findViewById(R.id.cl_unlock_all)
        clUnlockAll?.setOnClickListener {
            reportClick("RewardVideo_Window_removeAD")
            listener?.onUnlockAllClick()
            dismiss()
        }

        clUseDiamond = view.findViewById(R.id.cl_use_diamond)
        clUseDiamond?.setOnClickListener {
            reportClick("RewardVideo_Window_useDiamond")
            // When diamonds are spent, the button is disabled so it cannot spend twice, and the
            // animator later reports the unlock and closes the dialog. When they are not spent,
            // the dialog stays open.
            if (listener?.consumeDiamond() == true) {
                it.isEnabled = false
                progressAnimator.start()
            }
        }
        view.findViewById<AppCompatTextView>(R.id.tv_use_diamond_count)?.text = getString(R.string.watch_ad_to_unlock_dialog_button_diamond_count, DiamondsManager.UNLOCK_DIAMOND_COST)

        clWatch = view.findViewById(R.id.cl_watch)
        clWatch?.setOnClickListener {
            reportClick("RewardVideo_Window_AD")
            // A ready primary ad is preferred; the special one only when the additional reward is on.
            listener?.let {
                if (it.isAdReady(false)) {
                    it.onWatchAdClick(false)
                } else if (isAdditionalRewardEnabled) {
                    it.onWatchAdClick(true)
                }
            }
            dismiss()
        }
        ivWatch = view.findViewById(R.id.iv_watch)
        tvWatch = view.findViewById(R.id.tv_watch)

        tvFloatingDiamondCount = view.findViewById(R.id.tv_floating_diamond_count)

        tvConsumeDiamondCount = view.findViewById(R.id.tv_consume_diamond_count)
        // Shown as "-N" with N the unlock cost, the same figure as the diamond button label.
        tvConsumeDiamondCount?.text = "-${DiamondsManager.UNLOCK_DIAMOND_COST}"

        tvFloatingAdTicketCount = findViewByName(activity, resources, "tv_floating_ad_ticket_count", "id", view) as AppCompatTextView?

        clUseAdTicket = findViewByName(activity, resources, "cl_use_ad_ticket", "id", view)
        clUseAdTicket?.setOnClickListener {
            // The unlock is reported only if a ticket was actually spent; the dialog closes either
            // way.
            if (listener?.onUseTicketClick() == true) {
                listener?.onUnlockSuccess()
            }
            dismissAllowingStateLoss()
        }

        cardRemoveAdContainer = view.findViewById(R.id.card_remove_ad_container)
        clRemoveAd = findViewByName(activity, resources, "cl_remove_ad", "id", view) as ConstraintLayout?
        view.findViewById<AppCompatImageView>(R.id.iv_vip)
        (findViewByName(activity, resources, "cl_remove_ad_button", "id", view) as ConstraintLayout?)?.setOnClickListener {
            listener?.onStoreClick()
            dismiss()
        }
        view.findViewById<AppCompatTextView>(R.id.tv_remove_ad_price)?.setOnClickListener {
            listener?.onStoreClick()
            dismiss()
        }
        tvRemoveAdOriginalPrice = findViewByName(activity, resources, "tv_remove_ad_original_price", "id", view) as AppCompatTextView?

        if (!FeatureFlags2.isLowMemoryMode() || !FeatureFlags.iabDiamond) {
            clUseDiamond?.visibility = View.GONE
            tvFloatingDiamondCount?.visibility = View.GONE

            cardRemoveAdContainer?.visibility = if (!FeatureFlags.disableIAB || FeatureFlags2.isSandboxMode()) {
                if (FeatureFlags.enableNewEventTab) View.GONE else View.VISIBLE
            } else {
                View.GONE
            }
            clRemoveAd?.visibility = if (FeatureFlags.disableIAB && !FeatureFlags2.isSandboxMode()) {
                View.GONE
            } else {
                View.VISIBLE
            }
        } else {
            // Picks between hiding and showing the diamond option and logs which case ran, as type
            // "new" or "old".
            if (FirebaseRemoteConfigManager.getInstance().isPrincess) {
                clUseDiamond?.visibility = View.GONE
                tvFloatingDiamondCount?.visibility = View.GONE
                val bundle = Bundle()
                bundle.putString("type", "new")
                Analytics.Tracker.reportEvent(bundle, "RewardVideo_Window_onCreate")
            } else {
                clUseDiamond?.visibility = View.VISIBLE
                tvFloatingDiamondCount?.visibility = View.VISIBLE
                val bundle = Bundle()
                bundle.putString("type", "old")
                Analytics.Tracker.reportEvent(bundle, "RewardVideo_Window_onCreate")
            }
        }

        // Reads the visibility set just above (or the layout default) and restyles the watch-ad
        // button as the only choice when diamonds are hidden.
        if (clUseDiamond?.visibility == View.GONE) {
            clWatchAd?.setBackgroundResource(R.drawable.bg_unlock_reward_loading_dialog_watch_ad_button_standalone_bg)
            ivWatchAd?.setImageResource(R.drawable.img_video_light)
            tvWatchAd?.setTextColor(ContextCompat.getColorStateList(activity, R.color.reward_loading_dialog_watch_ad_standalone_text_color))
        }
        if (FeatureFlags2.isPushNotifications()) {
            // The ticket count is read from shared preferences. When tickets remain for an unlock,
            // the ticket button is selected instead of watch-ad, with both changes posted to run
            // after this method returns.
            val sharedPreferences = activity.applicationContext.getSharedPreferences("misc_prefs", Context.MODE_PRIVATE)
            val adTicketCount = sharedPreferences.getInt("prefAdTicketCount", 0)
            if (adTicketCount > 0 && FeatureFlags.enableAdTicket && isUnlockPics) {
                clWatchAd?.post {
                    clWatchAd?.isSelected = false
                }
                clUseAdTicket?.post {
                    clUseAdTicket?.isSelected = true
                }
            }
        }
    }

    companion object {
        @JvmField
        val TAG: String = WatchAdDialog::class.java.simpleName
        private const val ARGUMENT_TASK_PREVIEW = "task_preview"

        /**
         * Shared by all instances: show() sets it and onDismiss clears it.
         */
        var sIsShowing = false

        @JvmStatic
        fun newInstance(taskPreview: String): WatchAdDialog = WatchAdDialog().apply {
            // Back presses and outside touches do not close it; only iv_close and the action
            // buttons do.
            isCancelable = false
            arguments = Bundle().apply { putString(ARGUMENT_TASK_PREVIEW, taskPreview) }
        }

        /**
         * Replaces the spinner with the done icon and enables the watch buttons. The title changes
         * only when low-memory mode is off and the premium pass flag is on; for example,
         * "edge_first" gets the edge-first message and unknown previews the unlock message.
         */
        private fun showSuccessState(dialog: WatchAdDialog) {
            if (FeatureFlags2.isOfflineCache()) {
                dialog.tvLoadingCountdown.visibility = View.INVISIBLE
            } else {
                dialog.tvLoadingCountdown.visibility = View.GONE
            }
            dialog.ivLoadingProgress.visibility = View.GONE
            dialog.ivLoadingProgress.clearAnimation()
            dialog.ivLoadingDone.visibility = View.VISIBLE
            if (!FeatureFlags2.isLowMemoryMode() && FeatureFlags2.isHasPremiumPass()) {
                if (dialog.isUnlockPics) {
                    dialog.tvTitle?.text = dialog.getString(R.string.watch_ad_success_unlock)
                }
                dialog.tvTitle?.text = dialog.getString(when (dialog.taskPreview) {
                    "unlock_pics" -> R.string.watch_ad_success_unlock
                    "get_hint_when_painting" -> R.string.watch_ad_message_jigsaw
                    "edge_first" -> R.string.watch_ad_message_jigsaw_edge_first
                    "hint_store" -> R.string.watch_ad_message_jigsaw
                    else -> R.string.watch_ad_success_unlock
                })
            }
            dialog.clWatchAd?.isEnabled = true
            dialog.ivWatchAd?.isEnabled = true
            dialog.tvWatchAd?.isEnabled = true
            dialog.clWatch?.isEnabled = true
            dialog.ivWatch?.isEnabled = true
            dialog.tvWatch?.isEnabled = true
        }

        @JvmStatic
        fun isUnlockImageDialogEnabled(context: Context): Boolean {
            val manager = FirebaseRemoteConfigManager.getInstance(context)
            val defaultValue = manager.defaultValues["show_unlockimage_dialog"] as String
            val value = manager.getString("show_unlockimage_dialog", defaultValue)
            return if (!TextUtils.isEmpty(value)) {
                "on".equals(value, ignoreCase = true)
            } else {
                "on".equals(defaultValue, ignoreCase = true)
            }
        }

        /**
         * A ready primary ad is enough. Otherwise the special ad counts only when the additional
         * reward is on and its preload was requested; for example, with primary not ready, reward
         * on and no preload requested, this is false even if the special ad is ready.
         */
        private fun isAdReady(dialog: WatchAdDialog, adLoadingStarted: Boolean): Boolean {
            return if (dialog.listener?.isAdReady(false) != true) {
                dialog.isAdditionalRewardEnabled && adLoadingStarted && dialog.listener?.isAdReady(true) == true
            } else {
                true
            }
        }
    }

    override fun show(manager: FragmentManager, tag: String?) {
        super.show(manager, tag)
        sIsShowing = true
    }

    private val cachedViews = mutableMapOf<Any, Any>()

    override fun clearViews() {
        cachedViews.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViews()
    }

    /**
     * What the dialog asks of its screen. isSpecial: the additional (special) ad rather than the
     * primary one. onUseTicketClick spends a ticket (diamonds where tickets are off) and
     * consumeDiamond spends diamonds; each answers whether it did.
     */
    interface RewardCallback {
        fun onStoreClick()

        /**
         * Polled on every timer tick and again when a watch button is clicked.
         */
        fun isAdReady(isSpecial: Boolean): Boolean

        /**
         * Called with false from onStart and with true at most once per timer run.
         */
        fun preloadAd(isSpecial: Boolean)

        fun onUnlockAllClick()

        fun onWatchAdClick(isSpecial: Boolean)

        fun onUseTicketClick(): Boolean

        fun consumeDiamond(): Boolean

        /**
         * Called after the diamond animation reaches its end or after a ticket is spent.
         */
        fun onUnlockSuccess()

        /**
         * Called only when a completed ad-removal purchase is observed for unlock_pics under the
         * low-memory branch.
         */
        fun onOpenTask()
    }
}
