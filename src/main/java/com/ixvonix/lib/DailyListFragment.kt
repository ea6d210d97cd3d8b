/*
 * Shows the daily card list and decides how tapping a card or picture opens it: a detail screen, a
 * task detail dialog, a promotion screen or an unlock flow of ads, tickets and diamonds. Each
 * emission of the view model's paged items either shows the empty state or fetches collected ids
 * through DailyListLoadCallback, which marks briefs and submits the list. DailyListListener picks
 * a path by tag and execute status. Ad callbacks and countdown timers share the fragment's
 * countDownTimer, loading overlay and openTask. Ids in the processing set and the
 * 'prefTaskIdSetShownEnterAd' set change the path.
 */
package com.ixvonix.lib

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.paging.PagedList
import com.coloring.book.paint.by.number.sing2.R
import com.norsalix.art.activity.ChristmasPromotionActivity
import com.norsalix.art.activity.DailyDetailActivity
import com.norsalix.art.activity.PaintingTaskActivity
import com.norsalix.art.activity.PaintingTaskListActivity
import com.norsalix.art.activity.fragment.PaintingTaskListFragment
import com.norsalix.art.model.DailyItem
import com.norsalix.art.model.ExecuteStatus
import com.norsalix.art.model.PaintingTaskBrief
import com.norsalix.art.utils.FirebaseRemoteConfigManager
import com.norsalix.art.view.NoDataView
import com.norsalix.art.view.LoadingView
import com.safedk.android.analytics.brandsafety.BrandSafetyUtils
import com.safedk.android.utils.Logger
import java.util.HashSet

class DailyListFragment : BaseFragment() {
    lateinit var dailyList: RecyclerView
    lateinit var dailyListAdapter: DailyListAdapter
    lateinit var dailyListViewModel: DailyListViewModel
    lateinit var diamondViewModel: DiamondViewModel
    lateinit var adTicketViewModel: AdTicketViewModel
    lateinit var billingViewModel: BillingViewModel
    lateinit var loadingView: LoadingView
    lateinit var emptyView: NoDataView
    lateinit var loadingAdView: LoadingView
    lateinit var swipeLayout: SwipeRefreshLayout

    /**
     * Read only in onStart. When it is true, each start requests a refresh with false, unlike the
     * user-driven refreshes, which pass true.
     */
    var shouldRefresh: Boolean = false
    /**
     * Holds the latest wait timer started by showRewardVideo or showAdUnlock. A new timer replaces
     * the reference, and onDestroy cancels only the one held.
     */
    var countDownTimer: CountDownTimer? = null
    /**
     * Set together with pendingItem just before the unlock-all promotion starts for a result. Both
     * are consumed in onActivityResult.
     */
    var pendingTaskId: String? = null
    var pendingItem: DailyItem? = null
    /**
     * Limits the empty state to one automatic refresh for the fragment's lifetime. Later empty
     * emissions only show the empty view.
     */
    var autoRefreshed = false
    /**
     * Only cleared, by showEmptyState and showDailyList.
     */
    var isLoading = false
    /**
     * Copy of the activity-scoped processing set. openTask and showTaskDetail refuse any id in it.
     * It is cleared and refilled on each non-null emission, so it holds only the latest set.
     */
    val processingTaskIds = mutableSetOf<String>()
    /**
     * One instance is shared with the adapter. It reads fragment.activity on each call, so
     * callbacks that arrive without an activity return early.
     */
    val dailyListListener = DailyListListener(this)

    lateinit var scrollToTopIcon: AppCompatImageView

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Without an activity no view is bound. The isInitialized checks in the scroll handlers
        // and in scrollToTop cover that case for dailyList and the icon.
        val activity = activity ?: return

        val container = view.findViewById<ConstraintLayout>(R.id.cl_container)
        val imageTop = view.findViewById<AppCompatImageView>(R.id.iv_image_top)

