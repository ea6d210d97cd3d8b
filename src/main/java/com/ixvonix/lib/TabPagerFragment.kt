/*
 * Builds the events tab, choosing one of two layouts from a remote config flag and wiring
 * horizontal card and theme lists to their adapters. In the new layout it also adds one of two
 * things: a recommended-event banner with a draggable floating coupon button, or a paged
 * recommendation strip. Event data comes from EventListViewModel LiveData, handed to observers
 * that receive this fragment. Every tap ends in openEvent, which does nothing while the lock
 * overlay is visible and otherwise picks a dialog or an activity by event kind. A Timer started in
 * onStart and cancelled in onStop moves the strip every three seconds, and the companion's
 * pendingFrom supplies a default source label until onDestroy clears it.
 */
package com.ixvonix.lib

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.widget.ScrollView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.bumptech.glide.Glide
import com.coloring.book.paint.by.number.sing2.R
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.norsalix.art.activity.BadgeEventActivity
import com.norsalix.art.activity.CardEventActivity
import com.norsalix.art.activity.EventStoreActivity
import com.norsalix.art.activity.PuzzleEventActivity
import com.norsalix.art.activity.ScratchcardEventActivity
import com.norsalix.art.model.Event
import com.norsalix.art.model.EventItem
import com.norsalix.art.model.EventState
import com.norsalix.art.model.EventType
import com.norsalix.art.model.ScratchcardInfo
import com.norsalix.art.utils.FirebaseRemoteConfigManager
import com.norsalix.art.view.LoadingView
import com.safedk.android.analytics.brandsafety.BrandSafetyUtils
import com.safedk.android.utils.Logger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.Calendar
import java.util.Timer
import java.util.TimerTask
import kotlin.math.abs
import kotlin.math.roundToInt

class TabPagerFragment : BaseFragment() {

    /**
     * Assigned only in onViewCreated, which is why scrollToTop checks isInitialized before using
     * it.
     */
    private lateinit var scrollView: ScrollView
    lateinit var clCardEventContainer: ConstraintLayout
    lateinit var rvCardEventList: RecyclerView
    private lateinit var rvThemeEventList: RecyclerView
    private lateinit var clCardFirst: ConstraintLayout
    lateinit var clThemeEventContainer: ConstraintLayout
    /**
     * Assigned only in the new layout when stagedRollout is off, so it must not be read on any
     * other path.
     */
    private lateinit var clRecommendEventContainer: View
    private var tvRecommendTitle: AppCompatTextView? = null
    private var ivRecommendTag: AppCompatImageView? = null
    private lateinit var ivRecommendPreview: AppCompatImageView
    lateinit var loadingView: LoadingView
    /**
     * Full-screen overlay: while it is visible it swallows every touch and openEvent returns
     * without opening anything.
     */
    private lateinit var eventLockView: View
    /**
     * Assigned only in the new layout with stagedRollout off; the floatAnimator getter reads it,
     * so the animator may only be built after that assignment.
     */
    private lateinit var buyCouponFloatButtonIV: AppCompatImageView
    /**
     * The pager and its adapter are set only in the new layout with stagedRollout on; elsewhere
     * they stay null, so the strip methods return early or their safe calls do nothing.
     */
    private var recommendPager: ViewPager2? = null
    private var recommendAdapter: RecommendEventAdapter? = null
    @JvmField
    var cardEventListAdapter: EventItemAdapter? = null
    private var ivCardEventMore: AppCompatImageView? = null
    @JvmField
    var themeEventListAdapter: EventItemListView? = null
    private var eventListViewModel: EventListViewModel? = null
    private var billingViewModel: BillingViewModel? = null
    /**
     * At most one Timer exists. onStop cancels it and nulls it, so the next onStart builds a fresh
     * one, because a cancelled java.util.Timer cannot accept new tasks.
     */
    private var timer: Timer? = null
    /**
     * Grows by one on each auto-scroll tick and is never reset here; each tick sends the pager to
     * this index.
     */
    var autoScrollIndex: Int = 0
    /**
     * Milliseconds at onStart; onStop reports the whole seconds elapsed since then.
     */
    private var resumeTime: Long = 0L
    /**
     * Read once in onCreateView and then used to choose the layout, the setup branch in
     * onViewCreated, the theme adapter mode and the extra click events.
     */
    private var newEventUi = false
    private var offsetPx = 0f
    /**
     * Scoped to this fragment; it is used only to decide whether the lock overlay is shown.
     */
    private val taskViewModel: TaskViewModel2 by viewModels()

