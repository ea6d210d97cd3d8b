/*
 * Shows the module list screen: a vertical list of modules, each holding painting-task briefs, fed
 * by a ModuleListViewModel whose LiveData values pass through a collected-task lookup before
 * reaching the adapter. Taps come in through ModuleItemClickListener, which either opens a screen
 * directly or first shows a continue interstitial. For a locked task it may instead require a
 * rewarded ad, a ticket, diamonds or a promotion page. Several activity-scoped ViewModels
 * (diamonds, billing, unlocks, date, processing tasks) push changes that redraw the adapter. Two
 * ad back ends are used side by side, chosen per placement by AdLoader.isEnabled: AdController4
 * when it is true, AdLoader otherwise. View fields are lateinit and set in onViewCreated, so
 * anything that touches them must run after that.
 */
package com.ixvonix.lib

import android.app.Activity
import android.content.Context
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.coloring.book.paint.by.number.sing2.R
import com.norsalix.art.activity.ChristmasPromotionActivity
import com.norsalix.art.activity.ModuleDetailActivity
import com.norsalix.art.activity.ModuleEventDetailActivity
import com.norsalix.art.activity.ModuleThemeActivity
import com.norsalix.art.activity.PaintingTaskActivity
import com.norsalix.art.activity.TaskFinishedWithRecommendListActivity
import com.norsalix.art.activity.fragment.PaintingTaskListFragment
import com.norsalix.art.model.ExecuteStatus
import com.norsalix.art.model.Module
import com.norsalix.art.model.PaintingTaskBrief
import com.norsalix.art.utils.FirebaseRemoteConfigManager
import com.norsalix.art.view.NoDataView
import com.norsalix.art.view.LoadingView
import kotlinx.coroutines.launch

class ModuleFragment : BaseFragment() {

    companion object {
        @JvmField
        val TAG: String = ModuleFragment::class.java.simpleName
    }

    lateinit var rvModuleList: RecyclerView
    lateinit var ivScrollToTop: AppCompatImageView
    lateinit var moduleListAdapter: ModuleListAdapter
    lateinit var moduleListViewModel: ModuleListViewModel
    lateinit var diamondViewModel: DiamondViewModel
    lateinit var adTicketViewModel: AdTicketViewModel
    lateinit var mBillingViewModel: BillingViewModel
    lateinit var unlockTaskViewModel: UnlockTaskViewModel
    lateinit var loadingView: LoadingView
    lateinit var emptyView: NoDataView
    lateinit var loadingAdView: LoadingView
    lateinit var swipeLayout: SwipeRefreshLayout
    /**
     * Read only in onStart, where true triggers a non-forced list refresh; this class never sets
     * it itself.
     */
    var needsRefresh = false
    var subpageKey: String? = null
    var subThemeKey: String? = null
    /**
     * Holds the timer of the latest ad wait started by showAltRewardAd or showRewardAd; each new
     * wait overwrites it, and onDestroy cancels whichever one is current.
     */
    var countDownTimer: CountDownTimer? = null
    /**
     * Task waiting for the unlock-all promotion page to return; set in onUnlockAllClick and
     * consumed once by onActivityResult.
     */
    var pendingTaskId: String? = null
    @JvmField
    var offlineDialog: OfflineDownloadDialog? = null
    /**
     * Limits the automatic reload in showEmptyView to once per fragment instance.
     */
    var autoRefreshed = false
    /**
     * True from a pull-to-refresh until the next list or empty state is shown.
     */
    var refreshing = false

    @JvmField
    val processingTaskIds = LinkedHashSet<String>()

    private val handler = Handler()

    val moduleItemClickListener = ModuleItemClickListener()

