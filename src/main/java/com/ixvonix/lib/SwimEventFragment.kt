/*
 * Shows a swim-event dialog with a grid of nine task cards, a start and get-more area, and three
 * discounted purchase offers. onViewCreated binds the views, labels the event dates and observes a
 * paged task list. Each successful page stores the loaded task ids and rebuilds the cards, marking
 * those missing from the stored unlocked set as locked and queuing them in pendingCards. Clicks go
 * to listener objects built with this fragment and the activity, and the public methods here cover
 * rewarded unlock ads, opening a task and starting billing. onResume watches the stored
 * finished-task set and, at nine ids, enables the buy buttons and grants a one-time reward dialog.
 */
package com.ixvonix.lib

import com.ixvonix.lib.PurchaseAcknowledger.SkuCatalog
import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Context
import android.content.Intent
import android.graphics.Paint
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import androidx.paging.PagedList
import com.bumptech.glide.Glide
import com.coloring.book.paint.by.number.sing2.R
import com.norsalix.art.PaintingApplication
import com.norsalix.art.activity.PaintingTaskActivity
import com.norsalix.art.activity.fragment.PaintingTaskListFragment
import com.norsalix.art.model.ExecuteStatus
import com.norsalix.art.model.PaintingTask
import com.norsalix.art.model.PaintingTaskBrief
import com.norsalix.art.utils.FirebaseRemoteConfigManager
import com.safedk.android.analytics.brandsafety.BrandSafetyUtils
import com.safedk.android.utils.Logger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File
import java.util.Calendar
import java.util.Date
import java.util.HashSet
import java.util.LinkedHashSet

class SwimEventFragment : BaseDialogFragment2() {

    companion object {
        @JvmField
        val TAG: String = SwimEventFragment::class.java.simpleName

        /**
         * Stored start and end are in seconds and are scaled to milliseconds, and a stored 0
         * selects a fixed June fallback in the current year. For example, with nothing stored this
         * returns true on June 5 and false on May 31 or from just after midnight on June 13
         * onward.
         */
        fun isEventActive(): Boolean {
            val startTime = PrefsUtil.getLong("prefSwimEventStartAt") * 1000L
            val endTime = PrefsUtil.getLong("prefSwimEventEndAt") * 1000L
            val startCalendar = Calendar.getInstance()
            // Calendar fields 2, 5, 11, 12 and 13 are MONTH, DAY_OF_MONTH, HOUR_OF_DAY, MINUTE and
            // SECOND. MONTH is zero-based, so 5 is June, and the fallback start is June 1. Year
            // and milliseconds come from the current time.
            if (startTime == 0L) {
                startCalendar.set(2, 5)
                startCalendar.set(5, 1)
                startCalendar.set(11, 0)
                startCalendar.set(12, 0)
                startCalendar.set(13, 0)
            } else {
                startCalendar.timeInMillis = startTime
            }

            val endCalendar = Calendar.getInstance()
            if (endTime == 0L) {
                endCalendar.set(2, 5)
                endCalendar.set(5, 13)
                endCalendar.set(11, 0)
                endCalendar.set(12, 0)
                endCalendar.set(13, 0)
            } else {
                endCalendar.timeInMillis = endTime
            }

            val currentDate = Date()
            val endDate = endCalendar.getTime()
            val startDate = startCalendar.getTime()
            // Active while now lies strictly between the start and the end of the event
            return !(endDate != null && !currentDate.before(endDate) ||
                    startDate != null && !startDate.before(currentDate))
        }

        @JvmStatic
        fun setButtonStyle(button: TextView, enable: Boolean, unlimited: Boolean) {
            val layout = if (enable) {
                if (unlimited) R.drawable.btn_enable_big else R.drawable.btn_enable_small
            } else {
                if (unlimited) R.drawable.btn_not_enable_big else R.drawable.btn_not_enable_small
            }

            button.setBackgroundResource(layout)
        }

        /**
         * Logs the call first, then returns on a null intent; otherwise it passes the intent to
         * the ad-click detection hook before starting it from the given context.
         */
        fun startActivitySafe(activity: Context, intent: Intent?) {
            Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V")
            if (intent == null) return
            BrandSafetyUtils.detectAdClick(intent, "bolts")
            activity.startActivity(intent)
        }
    }