    /**
     * The last list given to the strip; shouldUpdateRecommendEvents compares incoming ids against
     * it.
     */
    private val recommendEvents = ArrayList<EventItem>()
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The remote value falls back to the bundled default; the cast expects that default to be
        // stored as a Boolean under the same key.
        val remoteConfig = FirebaseRemoteConfigManager.getInstance()
        val defaultNewEventUi = remoteConfig.defaults["new_event_ui_enable"] as Boolean
        newEventUi = remoteConfig.getBoolean("new_event_ui_enable", defaultNewEventUi)
        return if(newEventUi){
            inflater.inflate(R.layout.fragment_new_event, container, false)
        }else{
            inflater.inflate(R.layout.fragment_event, container, false)
        }
    }

    /**
     * The animator targets the button of the view being destroyed, so it is cancelled and the
     * cache dropped; the next view builds a new one against its own button.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        floatAnimatorCache?.cancel()
        floatAnimatorCache = null
    }

    override fun onDestroy() {
        super.onDestroy()
        // pendingFrom lives in the companion and outlives this instance, so clearing it here stops
        // a later instance from reporting a stale source.
        pendingFrom = null
    }

    override fun onStart() {
        super.onStart()
        // startAutoScroll does nothing until the strip has an adapter with items, so on a first
        // start the timer may only begin later from showRecommendEvents.
        startAutoScroll()
        resumeTime = System.currentTimeMillis()
    }

    override fun onStop() {
        super.onStop()
        timer?.cancel()
        timer?.purge()
        timer = null
        // Integer division truncates: started at 10000 ms and stopped at 25500 ms reports "15".
        val totalTime = (System.currentTimeMillis() - resumeTime) / 1000
        Analytics.Tracker.reportEvent(Bundle().apply {
            putString("total", totalTime.toString())
        },"event_page_duration")
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without an attached activity nothing is set up, and every lateinit view stays
        // unassigned.
        val context = activity ?: return

        scrollView = view.findViewById<ScrollView>(R.id.scroll_view)

        clCardEventContainer = view.findViewById<ConstraintLayout>(R.id.cl_card_event_container)
        rvCardEventList = view.findViewById<RecyclerView>(R.id.rv_card_event_list)
        clCardFirst = view.findViewById<ConstraintLayout>(R.id.cl_card_event_first_container)
        ivCardEventMore = view.findViewById<AppCompatImageView>(R.id.iv_card_event_more)
        clThemeEventContainer = view.findViewById<ConstraintLayout>(R.id.cl_theme_event_container)
        rvThemeEventList = view.findViewById<RecyclerView>(R.id.rv_theme_event_list)
        loadingView = view.findViewById(R.id.loading)
        eventLockView = view.findViewById(R.id.event_lock_view)
        // This text and the card "more" icon both open the history sheet in card mode (index 0).
        view.findViewById<AppCompatTextView>(R.id.tv_more).setOnClickListener { onTabClicked(0) }

        val cardAdapter = EventItemAdapter(context)
        cardAdapter.itemClickListener = object : EventItemAdapter.ItemClickListener {
            override fun onItemClick(item: EventItem) {
                // Clicks go through openEvent first, so a locked page still records the analytics
                // events below.
                openEvent(item, from = "event")
                if (newEventUi) {
                    Analytics.Tracker.reportEvent(Bundle().apply {
                        putString("eventName", item.id)
                    }, "EventPage_Historyevent_onClick")
                }
                Analytics.Tracker.reportEvent(Bundle().apply {
                    putString("eventKey", item.id)
                    putString("type", "card")
                    putString("from", "history")
                }, "EventPage_Event_onClick")
            }
        }
        this.cardEventListAdapter = cardAdapter
        rvCardEventList.adapter = cardAdapter
        // A one-span grid in horizontal orientation gives a single row that scrolls sideways.
        rvCardEventList.layoutManager =
            GridLayoutManager(context, 1).apply { orientation = RecyclerView.HORIZONTAL }
        ivCardEventMore?.setOnClickListener {
            onTabClicked(0)
        }

        // Same click flow as the card list, except that the reported type is "puzzle".
        val themeAdapter = EventItemListView(context, newEventUi)
        themeAdapter.itemClickListener = object : EventItemListView.ItemClickListener {
            override fun onItemClick(item: EventItem) {
                openEvent(item, from = "event")
                if (newEventUi) {
                    Analytics.Tracker.reportEvent(Bundle().apply {
                        putString("eventName", item.id)
                    }, "EventPage_Historyevent_onClick")
                }
                Analytics.Tracker.reportEvent(Bundle().apply {
                    putString("eventKey", item.id)
                    putString("type", "puzzle")
                    putString("from", "history")
                }, "EventPage_Event_onClick")
            }
        }
        this.themeEventListAdapter = themeAdapter
        rvThemeEventList.adapter = themeAdapter
        rvThemeEventList.layoutManager =
            GridLayoutManager(context, 1).apply { orientation = RecyclerView.HORIZONTAL }

        Analytics.Tracker.reportEvent(Bundle().apply {
            // Falls back to "tab" when nothing set pendingFrom before this view was created.
            putString("from", pendingFrom ?: "tab")
        },"TabEventPage_onCreate")

        if (newEventUi) {
            activity?.also { activity ->
                val factory = ViewModelFactory(activity.application, 1)
                // Both layouts build the view model the same way, scoped to this fragment.
                eventListViewModel = ViewModelProvider(this, factory).get(EventListViewModel::class.java)
                // In the new layout both puzzle "more" controls open the history sheet in puzzle
                // mode (index 1).
                view.findViewById<View>(R.id.iv_puzzle_event_more).setOnClickListener {
                    onTabClicked(1)
                }
                view.findViewById<View>(R.id.tv_puzzle_more).setOnClickListener {
                    onTabClicked(1)
                }
                // With stagedRollout off the new layout shows a single recommended banner and the
                // coupon button; with it on, it shows the paged recommendation strip.
                if (!FeatureFlags.stagedRollout) {
                    buyCouponFloatButtonIV = view.findViewById(R.id.iv_buy_coupon_float_button)

                    billingViewModel = ViewModelProvider(this)[BillingViewModel::class.java]

                    clRecommendEventContainer = view.findViewById(R.id.cl_recommend_event_first_container)

                    tvRecommendTitle = clRecommendEventContainer.findViewById(R.id.tv_title)
                    ivRecommendTag = clRecommendEventContainer.findViewById(R.id.iv_tag)
                    ivRecommendPreview = clRecommendEventContainer.findViewById(R.id.iv_preview)
                    eventListViewModel?.run {
                        // Key choice, e.g. keys [a, b] with a excluded gives b; if every key is
                        // excluded, a; an empty list or a remote config exception gives the fixed
                        // fallback key, and the exception is recorded.
                        var recommendedEventKey: String
                        try {
                            val listRecommendKey = FirebaseRemoteConfigManager.getInstance().recommendKeys()
                            recommendedEventKey = if (listRecommendKey.isNotEmpty()) {
                                // first key that is not excluded, otherwise the first configured key
                                listRecommendKey.firstOrNull { key ->
                                    !EventListViewModel.isExcluded(key)
                                }.orEmpty().ifEmpty { listRecommendKey[0] }

                            }else{
                                "tNw9z9He_V"
                            }
                        }catch (e:Exception){
                            FirebaseCrashlytics.getInstance().recordException(e)
                            recommendedEventKey =  "tNw9z9He_V"
                        }
                        // Null events are ignored. Each emission re-sets the title, replaces the
                        // click listener and reloads the banner, but only while the activity is
                        // alive.
                        EventLookup(recommendedEventKey)
                            .liveData?.observe(
                                viewLifecycleOwner,
                                Observer { event ->
                                    if (event == null) return@Observer
                                    tvRecommendTitle?.text = event.name
                                    clRecommendEventContainer.setOnClickListener {
                                        openEvent(event, "recommend")
                                    }
                                    if (ActivityUtils.isAlive(activity)) {
                                        Glide.with(activity)
                                            .load(event.banner)
                                            .into(ivRecommendPreview)
                                    }
                                }
                            )
                    }

                    // These locals are captured by the touch listener: touchX/Y hold the last
                    // position for incremental moves, and downX/Y hold the press point for the
                    // slop test.
                    var touchX = 0f
                    var touchY = 0f
                    var downX = 0f
                    var downY = 0f
                    var dragged = false
                    // A move larger than this on either axis since the press makes the gesture a
                    // drag, e.g. with a slop of 24 px, a 10 px move leaves it a tap and a 30 px
                    // move makes it a drag.
                    val touchSlop = ViewConfiguration.get(context).scaledTouchSlop

                    // The first read of floatAnimator builds and caches the bobbing animator, so
                    // the button has to be assigned before this line.
                    floatAnimator.start()

                    buyCouponFloatButtonIV.setOnTouchListener { v, event ->
                            when (event.action) {
                                MotionEvent.ACTION_DOWN -> {
                                    // Save the initial touch coordinates
                                    touchX = event.rawX
                                    touchY = event.rawY
                                    downX = event.rawX
                                    downY = event.rawY
                                    dragged = false
                                }
                                MotionEvent.ACTION_MOVE -> {
                                    // Once set, dragged stays true until the next press, even if
                                    // the finger returns near the start.
                                    if (abs(event.rawX - downX) > touchSlop || abs(event.rawY - downY) > touchSlop) dragged = true
                                    // Calculate the distance the view has moved
                                    val dx = event.rawX - touchX
                                    val dy = event.rawY - touchY

                                    // Update the view's position
                                    v.x = v.x + dx
                                    v.y = v.y + dy

                                    // Save the current touch coordinates
                                    touchX = event.rawX
                                    touchY = event.rawY
                                }
                                // Any release removes the listeners and cancels the bobbing
                                // animation. Nothing here starts it again. A release with no drag is a tap.
                                MotionEvent.ACTION_UP -> {
                                    floatAnimator.removeAllListeners()
                                    floatAnimator.cancel()
                                    floatAnimator.pause()
                                    if (!dragged) v.performClick()
                                }
                            }
                            // Every event is consumed, so the click listener below only fires
                            // through performClick on a release that was not a drag.
                            true
                    }
                    // The coupons are sold in the event store.
                    buyCouponFloatButtonIV.setOnClickListener {
                        // Opens the store through the companion helper, which ignores a null
                        // intent.
                        startActivitySafely(this, Intent(activity, EventStoreActivity::class.java))
                    }
                    // The animated GIF is loaded only while the activity is alive.
                    if (ActivityUtils.isAlive(activity)) {
                        Glide.with(activity)
                            .asGif()
                            .load(R.drawable.ic_float_button)
                            .into(buyCouponFloatButtonIV)
                    }
                } else {
                    //recommend pager
                    val recommendResultId = activity.resources.getIdentifier("view_recommend", "id", activity.packageName)
                    if (recommendResultId != 0)
                        recommendPager =  view.findViewById<ViewPager2>(recommendResultId)
                    if (FeatureFlags.stagedRollout) {
                        val adapter = RecommendEventAdapter(activity, RecommendAdapterListener(this))
                        recommendAdapter = adapter
                        recommendPager?.adapter = adapter
                        recommendPager?.clipToPadding = false
                        // The offset is the sum of the pixel values for 80 dp and 20 dp and is
                        // given to the page transformer.
                        val offsetPx = (DensityUtils.dpToPx(80F) + DensityUtils.dpToPx(20F)).toFloat()
                        val pageTransformer = OffsetPageTransformer(offsetPx)
                        // Keeping up to three pages on each side laid out, with clipToPadding off,
                        // lets neighbouring pages be drawn into the padding beside the current
                        // one.
                        recommendPager?.offscreenPageLimit = 3
                        recommendPager?.setPageTransformer(pageTransformer)
                        val itemDecoration =
                            GridSpacingDecoration(1, 0, DensityUtils.dpToPx(20F).roundToInt())
                        recommendPager?.addItemDecoration(itemDecoration)

                        // The same list instance is given to both observers below, so whatever
                        // they put in it is shared.
                        val tasks = ArrayList<EventItem>()
                        // Two sources are observed: the LiveData from loadResult and the LiveData
                        // held as the current value of resultLiveData, if there is one at this
                        // moment.
                        eventListViewModel?.loadResult()
                            ?.observe(viewLifecycleOwner, RecommendEventsObserver(tasks, this))
                        eventListViewModel?.resultLiveData
                            ?.value
                            ?.observe(
                                viewLifecycleOwner,
                                RecommendEventsObserver(tasks, this)
                            )
                        recommendPager?.registerOnPageChangeCallback(RecommendPageChangeCallback(this))
                    }
                }
                // Both layouts hand the event list to a ScreenObserver bound to this fragment.
                eventListViewModel
                    ?.eventListLiveData()
                    ?.observe(viewLifecycleOwner, ScreenObserver(this, 5))
            }
        } else {
            activity?.also { activity ->
                val factory = ViewModelFactory(activity.application, 1)
                eventListViewModel = ViewModelProvider(this, factory).get(EventListViewModel::class.java)
                eventListViewModel
                    ?.eventListLiveData()
                    ?.observe(viewLifecycleOwner, ScreenObserver(this, 5))
            }

        }

        // The overlay consumes touches whether it is shown or not, but it only blocks the page
        // while it is visible.
        eventLockView.setOnTouchListener { _, _ -> true }
        // The lock state is read once, when the view is created.
        eventLockView.visibility =
            if (taskViewModel.isLocked(context)) View.VISIBLE else View.GONE
    }

    /**
     * Holds the single bobbing animator; it is cleared in onDestroyView.
     */
    private var floatAnimatorCache: ObjectAnimator? = null

    /**
     * Built on first read and reused after that. It moves translationY from its current value,
     * e.g. 0, to 50 over 1500 ms and back, with no end.
     */
    private val floatAnimator: ObjectAnimator
        get() = floatAnimatorCache ?: ObjectAnimator.ofFloat(buyCouponFloatButtonIV, "translationY", buyCouponFloatButtonIV.translationY, 50F).apply {
            duration = 1500
            repeatCount = ValueAnimator.INFINITE
            repeatMode = ValueAnimator.REVERSE
        }.also { floatAnimatorCache = it }

    /**
     * The comparison is by ids and their order: stored [a, b] against [b, a] returns true, and an
     * empty stored list always returns true, even for an empty input.
     */
    fun shouldUpdateRecommendEvents(list: List<EventItem>): Boolean {
        if (recommendEvents.isEmpty()) {
            return true
        }
        return list.map { it.id } != recommendEvents.map { it.id }
    }

    /** Puts the recommended events in the strip, reports them and starts its auto scroll. */
    fun showRecommendEvents(list: List<EventItem>) {
        // Returns without storing anything when the strip was not set up. The adapter receives its
        // own copy, so later changes to the caller's list do not reach it.
        val adapter = recommendAdapter ?: return
        recommendEvents.clear()
        recommendEvents.addAll(list)
        adapter.items = ArrayList(list)
        adapter.notifyDataSetChanged()
        // The reported type follows only the first item: card when it is a card event, puzzle
        // otherwise, including for an empty list.
        reportRecommendEvents(this, list, list.firstOrNull()?.type == EventType.CARD.type)
        // Does nothing new when a timer is already running.
        startAutoScroll()
    }

    fun bindEvent(item: EventItem, isCard: Boolean) {
        // A card fills the first card slot; anything else fills the theme container.
        val container: View = if (isCard) clCardFirst else clThemeEventContainer
        if (!FeatureFlags.stagedRollout) {
            container.findViewById<AppCompatTextView>(R.id.tv_title).text = item.name ?: ""
        }
        val ivPreview = container.findViewById<AppCompatImageView>(R.id.iv_preview)
        val tvDuration = container.findViewById<AppCompatTextView>(R.id.tv_duration)
        val ivEventTag = container.findViewById<AppCompatImageView>(R.id.iv_event_tag)
        val stateInProgress = container.findViewById<View>(R.id.cl_state_in_progress)
        container.setOnClickListener {
            openEvent(item, "event")
        }
        // Cards show "start - end" with the current year's prefix stripped from the end date only,
        // so an end date in another year keeps its year. Theme events show only the start date.
        tvDuration.text = if (isCard) {
            val year = Calendar.getInstance().get(Calendar.YEAR)
            // the end date is shown without the current year
            getString(R.string.string_dash_string, item.startDate, item.endDate.replace("$year/", ""))
        } else {
            item.startDate
        }
        // Skips the image load when the view's context is no longer alive.
        if (ActivityUtils.isAlive(ivPreview.context)) {
            Glide.with(ivPreview.context)
                .load(item.banner)
                .into(ivPreview)
        }
        // The tag image and the in-progress badge background differ between card and theme events.
        if (isCard) {
            ivEventTag.setImageResource(R.drawable.bg_card_label)
            stateInProgress.setBackgroundResource(R.drawable.bg_recommend_event_label)
        } else {
            ivEventTag.setImageResource(R.drawable.bg_theme_label)
            stateInProgress.setBackgroundResource(R.drawable.bg_first_theme_event_label)
        }
    }

    private fun startAutoScroll(){
        // Without an adapter or with no items, no timer is created, so an empty strip never ticks.
        val adapter = recommendAdapter ?: return
        if (adapter.items.size == 0) {
            return
        }
        if (timer == null) {
            timer = Timer()
            // The first tick comes after 3 s and then one every 3 s. The TimerTask runs on the
            // timer's own thread, so it switches to the main dispatcher to touch the pager: index
            // 0 becomes page 1 at 3 s and page 2 at 6 s.
            timer?.schedule(object : TimerTask() {
                override fun run() {
                    lifecycleScope.launch(Dispatchers.Main) {
                        autoScrollIndex++
                        recommendPager?.setCurrentItem(autoScrollIndex, true)
                    }
                }
            }, 3000, 3000)
        }
    }

    fun openEvent(eventItem: EventItem, from : String) {
        // Nothing opens without an activity or while the lock overlay is visible.
        val activity = activity ?: return
        if (eventLockView.visibility == View.VISIBLE) return

        // Specific Event values are checked before the generic type, so a special event opens its
        // own dialog even if its type is card or puzzle. An item that matches nothing opens
        // nothing.
        if (eventItem.event == Event.PRINCESS_EVENT) {
            PrincessEventFragment.Factory
                .newInstance(eventItem, from)
                .apply { dismissListener = object : BaseDialogFragment2.OnDismissListener {
                    override fun onDismiss() { }
                } }
                .show(childFragmentManager, "princess_event")
        } else if (eventItem.event == Event.FURIOUS_RACING_EVENT) {
            FuriousRacingEventDialog2
                .newInstance(eventItem, from)
                .apply { dismissListener = object : BaseDialogFragment2.OnDismissListener {
                    override fun onDismiss() { }
                } }
                .show(childFragmentManager, "furious_racing_event")
        } else if (eventItem.event == Event.SWIM_EVENT) {
            SwimEventFragment()
                .apply {
                    isCancelable = false
                    arguments = Bundle().apply { putString("from", from) }
                    dismissListener = object : BaseDialogFragment2.OnDismissListener {
                        override fun onDismiss() { }
                    }
                }
                .show(childFragmentManager, "swim_event")
        } else if (eventItem.event == Event.CONSTELLATIONS_2023) {
            ConstellationsFragment
                .ConstellationsHelper
                .newInstance(eventItem, from)
                .apply { dismissListener = object : BaseDialogFragment2.OnDismissListener{
                    override fun onDismiss() {}
                }}
                .show(childFragmentManager, "constellations")
        } else if (eventItem.event == Event.XMAS_JOURNEY_2022) {
            XmasJourneyDialog()
                .apply {
                    isCancelable = false
                    arguments = Bundle().apply { putString("from", "event") }
                    dismissListener = object : BaseDialogFragment2.OnDismissListener{
                        override fun onDismiss() {}
                    }
                }
                .show(childFragmentManager, "journey")
        } else if (eventItem.type == EventType.CARD.type) {
            CardEventActivity.IntentFactory.createIntent(activity, eventItem, from).apply {
                startActivitySafely(this@TabPagerFragment, this)
            }
        } else if (eventItem.type == EventType.PUZZLE.type) {
            PuzzleEventActivity.Launcher.createIntent(activity, eventItem).apply {
                startActivitySafely(this@TabPagerFragment, this)
            }
        } else if (eventItem.type == EventType.BADGE.type) {
            BadgeEventActivity.BadgeEventLauncher.createIntent(activity, eventItem, from).apply {
                startActivitySafely(this@TabPagerFragment, this)
            }
        } else if (eventItem.type == EventType.SCRATCHCARD.type) {
            // The scratchcard screen is opened without any data from the item.
            val intent = Intent(activity, ScratchcardEventActivity::class.java)
            startActivitySafely(this, intent)
        }
    }

    /** "More" of the card (0) or theme (1) events opens their whole list. */
    private fun onTabClicked(index: Int) {
        CardEventHistoryFragment().apply {
            arguments = Bundle().apply { putBoolean("is_puzzle", index == 1) }
        }.show(childFragmentManager, "card_event_history")
    }

    fun hideLoading() {
        loadingView.visibility = View.GONE
    }

    /** The loaded events; the tab waits on its loading view while this is empty. */
    @JvmField
    val puzzleEventStates = ArrayList<EventItem>()

    /** A list is shown only when one of its events has started. */
    fun isValidEvents(list: List<EventItem>) = list.any { it.eventState != EventState.NOT_START }

    fun showLoading() {
        loadingView.visibility = View.VISIBLE
    }

    /** The list is settled: the loading view goes, the sections stay as they were bound. */
    fun showEmptyState() {
        loadingView.visibility = View.GONE
    }

    fun refreshLayout() {
        // Has no effect when the view is already gone.
        view?.requestLayout()
    }

    fun dismissLoading() {
        loadingView.visibility = View.GONE
    }

    override fun scrollToTop() {
        // Can be called before the view exists, so it returns until scrollView is assigned.
        if (!::scrollView.isInitialized) return
        scrollView.fullScroll(View.FOCUS_UP)
    }

    fun showEventFromArguments() {
        // Source precedence: key_from, then pendingFrom, then "event". A targetValue argument
        // replaces the target id and forces the source to "push".
        activity
            ?.also { activity ->
                arguments?.also { arguments ->
                    var from: String = arguments.getString("key_from") ?: pendingFrom ?: "event"
                var targetEventId: String? = arguments.getString("key_move_to_subpage_key")
                arguments.getString("targetValue")?.also {
                    targetEventId = it
                    from = "push"
                }

                // The scratchcard target is opened directly, without waiting for any list to load.
                if (targetEventId == ScratchcardInfo.eventItem.id) {
                    openEvent(ScratchcardInfo.eventItem, from = from)
                } else {
                    // A non-zero widget_id reports the widget click and opens with the source
                    // "widget" in place of the resolved one.
                    val widgetId = arguments.getInt("widget_id", 0)
                    // Both sources are observed with this fragment as owner, so either may deliver
                    // the target. A matching item can be opened once per successful emission.
                    eventListViewModel?.loadResult()
                    ?.observe(this@TabPagerFragment, Observer { resource ->
                        if (resource.status == LoadStatus.SUCCESS) {
                            resource.data?.eventItemList?.find { it.id == targetEventId }?.also {
                                if (widgetId != 0) {
                                    Analytics.Tracker.reportSimpleEvent("widget_homepage_Event_onClick")
                                    openEvent(it, "widget")
                                } else {
                                    openEvent(it, from = from)
                                }
                            }
                        }
                    })
                    eventListViewModel?.resultLiveData?.value?.observe(this@TabPagerFragment, Observer { resource ->
                        if (resource.status == LoadStatus.SUCCESS) {
                            resource.data?.eventItemList?.find { it.id == targetEventId }?.also {
                                if (widgetId != 0) {
                                    Analytics.Tracker.reportSimpleEvent("widget_homepage_Event_onClick")
                                    openEvent(it, "widget")
                                } else {
                                    openEvent(it, from = from)
                                }
                            }
                        }
                    })
                }
                    // The keys are removed after the observers are registered, which keep the id
                    // they captured. A later call then finds no target and registers observers
                    // that match nothing.
                    arguments.remove("key_move_to_subpage_key")
                    arguments.remove("targetValue")
                }
            }
    }
    companion object{
        @JvmField
        val TAG = TabPagerFragment::class.java.simpleName
        /**
         * Shared by every instance of this fragment: it is read as a default source label and
         * cleared in onDestroy.
         */
        var pendingFrom: String? = null
        var pendingTarget: String? = null

        /**
         * Reports an analytics event only for those events whose ids the adapter holds, all with
         * the same type taken from the flag.
         */
        fun reportRecommendEvents(
            fragment: TabPagerFragment,
            recommendEvents: List<EventItem>,
            isCardEventFirstShow: Boolean
        ) {
            fragment.recommendAdapter?.also { adapter ->
                recommendEvents.filter {
                    adapter.eventIds.contains(it.id)
                }.forEach {
                    Analytics.Tracker.reportEvent(Bundle().apply {
                        putString("eventKey", it.id)
                        putString("from", "recommend")
                        putString("type", if (isCardEventFirstShow) "card" else "puzzle")
                    }, "EventPage_Event_onCreate")
                }
            }
            // With more than two items the pager jumps to page 1 without animation; post waits
            // until the pager has handled the new data. Three items move to page 1, while two stay
            // where they are.
            if ((fragment.recommendAdapter?.items?.size ?: 0) > 2) {
                fragment.recommendPager?.post {
                    fragment.recommendPager?.setCurrentItem(1, false)
                }
            }
        }

        @JvmStatic
        fun startActivitySafely(fragment: Fragment, intent: Intent?) {
            Logger.d("SafeDK-Special|SafeDK: Call> Landroidx/fragment/app/Fragment;->startActivity(Landroid/content/Intent;)V")
            if (intent == null) {
                return
            }
            BrandSafetyUtils.detectAdClick(intent, "bolts")
            fragment.startActivity(intent)
        }
    }
}