    /**
     * Shown while an unlock ad is still loading, and hidden when it shows, when it closes or when
     * the wait ends.
     */
    fun showLoadingAdView(visible: Boolean) {
        loadingAdView.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * Swaps to the list state and turns pull-to-refresh off; only showEmptyView enables it again,
     * so pulling works from the empty state only.
     */
    fun showModuleList() {
        rvModuleList.visibility = View.VISIBLE
        loadingView.visibility = View.GONE
        emptyView.visibility = View.GONE

        refreshing = false
        swipeLayout.isRefreshing = false
        swipeLayout.isEnabled = false
    }

    /**
     * Shows the continue interstitial from whichever back end AdLoader.isEnabled selects, matching
     * the check in isContinueAdAvailable and the preload in onStart. Without an activity it
     * returns at once and callback is never called.
     */
    fun showContinueAd(callback: AdManager.AdCallback) {
        val activity = activity ?: return
        if (AdLoader.isEnabled("continue")) {
            AdController4.showAd("continue", callback)
        } else {
            AdLoader.showAd(activity, TaskFinishedWithRecommendListActivity.CONTINUE_AD_LOCATIONS, callback)
        }
    }

    /**
     * The isInitialized checks turn a call made before onViewCreated into a no-op instead of a
     * lateinit exception.
     */
    override fun scrollToTop() {
        if (::rvModuleList.isInitialized && ::ivScrollToTop.isInitialized) {
            rvModuleList.scrollToPosition(0)
            ivScrollToTop.visibility = View.GONE
        }
    }

    /**
     * A value that has modules is shown only after the set of collected task ids arrives, so the
     * list appears with its collect marks unless that lookup fails. Both callbacks first check
     * that the fragment still has an activity and is neither removing nor detached, because they
     * run asynchronously and may come back after the view is gone.
     */
    fun observeModules() {
        val activity = activity ?: return
        moduleListViewModel.modules.observe(this, Observer { modules ->
            if (modules.isNullOrEmpty()) {
                showEmptyView()
                return@Observer
            }
            // mark the tasks the user has collected before showing the list
            PaintingTaskHelper.fetchTasksAsync(true, object : PaintingTaskHelper.ResultCallback<Set<String>> {
                // On failure the list is shown with whatever isCollect values the tasks already
                // carry.
                override fun onError(e: Throwable) {
                    if (this@ModuleFragment.activity != null && !isRemoving && !isDetached) {
                        moduleListAdapter.setModules(modules)
                        showModuleList()
                    }
                }

                override fun onSuccess(result: Set<String>) {
                    if (this@ModuleFragment.activity != null && !isRemoving && !isDetached) {
                        // Every task is rewritten, so a task not in the set is reset to 0.
                        // Example: set {a} over tasks a and b gives a = 1, b = 0.
                        for (module in modules) {
                            for (task in module.items) {
                                if (result.contains(task.id)) {
                                    task.isCollect = 1
                                    continue
                                }
                                task.isCollect = 0
                            }
                        }
                        moduleListAdapter.setModules(modules)
                        showModuleList()
                    }
                }
            })
        })
    }

    /**
     * Ignores a task already in processingTaskIds. Otherwise it records the task through
     * upsertTask with the same arguments markTaskClicked uses, then opens the painting screen with
     * the source "module".
     */
    fun startTask(taskId: String) {
        if (processingTaskIds.contains(taskId)) {
            LogUtils.logConcat("Task ", taskId, " is in processing.", TAG)
            return
        }
        val activity = activity ?: return
        PaintingTaskRepository.upsertTask(taskId, "", true, 0, false)
        if (FeatureFlags.isTaskStartBlocked()) {
            throw RuntimeException("Should not be here")
        }
        startActivity(PaintingTaskActivity.createIntent(activity, taskId, "module"))
    }

    /**
     * Reports readiness from the same back end that showContinueAd will use; false without an
     * activity.
     */
    fun isContinueAdAvailable(): Boolean {
        val activity = activity ?: return false
        return if (AdLoader.isEnabled("continue")) {
            AdController4.isAdReady("continue")
        } else {
            AdLoader.hasLoadedAd(activity, TaskFinishedWithRecommendListActivity.CONTINUE_AD_LOCATIONS)
        }
    }

    /**
     * Re-enables pull-to-refresh so the user can retry from the empty state.
     */
    fun showEmptyView() {
        rvModuleList.visibility = View.GONE
        loadingView.visibility = View.GONE
        emptyView.visibility = View.VISIBLE

        refreshing = false
        swipeLayout.isRefreshing = false
        swipeLayout.isEnabled = true

        // reload once automatically when the first result is empty
        if (!autoRefreshed) {
            autoRefreshed = true
            // If this reload is empty too, autoRefreshed is already true, so the second empty
            // result only shows the empty view and no refresh loop starts.
            PaintingTaskRepository.moduleListRepo().refreshTaskList(true)
            Analytics.Tracker.reportSimpleEvent("NoData_AutoRefresh_onCreate")
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 103: returning from the unlock-all promotion page
        if (resultCode == Activity.RESULT_OK && requestCode == 103) {
            // Cleared before startTask, so a repeated result cannot open the same task twice.
            val taskId = pendingTaskId ?: return
            pendingTaskId = null
            startTask(taskId)
        }
    }

    /**
     * Observers here use the fragment as lifecycle owner, so LiveData delivers to them only once
     * it is started, after onViewCreated has built the moduleListAdapter that most of them touch.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val activity = activity ?: return
        // The list ViewModel is scoped to this fragment; the ones below come from the activity and
        // are shared with anything else using that activity.
        moduleListViewModel = ViewModelProviders.of(this, AppViewModelFactory(activity.application, 2))
            .get(ModuleListViewModel::class.java)
        observeModules()

        // A null value is treated as an empty set.
        val processingTaskSetViewModel = ViewModelProviders.of(activity).get(ProcessingTaskSetViewModel::class.java)
        processingTaskSetViewModel.processingTasks.observe(this, Observer { taskIds ->
            processingTaskIds.clear()
            if (taskIds != null) {
                processingTaskIds.addAll(taskIds)
            }
        })

        diamondViewModel = ViewModelProvider(activity).get(DiamondViewModel::class.java)
        diamondViewModel.diamondCount.observe(this, ScreenObserver(this, 7))

        val factory = AdTicketViewModelFactory(activity.application, 0)
        // The ticket ViewModel is built through its own factory; hasTicket and consumeTicket
        // further down read this activity-shared instance.
        adTicketViewModel = ViewModelProvider(activity, factory).get(AdTicketViewModel::class.java)

        mBillingViewModel = ViewModelProvider(activity).get(BillingViewModel::class.java)
        mBillingViewModel.billingState.observe(this, Observer {
            moduleListAdapter.notifyDataSetChanged()
        })
        // Video markers are hidden on every row once ads are removed, and shown again if that
        // status turns false.
        mBillingViewModel.removeAdStatus.observe(this, Observer { isRemoveAd ->
            moduleListAdapter.showVideo = !isRemoveAd
            moduleListAdapter.notifyDataSetChanged()
        })

        unlockTaskViewModel = ViewModelProvider(activity).get(UnlockTaskViewModel::class.java)
        // The adapter keeps the latest unlocked list itself, so rows bound later use it too.
        unlockTaskViewModel.unlockTasks.observe(this, Observer { unlockTasks ->
            moduleListAdapter.unlockTasks = unlockTasks
            moduleListAdapter.notifyDataSetChanged()
        })

        val dateTimeViewModel = ViewModelProvider(activity).get(DateTimeViewModel::class.java)
        dateTimeViewModel.getDateTime().observe(this, Observer {
            moduleListAdapter.notifyDataSetChanged()
        })

        // Starts loading the unlock_new ad early whenever ads are on.
        if (AppFlags.isAdEnabled) {
            AdLoader.loadAd(activity, "unlock_new", PaintingTaskListFragment.unlockNewAdLocations, false)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_module, container, false)
    }

    /**
     * Cancels the pending ad wait so its ticks cannot show an ad or a toast after the fragment is
     * gone.
     */
    override fun onDestroy() {
        super.onDestroy()

        countDownTimer?.cancel()
    }

    /**
     * Dropping the reference lets a later tap create a fresh dialog instead of dismissing a stale
     * one.
     */
    override fun onPause() {
        super.onPause()

        offlineDialog?.dismiss()
        offlineDialog = null
    }

    /**
     * Redraws all rows on return, so unlocks or purchases made on other screens show at once.
     */
    override fun onResume() {
        super.onResume()
        observeModules()
        moduleListAdapter.notifyDataSetChanged()
    }

    /**
     * Preloads the continue ad on each start unless it is already ready, using the same back end
     * choice as showContinueAd.
     */
    override fun onStart() {
        super.onStart()

        if (needsRefresh) {
            // Passes false here, unlike the forced true used by the empty view button and
            // pull-to-refresh.
            PaintingTaskRepository.moduleListRepo().refreshTaskList(false)
        }

        if (AppFlags.isAdEnabled && !isContinueAdAvailable()) {
            val activity = activity
            if (activity != null) {
                if (AdLoader.isEnabled("continue")) {
                    AdController4.loadInterstitialAd(activity, "continue")
                } else {
                    AdLoader.loadAd(activity, "continue", TaskFinishedWithRecommendListActivity.CONTINUE_AD_LOCATIONS, false)
                }
            }
        }
    }

    /**
     * Builds the views, then shows at most one startup dialog. The free diamond dialog comes
     * first, and only when it is not shown may the jigsaw install dialog appear.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val activity = activity ?: return

        val containerView = view.findViewById<View>(R.id.cl_container) as ConstraintLayout

        ivScrollToTop = view.findViewById<View>(R.id.iv_scroll_to_top) as AppCompatImageView
        ivScrollToTop.setOnClickListener {
            scrollToTop()
        }

        rvModuleList = view.findViewById<View>(R.id.module_list) as RecyclerView

        moduleListAdapter = ModuleListAdapter(activity)
        moduleListAdapter.listener = moduleItemClickListener

        rvModuleList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)

                // Offset 0 means the top of the list, where the button is hidden. The show event
                // is reported only when the button changes to visible, not on every scroll step.
                if (::rvModuleList.isInitialized && rvModuleList.computeVerticalScrollOffset() != 0) {
                    if (ivScrollToTop.visibility != View.VISIBLE) {
                        ivScrollToTop.visibility = View.VISIBLE
                        val bundle = BundleHelper.create("page", "module")
                        Analytics.Tracker.reportEvent(bundle, "ScrollToTop_Button_show")
                    }
                } else {
                    ivScrollToTop.visibility = View.GONE
                }
            }
        })

        val arguments = arguments
        if (arguments != null) {
            // Only non-null argument values overwrite the keys, so a missing argument keeps the
            // current value.
            arguments.getString("key_move_to_subpage_key")?.let { subpageKey = it }
            arguments.getString("key_move_to_sub_theme_key")?.let { subThemeKey = it }
        }

        rvModuleList.setAdapter(moduleListAdapter)

        // A grid with one span lays rows out like a vertical list.
        val layoutManager: LinearLayoutManager = GridLayoutManager(activity, 1)
        layoutManager.orientation = GridLayoutManager.VERTICAL

        rvModuleList.setLayoutManager(layoutManager)

        loadingView = view.findViewById<View>(R.id.loading) as LoadingView
        emptyView = view.findViewById<View>(R.id.empty) as NoDataView
        // Retry shows the loading view and forces a refresh; only showModuleList and showEmptyView
        // hide the loading view again.
        emptyView.setButtonOnClickListener {
            loadingView.visibility = View.VISIBLE
            emptyView.visibility = View.GONE
            PaintingTaskRepository.moduleListRepo().refreshTaskList(true)
        }
        loadingAdView = view.findViewById<View>(R.id.loading_ad) as LoadingView
        swipeLayout = view.findViewById<View>(R.id.refresh_layout) as SwipeRefreshLayout
        // refreshing is cleared, and the spinner stopped, by the next showModuleList or
        // showEmptyView.
        swipeLayout.setOnRefreshListener {
            refreshing = true
            PaintingTaskRepository.moduleListRepo().refreshTaskList(true)
        }
        swipeLayout.setColorSchemeColors(resources.getColor(R.color.colorAccent))

        val diamondActivity = this.activity
        // The free diamond dialog needs a positive diamond count and the misc_prefs flag still
        // unset; this code only reads that flag and never writes it.
        val freeDiamondDialogShown = if (diamondActivity != null) {
            if (DiamondsManager.getCount() > 0 &&
                !diamondActivity.applicationContext.getSharedPreferences("misc_prefs", Context.MODE_PRIVATE)
                    .getBoolean("prefFreeDiamondDialogShown", false)
            ) {
                val fragmentManager = diamondActivity.supportFragmentManager
                val dialog = FreeDiamondDialog()
                dialog.isCancelable = false
                dialog.show(fragmentManager, "free_diamond")
                true
            } else {
                false
            }
        } else {
            false
        }

        // The very first visit only records prefHasEnterModuleFragment and shows nothing; from the
        // second visit on, the jigsaw dialog may appear.
        if (!freeDiamondDialogShown) {
            val jigsawActivity = this.activity
            if (jigsawActivity != null) {
                if (!PrefUtils.isPrefSet(jigsawActivity, "prefHasEnterModuleFragment")) {
                    PrefUtils.putBooleanPref(jigsawActivity, "prefHasEnterModuleFragment", true)
                } else {
                    var showJigsawDialog = true
                    if (FeatureFlags.isJigsawDialogSupported()) {
                        val config = FirebaseRemoteConfigManager.getInstance()
                        // The defaults map must hold a String under this key, or the cast throws.
                        val defaultValue = config.defaults["show_install_jigsaw_dialog"] as String
                        val value = config.getString("show_install_jigsaw_dialog", defaultValue)
                        // An empty remote value falls back to the default. The match with "on"
                        // ignores case, so "ON" passes too.
                        val switchOn = if (!TextUtils.isEmpty(value)) {
                            "on".equals(value, true)
                        } else {
                            "on".equals(defaultValue, true)
                        }
                        // All four must hold: switch on, not blocked, entered before and not shown
                        // before. Any miss turns the dialog off.
                        if (switchOn && !FeatureFlags.isJigsawDialogBlocked() &&
                            PrefUtils.getBooleanPref(jigsawActivity, "prefHasEnterModuleFragment", false) &&
                            !PrefUtils.getBooleanPref(jigsawActivity, "prefHasShownJigsawDialog", false)
                        ) {
                            val packageManager = jigsawActivity.packageManager
                            var installed = false
                            try {
                                // An installed but disabled app reads as not installed, so the
                                // dialog is still offered. A missing package throws
                                // NameNotFoundException, which also leaves installed false.
                                installed = packageManager.getApplicationInfo("com.free.puzzle.games.jigsaw.puzzles", 0).enabled
                            } catch (e: PackageManager.NameNotFoundException) {
                                // not installed
                            }
                            if (installed) {
                                showJigsawDialog = false
                            }
                        } else {
                            showJigsawDialog = false
                        }
                    } else {
                        showJigsawDialog = false
                    }
                    if (showJigsawDialog) {
                        val dialog = InstallJigsawDialog()
                        dialog.isCancelable = false
                        // The download button opens the store listing for that package; when no
                        // app handles the market link, the tap does nothing.
                        dialog.listener = InstallJigsawDialog.OnDownloadListener {
                            try {
                                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.free.puzzle.games.jigsaw.puzzles")))
                            } catch (e: ActivityNotFoundException) {
                                // no store app to open
                            }
                        }
                        val fragmentManager = jigsawActivity.supportFragmentManager
                        dialog.show(fragmentManager, "install jigsaw dialog")
                    }
                }
            }
        }

        // An absent key_from argument is reported as an empty string.
        val bundle = BundleHelper.create("from", arguments?.getString("key_from") ?: "")
        Analytics.Tracker.reportEvent(bundle, "Explorer_onCreate")
    }

    /**
     * Receives the adapter's taps, and every method returns early without an activity. Module,
     * event and theme taps open their screen either at once or in the continue ad's onAdFinished.
     * Taps on locked tasks may instead end at a dialog, a reward ad or a promotion page.
     */
    inner class ModuleItemClickListener : ModuleListAdapter.ModuleActionListener {

        /**
         * Picks the AdHintTracker key for a task: anim tasks first, then the remote interstitial
         * switch, else the special card key. The same key is used to ask shouldShow and to track,
         * so a shown ad counts against the key that allowed it.
         */
        fun adKey(task: PaintingTaskBrief): String {
            if (task.isAnimTask) {
                return "ad_unlock_anim"
            }
            if (FirebaseRemoteConfigManager.getInstance().isUnlockInterstitialEnabled()) {
                return "ad_unlock_inter"
            }
            return "ad_special_card"
        }

        override fun onHeaderClick() {
            val activity = activity ?: return
            val fragmentManager = activity.supportFragmentManager
            val dialog = ReceiveNotificationDialog()
            dialog.isCancelable = false
            dialog.show(fragmentManager, "receive_notification")
        }

        /**
         * Opens the store dialog only when PromotionStoreDialog.canShow allows it; otherwise the
         * tap does nothing.
         */
        override fun onExtraClick() {
            val activity = activity ?: return
            if (PromotionStoreDialog.canShow(activity)) {
                val fragmentManager = activity.supportFragmentManager
                PromotionStoreDialog.newInstance("achievement").show(fragmentManager, "promotion_store_dialog")
            }
        }

        override fun onDailyRewardClick() {
            val activity = activity ?: return
            val fragmentManager = activity.supportFragmentManager
            val dialog = DailyRewardDialog()
            dialog.isCancelable = false
            dialog.show(fragmentManager, "module_daily_reward_dialog")
        }

        /**
         * Painting task modules may show a continue ad first, but only when ads are on, the ad is
         * ready and AdHintTracker allows "ad_theme". In every other case, and for other module
         * kinds, the screen opens at once. The click is reported in all cases.
         */
        override fun onMoreModuleClick(module: Module) {
            val activity = activity ?: return
            if (module.isPaintingTaskContent()) {
                if (AppFlags.isAdEnabled) {
                    if (isContinueAdAvailable()) {
                        if (AdHintTracker.shouldShow(activity, "ad_theme", true)) {
                            showContinueAd(object : AdManager.AdCallback() {
                                override fun onAdFinished() {
                                    startActivity(ModuleDetailActivity.createModuleIntent(activity, module))
                                }
                            })
                        } else {
                            startActivity(ModuleDetailActivity.createModuleIntent(activity, module))
                        }
                    } else {
                        startActivity(ModuleDetailActivity.createModuleIntent(activity, module))
                    }
                } else {
                    startActivity(ModuleDetailActivity.createModuleIntent(activity, module))
                }
            } else {
                startActivity(ModuleThemeActivity.IntentBuilder.createIntent(activity, module, null))
            }

            val bundle = Bundle()
            bundle.putString("key", module.id)
            Analytics.Tracker.reportEvent(bundle, "Explorer_MoreButton_onClick")
        }

        /**
         * Branches on the module kind: painting tasks, APK offers, events, and everything else as
         * themes. Painting task taps also send Explorer_Image_onClick and recordClick, and every
         * kind ends with the Image_onClick event.
         */
        override fun onItemClick(task: PaintingTaskBrief, module: Module) {
            val activity = activity ?: return
            if (module.isPaintingTaskContent()) {
                // Finished tasks open the detail dialog in the child fragment manager, unless the
                // task is still processing.
                if (task.executeStatus == ExecuteStatus.Done) {
                    val taskId: String = task.id
                    if (isAdded) {
                        if (processingTaskIds.contains(taskId)) {
                            LogUtils.logConcat("Task ", taskId, " is in processing.", TAG)
                        } else {
                            val dialog = TaskDetailDialog.newInstance(taskId)
                            dialog.isCancelable = false
                            dialog.show(childFragmentManager, "task_detail_dialog")
                        }
                    }
                } else {
                    val taskActivity = this@ModuleFragment.activity
                    if (taskActivity != null) {
                        // The ad gate applies only when ads are on and the task has not had its
                        // enter ad. With strict false, hasShownEnterAd is false whenever
                        // autoUnlockAfterAd is off, so in that case the gate runs on every tap.
                        if (AppFlags.isAdEnabled && !hasShownEnterAd(task.id, false)) {
                            // Tasks with subScript 6 open the promotion page for users who are not
                            // subscribed, and the task itself is not started here.
                            if (task.subScript == 6 && AppFlags.isAdEnabled && !AppConfig.isSubscribed) {
                                val intent = ChristmasPromotionActivity.buildIntent(taskActivity, false, "4.99usd_week", null)
                                startActivity(intent)
                            } else {
                                val showVideoAdLabel = AppConfig.showVideoAdLabel
                                if (showVideoAdLabel) {
                                    // With the video label on, only tasks with videoAd == 1 whose
                                    // id is not in the shown set are gated; all others start
                                    // directly.
                                    if (task.videoAd == 1 && !hasShownEnterAd(task.id, true)) {
                                        // A reward ad plays at once only when the unlock image
                                        // dialog is off, an unlock ad is loaded and there is no
                                        // ticket. Otherwise the watch-ad dialog lets the user
                                        // choose.
                                        if (!WatchAdDialog.isUnlockImageDialogEnabled(taskActivity) && isUnlockAdAvailable()) {
                                            if (!adTicketViewModel.hasTicket()) {
                                                // The task is recorded through markTaskClicked
                                                // before the ad plays, whether or not a reward
                                                // follows.
                                                markTaskClicked(task.id)
                                                if (AdLoader.isEnabled("unlock")) {
                                                    showAltRewardAd(taskActivity, task)
                                                } else {
                                                    showRewardAd(taskActivity, task)
                                                }
                                            } else {
                                                showWatchAdDialog(task)
                                            }
                                        } else {
                                            showWatchAdDialog(task)
                                        }
                                    } else {
                                        startTask(task.id)
                                    }
                                } else {
                                    val adActivity = this@ModuleFragment.activity
                                    if (adActivity != null) {
                                        // When an enter ad was already shown for this task and the
                                        // remote config limits it to once, the task opens after
                                        // the continue ad, or directly when that ad is not ready.
                                        if (FirebaseRemoteConfigManager.getInstance(this@ModuleFragment.activity).isShowEnterAdOnce() &&
                                            hasShownEnterAd(task.id, true)
                                        ) {
                                            if (AdController4.isAdReady("continue")) {
                                                AdController4.showAd("continue", object : AdManager.AdCallback() {
                                                    override fun onAdFinished() {
                                                        startTask(task.id)
                                                    }
                                                })
                                            } else {
                                                startTask(task.id)
                                            }
                                        } else if (!AdHintTracker.shouldShow(adActivity, adKey(task), true)) {
                                            startTask(task.id)
                                        } else {
                                            if (!WatchAdDialog.isUnlockImageDialogEnabled(adActivity) && isUnlockAdAvailable()) {
                                                if (!adTicketViewModel.hasTicket()) {
                                                    markTaskClicked(task.id)
                                                    if (AdLoader.isEnabled("unlock")) {
                                                        showAltRewardAd(adActivity, task)
                                                    } else {
                                                        showRewardAd(adActivity, task)
                                                    }
                                                } else {
                                                    // Unlike the video-label branch, this path also
                                                    // records the click before falling back to the
                                                    // dialog.
                                                    markTaskClicked(task.id)
                                                    showWatchAdDialog(task)
                                                }
                                            } else {
                                                markTaskClicked(task.id)
                                                showWatchAdDialog(task)
                                            }
                                        }
                                    }
                                }
                            }
                        } else {
                            // Ads are off or the enter ad was already shown, so the task opens
                            // directly.
                            startTask(task.id)
                        }
                    }
                }

                // analytics
                run {
                    val bundle = Bundle()
                    bundle.putString("cardName", task.id)
                    bundle.putString("moduleName", module.id)
                    bundle.putString("themeName", "")
                    Analytics.Tracker.reportEvent(bundle, "Explorer_Image_onClick")
                }

                // recordClick runs for painting task taps only.
                Analytics.Tracker.recordClick(task.id)
            } else if (module.isPaintingAPK()) {
                val title = task.title
                val downloadNum = task.downloadNum
                val gpUrl = task.gpUrl
                val bannerImg = task.bannerImg
                val id = task.id
                val brief = task.brief
                val description = task.description

                // The offline dialog needs both a store url and a banner; without them only the
                // analytics event is sent.
                if (isAdded && !gpUrl.isNullOrEmpty() && !bannerImg.isNullOrEmpty()) {
                    val dialogActivity = this@ModuleFragment.activity
                    if (dialogActivity != null) {
                        // Dismisses a dialog still open from an earlier tap before the reference
                        // is replaced.
                        offlineDialog?.dismiss()

                        val dialog = OfflineDownloadDialog(dialogActivity, title, downloadNum, gpUrl, bannerImg, brief, description, "module")
                        dialog.listener = OfflineWindowCallback(this@ModuleFragment, id)
                        dialog.dialog?.show()
                        offlineDialog = dialog
                    }
                }

                val bundle = Bundle()
                bundle.putString("themeName", task.id)
                Analytics.Tracker.reportEvent(bundle, "Explorer_OfflineWindow_onCreate")
            } else if (module.isEventContent()) {
                // Event and theme items use the same continue-ad gate as the module buttons, keyed
                // on "ad_theme".
                if (AppFlags.isAdEnabled) {
                    if (isContinueAdAvailable()) {
                        if (AdHintTracker.shouldShow(activity, "ad_theme", true)) {
                            showContinueAd(object : AdManager.AdCallback() {
                                override fun onAdFinished() {
                                    startActivity(ModuleEventDetailActivity.createTaskIntent(activity, module.id, task))
                                }
                            })
                        } else {
                            startActivity(ModuleEventDetailActivity.createTaskIntent(activity, module.id, task))
                        }
                    } else {
                        startActivity(ModuleEventDetailActivity.createTaskIntent(activity, module.id, task))
                    }
                } else {
                    startActivity(ModuleEventDetailActivity.createTaskIntent(activity, module.id, task))
                }
            } else {
                if (AppFlags.isAdEnabled) {
                    if (isContinueAdAvailable()) {
                        if (AdHintTracker.shouldShow(activity, "ad_theme", true)) {
                            showContinueAd(object : AdManager.AdCallback() {
                                override fun onAdFinished() {
                                    startActivity(
                                        ModuleDetailActivity.createThemeIntent(activity, module.moduleType, module.id, task)
                                    )
                                }
                            })
                        } else {
                            startActivity(ModuleDetailActivity.createThemeIntent(activity, module.moduleType, module.id, task))
                        }
                    } else {
                        startActivity(ModuleDetailActivity.createThemeIntent(activity, module.moduleType, module.id, task))
                    }
                } else {
                    startActivity(ModuleDetailActivity.createThemeIntent(activity, module.moduleType, module.id, task))
                }

                val bundle = Bundle()
                bundle.putString("themeName", task.id)
                Analytics.Tracker.reportEvent(bundle, "Explorer_Theme_onClick")
            }
            // Reported after every branch, including painting task taps that ended without opening
            // anything.
            val bundle = BundleHelper.create("from", "module")
            Analytics.Tracker.reportEvent(bundle, "Image_onClick")
        }

        /**
         * Same routing as onMoreModuleClick; only the reported event name differs.
         */
        override fun onSeeMoreClick(module: Module) {
            val activity = activity ?: return
            if (module.isPaintingTaskContent()) {
                if (AppFlags.isAdEnabled) {
                    if (isContinueAdAvailable()) {
                        if (AdHintTracker.shouldShow(activity, "ad_theme", true)) {
                            showContinueAd(object : AdManager.AdCallback() {
                                override fun onAdFinished() {
                                    startActivity(ModuleDetailActivity.createModuleIntent(activity, module))
                                }
                            })
                        } else {
                            startActivity(ModuleDetailActivity.createModuleIntent(activity, module))
                        }
                    } else {
                        startActivity(ModuleDetailActivity.createModuleIntent(activity, module))
                    }
                } else {
                    startActivity(ModuleDetailActivity.createModuleIntent(activity, module))
                }
            } else {
                startActivity(ModuleThemeActivity.IntentBuilder.createIntent(activity, module, null))
            }

            val bundle = Bundle()
            bundle.putString("key", module.id)
            Analytics.Tracker.reportEvent(bundle, "Explorer_SeeMoreButton_onClick")
        }

        /**
         * Non-strict checks count only when autoUnlockAfterAd is on; strict checks always read the
         * stored set. Example: auto unlock is off and the id is in the set, so strict gives true
         * and non-strict gives false.
         */
        fun hasShownEnterAd(taskId: String, strict: Boolean): Boolean {
            val context: Context = activity ?: return false
            if (!AppConfig.autoUnlockAfterAd && !strict) {
                return false
            }
            val sharedPreferences = context.applicationContext.getSharedPreferences("misc_prefs", Context.MODE_PRIVATE)
            val shownTaskIds = PrefsUtil.getStringSet(sharedPreferences, "prefTaskIdSetShownEnterAd")
            return HashSet(shownTaskIds).contains(taskId)
        }

        /**
         * Same back end choice as the reward ad helpers: AdController4's rewarded ad when "unlock"
         * is enabled, else AdLoader's unlock locations.
         */
        fun isUnlockAdAvailable(): Boolean {
            val activity = activity ?: return false
            return if (AdLoader.isEnabled("unlock")) {
                AdController4.isRewardedReady("unlock")
            } else {
                AdLoader.hasLoadedAd(activity, PaintingTaskListFragment.unlockAdLocations)
            }
        }

        /**
         * Does the same upsert as startTask, without opening the task.
         */
        fun markTaskClicked(taskId: String) {
            PaintingTaskRepository.upsertTask(taskId, "", true, 0, false)
        }

        /**
         * The callback lets the dialog check and load ads, play them, spend a ticket or diamonds,
         * or open the promotion page. onUnlockSuccess and onOpenTask both start the task.
         */
        fun showWatchAdDialog(task: PaintingTaskBrief) {
            val activity = activity ?: return
            val fragmentManager = activity.supportFragmentManager
            val dialog = WatchAdDialog.newInstance("unlock_pics")
            dialog.listener = object : WatchAdDialog.RewardCallback {
                override fun onStoreClick() {
                    if (PromotionStoreDialog.canShow(activity)) {
                        PromotionStoreDialog.newInstance("purchase").show(fragmentManager, "promotion_store_dialog")
                    }
                }

                // The secondary source is checked only through AdLoader and only when "unlock" is
                // enabled; otherwise it reports false. The primary source uses
                // isUnlockAdAvailable.
                override fun isAdReady(secondary: Boolean): Boolean {
                    var ready: Boolean
                    if (secondary) {
                        val adActivity = this@ModuleFragment.activity
                        ready = false
                        if (adActivity != null) {
                            if (AdLoader.isEnabled("unlock")) {
                                ready = AdLoader.hasLoadedAd(adActivity, PaintingTaskListFragment.unlockAdLocations)
                            }
                        }
                    } else {
                        ready = isUnlockAdAvailable()
                    }
                    return ready
                }

                // Secondary preloads only when "unlock" is enabled; primary loads from the back
                // end that isUnlockAdAvailable checks.
                override fun preloadAd(secondary: Boolean) {
                    if (secondary) {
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

                // Remembers the task so onActivityResult can start it when the page returns
                // RESULT_OK with request 103.
                override fun onUnlockAllClick() {
                    pendingTaskId = task.id
                    this@ModuleFragment.startActivityForResult(
                        ChristmasPromotionActivity.buildIntent(activity, false, null, null, "unlock_all"), 103
                    )
                }

                // When "unlock" is enabled, secondary plays the AdLoader reward ad and primary the
                // AdController4 one. When it is disabled, secondary does nothing and primary falls
                // back to AdLoader.
                override fun onWatchAdClick(secondary: Boolean) {
                    if (secondary) {
                        if (AdLoader.isEnabled("unlock")) {
                            showRewardAd(activity, task)
                        }
                    } else {
                        if (AdLoader.isEnabled("unlock")) {
                            showAltRewardAd(activity, task)
                        } else {
                            showRewardAd(activity, task)
                        }
                    }
                }

                // With tickets disabled, a ticket tap spends diamonds instead.
                override fun onUseTicketClick(): Boolean =
                    if (AppConfig.enableAdTicket) unlocked(adTicketViewModel.consumeTicket()) else consumeDiamond()

                override fun consumeDiamond(): Boolean = unlocked(diamondViewModel.spendDiamonds(DiamondsManager.unlockCost))

                // On a successful spend the task is stored as enter-ad shown in strict mode, so it
                // is recorded regardless of autoUnlockAfterAd, and the hint key is tracked. The
                // spend result is returned unchanged.
                private fun unlocked(unlocked: Boolean): Boolean {
                    if (unlocked) {
                        shownEnterAd(task.id, true)
                        AdHintTracker.track(adKey(task))
                    }
                    return unlocked
                }

                override fun onUnlockSuccess() {
                    startTask(task.id)
                }

                override fun onOpenTask() {
                    startTask(task.id)
                }
            }
            dialog.show(fragmentManager, "watch_ad_to_unlock")
        }

        /**
         * Adds the task to the stored enter-ad set and syncs preferences. Non-strict calls with
         * auto unlock off record only if the remote config limits the enter ad to once. With auto
         * unlock on, the task is also unlocked with source "ad" on the IO dispatcher.
         */
        fun shownEnterAd(taskId: String, strict: Boolean) {
            val activity = activity ?: return
            val autoUnlock = AppConfig.autoUnlockAfterAd
            if (!autoUnlock && !strict) {
                if (!FirebaseRemoteConfigManager.getInstance(activity).isShowEnterAdOnce()) {
                    return
                }
            }
            val shownTaskIds = PrefUtils.getStringSetPref(activity, "prefTaskIdSetShownEnterAd")
            shownTaskIds.add(taskId)
            PrefUtils.putStringSetPref(activity, "prefTaskIdSetShownEnterAd", shownTaskIds)
            SyncManager.sync(activity, "type_shared_preference")
            if (autoUnlock) {
                // lifecycleScope ties the unlock job to the fragment, so the job is cancelled if
                // the fragment is destroyed first.
                lifecycleScope.launch(CoroutineDispatchers.io) {
                    UnlockTaskViewModel.unlockTask(taskId, "ad")
                }
            }
        }

        /** Opens the task when the unlock ad closes after its reward; reload asks for the next ad. */
        fun unlockAdCallback(task: PaintingTaskBrief, reload: () -> Unit) = object : AdManager.AdCallback2() {
            // Example: the user closes the ad before the reward. onAdClosed hides the loading view
            // and reloads, but rewarded is still false, so startTask is skipped.
            var rewarded = false

            override fun onRewarded(amount: Int, type: String?) {
                rewarded = true
                // Non-strict, so the task joins the enter-ad set only if auto unlock is on or the
                // enter ad is limited to once.
                shownEnterAd(task.id, false)
                AdHintTracker.track(adKey(task))
            }

            override fun onAdClosed() {
                showLoadingAdView(false)
                reload()
                if (rewarded) {
                    startTask(task.id)
                }
            }
        }

        /**
         * AdController4 path: plays at once when the ad is ready. Otherwise it starts loading and
         * waits on UnlockCountdownTimer behind the loading view. The callback is set in both cases
         * before the ad can play.
         */
        fun showAltRewardAd(activity: FragmentActivity, task: PaintingTaskBrief) {
            val callback = unlockAdCallback(task) { AdController4.loadRewardedAd(activity, "unlock") }
            if (AdController4.isRewardedReady("unlock")) {
                AdController4.setAdCallback(callback, "unlock")
                AdController4.showRewardedAd("unlock")
                Analytics.Tracker.reportSimpleEvent("RewardVideo_SpecialCard_show")
            } else {
                AdController4.loadRewardedAd(activity, "unlock")
                AdController4.setAdCallback(callback, "unlock")
                countDownTimer = UnlockCountdownTimer(this@ModuleFragment, callback, activity)
                countDownTimer?.start()
                showLoadingAdView(true)
            }
        }

        /**
         * AdLoader path: plays a loaded ad at once; otherwise it starts loading and polls with a
         * countdown behind the loading view.
         */
        fun showRewardAd(activity: FragmentActivity, task: PaintingTaskBrief) {
            val adUnits = PaintingTaskListFragment.unlockAdLocations
            val callback = unlockAdCallback(task) { AdLoader.loadAd(activity, "unlock", adUnits, true) }
            if (AdLoader.hasLoadedAd(activity, adUnits)) {
                AdLoader.showAd(activity, adUnits, callback)
                Analytics.Tracker.reportSimpleEvent("RewardVideo_SpecialCard_show")
            } else {
                AdLoader.loadAd(activity, "unlock", adUnits, false)
                // Waits up to 7000 ms in 700 ms ticks; a ready ad is shown at once.
                countDownTimer = object : CountDownTimer(7000L, 700L) {
                    override fun onTick(millisUntilFinished: Long) {
                        // Example: the ad is ready at the third tick, about 2100 ms in. The view
                        // hides, the ad shows, and cancel stops further ticks so the ad is not
                        // shown twice.
                        if (AdLoader.hasLoadedAd(activity, adUnits)) {
                            showLoadingAdView(false)
                            AdLoader.showAd(activity, adUnits, callback)
                            cancel()
                        }
                    }

                    // Runs only if no tick showed the ad. A fragment that is not resumed returns
                    // before touching the view or showing anything; otherwise a last check either
                    // shows the ad or shows the unlock failure toast.
                    override fun onFinish() {
                        if (!isResumed) return
                        showLoadingAdView(false)
                        if (AdLoader.hasLoadedAd(activity, adUnits)) {
                            AdLoader.showAd(activity, adUnits, callback)
                        } else {
                            ToastUtils.makeText(activity, R.string.toast_message_unlock_fail, 0).show()
                        }
                    }
                }
                countDownTimer?.start()
                showLoadingAdView(true)
            }
        }
    }
}