    /**
     * Filled in onViewCreated and read in index order by getSwimCard; as lateinit fields, these
     * and the other views below throw if touched before onViewCreated.
     */
    lateinit var card1: View
    lateinit var card2: View
    lateinit var card3: View
    lateinit var card4: View
    lateinit var card5: View
    lateinit var card6: View
    lateinit var card7: View
    lateinit var card8: View
    lateinit var card9: View
    lateinit var btnClose: ImageView
    lateinit var clStart: View
    lateinit var clGetMore: View
    lateinit var tvStart: TextView
    lateinit var tvGetMore: TextView
    lateinit var shellCountText: TextView
    lateinit var loadingView: View
    lateinit var tvCongrats: TextView
    lateinit var scrollView: ScrollView
    lateinit var buyMonth: TextView
    lateinit var buyYear: TextView
    lateinit var buyUnlimited: TextView
    lateinit var monthPrice: TextView
    lateinit var yearPrice: TextView
    lateinit var unlimitedPrice: TextView
    lateinit var tvMonthPriceOrigin: TextView
    lateinit var tvYearPriceOrigin: TextView
    lateinit var tvUnlimitedPriceOrigin: TextView
    lateinit var eventTime: TextView

    @JvmField
    var scrollY: Int = 0
    @JvmField
    var isLoading = true
    @JvmField
    var hasShownEvent = false
    @JvmField
    var pendingCards = ArrayList<Pair<PaintingTaskBrief, View>>()
    @JvmField
    var hasPendingUnlock = false
    @JvmField
    var allTasksUnlocked = false
    /**
     * Loaded in onViewCreated, active only between onResume and onPause, and destroyed with the
     * view; UnlockAdRunnable shows it once loaded.
     */
    val rewardAd = AdSpaceRegistry.getEnterDetailUnlockAdSpace()

    lateinit var shellViewModel: ShellViewModel
    lateinit var mBillingViewModel: BillingViewModel

    /**
     * Registered on the billing view model's SKU LiveData in onViewCreated.
     */
    val purchaseObserver = ScreenObserver(this, 8)

    /**
     * False when detached. If the "unlock" placement is enabled it asks whether its rewarded ad is
     * ready, otherwise whether an ad has loaded for the task list's unlock locations.
     */
    fun isUnlockAvailable(): Boolean {
        return activity?.let {
            if (AdLoader.isEnabled("unlock")) {
                AdController4.isRewardedReady("unlock")
            } else {
                AdLoader.hasLoadedAd(it, PaintingTaskListFragment.unlockAdLocations)
            }
        } ?: false
    }

    /**
     * Does nothing when detached. Only the rewarded path reports the show event, and both paths
     * pass a listener holding this fragment and the task.
     */
    fun handleUnlockClick(junk: PaintingTaskBrief) {
        activity?.let {
            // Either way the task opens once the ad is gone.
            if (AdLoader.isEnabled("unlock")) {
                AdController4.showRewardedAd("unlock", SwimUnlockListener(this, junk))
                Analytics.Tracker.reportSimpleEvent("RewardVideo_SpecialCard_show")
            } else {
                AdLoader.showAd(it, PaintingTaskListFragment.unlockAdLocations, SwimUnlockListener(this, junk))
            }
        }
    }

    /**
     * Only with the enter-ad flag on: reads the stored set of task ids that have shown an enter
     * ad, adds this id, writes the set back, then asks the sync manager to check and upload
     * shared-preference data.
     */
    fun recordEnterAdShown(taskId: String) {
        activity?.let {
            if (FeatureFlags.enterAdEnabled) {
                val shownSet = PrefsUtil.getStringSet(it, "prefTaskIdSetShownEnterAd")
                shownSet.add(taskId)
                PrefsUtil.putStringSet(it, "prefTaskIdSetShownEnterAd", shownSet)
                SyncManager.checkAndUploadData(it, "type_shared_preference")
            }
        }
    }

