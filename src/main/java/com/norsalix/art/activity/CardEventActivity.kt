/*
 * Shows one card event screen: it loads the event by the id in the launching intent, then binds
 * its images, nine task cards plus a hidden one, and three floating buttons. onCreate observes the
 * repository result. On success it stores eventInfo, calls bindViewsAfterGetEventInfo to look up
 * views and wire listeners, attaches the billing and purchase observers, and binds the tasks.
 * refreshUi recomputes button states and the start count from eventInfo and preferences; it runs
 * after binding, on every resume, and after a draw in showUnlockDialog. The view fields are
 * lateinit, so refreshUi and getTaskView must not run before the binding step has assigned them.
 */
package com.norsalix.art.activity

import android.animation.ValueAnimator
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.CountDownTimer
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.coloring.book.paint.by.number.sing2.R
import com.ixvonix.lib.FeatureFlags2
import com.ixvonix.lib.ActivityUtils
import com.ixvonix.lib.Analytics
import com.ixvonix.lib.AppConfig
import com.ixvonix.lib.AdController2
import com.ixvonix.lib.AdSpaceRegistry
import com.ixvonix.lib.BillingStateCallback
import com.ixvonix.lib.BillingViewModel
import com.ixvonix.lib.BundleBuilder
import com.ixvonix.lib.BundleHelper
import com.ixvonix.lib.CardEventUnlockDialog
import com.ixvonix.lib.ClickHandler2
import com.ixvonix.lib.ClickListener
import com.ixvonix.lib.ClickListener5
import com.ixvonix.lib.ClickDispatcher2
import com.ixvonix.lib.CoroutineLauncher
import com.ixvonix.lib.DispatchingClickListener2
import com.ixvonix.lib.EventObserver
import com.ixvonix.lib.EventListViewModel
import com.ixvonix.lib.FeatureFlags
import com.ixvonix.lib.ImageLoader
import com.ixvonix.lib.LogUtils
import com.ixvonix.lib.ProcessingTaskSetViewModel
import com.ixvonix.lib.PurchaseCallback
import com.ixvonix.lib.RequestOptionsHelper
import com.ixvonix.lib.SplashAdBaseActivity
import com.ixvonix.lib.LoadStatus
import com.ixvonix.lib.StringBuilders
import com.ixvonix.lib.TargetViewAdapter
import com.ixvonix.lib.EventResourceRepository
import com.ixvonix.lib.ToastUtils
import com.ixvonix.lib.UnlockTaskViewModel
import com.ixvonix.lib.ViewModelFactory
import com.norsalix.art.PaintingApplication
import com.norsalix.art.database.entity.UnlockTaskInfo
import com.norsalix.art.model.CardEventInfo
import com.norsalix.art.model.EventItem
import com.norsalix.art.model.PaintingTaskBrief
import com.norsalix.art.view.CardEventTaskView
import com.safedk.android.analytics.brandsafety.BrandSafetyUtils
import com.safedk.android.analytics.brandsafety.DetectTouchUtils
import com.safedk.android.utils.Logger
import java.util.ArrayList
import java.util.LinkedHashSet

class CardEventActivity : SplashAdBaseActivity() {

    /**
     * Only the event id and the origin travel in the intent. onCreate finishes at once without
     * "extra_id", and a null "extra_from" just means no CardEvent_show report.
     */
    object IntentFactory {
        fun createIntent(activity: FragmentActivity, eventItem: EventItem, from: String?): Intent {
            return Intent(activity, CardEventActivity::class.java).apply {
                putExtra("extra_id", eventItem.id)
                putExtra("extra_from", from)
            }
        }
    }

    companion object {
        const val TAG = "CardEventActivity"

        @JvmField
        var currentEventKey: String? = null

        @JvmStatic
        fun safedk_Context_startActivity_97cb3195734cf5c9cc3418feeafa6dd6(context: Context, intent: Intent?) {
            Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V")
            if (intent == null) {
                return
            }
            BrandSafetyUtils.detectAdClick(intent, "bolts")
            context.startActivity(intent)
        }
    }