        scrollToTopIcon = view.findViewById(R.id.iv_scroll_to_top)
        // Jumps to the first item without animation and hides the icon at once, instead of waiting
        // for the next scroll event.
        scrollToTopIcon.setOnClickListener {
            if (::dailyList.isInitialized) {
                dailyList.scrollToPosition(0)
            }
            scrollToTopIcon.visibility = View.GONE
        }
        dailyList = view.findViewById(R.id.daily_list)
        val adapter = DailyListAdapter(activity)
        adapter.listener = dailyListListener
        dailyListAdapter = adapter
        dailyList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // The offset is 0 only at the very top, so any scroll away from the top shows the
                // icon. The event is reported only when the icon changes from hidden to visible,
                // not on every scroll step.
                if (::dailyList.isInitialized && dailyList.computeVerticalScrollOffset() != 0) {
                    if (scrollToTopIcon.visibility != View.VISIBLE) {
                        scrollToTopIcon.visibility = View.VISIBLE
                        Analytics.Tracker.reportEvent(BundleHelper.stringBundle("page", "daily"), "ScrollToTop_Button_show")
                    }
                } else {
                    scrollToTopIcon.visibility = View.GONE
                }
            }
        })
        dailyList.adapter = dailyListAdapter
        // A one-column grid in vertical orientation, which lays the cards out as a single-column
        // list.
        val layoutManager = GridLayoutManager(activity, 1)
        layoutManager.orientation = LinearLayoutManager.VERTICAL
        dailyList.layoutManager = layoutManager
        loadingView = view.findViewById(R.id.loading)
        emptyView = view.findViewById(R.id.empty)
        // Retrying from the empty view and pulling to refresh both request a refresh with true,
        // and onStart uses false.
        emptyView.setButtonOnClickListener { dailyListViewModel.setAutoRefresh(true) }
        loadingAdView = view.findViewById(R.id.loading_ad)
        swipeLayout = view.findViewById(R.id.refresh_layout)
        swipeLayout.setOnRefreshListener {
            dailyListViewModel.setAutoRefresh(true)
        }
        swipeLayout.setColorSchemeColors(resources.getColor(R.color.colorAccent))
        // Preloads the 'continue' interstitial that unlockTask may show before opening a picture
        // whose id is already in the shown set.
        if (FirebaseRemoteConfigManager.getInstance(activity).isEnterAdEnabled()) {
            AdController4.loadInterstitialAd(activity, "continue")
        }

        Analytics.Tracker.reportSimpleEvent("Daily_onCreate")
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the unlock-all promotion started with REQUEST_CODE_VIEW_GIFT resumes here. Each
        // pending field is cleared before openTask, so a later result cannot reopen the same task.
        // If taskId is null nothing is cleared; if only the item is null, taskId is still cleared.
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_CODE_VIEW_GIFT) {
            val taskId = pendingTaskId ?: return
            pendingTaskId = null
            val item = pendingItem ?: return
            pendingItem = null
            openTask(taskId, item)
        }
    }

    override fun onStart() {
        super.onStart()
        if (shouldRefresh) {
            dailyListViewModel.setAutoRefresh(false)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_daily, container, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val activity = activity ?: return
        // Scoped to this fragment and built by ViewModelFactory with argument 1. Observing here
        // ties the observer to the fragment's lifecycle rather than to its view.
        dailyListViewModel = ViewModelProviders.of(this, ViewModelFactory(activity.application, 1)).get(DailyListViewModel::class.java)
        observeDailyList()
        // Activity scope, so every fragment of the activity reads the same processing ids.
        val processingTaskSetViewModel = ViewModelProviders.of(activity).get(ProcessingTaskSetViewModel::class.java)
        processingTaskSetViewModel.processingTasks.observe(this, Observer {
            if (null != it) {
                processingTaskIds.clear()
                processingTaskIds.addAll(it)
            }
        })

        // Diamonds and ad tickets come from activity-scoped view models, so balances are shared
        // across the activity. Billing below is scoped to this fragment.
        diamondViewModel = ViewModelProvider(activity).get(DiamondViewModel::class.java)

        adTicketViewModel = ViewModelProvider(activity,
            AdTicketViewModelFactory(activity.application, 0)
        ).get(AdTicketViewModel::class.java)

        billingViewModel = ViewModelProvider(this).get(BillingViewModel::class.java)

        // Preloads the daily enter ad at adLocations only when AppFlags.enabled is set.
        if (AppFlags.enabled) {
            AdLoader.loadAd(activity, "unlock_new", adLocations, false)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops a pending ad wait so its onTick or onFinish cannot show an ad or touch the overlay
        // after destruction.
        countDownTimer?.cancel()
    }

    fun observeDailyList() {
        // LiveData delivers only while the fragment is at least started, which comes after
        // onViewCreated, so the lateinit views are bound by the time this runs. onCreate and every
        // onResume call this method, and each call registers a new observer lambda.
        dailyListViewModel.dailyItems.observe(this, Observer { dailyItems ->
            if (dailyItems.isNullOrEmpty()) {
                showEmptyState()
            } else {
                // A non-empty list is not shown here. DailyListLoadCallback shows it after the
                // collected ids arrive, on success and on error alike.
                PaintingTaskHelper.fetchAllAsync(DailyListLoadCallback(this, dailyItems))
            }
        })
    }

    /**
     * Pull-to-refresh stays enabled in the empty state so the user can retry; showDailyList
     * disables it.
     */
    fun showEmptyState() {
        dailyList.visibility = View.GONE
        loadingView.visibility = View.GONE
        emptyView.visibility = View.VISIBLE
        isLoading = false
        swipeLayout.isRefreshing = false
        swipeLayout.isEnabled = true
        // The first empty result triggers one automatic refresh and reports it. Later empty
        // results wait for the user.
        if (!autoRefreshed) {
            autoRefreshed = true
            dailyListViewModel.setAutoRefresh(true)
            Analytics.Tracker.reportSimpleEvent("NoData_AutoRefresh_onCreate")
        }
    }

    fun showDailyList() {
        dailyList.visibility = View.VISIBLE
        loadingView.visibility = View.GONE
        emptyView.visibility = View.GONE
        isLoading = false
        swipeLayout.isRefreshing = false
        // Once the list has data, pull-to-refresh is turned off.
        swipeLayout.isEnabled = false
    }

    fun setLoadingAdVisibility(show: Boolean) {
        loadingAdView.visibility = if (show) View.VISIBLE else View.GONE
    }

    override fun onResume() {
        super.onResume()
        // Re-observes the items and rebinds every visible row each time the fragment resumes.
        observeDailyList()
        dailyListAdapter.notifyDataSetChanged()
    }

    override fun scrollToTop() {
        // Both lateinit fields are checked because the host may call this before the view is
        // created.
        if (::dailyList.isInitialized && ::scrollToTopIcon.isInitialized) {
            dailyList.scrollToPosition(0)
            scrollToTopIcon.visibility = View.GONE
        }
    }

    fun openTask(taskId: String, item: DailyItem) {
        // The order is fixed: the processing check runs first, and the repository upsert runs even
        // when the activity is gone. Only then is the painting screen launched with source
        // 'daily'. In reader mode this throws, so callers must not reach openTask in that mode.
        if (processingTaskIds.contains(taskId)) {
            LogUtils.logJoined("Task ", taskId, " is in processing.", TAG)
            return
        }
        PaintingTaskRepository.upsertTask(taskId, item.key, false, item.tag, false)
        val activity = activity ?: return
        if (FeatureFlags2.isReaderMode()) {
            throw RuntimeException("Should not be here")
        }
        startActivityTracked(this, PaintingTaskActivity.createIntent(activity, taskId, "daily"))
    }

    class DailyListListener(val fragment: DailyListFragment) : DailyListAdapter.DailyItemListener {
        override fun onListScrolled(x: Float, y: Float) {
            val activity = fragment.activity
            // Only a PaintingTaskListActivity host plays the collect animation at the given
            // coordinates; other hosts ignore the event.
            if (activity is PaintingTaskListActivity) {
                activity.playCollectAnimation(x, y)
            }
        }

        override fun onDailyItemClick(dailyItem: DailyItem) {
            val activity = fragment.activity ?: return
            // Tags 1, 2 and 4 open the item directly. Tag 3 opens the '4.99usd_week' promotion
            // when AppFlags.enabled is set and in-app billing is not disabled, and otherwise opens
            // the item. Any other tag opens nothing, but the click is still reported below.
            when (dailyItem.tag) {
                1 -> openDailyItem(dailyItem)
                2 -> openDailyItem(dailyItem)
                3 -> {
                    if (AppFlags.enabled) {
                        if (!FeatureFlags.disableIAB) {
                            startActivityTracked(
                                this.fragment,
                                ChristmasPromotionActivity.buildIntent(activity, false, "4.99usd_week", null)
                            )
                        } else {
                            openDailyItem(dailyItem)
                        }
                    } else {
                        openDailyItem(dailyItem)
                    }
                }
                4 -> openDailyItem(dailyItem)
            }

            val extras = Bundle().apply {
                putString("type", DailyItem.getTagName(dailyItem.tag))
                putString("cardName", dailyItem.key)
            }

            Analytics.Tracker.reportEvent(extras, "Daily_Card_onClick")
        }

        override fun onTaskBriefSelected(brief: PaintingTaskBrief) {
            PaintingTaskRepository.refreshAll()
        }

        override fun onTaskBriefClick(taskBrief: PaintingTaskBrief, dailyItem: DailyItem) {
            // The first matching branch wins. A Done task shows its detail, a 'Halloween' task
            // opens at once for subscribers, and tag 3 cards follow the same promotion rule as
            // onDailyItemClick. Everything else goes through unlockTask.
            when {
                taskBrief.executeStatus == ExecuteStatus.Done -> showTaskDetail(taskBrief.id)
                taskBrief.isCertainTask("Halloween") && fragment.billingViewModel.hasSubscription() -> fragment.openTask(taskBrief.id, dailyItem)
                dailyItem.tag == 3 -> {
                    // Returning here leaves the whole method, so none of the analytics below is
                    // sent on this path.
                    val activity = fragment.activity ?: return
                    if (AppFlags.enabled) {
                        if (!FeatureFlags.disableIAB) {
                            startActivityTracked(
                                this.fragment,
                                ChristmasPromotionActivity.buildIntent(activity, false, "4.99usd_week", null)
                            )
                        } else {
                            unlockTask(taskBrief.id, dailyItem)
                        }
                    } else {
                        unlockTask(taskBrief.id, dailyItem)
                    }
                }
                else -> unlockTask(taskBrief.id, dailyItem)
            }

            val extras = Bundle().apply {
                putString("cardName", dailyItem.key)
                putString("imageName", taskBrief.id)
            }

            Analytics.Tracker.reportEvent(extras, "Daily_CardImage_onClick")

            val clickExtras = Bundle()
            clickExtras.putString("from", "daily")
            Analytics.Tracker.reportEvent(clickExtras, "Image_onClick")
            Analytics.Tracker.recordClick(taskBrief.id)
        }

        fun unlockTask(taskId: String, item: DailyItem) {
            val activity = fragment.activity ?: return
            // wasAdShown with false returns false unless FeatureFlags.enterAdEnabled is set. With
            // that flag off, this test opens the task only when AppFlags.enabled is off.
            if (!AppFlags.enabled || wasAdShown(taskId, false)) {
                fragment.openTask(taskId, item)
                return
            }
            // When the hint tracker declines to show the 'ad_special_card' hint, the task opens
            // with no ad or dialog.
            if (!AdHintTracker.shouldShow(activity, "ad_special_card", true)) {
                fragment.openTask(taskId, item)
                return
            }
            // Here the shown-set lookup ignores enterAdEnabled. When the "continue" ad is ready,
            // the task opens once it closes. When no ad is ready, the task opens straight away.
            if (FirebaseRemoteConfigManager.getInstance(fragment.activity).isEnterAdEnabled() && wasAdShown(taskId, true)) {
                if (AdController4.isAdReady("continue")) {
                    AdController4.showAd("continue") { fragment.openTask(taskId, item) }
                    return
                }
                fragment.openTask(taskId, item)
                return
            }

            // Uses the dialog when it is enabled, when no unlock ad is ready (isUnlocked false),
            // or when an ad ticket is held. Example: with the dialog disabled, an ad ready and no
            // ticket, the flow skips the dialog and goes straight to the ad branch below.
            if (WatchAdDialog.isUnlockImageDialogEnabled(activity) || !isUnlocked() || fragment.adTicketViewModel.hasTicket()) {
                // The task is cached by id before either unlock path starts; the else branch does
                // the same.
                fragment.activity?.let { mActivity ->
                    PaintingTaskRepository.cacheTaskById(mActivity.application, taskId)
                }
                val fm = activity.supportFragmentManager
                val dialog = WatchAdDialog.newInstance("unlock_pics")
                dialog.listener = object : WatchAdDialog.RewardCallback {
                    // In ticket mode, ready means 'unlock' is enabled in AdLoader and an ad is
                    // loaded at the unlock locations. Otherwise it defers to isUnlocked, which
                    // checks whichever unlock source is active.
                    override fun isAdReady(isAdTicketMode: Boolean): Boolean {
                        return when {
                            isAdTicketMode -> fragment.activity?.let { mActivity ->
                                AdLoader.isEnabled("unlock") && AdLoader.hasLoadedAd(mActivity, PaintingTaskListFragment.unlockAdLocations)
                            } ?: false
                            else -> isUnlocked()
                        }
                    }

                    override fun onStoreClick() {
                        if (PromotionStoreDialog.isIabDiamond(activity)) {
                            PromotionStoreDialog.newInstance("purchase").show(fm, "promotion_store_dialog")
                        }
                    }

                    override fun preloadAd(isAdTicketMode: Boolean) {
                        // Ticket mode always preloads through AdLoader when 'unlock' is enabled.
                        // The other mode preloads the rewarded ad when 'unlock' is enabled and the
                        // AdLoader locations when it is not.
                        if (isAdTicketMode) {
                            if (AdLoader.isEnabled("unlock")) {
                                AdLoader.loadAd(activity, "unlock", PaintingTaskListFragment.unlockAdLocations, false)
                            }
                        } else {
                            if (AdLoader.isEnabled("unlock")) {
                                AdController4.loadRewardedAd(activity, "unlock")
                            } else {
                                AdLoader.loadAd(activity, "unlock", PaintingTaskListFragment.unlockAdLocations, false)
                            }
                        }
                    }

                    override fun onWatchAdClick(isEnabled: Boolean) {
                        // With isEnabled true and 'unlock' disabled, no ad is started. With
                        // isEnabled false, the rewarded path is used when 'unlock' is enabled and
                        // the AdLoader path when it is not.
                        when {
                            isEnabled -> {
                                if (AdLoader.isEnabled("unlock")) {
                                    showAdUnlock(activity, taskId, item)
                                }
                            }
                            else -> {
                                if (AdLoader.isEnabled("unlock")) {
                                    showRewardVideo(activity, taskId, item)
                                } else {
                                    showAdUnlock(activity, taskId, item)
                                }
                            }
                        }
                    }

                    override fun onUseTicketClick(): Boolean = when {
                        // With enableAdTicket set, one ticket is spent; otherwise
                        // DiamondsManager.unlockCost diamonds are spent. Both report success
                        // through unlocked.
                        FeatureFlags.enableAdTicket -> unlocked(fragment.adTicketViewModel.consumeTicket())
                        else -> consumeDiamond()
                    }

                    override fun consumeDiamond(): Boolean = unlocked(fragment.diamondViewModel.tryConsume(DiamondsManager.unlockCost))

                    // A successful spend records the id with adTicketMode true, which passes
                    // markAdShown's gate whatever the enter-ad switches are, and tracks the hint.
                    // It returns the spend result unchanged so the dialog can react to a failure.
                    private fun unlocked(result: Boolean): Boolean {
                        if (result) {
                            markAdShown(taskId, adTicketMode = true)
                            AdHintTracker.track("ad_special_card")
                        }
                        return result
                    }

                    override fun onUnlockSuccess() {
                        fragment.openTask(taskId, item)
                    }

                    override fun onUnlockAllClick() {
                        // Runs only while attached. The pending pair is saved before launch so
                        // onActivityResult can open the task after a RESULT_OK return.
                        if (fragment.isAdded) {
                            fragment.pendingTaskId = taskId
                            fragment.pendingItem = item
                            startActivityForResultTracked(
                                    fragment,
                                    ChristmasPromotionActivity.buildIntent(activity, false, null, null, "unlock_all"),
                                    REQUEST_CODE_VIEW_GIFT
                            )
                        }
                    }

                    override fun onOpenTask() {
                        fragment.openTask(taskId, item)
                    }
                }
                dialog.show(fm, "watch_ad_to_unlock")
            } else {
                fragment.activity?.let { mActivity ->
                    PaintingTaskRepository.cacheTaskById(mActivity.application, taskId)
                }
                when {
                    AdLoader.isEnabled("unlock") -> showRewardVideo(activity, taskId, item)
                    else -> showAdUnlock(activity, taskId, item)
                }
            }
        }

        fun wasAdShown(taskId: String, enterAdOnly: Boolean): Boolean {
            val activity = fragment.activity ?: return false
            // With enterAdOnly false the set is not read, and false is returned while
            // FeatureFlags.enterAdEnabled is off. With true the set is always read. Returns false
            // without an activity.
            if (!FeatureFlags.enterAdEnabled && !enterAdOnly) {
                return false
            }
            val sharedPreferences = activity.applicationContext.getSharedPreferences("misc_prefs", Context.MODE_PRIVATE)
            val shownSet = PrefsUtil.getStringSet(sharedPreferences, "prefTaskIdSetShownEnterAd")
            // The stored set is copied into a HashSet and then checked for the id.
            return HashSet(shownSet).contains(taskId)
        }

        fun markAdShown(taskId: String, adTicketMode: Boolean) {
            val activity = fragment.activity ?: return
            // Skips only when all three are off: the feature flag, ticket mode and the remote
            // enter-ad switch. Example: a rewarded close passes false, so with both switches off
            // nothing is written, while a ticket or diamond unlock passes true and always writes.
            if (!FeatureFlags.enterAdEnabled && !adTicketMode && !FirebaseRemoteConfigManager.getInstance(activity).isEnterAdEnabled()) return
            val shownSet = FileUtils.getStringSetPref(activity, "prefTaskIdSetShownEnterAd")
            shownSet.add(taskId)
            FileUtils.setStringSetPref(activity, "prefTaskIdSetShownEnterAd", shownSet)
            // After the set is rewritten, a shared-preference sync is requested.
            SyncManager.checkAndUploadData(activity, "type_shared_preference")
        }

        fun isUnlocked(): Boolean {
            val activity = fragment.activity ?: return false
            // True when the active unlock source has an ad ready: the rewarded 'unlock' ad when
            // 'unlock' is enabled, otherwise a loaded ad at the unlock locations. Returns false
            // without an activity.
            return when {
                AdLoader.isEnabled("unlock") -> AdController4.isRewardedReady("unlock")
                else -> AdLoader.hasLoadedAd(activity, PaintingTaskListFragment.unlockAdLocations)
            }
        }

        fun showRewardVideo(activity: FragmentActivity, taskId: String, dailyItem: DailyItem) {
            // A fresh ResultHolder per attempt means only a reward earned in this attempt lets the
            // callback's onClosed open the task.
            val result = ResultHolder()
            val adRewardCallback = AdRewardCallback(fragment, result, taskId, dailyItem, this)
            if (AdController4.isRewardedReady("unlock")) {
                AdController4.showRewardedAd("unlock", adRewardCallback)
                Analytics.Tracker.reportSimpleEvent("RewardVideo_SpecialCard_show")
            } else {
                // When not ready, a load starts and the callback is registered for 'unlock'.
                // RewardCountDownTimer then polls for readiness while the loading overlay is
                // shown.
                AdController4.loadRewardedAd(activity, "unlock")
                AdController4.setAdCallback(adRewardCallback, "unlock")
                fragment.countDownTimer = RewardCountDownTimer(fragment, activity)
                fragment.countDownTimer?.start()
                fragment.setLoadingAdVisibility(true)
            }
        }

        /**
         * When no rewarded ad is available, it loads one and starts a countdown. The countdown gets the same callback, so it can carry on once the ad
         * arrives.
         */
        fun showAdUnlock(activity: FragmentActivity, taskId: String, dailyItem: DailyItem) {
            val result = ResultHolder()
            val adUnlockCallback = AdUnlockCallback(fragment, activity, result, taskId, dailyItem, this)
            when {
                // A loaded ad is shown at once with the callback, which later opens the task if it
                // rewards.
                AdLoader.hasLoadedAd(activity, PaintingTaskListFragment.unlockAdLocations) -> {
                    AdLoader.showAd(activity, PaintingTaskListFragment.unlockAdLocations, adUnlockCallback)
                    Analytics.Tracker.reportSimpleEvent("RewardVideo_SpecialCard_show")
                }
                else -> {
                    AdLoader.loadAd(activity, "unlock", PaintingTaskListFragment.unlockAdLocations, false)
                    fragment.countDownTimer = AdCountDownTimer(fragment, activity, adUnlockCallback)
                    fragment.countDownTimer?.start()
                    fragment.setLoadingAdVisibility(true)
                }
            }
        }

        fun openDailyItem(item: DailyItem) {
            // A card with more than one item opens DailyDetailActivity with its tag, key, brief
            // and description. A single card acts on its first brief without the Halloween or tag
            // 3 branches. An empty card only logs a warning.
            when {
                item.itemTotal > 1 -> {
                    val activity = fragment.activity ?: return
                    val intent = Intent(activity, DailyDetailActivity::class.java)
                    intent.putExtra("extra_daily_tag", item.tag)
                    intent.putExtra("extra_daily_key", item.key)
                    intent.putExtra("extra_daily_title", item.brief)
                    intent.putExtra("extra_daily_description", item.description)
                    startActivityTracked(this.fragment, intent)
                }
                item.taskList.isNotEmpty() -> {
                    val brief = item.taskList[0]
                    if (brief.executeStatus == ExecuteStatus.Done) {
                        showTaskDetail(brief.id)
                    } else {
                        unlockTask(brief.id, item)
                    }
                }
                else -> AppLog.warn(TAG, "Daily task list is empty: $item")
            }
        }

        fun showTaskDetail(taskId: String) {
            // childFragmentManager needs the fragment attached, so the dialog is skipped when the
            // fragment is not added.
            if (!fragment.isAdded) {
                return
            }
            if (fragment.processingTaskIds.contains(taskId)) {
                LogUtils.logJoined("Task ", taskId, " is in processing.", TAG)
                return
            }
            TaskDetailDialog.newInstance(taskId).apply {
                // Back presses and outside touches do not dismiss the detail dialog.
                isCancelable = false
                show(fragment.childFragmentManager, "task_detail_dialog")
            }
        }
    }

    /** The unlock ad of a daily picture: the reward marks it shown, closing opens it when rewarded. */
    open class AdRewardCallback(
        val fragment: DailyListFragment,
        val result: ResultHolder,
        val taskId: String,
        val dailyItem: DailyItem,
        val listener: DailyListListener
    ) : AdManager.AdCallback() {
        override fun onRewarded(amount: Int, type: String?) {
            // Setting the shared holder before the close lets onClosed tell a watched ad from a
            // skipped one.
            result.value = true
            // Passes false, so the id is stored only when an enter-ad switch is on.
            listener.markAdShown(taskId, false)
            AdHintTracker.track("ad_special_card")
        }

        override fun onClosed() {
            // Hides the overlay and loads the next unlock ad before deciding. The task opens only
            // if this attempt earned a reward.
            fragment.setLoadingAdVisibility(false)
            reload()
            if (result.value) {
                fragment.openTask(taskId, dailyItem)
            }
        }

        /** The next unlock ad is loaded after every close. */
        open fun reload() {
            fragment.activity?.let { AdController4.loadRewardedAd(it, "unlock") }
        }
    }

    /** The same through the AdMob unlock locations. */
    class AdUnlockCallback(
        fragment: DailyListFragment,
        val activity: FragmentActivity,
        result: ResultHolder,
        taskId: String,
        dailyItem: DailyItem,
        listener: DailyListListener
    ) : AdRewardCallback(fragment, result, taskId, dailyItem, listener) {
        /**
         * Reloads the AdLoader unlock locations, passing true where the other loads in this class
         * pass false.
         */
        override fun reload() = AdLoader.loadAd(activity, "unlock", PaintingTaskListFragment.unlockAdLocations, true)
    }

    /** Waits up to 7 s, looking every 0.7 s, for the unlock ad and shows it; at the end says when none came. */
    open class RewardCountDownTimer(val fragment: DailyListFragment, val activity: FragmentActivity) : CountDownTimer(7000L, 700L) {
        open fun isReady(): Boolean = AdController4.isRewardedReady("unlock")

        open fun show() {
            AdController4.showRewardedAd("unlock")
        }

        override fun onTick(millisUntilFinished: Long) {
            // The first tick that finds the ad ready cancels the timer, so onFinish does not run
            // and the ad is not shown a second time.
            if (isReady()) {
                cancel()
                show()
                Analytics.Tracker.reportSimpleEvent("RewardVideo_SpecialCard_show")
                fragment.setLoadingAdVisibility(false)
            }
        }

        override fun onFinish() {
            // The loading overlay is hidden whether or not the fragment is resumed.
            fragment.setLoadingAdVisibility(false)
            // If the user has left the fragment, a late ad is neither shown nor reported as a
            // failure.
            if (!fragment.isResumed) {
                return
            }
            if (isReady()) {
                show()
                Analytics.Tracker.reportSimpleEvent("RewardVideo_SpecialCard_show")
            } else {
                // Shown only when no ad arrived within the full wait; the failure is also reported
                // as 'Ad is not ready'.
                ToastHelper.makeToast(activity, R.string.toast_message_unlock_fail, 0).show()
                Analytics.Tracker.reportEvent(BundleHelper.of("type", "Ad is not ready"), "ErrorMessage_onCreate")
            }
        }
    }

    /** The countdown for the AdMob unlock locations. */
    class AdCountDownTimer(fragment: DailyListFragment, activity: FragmentActivity, val callback: AdManager.AdCallback) :
        RewardCountDownTimer(fragment, activity) {
        /**
         * Readiness and showing go through AdLoader at the unlock locations. Showing passes the
         * stored callback, so the close still follows AdRewardCallback's reward rule.
         */
        override fun isReady(): Boolean = AdLoader.hasLoadedAd(activity, PaintingTaskListFragment.unlockAdLocations)

        override fun show() {
            AdLoader.showAd(activity, PaintingTaskListFragment.unlockAdLocations, callback)
        }
    }

    class DailyListLoadCallback(private val fragment: DailyListFragment, private val list: PagedList<DailyItem>) : PaintingTaskHelper.ResultCallback<Set<String>> {
        /**
         * Sets each brief's isCollect to 1 when its id is among the collected ids and to 0
         * otherwise. Example: collected {a}, briefs a and b give a=1 and b=0.
         */
        override fun onSuccess(collectedTaskIds: Set<String>) {
            // Does nothing to views once the fragment has lost its activity, is being removed or
            // is detached.
            if (fragment.activity == null || fragment.isRemoving || fragment.isDetached) return
            for (item in list) {
                for (brief in item.taskList) {
                    if (collectedTaskIds.contains(brief.id)) {
                        brief.isCollect = 1
                    } else {
                        brief.isCollect = 0
                    }
                }
            }
            fragment.dailyListAdapter.submitList(list)
            fragment.showDailyList()
        }

        override fun onError(e: Throwable) {
            // On error the same list is shown and each isCollect keeps its previous value.
            if (fragment.activity == null || fragment.isRemoving || fragment.isDetached) return
            fragment.dailyListAdapter.submitList(list)
            fragment.showDailyList()
        }
    }

    companion object {
        @JvmField
        val TAG: String = DailyListFragment::class.java.simpleName
        /**
         * Preloaded in onCreate as 'unlock_new' when AppFlags.enabled is set.
         */
        val adLocations: List<AdLocation> = AdType.listOf("ad_location_enter_daily")
        /**
         * The only request code that onActivityResult handles; startActivityForResultTracked sends
         * it from the unlock-all dialog.
         */
        const val REQUEST_CODE_VIEW_GIFT = 102

        fun startActivityTracked(fragment: Fragment, intent: Intent?) {
            Logger.d("SafeDK-Special|SafeDK: Call> Landroidx/fragment/app/Fragment;->startActivity(Landroid/content/Intent;)V")
            // A null intent is ignored. Otherwise the intent goes through
            // BrandSafetyUtils.detectAdClick and is then started from the fragment.
            if (intent == null) {
                return
            }
            BrandSafetyUtils.detectAdClick(intent, "bolts")
            fragment.startActivity(intent)
        }

        fun startActivityForResultTracked(fragment: Fragment, intent: Intent?, requestCode: Int) {
            Logger.d("SafeDK-Special|SafeDK: Call> Landroidx/fragment/app/Fragment;->startActivityForResult(Landroid/content/Intent;I)V")
            if (intent == null) {
                return
            }
            BrandSafetyUtils.detectAdClick(intent, "bolts")
            // The result comes back to the fragment's onActivityResult.
            fragment.startActivityForResult(intent, requestCode)
        }
    }
}