    /**
     * Ignores a task that is already executing and returns when detached. It hands the GIF preview
     * or an empty string, the preview, the designer name or an empty string and whether taskType
     * is 1 to the application for preloading. It then starts the painting activity with source
     * "swim_event" and the task's theme and module fields.
     */
    fun openTask(junk: PaintingTaskBrief) {
        val id = junk.id
        if (PaintingTaskRepository.executingTaskSet.contains(id)) return
        val activity = getActivity() ?: return
        PaintingApplication.setPreloadItem(junk.gifPreview ?: "",
            junk.getPreview(false, false), junk.designerName ?: "",
            junk.taskType == 1)

        if (!FeatureFlags2.isReaderMode()) {
            startActivitySafe(activity, PaintingTaskActivity.createIntent(
                activity, id, "swim_event",
                junk.themeKey, junk.themeName, junk.themeBrief,
                junk.themePreview, junk.moduleKey))
            return
        }
        throw RuntimeException("Should not be here")
    }

    /**
     * The 13 keyframes swing 0, -6dp, 0, +6dp three times. With 12 segments over 1300 ms at a
     * linear rate, each segment lasts about 108 ms.
     */
    fun playShakeAnimation() {
        val targetView = if (scrollY < 300) clGetMore else clStart
        val animator = ObjectAnimator.ofFloat(targetView, "translationY", 0f,
            AppUtils.dpToPx(-6.0f), 0f, AppUtils.dpToPx(6.0f), 0f,
            AppUtils.dpToPx(-6.0f), 0f, AppUtils.dpToPx(6.0f), 0f,
            AppUtils.dpToPx(-6.0f), 0f, AppUtils.dpToPx(6.0f), 0f)
        animator.duration = 1300
        animator.interpolator = LinearInterpolator()
        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator) {
            }
            override fun onAnimationEnd(animation: Animator) {
                // Shake again after a short pause
                CoroutineScope(Job()).launch {
                    delay(500L)
                    withContext(Dispatchers.Main) {
                        if (this@SwimEventFragment.view != null) playShakeAnimation()
                    }
                }
            }
            override fun onAnimationCancel(animation: Animator) {
            }
            override fun onAnimationStart(animation: Animator) {
            }
        })
        animator.start()
    }

    /**
     * Needs an attached activity and a non-empty skuId and type. A subscription SKU is refused
     * with a toast and the dialog dismissed when a subscription is active, and an unlimited-hints
     * SKU likewise when unlimited hints are owned. Every other case launches billing for that SKU
     * and type, using mBillingViewModel, which onViewCreated sets.
     */
    fun onSkuPurchased(purchased: PurchaseRequest) {
        AppLogger.log(TAG, "notifySkuPurchased, purchase: $purchased")
        val activity = getActivity()
        activity?.let {
            if (!TextUtils.isEmpty(purchased.skuId) && !TextUtils.isEmpty(purchased.type)) {
                val skuId = purchased.skuId!!
                val skuType = purchased.type!!
                if (PurchaseAcknowledger.SkuCatalog.getSubscriptionSkus().contains(skuId)) {
                    if (mBillingViewModel.isSubscribed()) {
                        ToastHelper.makeText(it, R.string.toast_message_already_subscribe, Toast.LENGTH_SHORT).show()
                        dismissAllowingStateLoss()
                        return
                    }
                } else if (PurchaseAcknowledger.SkuCatalog.isUnlimitedHintsSku(skuId) && mBillingViewModel.hasUnlimitedHints()) {
                    ToastHelper.makeText(it, R.string.toast_message_already_unlimited_hints, Toast.LENGTH_SHORT).show()
                    dismissAllowingStateLoss()
                    return
                }
                mBillingViewModel.launchBillingFlow(it, skuId, skuType)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle has to run here because the dialog is created after onCreate.
        setStyle(STYLE_NO_TITLE, R.style.TransparentTheme)
        setupBase()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.layout_swim, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the reward ad with the view; a recreated view loads it again in onViewCreated.
        rewardAd.destroy()
    }

    override fun onPause() {
        super.onPause()
        rewardAd.isActive = false
    }

    override fun onResume() {
        super.onResume()
        // When detached this returns before rewardAd is marked active.
        val activity = getActivity() ?: return
        rewardAd.isActive = true

        // onResume follows onViewCreated, so the buy buttons are bound here. The check passes only
        // when exactly nine finished ids are stored, and it turns all three buy buttons to the
        // enabled small style.
        if (!allTasksUnlocked) {
            val finishedTasks = PrefsUtil.getStringSet(activity, "prefSwimTaskFinishedIdSet")
            val hasGetReward = PrefsUtil.getBoolean(activity, "prefKeySwimGetReward", false)
            if (finishedTasks.size == 9) {
                allTasksUnlocked = true
                setButtonStyle(buyUnlimited, enable = true, unlimited = false)
                setButtonStyle(buyYear, enable = allTasksUnlocked, unlimited = false)
                setButtonStyle(buyMonth, enable = allTasksUnlocked, unlimited = false)
                if (!hasGetReward) {
                    // Posting defers the non-cancelable reward dialog to the scroll view's message
                    // queue. The reward flag is saved at once, so later resumes never show it
                    // again while the flag stays stored.
                    scrollView.post {
                        SwimRewardDialogFragment().apply { isCancelable = false }.show(childFragmentManager, "swim_event_reward")
                    }
                    PrefsUtil.putBoolean(activity, "prefKeySwimGetReward", true)
                }
                // Reported whenever an instance first sees nine finished tasks, whether or not the
                // reward was already granted.
                Analytics.Tracker.reportEvent(Bundle(), "BikiniEvent_RewardsPart_Unlock")
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Returns early when detached; parentActivity is then used by every listener and observer
        // below.
        val parentActivity = getActivity() ?: return

        btnClose = view.findViewById(R.id.btn_back)
        loadingView = view.findViewById(R.id.loading)
        shellCountText = view.findViewById(R.id.tv_shell_count)
        tvGetMore = view.findViewById(R.id.tv_get_more)
        tvStart = view.findViewById(R.id.tv_start)
        tvCongrats = view.findViewById(R.id.tv_congrats)
        clStart = view.findViewById(R.id.cl_start)
        clGetMore = view.findViewById(R.id.cl_get_more)
        scrollView = view.findViewById(R.id.scroll_view)
        buyUnlimited = view.findViewById(R.id.buy_unlimited)
        buyYear = view.findViewById(R.id.buy_year)
        buyMonth = view.findViewById(R.id.buy_month)
        eventTime = view.findViewById(R.id.event_time)
        yearPrice = view.findViewById(R.id.year_price)
        tvYearPriceOrigin = view.findViewById(R.id.year_price_origin)
        monthPrice = view.findViewById(R.id.month_price)
        tvMonthPriceOrigin = view.findViewById(R.id.month_price_origin)
        unlimitedPrice = view.findViewById(R.id.unlimited_price)
        tvUnlimitedPriceOrigin = view.findViewById(R.id.unlimited_price_origin)
        // The original prices are drawn struck through.
        tvYearPriceOrigin.paintFlags = tvYearPriceOrigin.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        tvMonthPriceOrigin.paintFlags = tvMonthPriceOrigin.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        tvUnlimitedPriceOrigin.paintFlags = tvUnlimitedPriceOrigin.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        getActivity()?.let {
            rewardAd.load(it, null)
        }

        val startTime = PrefsUtil.getLong("prefSwimEventStartAt") * 1000L
        val endTime = PrefsUtil.getLong("prefSwimEventEndAt") * 1000L
        val startCalendar = Calendar.getInstance()
        // This fallback sets field 10, HOUR on the 12-hour clock, and ends on June 7. With nothing
        // stored the label below reads "6 / 1 - 6 / 7", since the zero-based MONTH gets + 1.
        if (startTime == 0L) {
            startCalendar.set(2, 5)
            startCalendar.set(5, 1)
            startCalendar.set(10, 0)
            startCalendar.set(12, 0)
            startCalendar.set(13, 0)
        } else {
            startCalendar.timeInMillis = startTime
        }

        val endCalendar = Calendar.getInstance()
        if (endTime == 0L) {
            endCalendar.set(2, 5)
            endCalendar.set(5, 7)
            endCalendar.set(10, 0)
            endCalendar.set(12, 0)
            endCalendar.set(13, 0)
        } else {
            endCalendar.timeInMillis = endTime
        }
        eventTime.text = "${startCalendar.get(2) + 1} / ${startCalendar.get(5)} - " +
                "${endCalendar.get(2) + 1} / ${endCalendar.get(5)}"

        card1 = view.findViewById(R.id.swim_card_item_1)
        card2 = view.findViewById(R.id.swim_card_item_2)
        card3 = view.findViewById(R.id.swim_card_item_3)
        card4 = view.findViewById(R.id.swim_card_item_4)
        card5 = view.findViewById(R.id.swim_card_item_5)
        card6 = view.findViewById(R.id.swim_card_item_6)
        card7 = view.findViewById(R.id.swim_card_item_7)
        card8 = view.findViewById(R.id.swim_card_item_8)
        card9 = view.findViewById(R.id.swim_card_item_9)

        val unlockedTasks = PrefsUtil.getStringSet(parentActivity, "prefSwimTaskUnlockIdSet")
        // Outside the event window, nine or more unlocked tasks turn get-more to the disabled big
        // style. Inside it, shaking starts after layout through post.
        if (!isEventActive()) {
            if (unlockedTasks.size >= 9) {
                setButtonStyle(tvGetMore, enable = false, unlimited = true)
            }
        } else {
            clGetMore.post { playShakeAnimation() }
        }
        buyUnlimited.setOnClickListener(DispatchingClickListener3(12, this, parentActivity))

        buyYear.setOnClickListener(DispatchingClickListener2(6, this, parentActivity))

        buyMonth.setOnClickListener(ClickHandler2(15, this, parentActivity))

        parentActivity.application.let { application ->
            val factory = TaskListViewModelFactory(application, "ovHt2bYTjV")
            val model = ViewModelProvider(this, factory).get(TaskListViewModel::class.java)
            // Observed with the view lifecycle, so updates stop with the view, and only SUCCESS
            // results are handled.
            model.getTaskPages().observe(viewLifecycleOwner, Observer<Resource<PagedList<PaintingTaskBrief>>> { resource ->
                if (resource.status == LoadStatus.SUCCESS) {
                    // The loaded ids become the stored event task set: PrefsCompat writes it below
                    // API 26, otherwise it goes straight into misc_prefs.
                    val list = resource.data?.snapshot()?.map { it.id }?.toSet()
                    list?.let {
                        val context: Context = parentActivity
                        if (Build.VERSION.SDK_INT < 26) {
                            PrefsCompat.putStringSet(it, "prefSwimTaskIdSet")
                        } else {
                            val sharedPreferences = context.applicationContext
                                .getSharedPreferences("misc_prefs", Context.MODE_PRIVATE)
                            sharedPreferences.edit().putStringSet("prefSwimTaskIdSet", it).apply()
                        }
                    }
                    isLoading = true
                    synchronized(pendingCards) {
                        pendingCards.clear()

                        val sharedPreferences = parentActivity.applicationContext
                            .getSharedPreferences("misc_prefs", Context.MODE_PRIVATE)
                        // Copying into a new HashSet leaves the set SharedPreferences returned
                        // unmodified, as that API requires; with nothing stored the copy is empty.
                        val taskIds = HashSet<String>(
                            sharedPreferences.getStringSet("prefSwimTaskUnlockIdSet", LinkedHashSet<String>()))
                        // When the unlocked count equals the loaded count, for example 9 of 9, the
                        // start and get-more areas hide and the congratulations text shows.
                        if (taskIds.size == resource.data?.size) {
                            clStart.visibility = View.GONE
                            clGetMore.visibility = View.GONE
                            tvCongrats.visibility = View.VISIBLE
                        }
                        resource.data?.forEachIndexed { index, element ->
                            val queueItemUi = getSwimCard(index)
                            // Each item maps to the card at its index. A locked item shows its
                            // lock icon and is queued in pendingCards, and an unlocked one shows
                            // its border.
                            val previewImage = queueItemUi.findViewById<ImageView>(R.id.iv_preview)
                            val borderImage = queueItemUi.findViewById<ImageView>(R.id.iv_border)
                            val loadImage = queueItemUi.findViewById<ImageView>(R.id.iv_lock)
                            loadImage.visibility = if (!taskIds.contains(element.id)) {
                                View.VISIBLE
                            } else {
                                View.GONE
                            }
                            borderImage.visibility = if (taskIds.contains(element.id)) {
                                View.VISIBLE
                            } else {
                                View.GONE
                            }
                            if (!taskIds.contains(element.id)) {
                                pendingCards.add(Pair(element, queueItemUi))
                            }
                            // Prefer the saved preview, then the contour image
                            var path: String? = null
                            // path stays null when detached or when neither the preview nor the
                            // contour file exists.
                            val currentActivity = getActivity()
                            if (currentActivity != null) {
                                val previewPath = PaintingTask.Companion.getPreviewPath(currentActivity, element.id)
                                val contourImagePath = PaintingTask.Companion.getContourImagePath(currentActivity, element.id)
                                path = if (previewPath.isNullOrEmpty() || !File(previewPath).exists()) {
                                    if (!contourImagePath.isNullOrEmpty() && File(contourImagePath).exists()) {
                                        contourImagePath
                                    } else {
                                        null
                                    }
                                } else {
                                    previewPath
                                }
                            }
                            // Images load only while the fragment is alive. Done shows the
                            // finished preview, Processing the local file if it exists or else the
                            // clean preview, and None the clean preview; any other status leaves
                            // the image unchanged.
                            if (CommonHelpers.isAlive(this@SwimEventFragment)) {
                                when (element.executeStatus) {
                                    ExecuteStatus.Done -> Glide.with(this@SwimEventFragment)
                                        .load(element.previewFinish)
                                        .into(previewImage)
                                    ExecuteStatus.Processing -> {
                                        if (path != null && File(path).exists()) {
                                            Glide.with(this@SwimEventFragment).load(path).into(previewImage)
                                        } else {
                                            Glide.with(this@SwimEventFragment).load(element.previewClean)
                                                .into(previewImage)
                                        }
                                    }
                                    ExecuteStatus.None -> Glide.with(this@SwimEventFragment).load(element.previewClean)
                                        .into(previewImage)
                                    else -> {}
                                }
                            }
                            // Only unlocked cards are enabled, and each card gets a listener built
                            // with this fragment and its task.
                            queueItemUi.isEnabled = taskIds.contains(element.id)

                            queueItemUi.setOnClickListener(ClickListener5(11, this@SwimEventFragment, element))
                        }
                    }
                    isLoading = false
                }
            })
        }

        // The shell view model is scoped to this fragment.
        shellViewModel = parentActivity.application.run {
            val journeyViewModelFactory = ViewModelFactory2(this, 3)
            ViewModelProviders.of(this@SwimEventFragment, journeyViewModelFactory).get(ShellViewModel::class.java)
        }

        // Observed with the fragment as owner, so it stays registered after the view is destroyed
        // until the fragment itself is.
        shellViewModel.taskLog.observe(this, ObserverDispatch(this, 8))

        tvStart.setOnClickListener(MultiActionClickListener(6, this, parentActivity))

        tvGetMore.setOnClickListener(TypedClickListener(12, this, parentActivity))

        btnClose.setOnClickListener { dismissAllowingStateLoss() }

        val completion = getActivity()
        if (completion != null) {
            // Scoped to the activity, so billing state and its observer follow the activity's
            // lifecycle, not the fragment's.
            mBillingViewModel = ViewModelProvider(completion).get(BillingViewModel::class.java)
            mBillingViewModel.skusLive.observe(completion, purchaseObserver)
        }

        val arguments = arguments
        val from = if (arguments == null) null else arguments.getString("from")
        // Reports the show event with the "from" argument, or an empty string when there are no
        // arguments or no such key.
        Analytics.Tracker.reportEvent(BundleHelper.create("from", from ?: ""), "BikiniEvent_show")
    }

    /**
     * Returns card1 to card9 for indices 0 to 8; any other index, such as 9 or -1, falls back to
     * card1.
     */
    private fun getSwimCard(index: Int): View {
        val swimCards = listOf(card1, card2, card3, card4,
            card5, card6, card7, card8,
            card9)
        return swimCards.getOrNull(index) ?: card1
    }
}