    @JvmField
    var eventInfo: CardEventInfo? = null

    @JvmField
    val processingTaskIds = LinkedHashSet<String>()

    /**
     * The same listener instance is set on every bound task card in bindTasks.
     */
    val taskClickListener = ClickDispatcher2(this, 6)
    lateinit var unlockTaskViewModel: UnlockTaskViewModel
    @JvmField
    var unlockTaskInfos: List<UnlockTaskInfo> = ArrayList()

    /**
     * Lazy, so it is built only when refreshUi first finds a start possible on a device not marked
     * low-end. Because it touches vgStart, it must not be created before binding. The values 1,
     * 0.9, 1 repeated give three shrink pulses of vgStart over 1000 ms, after a 500 ms delay.
     */
    val startButtonAnimator by lazy {
        ValueAnimator.ofFloat(1f, 0.9f, 1f, 0.9f, 1f, 0.9f, 1f)
            .apply {
                addUpdateListener {
                    vgStart.scaleX = it.animatedValue as Float
                    vgStart.scaleY = it.animatedValue as Float
                }

                addListener(CardEventAnimatorListener(this@CardEventActivity))

                repeatCount = 0
                startDelay = 500
                duration = 1000
            }
    }

    @JvmField
    var leftFloatAnimator: AdController2 = AdSpaceRegistry.getEnterDetailUnlockAdSpace()
    @JvmField
    var rightFloatAnimator: AdController2 = AdSpaceRegistry.getHintAdSpace()

    @JvmField
    var isResumed = false

    lateinit var loadingView: View
    lateinit var ivDescription: AppCompatImageView
    lateinit var eventIcon: AppCompatImageView
    lateinit var eventStartIcon: AppCompatImageView
    lateinit var taskView1: CardEventTaskView
    lateinit var taskView2: CardEventTaskView
    lateinit var taskView3: CardEventTaskView
    lateinit var taskView4: CardEventTaskView
    lateinit var taskView5: CardEventTaskView
    lateinit var taskView6: CardEventTaskView
    lateinit var taskView7: CardEventTaskView
    lateinit var taskView8: CardEventTaskView
    lateinit var taskView9: CardEventTaskView
    lateinit var taskViewHidden: CardEventTaskView
    lateinit var clContainer: ConstraintLayout
    lateinit var ivTitle: AppCompatImageView
    lateinit var ivDate: AppCompatImageView
    lateinit var clTasks: ConstraintLayout
    lateinit var vgGetMore: ViewGroup
    lateinit var tvGetMore: AppCompatTextView
    lateinit var vgStart: ViewGroup
    lateinit var tvStart: AppCompatTextView
    lateinit var tvX: AppCompatTextView
    lateinit var tvStartCount: AppCompatTextView
    lateinit var vgPurchase: ViewGroup
    lateinit var tvPrice: AppCompatTextView
    lateinit var tvUnlockAll: AppCompatTextView
    lateinit var ivClose: AppCompatImageView
    lateinit var billingViewModel: BillingViewModel

    @JvmField
    var countDownTimer: CountDownTimer? = null

    @JvmField
    var isUnlocking: Boolean = false
    @JvmField
    var isUnlimitedProps = false

    /**
     * These three are looked up by resource name only in the old layout. They stay null when the
     * id is absent or the new event tab is on, so every use is null-safe.
     */
    var videoIcon: AppCompatImageView? = null
    var propsIcon: AppCompatImageView? = null
    var freeCountText: AppCompatTextView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_card_event)

        // Without an id there is nothing to load, so the activity finishes before observing
        // anything.
        val id = intent?.getStringExtra("extra_id") ?: return finish()
        val eventViewModelFactory = ViewModelFactory(this.application, 1)
        ViewModelProvider(this, eventViewModelFactory)[EventListViewModel::class.java]

        // Observed with this activity as lifecycle owner. Statuses other than SUCCESS and ERROR
        // fall to the empty branch and change nothing.
        EventResourceRepository.loadCardEvent(id).observe(this) { resource ->
            when (resource.status) {
                LoadStatus.SUCCESS -> {
                    val info = resource.data
                    eventInfo = info
                    // A success carrying no data is treated as a missing event and closes the
                    // screen.
                    if (info == null) {
                        finish()
                    } else {
                        // Mark the guide dialog as shown
                        if (!info.cardEventSaveInfo.shownGuideDialog) {
                            info.recordShownGuideDialog()
                        }
                        // Must run before anything that touches the lateinit views, because it is
                        // what assigns them.
                        bindViewsAfterGetEventInfo()

                        eventInfo?.let { event ->
                            billingViewModel = ViewModelProvider(this)[BillingViewModel::class.java]
                            // Billing state and purchase results arrive wrapped in EventObserver
                            // and are handled by BillingStateCallback and PurchaseCallback, each
                            // given this activity.
                            billingViewModel.billingState.observe(this, EventObserver(1, BillingStateCallback(this)))
                            event.purchaseLiveData
                                .observe(this, EventObserver(1, PurchaseCallback(this, event)))
                        }

                        val resList = info.resList
                        // Saves the task ids in resList order, then the cards are bound from that
                        // same list.
                        info.updateTaskIdList(resList.map { it.id })
                        bindTasks(resList)

                        // Reports only when the launcher supplied an origin; the bundle carries
                        // "from" and "eventKey".
                        intent.getStringExtra("extra_from")?.let { from ->
                            val bundle = BundleBuilder.stringBundle("from", from)
                            bundle.putString("eventKey", info.id)
                            Analytics.Tracker.reportEvent(bundle, "CardEvent_show")
                        }
                    }
                }
                // A load failure shows a long toast and closes the screen.
                LoadStatus.ERROR -> {
                    ToastUtils.makeText(this, R.string.toast_message_failed_to_fetch_picture, Toast.LENGTH_LONG).show()
                    finish()
                }
                else -> {}
            }
        }
    }

    private fun bindViewsAfterGetEventInfo() {
        val info = eventInfo ?: return

        val id = intent?.getStringExtra("extra_id") ?: return

        val preferences = applicationContext.getSharedPreferences("misc_prefs", 0)
        // Mode 0 is Context.MODE_PRIVATE.
        isUnlimitedProps = preferences.getBoolean("prefIsUnlimitedPropsCount", false)

        clContainer = findViewById(R.id.cl_container)
        ivTitle = findViewById(R.id.iv_title)
        ivDescription = findViewById(R.id.iv_description)
        ivDate = findViewById(R.id.iv_date)
        clTasks = findViewById(R.id.cl_tasks)

        taskView1 = findViewById(R.id.task_1)
        taskView2 = findViewById(R.id.task_2)
        taskView3 = findViewById(R.id.task_3)
        taskView4 = findViewById(R.id.task_4)
        taskView5 = findViewById(R.id.task_5)
        taskView6 = findViewById(R.id.task_6)
        taskView7 =findViewById(R.id.task_7)
        taskView8 = findViewById(R.id.task_8)
        taskView9 = findViewById(R.id.task_9)
        taskViewHidden = findViewById(R.id.task_hidden)

        vgGetMore = findViewById(R.id.cl_floating_button_left)
        tvGetMore = findViewById(R.id.tv_get_more)

        vgStart = findViewById(R.id.cl_floating_button_center)
        tvStart = findViewById(R.id.tv_start)
        tvX = findViewById(R.id.tv_x)
        tvStartCount = findViewById(R.id.tv_start_count)

        vgPurchase = findViewById(R.id.ll_floating_button_right)
        tvPrice = findViewById(R.id.tv_price)
        tvUnlockAll = findViewById(R.id.tv_unlock_all)
        ivClose = findViewById(R.id.iv_close)
        loadingView = findViewById(R.id.loading)

        eventIcon = findViewById(R.id.iv_valid_icon)
        eventStartIcon = findViewById(R.id.iv_start_icon)

        // In the old layout, getIdentifier returns 0 for a missing id, so the matching optional
        // field stays null.
        if (!AppConfig.enableNewEventTab) {
            val vId = resources.getIdentifier("iv_video_icon", "id", packageName)
            val pId = resources.getIdentifier("iv_props_icon", "id", packageName)
            val cId = resources.getIdentifier("tv_free_count", "id", packageName)
            if (vId != 0) videoIcon = findViewById(vId)
            if (pId != 0) propsIcon = findViewById(pId)
            if (cId != 0) freeCountText = findViewById(cId)
        }

        // Cards 7 to 9 show only when wallpaperNum is at least 7. For example, 6 hides them and 9
        // shows them.
        for (index in 7..9) {
            getTaskView(index)?.apply {
                visibility = if (info.wallpaperNum >= 7) View.VISIBLE else View.GONE
            }
        }

        // Background template depends on the wallpaper count
        val unlockedWallpaperCount = info.wallpaperNum
        // wallpaperNum 0..6 picks the six-card background and any other value picks the nine-card
        // one. For example, 6 gives backgroundSix, while 7 or -1 give backgroundNine.
        val bgForEvent = if (unlockedWallpaperCount in 0..6) info.backgroundSix else info.backgroundNine
        bgForEvent?.let { clContainer.loadSafe(it) }

        // task background
        val unlockedWallpaperCount1 = info.wallpaperNum
        val bgForTasks = if (unlockedWallpaperCount1 in 0..6) info.bgLotteryAreaSix else info.bgLotteryAreaNine
        bgForTasks?.let { clTasks.loadSafe(it) }

        // The title image loads in both layouts; the description and date images load only in the
        // old layout and are hidden in the new one.
        info.imgTitle?.let { ImageLoader.load(ivTitle, it, null) }
        if (!AppConfig.enableNewEventTab) {
            info.imgDesc?.let { ImageLoader.load(ivDescription, it, null) }
        } else {
            ivDescription.visibility = View.GONE
        }

        if (!AppConfig.enableNewEventTab) {
            info.imgTime?.let { ImageLoader.load(ivDate, it, null) }
        } else {
            ivDate.visibility = View.GONE
        }

        info.floatButtonTextColor?.let {
            // Color.parseColor accepts forms such as #RRGGBB and throws IllegalArgumentException
            // for an unknown string.
            val color = Color.parseColor(it)
            tvGetMore.setTextColor(color)
            tvStart.setTextColor(color)
            tvX.setTextColor(color)
            tvStartCount.setTextColor(color)
            tvUnlockAll.setTextColor(color)

            // Outside the interval, the left button shows a video icon and the free count. The
            // count is "x" followed by adFreePropsNum, so 3 shows "x3".
            if (!info.isInInterval) {
                videoIcon?.imageTintList = ColorStateList.valueOf(color)
                freeCountText?.setTextColor(color)
                val freeCount = StringBuilders.startWith("x").append(info.adFreePropsNum)
                freeCountText?.text = freeCount
                tvGetMore.text = resources.getString(R.string.get)
                freeCountText?.visibility = View.VISIBLE
                videoIcon?.visibility = View.VISIBLE
            }

        }

        bindTasks(eventInfo?.resList)
        // Listeners are attached only after eventInfo is set. The purchase handler receives the
        // intent's id rather than info.id.
        vgGetMore.setOnClickListener(DispatchingClickListener2(0, this, info))
        vgStart.setOnClickListener(ClickHandler2(1, this, info))
        vgPurchase.setOnClickListener(ClickListener5(3, this, id))
        ivClose.setOnClickListener(ClickListener(this, 5))

        // Needs the views assigned above, so it comes after every lookup.
        refreshUi()

        val processingTaskSetViewModel = ViewModelProvider(this)[ProcessingTaskSetViewModel::class.java]
        // Each emission replaces the set, so startTask checks the latest processing ids.
        processingTaskSetViewModel.processingTasks.observe(this) { ids ->
            processingTaskIds.clear()
            processingTaskIds.addAll(ids)
        }

        unlockTaskViewModel = ViewModelProvider(this)[UnlockTaskViewModel::class.java]
        unlockTaskViewModel.unlockTasks.observe(this) { unlockTaskInfos = it }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Both ad controllers are torn down after the base class has handled destruction.
        leftFloatAnimator.destroy()
        rightFloatAnimator.destroy()
    }

    override fun onPause() {
        super.onPause()

        isResumed = false
        countDownTimer?.cancel()
        // Clearing this on pause means Back works again after the screen returns.
        isUnlocking = false

        leftFloatAnimator.isActive = false
        rightFloatAnimator.isActive = false
    }

    override fun onResume() {
        super.onResume()

        isResumed = true

        leftFloatAnimator.isActive = true
        rightFloatAnimator.isActive = true

        // Before the event loads, only the ad controllers are toggled. Afterwards the UI and card
        // locks are recomputed from the saved unlocked list on each return.
        val event = eventInfo ?: return
        refreshUi()
        for (index in 0..9) {
            getTaskView(index)?.apply {
                val unlockList = event.cardEventSaveInfo.unlockedTaskIdList
                // A card is locked unless its task id is in the saved unlocked list.
                setLock(!unlockList.contains(taskBrief?.id))
            }
        }
    }

    override fun onBackPressed() {
        // Back presses are swallowed while an unlock is in progress.
        if (isUnlocking) {
            // Ignore back presses while unlocking
        } else {
            super.onBackPressed()
        }
    }

    /**
     * Uses the lateinit loadingView, so it must not be called before binding.
     */
    fun hideLoading() {
        loadingView.visibility = View.GONE
    }

    // Loads an image as the view's background when its context is still usable
    @Suppress("UNCHECKED_CAST")
    private fun View.loadSafe(url: String) {
        // Skips the load when ActivityUtils reports the context unusable. DiskCacheStrategy.ALL
        // caches both the source and the transformed images, and the result goes into the view
        // through TargetViewAdapter.
        if (ActivityUtils.isValidContext(context)) {
            val target = TargetViewAdapter(this)
            (RequestOptionsHelper.applyDefaults(Glide.with(context).asDrawable().load(url))
                .diskCacheStrategy(DiskCacheStrategy.ALL) as RequestBuilder<Drawable>).into(target)
        }
    }

    /**
     * Worked case in the old layout: with itemCount 3, lotteryPropsNum 2 and tasks still locked,
     * canStart is true, the normal start image loads, the pulse runs, and the count reads "3".
     * With itemCount 1, the unable image loads and the count "1" is disabled.
     */
    fun refreshUi() {
        val event = eventInfo ?: return

        // The left and purchase controls depend only on whether every task is unlocked.
        val isEnabled = !event.isAllUnlocked

        vgGetMore.isEnabled = isEnabled
        tvGetMore.isEnabled = isEnabled

        val getMore = if (isEnabled) event.imgGetMore else event.imgGetMoreUnable
        getMore?.let { vgGetMore.loadSafe(it) }

        val propIcon = if (isEnabled) event.imgStartProps else event.imgStartPropsUnable
            propIcon?.let {
                iconSet(event, it)
        }

        event.imgGetMore
        event.imgGetMoreUnable

        val isAllUnlocked = event.isAllUnlocked
        val isNewEventTab = AppConfig.enableNewEventTab
        // The new layout counts props from prefEventsPropsCount in CoroutineLauncher's
        // preferences, not the event's saved itemCount.
        val canStart = if (!isNewEventTab) {
            event.cardEventSaveInfo.itemCount >= event.lotteryPropsNum && !isAllUnlocked
        } else {
            val propsCount = CoroutineLauncher.getPreferences()
                .getInt("prefEventsPropsCount", 0)
            // Unlimited props skip the count check, but nothing can start once all tasks are
            // unlocked.
            (isUnlimitedProps || propsCount >= event.lotteryPropsNum) && !isAllUnlocked
        }
        vgStart.isActivated = canStart

        val startButton = if (canStart) event.imgStartButton else event.imgStartButtonUnable
        startButton?.let { vgStart.loadSafe(it) }

        val startProps = if (canStart) event.imgStartProps else event.imgStartPropsUnable
        startProps?.let {
            // The new layout sets a bundled drawable and ignores the URL; the URL only decides
            // whether anything is set at all.
            if (isNewEventTab) {
                eventStartIcon.setImageResource(R.drawable.top_gather_props_icon)
            } else {
                ImageLoader.load(eventStartIcon, it, null)
            }
        }

        // The pulse only hints a start is possible; it is skipped on low-end devices.
        if (canStart && !PaintingApplication.isLowEndDevice) { startButtonAnimator.start() }

        // Once everything is unlocked, the start text, count and icon are hidden, and tvX is
        // reused to show the unlocked-all message.
        if (isAllUnlocked) {
            tvStart.visibility = View.GONE
            tvStartCount.visibility = View.GONE
            tvX.text = getString(R.string.princess_event_unlocked_all)
            eventStartIcon.visibility = View.GONE
        } else {
            tvStartCount.isEnabled = canStart
            // In the new layout, 5 stored props show "5", and unlimited props show "∞".
            tvStartCount.text = if (isNewEventTab) {
                if (isUnlimitedProps) {
                    "∞"
                } else {
                    CoroutineLauncher.getPreferences().getInt("prefEventsPropsCount", 0).toString()
                }
            } else {
                event.cardEventSaveInfo.itemCount.toString()
            }
        }

        // The purchase button is disabled once every task is unlocked.
        val isPurchaseEnabled = !event.isAllUnlocked
        val purchaseButton = if (isPurchaseEnabled) event.imgBuyButton else event.imgBuyButtonUnable
        purchaseButton?.let { vgPurchase.loadSafe(it) }

        vgPurchase.isEnabled = isPurchaseEnabled
        tvPrice.isEnabled = isPurchaseEnabled
    }

    /**
     * Stores the key in the companion, then launches the in-app purchase only if
     * CardEventInfo.getEvent resolves the key; otherwise it shows a retry toast. The analytics
     * bundle uses event.id, not eventKey.
     */
    fun purchaseEvent(eventKey: String) {
        val event = eventInfo ?: return
        currentEventKey = eventKey

        if (CardEventInfo.getEvent(eventKey) != null) {
            billingViewModel.launchPurchase(this, "1.99_unlock_card_event_pics", "inapp")
            val bundle = Bundle()
            bundle.putString("eventKey", event.id)
            Analytics.Tracker.reportEvent(bundle, "CardEvent_BuyButton_onClick")
        } else {
            ToastUtils.makeText(this, R.string.toast_message_fail_try_again, Toast.LENGTH_SHORT)
                .show()
        }
    }

    /**
     * Finds the card holding the drawn task, shows it unlocked at once, refreshes the buttons and
     * opens the unlock dialog. If no card holds taskId, previewUrl stays null and no dialog
     * appears; taskType falls back to 1.
     */
    fun showUnlockDialog(taskId: String) {
        val event = eventInfo ?: return

        var previewUrl: String? = null
        var taskType = 1

        // Find the preview and type of the drawn task; its card shows unlocked at once
        for (index in 0..9) {
            getTaskView(index)?.apply {
                if (taskBrief?.id == taskId) {
                    previewUrl = taskBrief?.getPreview(false, false)
                    taskType = taskBrief?.taskType ?: 1
                    setLock(false)
                }
            }
        }
        refreshUi()

        previewUrl?.let {
            // Without an event id, no dialog is shown even though the card was already unlocked
            // above.
            val eventId = event.id ?: return

            // Not cancelable, so the dialog closes only through its own actions; onDismiss then
            // clears isUnlocking.
            val unlockDialog = CardEventUnlockDialog().apply { isCancelable = false }

            // Pass required args
            val unlockArgs = BundleHelper.stringBundle("id", eventId, "preview_url", it)
            unlockArgs.putString("task_id", taskId)
            unlockArgs.putInt("task_type", taskType)
            unlockDialog.arguments = unlockArgs

            unlockDialog.listener = object : CardEventUnlockDialog.UnlockListener {
                override fun onDismiss() {
                    isUnlocking = false
                }

                // Starts the task of every card whose brief matches the chosen id.
                override fun onTaskSelected(taskId: String) {
                    for (index in 0..9) {
                        getTaskView(index)?.apply {
                            val brief = taskBrief
                            if (brief?.id == taskId) {
                                startTask(brief!!)
                            }
                        }
                    }
                }
            }

            unlockDialog.show(supportFragmentManager, "card_event_unlock")

            // Passing null clears the highlight on all cards.
            highlightTask(null)
        }
    }

    /**
     * List position maps straight to getTaskView: index 0 goes to the hidden card, 1 to 9 go to
     * task_1 to task_9, and any index from 10 up gets null and is skipped. For example, a
     * seven-item list fills the hidden card and cards 1 to 6.
     */
    fun bindTasks(resList: List<PaintingTaskBrief>?) {
        val event = eventInfo ?: return

        resList?.forEachIndexed { index, taskBrief ->
            getTaskView(index)?.apply {
                setCardEvent(event)
                setTask(taskBrief)
                setOnClickListener(taskClickListener)

                val unlockList = event.cardEventSaveInfo.unlockedTaskIdList
                setLock(!unlockList.contains(taskBrief.id))
            }
        }
    }

    fun highlightTask(taskId: String?) {
        for (index in 0..9) {
            getTaskView(index)?.apply {
                // Only the card whose brief id equals taskId lights up; a null taskId lights none.
                setHighlight(taskId != null && taskBrief?.id == taskId)
            }
        }
    }

    /**
     * Index 0 is the hidden card; any index outside 0..9 returns null.
     */
    fun getTaskView(index: Int): CardEventTaskView? {
        return when (index) {
            1 -> taskView1
            2 -> taskView2
            3 -> taskView3
            4 -> taskView4
            5 -> taskView5
            6 -> taskView6
            7 -> taskView7
            8 -> taskView8
            9 -> taskView9
            0 -> taskViewHidden
            else -> null
        }
    }

    private fun iconSet(event: CardEventInfo, propIcon: String) {
        // Inside the interval, the top eventIcon shows the props icon. Outside it, the optional
        // propsIcon shows it, which exists only in the old layout.
        if (event.isInInterval) {
            eventIcon.visibility = View.VISIBLE

            val isBlank = AppConfig.enableNewEventTab
            // The new layout uses the bundled drawable instead of loading the URL.
            if (isBlank) {
                eventIcon.setImageResource(R.drawable.top_gather_props_icon)
            } else {
                ImageLoader.load(eventIcon, propIcon, null)
            }
        } else {
            propsIcon?.let {
                if (AppConfig.enableNewEventTab) {
                    it.setImageResource(R.drawable.top_gather_props_icon)
                } else {
                    ImageLoader.load(it, propIcon, null)
                }
            }
        }
    }

    /**
     * Preloads the task's preview data, then opens PaintingTaskActivity with source "card_event".
     */
    fun startTask(taskBrief: PaintingTaskBrief) {
        val eventId = taskBrief.id

        // Skip a task that is still being processed
        if (processingTaskIds.contains(eventId)) {
            LogUtils.logConcat("Task ", eventId, " is in processing.", "CardEventActivity")
            return
        }

        // A null gif or designer name becomes an empty string; the last argument is true only for
        // taskType 1.
        PaintingApplication.setPreloadItem(
            taskBrief.gifPreview ?: "",
            taskBrief.getPreview(false, false),
            taskBrief.designerName ?: "",
            taskBrief.taskType == 1
        )

        // In reader mode this method throws instead of launching.
        if (FeatureFlags2.isReaderMode()) {
            throw RuntimeException("Should not be here")
        }
        val intent = PaintingTaskActivity.createIntent(
            this,
            eventId,
            "card_event"
        )
        // The new layout marks the launch as a card task with the "is_card_task" extra.
        if (AppConfig.enableNewEventTab) {
            intent.putExtra("is_card_task", true)
        }
        safedk_Context_startActivity_97cb3195734cf5c9cc3418feeafa6dd6(this, intent)
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // Each touch is reported to DetectTouchUtils before normal dispatch, which still decides
        // the result.
        DetectTouchUtils.activityOnTouch("bolts", ev)
        return super.dispatchTouchEvent(ev)
    }
}
