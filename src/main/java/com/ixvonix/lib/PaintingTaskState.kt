/*
 * Shows a grid of daily painting tasks and decides, when one is tapped, how a locked task gets
 * unlocked before it is opened. onCreate connects view models for subscription, unlocked tasks,
 * diamonds, ad tickets and in-processing task ids to fields that the click listener reads later.
 * onViewCreated builds the grid from placeholder entries and then swaps in the days observed from
 * TaskDateViewModel. A tap goes through taskClickListener, which picks between the detail dialog,
 * a direct open, a diamond purchase, a promotion screen or a rewarded ad, and every unlock route
 * ends in openTask. The two ad methods poll with a CountDownTimer while an ad loads, and open the
 * task only once a reward has arrived.
 */
package com.ixvonix.lib

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.coloring.book.paint.by.number.sing2.R
import com.google.android.material.appbar.AppBarLayout
import com.norsalix.art.activity.ChristmasPromotionActivity
import com.norsalix.art.activity.PaintingTaskActivity
import com.norsalix.art.activity.fragment.PaintingTaskListFragment
import com.norsalix.art.database.entity.UnlockTaskInfo
import com.norsalix.art.model.ExecuteStatus
import com.norsalix.art.model.PaintingTaskBrief
import com.norsalix.art.utils.FirebaseRemoteConfigManager
import com.norsalix.art.view.LoadingView
import com.safedk.android.analytics.brandsafety.BrandSafetyUtils
import com.safedk.android.utils.Logger
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The LiveData observers registered in onCreate write into the fields below, taskClickListener
 * reads them on each tap, and onViewCreated fills in the view fields and the adapter.
 */
class PaintingTaskState : BaseFragment() {
    lateinit var rvTaskList: RecyclerView;
    lateinit var loadingAdView: LoadingView;
    var appBarLayout: AppBarLayout? = null;
    var previewImage: AppCompatImageView? = null;
    var lockImage: AppCompatImageView? = null;
    var progressText: AppCompatTextView? = null;
    var animationView: AppCompatImageView? = null;
    var refreshLayout: SwipeRefreshLayout? = null;
    /**
     * Assigned only in onViewCreated, while the observers registered in onCreate also write to it.
     * This works because LiveData delivers values only once the fragment is started, which is
     * after onViewCreated.
     */
    lateinit var paintingTaskAdapter: DailyTasksAdapter;
    lateinit var mBillingViewModel: BillingViewModel;
    lateinit var unlockTaskViewModel: UnlockTaskViewModel;
    var diamondViewModel: DiamondViewModel? = null;
    lateinit var adTicketViewModel: AdTicketViewModel;
    /**
     * Holds the task that is waiting for the promotion screen started with request 104. It stays
     * set if that screen returns any other result.
     */
    var pendingTask: PaintingTaskBrief? = null;
    var calendarSheet: CalendarBottomSheet? = null;
    /**
     * Mirrors the billing subscription LiveData. At tap time it halves the diamond price, and it
     * is pushed to the adapter as discountActive.
     */
    var isSubscribed = false;
    var isPendingReward = false;
    val isEnabled = true;

    /**
     * Invoked by onExploreMoreClick. While it is null that click does nothing.
     */
    var onCalendarRefresh: (() -> Unit)? = null;
    val tasksCache = LinkedHashMap<String, Any?>();
    /**
     * Holds the latest list from unlockTaskViewModel. A priced task whose id appears here opens
     * without charging diamonds. It starts empty so the adapter gets an empty list before the
     * first emission.
     */
    var unlockedTasks: List<UnlockTaskInfo> = ArrayList();
    /**
     * Replaced in full on each emission, by clearing it and then adding the new set. Both openTask
     * and showTaskDetailDialog refuse any id found here.
     */
    val processingTaskIds = LinkedHashSet<String>();

    /**
     * Called from onDestroyView, so cached entries do not outlive the view.
     */
    override fun clearCache() {
        tasksCache.clear();
    }

    /**
     * Reacts only to RESULT_OK (-1) for request 104, the code that
     * WatchAdCallback.onUnlockAllClick uses. Any other result is passed to super only.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == -1 && requestCode == 104) {
            val task = pendingTask ?: return;
            // Cleared before opening, so a later result cannot reopen the same task.
            pendingTask = null;
            openTask(this, task);
        }
    }

    /**
     * Scoped to this fragment's own ViewModelStore through FragmentOwnerProvider and
     * ViewModelStoreProvider. A null factoryProducer means the fragment's default factory is used.
     * The view model is created on the first read of value.
     */
    val dailyViewModelLazy: Lazy<TaskDateViewModel> = createViewModelLazy(
        TaskDateViewModel::class,
        ViewModelStoreProvider(FragmentOwnerProvider(this)),
        factoryProducer = null
    );

    /**
     * Several callers invoke this and ignore the result, only so that the lazy view model exists
     * before they go on.
     */
    fun getDailyViewModel(): TaskDateViewModel {
        return dailyViewModelLazy.value;
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState);
        // onCreate fails with a plain Exception if the fragment is not attached to an activity.
        val activity = activity ?: throw Exception("Invalid activity");
        // Scoped to this fragment, so each fragment instance gets its own billing view model.
        mBillingViewModel = ViewModelProvider(this)[BillingViewModel::class.java];
        // Each change to the subscription state redraws the whole adapter, so price labels reflect
        // the discount.
        mBillingViewModel.isSubscribedLiveData.observe(this, Observer { isSubscribed: Boolean ->
            this.isSubscribed = isSubscribed
            paintingTaskAdapter.discountActive = isSubscribed
            paintingTaskAdapter.notifyDataSetChanged()
        })
        val application = activity.application;
        val factory = ViewModelFactory(application, 2);
        val viewModel = ViewModelProvider(this, factory).get(
            UnlockTaskViewModel::class.java
        );
        unlockTaskViewModel = viewModel;
        // Each emission replaces unlockedTasks and also pushes the list to the adapter, so the
        // list used for taps and the list on screen stay the same.
        unlockTaskViewModel.unlockTasks.observe(
            this,
            Observer { list: List<UnlockTaskInfo> ->
                unlockedTasks = list;
                paintingTaskAdapter.setUnlockTasks(unlockedTasks)
            }
        );
        val applicationContext = activity.application;
        val diamondFactory = ViewModelFactory(applicationContext, 1)
        diamondViewModel = ViewModelProvider(
            this,
            diamondFactory
        )[DiamondViewModel::class.java];
        adTicketViewModel = ViewModelProvider(
            this,
            AdTicketViewModelFactory(
                activity.application,
                0
            )
        )[AdTicketViewModel::class.java];
        val processingTaskSetViewModel = ViewModelProvider(this)[ProcessingTaskSetViewModel::class.java];
        val processingTaskSetLiveData = processingTaskSetViewModel.processingTasks;
        // Keeps processingTaskIds in step with the view model. Taps on these ids are only logged
        // and never open a screen.
        processingTaskSetLiveData.observe(this, Observer { set: Set<String> ->
            processingTaskIds.clear()
            processingTaskIds.addAll(set)
        });
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_paint_color_daily, container, false);
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState);
        // The flag selects which analytics event name is reported for this page creation.
        if (FeatureFlags2.isTabletUi()) {
            Analytics.Tracker.reportSimpleEvent("ColorizeDaily_onCreate");
        } else {
            Analytics.Tracker.reportSimpleEvent("Daily_Page_onCreate");
        }

        val activity = activity ?: return;

        // Under the external-links flag, the daily guide appears only while
        // prefAlreadyShowDailyGuide is false in misc_prefs.
        var isExternalLinks = FeatureFlags2.isExternalLinks();
        if (isExternalLinks) {
            var sharedPrefs = activity.applicationContext.getSharedPreferences("misc_prefs", Context.MODE_PRIVATE);
            var getBoolean = sharedPrefs.getBoolean("prefAlreadyShowDailyGuide", false);

            if (!getBoolean) {

                var dailyGuideDialog = DailyGuideDialog();
                dailyGuideDialog.listener = object : GuideDialogListener {
                    override fun onConfirm() {
                        // Passing an empty date means no initial date is set on the bottom sheet.
                        // The dialog variant of showCalendar ignores the date anyway.
                        showCalendar(activity, "");
                    }
                };
                // The daily guide cannot be dismissed by back or an outside tap. Confirming it
                // opens the calendar.
                dailyGuideDialog.isCancelable = false;
                dailyGuideDialog.show(activity.supportFragmentManager, "daily_guide");

            }
        }

        rvTaskList = view.findViewById(R.id.task_list);

        // The adapter starts from the current field values, because the observers in onCreate do
        // not deliver until the fragment is started.
        paintingTaskAdapter = DailyTasksAdapter(activity);
        paintingTaskAdapter.discountActive = isSubscribed;
        paintingTaskAdapter.setUnlockTasks(unlockedTasks);

        var isDiagnosticsOn = FeatureFlags2.isDiagnosticsOn();
        // In diagnostics mode, the adapter's checked dates are replaced with the dates the daily
        // view model loads for this activity.
        if (isDiagnosticsOn) {
            var adapter = paintingTaskAdapter;
            var loadTaskDates = getDailyViewModel().loadTaskDates(activity);

            adapter.checkedDates.clear();
            adapter.checkedDates.addAll(loadTaskDates);
        }
        paintingTaskAdapter.itemListener = taskClickListener;

        var mItemMargin1 = resources.getDimensionPixelSize(R.dimen.task_brief_item_horizontal_half_margin);
        var mNumColumns = 2;
        var i = 0;
        val dec = GridSpacingDecoration(mNumColumns, i, mItemMargin1);
        // Each onViewCreated adds this decoration to the newly inflated RecyclerView.
        rvTaskList.addItemDecoration(dec);

        rvTaskList.adapter = paintingTaskAdapter;

        rvTaskList.layoutManager;

        // Receives the fragment itself, so it can act on the fragment while the list scrolls.
        val taskListScrollListener = TaskListScrollListener(this);
        rvTaskList.addOnScrollListener(taskListScrollListener);

        getDailyViewModel();

        // Placeholder entries dated today
        val tasks = ArrayList<PaintingTaskBrief>();

        var now = Date();
        // Today's date is formatted as yyyy-MM-dd in the default locale. Every placeholder gets
        // this same string.
        var sdf = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        var str = sdf.format(now);

        if (!FeatureFlags2.isDiagnosticsOn()) {
            tasks.add(PaintingTaskBrief(id = "invalid_id", date = str));
        }

        val visibleTask = PaintingTaskBrief(id = "", date = str);
        tasks.add(visibleTask);
        for (value in 0 until 10) {
            tasks.add(PaintingTaskBrief(id = "invalid_id", date = str));
        }

        var isTablet = AppUtils3.isTablet(context);
        // Tablets get 4 spans and phones get 2. PaintingSpanSizeLookup decides how many spans each
        // item covers.
        val spanCount = if (isTablet) 4 else 2;

        val layoutManager = GridLayoutManager(activity, spanCount);
        layoutManager.orientation = RecyclerView.VERTICAL
        val lookup = PaintingSpanSizeLookup(this);
        layoutManager.spanSizeLookup = lookup;

        rvTaskList.layoutManager = layoutManager;
        paintingTaskAdapter.updateTaskList(tasks);

        // taskStore is read once here. If it later holds a different LiveData, this view keeps
        // observing the old one until it is recreated.
        var taskStore = getDailyViewModel().taskStore
        var invokeResult = taskStore.value;
        var viewLifecycleOwner = viewLifecycleOwner;

        // Observed with viewLifecycleOwner, so updates stop at onDestroyView and resume with a new
        // view. A finished load ends the pull-to-refresh and shows the loaded days.
        invokeResult.observe(viewLifecycleOwner, Observer { resource ->
            if (resource?.status != LoadStatus.LOADING) {
                refreshLayout?.isRefreshing = false
            }
            // A null resource or missing data leaves the current list, including the placeholders.
            // lastTask becomes the first day with a non-empty id; for days with ids "", "a", "b"
            // it is "a".
            val days = resource?.data?.displayList ?: return@Observer
            lastTask = days.firstOrNull { it.id.isNotEmpty() }
            paintingTaskAdapter.updateTaskList(days)
        });

        // Looked up after the observer is registered. The observer uses a safe call, so an
        // emission that arrives while this is still null just skips ending the refresh.
        refreshLayout = view.findViewById(R.id.refresh_layout);

        refreshLayout?.setOnRefreshListener(CallbackDispatcher3(this, 8));

        loadingAdView = view.findViewById(R.id.loading_ad);
        // Records that the daily page has been shown at least once.
        PrefsUtil.putBoolean(activity, "prefAlreadyShowDailyPage", true);

        var isDiagnosticsOn1 = FeatureFlags2.isDiagnosticsOn();

        if (isDiagnosticsOn1) {
            // These views are found by resource name and cast as nullable. A missing id gives
            // null, and the listeners below are then never attached.
            previewImage = MiscUtils.findViewByName(activity, resources, "iv_preview", "id", view) as AppCompatImageView?;

            lockImage = MiscUtils.findViewByName(activity, resources, "iv_lock", "id", view) as AppCompatImageView?;

            animationView = MiscUtils.findViewByName(activity, resources, "animation_view", "id", view) as AppCompatImageView?;

            progressText = MiscUtils.findViewByName(activity, resources, "tv_progress", "id", view) as AppCompatTextView?;

            // Replays a normal tap on lastTask with a zeroed location array, position 0 and
            // fromUser true. Nothing happens while lastTask is null.
            previewImage?.setOnClickListener { lastTask?.let { taskClickListener.onTaskClick(IntArray(2), it, 0, true, null, false) } };
            lockImage?.setOnClickListener(ViewClickDispatcher(this, 4));
        }

        var isExternalLinks2 = FeatureFlags2.isExternalLinks();
        if (isExternalLinks2) {
            var resources2 = activity.resources;
            // appBarLayout is set only under the external-links flag. Otherwise it stays null, and
            // scrollToTop and the calendar dialog skip expanding it.
            appBarLayout = MiscUtils.findViewByName(activity, resources2, "view_app_bar", "id", view) as AppBarLayout?;
            var ivCalendar = MiscUtils.findViewByName(activity, activity.resources, "iv_calendar", "id", view) as AppCompatImageView?;

            ivCalendar?.setOnClickListener(TypedClickListener(7, this, activity));

        }
        var isCrashReporting = FeatureFlags2.isCrashReporting();
        if (isCrashReporting) {
            // Under the crash-reporting flag, the calendar guide preference is set to true every
            // time the view is created.
            PrefsUtil.putBoolean(activity, "prefAlreadyShowCalendarGuideDialog", true);
        }
    }

    override fun onDestroyView() {
        super.onDestroyView();
        clearCache();
    }

    /**
     * Can be called before any view exists. The isInitialized check returns early instead of
     * throwing UninitializedPropertyAccessException.
     */
    override fun scrollToTop() {
        if (!::rvTaskList.isInitialized) {
            return;
        }

        appBarLayout?.setExpanded(true);

        rvTaskList.scrollToPosition(0);
    }

    /**
     * Unless forceEnterAd is on or isUnlockPic is true, this returns false without reading
     * preferences. Otherwise it reports whether the task id is in the stored
     * prefTaskIdSetShownEnterAd set. It also returns false when the fragment is detached.
     */
    fun isAdShownForTask(taskId: String, isUnlockPic: Boolean): Boolean {
        if (!AppConfig.forceEnterAd && !isUnlockPic) {
            return false;
        }
        val context: Context = activity ?: return false;
        val sharedPreferences = context.applicationContext.getSharedPreferences("misc_prefs", Context.MODE_PRIVATE);

        val loadStringSet = MiscUtils.getStringSetPref(
            sharedPreferences,
            "prefTaskIdSetShownEnterAd"
        );

        val newHashSet = HashSet(loadStringSet);

        return newHashSet.contains(taskId);
    }

    /**
     * Creates the daily view model if needed, then asks the repository to cache the task by id
     * before an ad route runs. Does nothing when the fragment is detached.
     */
    fun prepareRewardAd(taskId: String) {
        val activity: Activity = activity ?: return;
        getDailyViewModel();
        val application = activity.application;

        PaintingTaskRepository.cacheTaskById(application, taskId);
    }

    /**
     * When neither forceEnterAd nor isUnlockPic is set, the id is recorded only if remote config
     * enables the enter ad. The id is added to the stored set, which cannot hold duplicates, then
     * written back and a shared-preference sync is requested. Reward callbacks pass false; ticket
     * and diamond unlocks pass true.
     */
    fun markTaskAdShown(taskId: String, isUnlockPic: Boolean) {
        val context: FragmentActivity = activity ?: return;
        if (!AppConfig.forceEnterAd && !isUnlockPic) {
            if (!FirebaseRemoteConfigManager.getInstance(context).isEnterAdEnabled()) {
                return;
            }
        }

        val originalSet = PrefsUtil.getStringSet(context, "prefTaskIdSetShownEnterAd");
        originalSet.add(taskId);
        PrefsUtil.putStringSet(context, "prefTaskIdSetShownEnterAd", originalSet);
        SyncManager.checkAndUploadData(context, "type_shared_preference");
    }

    /**
     * Only onExploreMoreClick, onGiftClick and onTaskClick do any work. The other callbacks are
     * deliberately empty.
     */
    val taskClickListener: PaintingTaskListAdapter.ItemActionListener =
        object : PaintingTaskListAdapter.ItemActionListener {
            override fun onExploreMoreClick() {
                onCalendarRefresh?.invoke();
            }

            override fun onGiftClick() {
                val activity: FragmentActivity = activity ?: return;
                // CalendarBottomSheet.isShown is a shared flag that showCalendar's bottom-sheet
                // branch sets to true. While it is true, gift clicks are ignored.
                if (CalendarBottomSheet.isShown) {
                    return;
                }
                Analytics.Tracker.reportSimpleEvent("Daily_Calendar_onClick");

                showCalendar(activity, "");
            }

            // The checks run in this order: finished task, subscribed Halloween task, diamond
            // price, ad unlock, and finally a plain open. The first branch that matches decides
            // the outcome, so reordering these checks changes which unlock route a task takes.
            override fun onTaskClick(
                location: IntArray,
                task: PaintingTaskBrief,
                position: Int,
                fromUser: Boolean,
                bitmap: Bitmap?,
                animate: Boolean
            ) {
                val activity = activity ?: return;
                if (FeatureFlags2.isTabletUi()) {
                    var bundle = Bundle();
                    bundle.putString("cardName", task.id);

                    Analytics.Tracker.reportEvent(bundle, "ColorizeDaily_onClick");
                }
                val executeStatus = task.executeStatus;
                val executeStatus2 = ExecuteStatus.Done;

                // A finished task opens the detail dialog instead of the painting screen.
                // ExecuteStatus values are compared by identity.
                if (executeStatus === executeStatus2) {
                    showTaskDetailDialog(this@PaintingTaskState, task.id);
                    return;
                }

                // A Halloween task opens directly only with a subscription. Without one, it falls
                // through to the price and ad checks below.
                val bl = task.isCertainTask("Halloween");
                if (bl) {
                    val isReady = mBillingViewModel.hasSubscription();
                    if (isReady) {
                        openTask(this@PaintingTaskState, task);
                        return
                    }
                }
                val diamondPrice = task.diamondPrice;
                if (diamondPrice > 0) {
                    val alreadyUnlocked = unlockedTasks.any { it.taskId == task.id };
                    if (alreadyUnlocked) {
                        openTask(this@PaintingTaskState, task);
                    } else {
                        // Subscribers pay half, using integer division: a price of 31 becomes 15,
                        // and a price of 30 becomes 15.
                        val assignedVar = if (isSubscribed) task.diamondPrice / 2 else task.diamondPrice;
                        val diamondVm = diamondViewModel;
                        // A missing diamond view model counts as not having enough diamonds.
                        val canUnlock = diamondVm != null && diamondVm.hasEnoughDiamonds(assignedVar);
                        if (canUnlock) {
                            val parentActivity = this@PaintingTaskState.activity;
                            if (parentActivity != null) {
                                val dialog = DiamondConfirmDialog.newInstance(assignedVar);
                                dialog.listener = object : DiamondConfirmDialog.ConfirmListener {
                                    override fun onConfirm() {
                                        // consume is checked again at confirm time. If it returns
                                        // false, the task is neither unlocked nor opened.
                                        if (diamondViewModel?.consume(assignedVar) == true) {
                                            UnlockTaskViewModel.unlockTask(task.id, "diamond");
                                            openTask(this@PaintingTaskState, task);
                                        }
                                    }
                                };
                                dialog.show(parentActivity.supportFragmentManager, "diamond_confirm");
                            }
                        } else {
                            // Not enough diamonds always shows a toast. The store dialog appears
                            // first only when isIabDiamond is true.
                            val hasIabDiamond = PromotionStoreDialog.isIabDiamond(activity);
                            if (hasIabDiamond) {
                                PromotionStoreDialog.newInstance("purchase")
                                    .show(activity.supportFragmentManager, "promotion_store_dialog");
                            }
                            ToastHelper.makeToast(activity, R.string.diamond_insufficient, 1).show();
                        }
                    }
                } else if (FeatureSwitches.isAdUnlockOn && !isAdShownForTask(task.id, false)) {

                    var subscript = task.subScript;
                    // For tasks with subScript 6, when the promotion has not been purchased, the
                    // promotion screen opens and no ad is offered.
                    if (subscript == 6) {
                        if (FeatureSwitches.isAdUnlockOn && !AppConfig.isPromotionPurchased) {
                            val intent = ChristmasPromotionActivity.buildIntent(
                                activity,
                                false,
                                "4.99usd_week",
                                null,
                                "vip"
                            );
                            startActivityFromFragment(this@PaintingTaskState, intent);
                            return
                        }
                    }

                    val firebaseRemoteConfig = FirebaseRemoteConfigManager.getInstance(activity);
                    val b2 = firebaseRemoteConfig.isEnterAdEnabled();
                    // Passing true here always consults the stored set. A task already recorded
                    // plays the "continue" ad when it is ready and opens from the ad's callback;
                    // otherwise it opens at once.
                    if (b2 && isAdShownForTask(task.id, true)) {
                        val hasCachedRewardAd = AdController4.isAdReady("continue");
                        if (hasCachedRewardAd) {
                            AdController4.showAd("continue") { openTask(this@PaintingTaskState, task) };
                        } else {
                            openTask(this@PaintingTaskState, task);
                        }
                    } else {
                        val placement = adUnlockPlacement(this@PaintingTaskState, task);
                        val show = AdHintTracker.shouldShow(activity, placement, true);
                        // When the hint tracker declines this placement, the task opens without
                        // any ad.
                        if (!show) {
                            openTask(this@PaintingTaskState, task);
                        } else {
                            val isEnabled = WatchAdDialog.isUnlockImageDialogEnabled(activity);
                            // When the unlock-image dialog is off, an ad is ready and no ticket is
                            // held, the dialog is skipped and an ad plays directly.
                            // AdLoader.isEnabled("unlock") chooses which of the two ad paths is
                            // used.
                            if (!isEnabled && canShowAd(this@PaintingTaskState)) {
                                val hasTicket = adTicketViewModel.hasTicket();
                                if (!hasTicket) {
                                    prepareRewardAd(task.id);
                                    val isRewardVideoSpecialCard = AdLoader.isEnabled("unlock");
                                    if (isRewardVideoSpecialCard) {
                                        showRewardVideoUnlock(activity, task);
                                        return
                                    }
                                    showAdmobUnlock(activity, task);
                                    return
                                }
                            }
                            // In every other case, the watch-ad dialog is shown, and
                            // WatchAdCallback handles each choice made in it.
                            prepareRewardAd(task.id);
                            val supportFragmentManager = activity.supportFragmentManager;
                            val dialog = WatchAdDialog.newInstance("unlock_pics");
                            dialog.listener = WatchAdCallback(
                                activity,
                                this@PaintingTaskState,
                                task,
                                supportFragmentManager
                            );
                            dialog.show(supportFragmentManager, "watch_ad_to_unlock");
                        }
                    }
                } else {
                    openTask(this@PaintingTaskState, task);
                }
            }

            override fun onHalloweenUnlockClick() {
            }

            override fun onTaskLongClick(position: Int, task: PaintingTaskBrief) {
            }

            override fun onTouchPosition(x: Float, y: Float) {
            }

            override fun onCategoryMoreClick() {
            }

            override fun onLoadMore() {
            }

            override fun onSharedViewsChanged(visible: Boolean, firstView: View?, secondView: View?) {
            }

            override fun onTaskCollect(task: PaintingTaskBrief, collected: Boolean) {
            }

            override fun onTransferClick(position: Int, task: PaintingTaskBrief) {
            }

        };

    /**
     * Requires loadingAdView, which is set in onViewCreated, so this cannot run before the view
     * exists.
     */
    fun setLoadingVisible(visible: Boolean) {
        val visibility = if (visible) View.VISIBLE else View.GONE;
        loadingAdView.visibility = visibility;
    }

    /**
     * Registers the callback before showing or loading the ad. The task opens only in onAdClosed,
     * and only after onRewarded has set isRewarded, so closing the ad early never opens the task.
     */
    fun showRewardVideoUnlock(activity: Activity, task: PaintingTaskBrief) {
        var isRewarded = false;

        val result: AdManager.AdCallback2 = object : AdManager.AdCallback2() {
            override fun onAdShown() {
                Analytics.Tracker.reportRewardShow("theme_pic")
            }

            override fun onRewarded(type: Int, message: String?) {
                isRewarded = true;
                // Records the reward and tracks the placement as soon as the reward arrives,
                // before the ad is closed.
                markTaskAdShown(task.id, false);
                val placement = adUnlockPlacement(this@PaintingTaskState, task);
                AdHintTracker.track(placement)
            }

            override fun onAdClosed() {
                setLoadingVisible(false);
                // Starts loading the next "unlock" rewarded ad as soon as this one closes.
                AdController4.loadRewardedAd(activity, "unlock")
                if (isRewarded) {
                    openTask(this@PaintingTaskState, task);
                }
            }
        }
        val newInstance = AdController4.isRewardedReady("unlock");
        if (newInstance) {
            AdController4.setAdCallback(result, "unlock");
            AdController4.showRewardedAd("unlock");

            Analytics.Tracker.reportSimpleEvent("RewardVideo_SpecialCard_show");
        } else {
            // The ad is not ready, so loading starts and the timer below polls until it is ready.
            AdController4.loadRewardedAd(activity, "unlock")
            AdController4.setAdCallback(result, "unlock");

            // Waits up to 7 seconds for the ad, checking every 700 ms
            val value = 7000L
            val intervalValue = 700L;

            val timer = object : CountDownTimer(value, intervalValue) {
                override fun onTick(millisUntilFinished: Long) {
                    // cancel() only stops later ticks. This tick still runs the readiness check
                    // below and shows the ad, but only while the fragment is resumed.
                    if (isResumed) {
                        val isUnlockEnabled = AdController4.isRewardedReady("unlock");

                        if (isUnlockEnabled) {
                            this.cancel()
                        }
                    }

                    if (!isResumed) {
                        return;
                    }
                    val isUnlockEnabled1 = AdController4.isRewardedReady("unlock");
                    if (isUnlockEnabled1) {
                        AdController4.showRewardedAd("unlock")

                        Analytics.Tracker.reportSimpleEvent("RewardVideo_SpecialCard_show");

                        setLoadingVisible(false);
                        // cancel also stops onFinish, so an ad shown here is not shown a second
                        // time at timeout.
                        this.cancel();
                    }
                }

                // If the fragment is not resumed at timeout, the loading view is hidden and the
                // method returns before any ad or toast is shown.
                override fun onFinish() {
                    // The loading view is hidden first, so it does not stay on screen whatever
                    // happens next.
                    setLoadingVisible(false);
                    val resumed = this@PaintingTaskState.isResumed;
                    if (!resumed) {
                        return;
                    }
                    val isUnlockEnabled = AdController4.isRewardedReady("unlock");
                    if (isUnlockEnabled) {
                        AdController4.showRewardedAd("unlock")

                        Analytics.Tracker.reportSimpleEvent("RewardVideo_SpecialCard_show");
                    } else {
                        ToastHelper.makeToast(activity, R.string.toast_message_unlock_fail, 0).show();

                        Analytics.Tracker.reportEvent(BundleHelper.of("type", "Ad is not ready"), "ErrorMessage_onCreate");
                    }
                    cancel();
                }
            }

            // start only queues the first tick on the main thread. The loading view below is
            // therefore shown before any tick can hide it again.
            timer.start();

            setLoadingVisible(true);
        }
    }

    /**
     * Follows the same reward-then-open pattern as showRewardVideoUnlock, but goes through
     * AdLoader and PaintingTaskListFragment.unlockAdLocations, and reports extra request and close
     * events tagged "admob".
     */
    fun showAdmobUnlock(activity: Activity, task: PaintingTaskBrief) {
        var isRewarded = false;

        val result: AdManager.AdCallback2 = object : AdManager.AdCallback2() {
            override fun onAdShown() {
                Analytics.Tracker.reportEvent(BundleHelper.of("adType", "admob"), "RV_SpecialCard_Show");
                Analytics.Tracker.reportRewardShow("theme_pic");
            }

            override fun onRewarded(type: Int, message: String?) {
                isRewarded = true;
                markTaskAdShown(task.id, false);
                AdHintTracker.track(adUnlockPlacement(this@PaintingTaskState, task))

                Analytics.Tracker.reportEvent(BundleHelper.of("adType", "admob"), "RV_SpecialCard_Finish");
            }

            override fun onAdClosed() {
                setLoadingVisible(false);
                // After every close, another load is started for the same locations.
                AdLoader.loadAd(activity, "unlock", PaintingTaskListFragment.unlockAdLocations, true)
                if (isRewarded) {

                    openTask(this@PaintingTaskState, task);

                    Analytics.Tracker.reportEvent(BundleHelper.of("adType", "admob"), "RV_SpecialCard_Close_Rewarded");
                } else {
                    Analytics.Tracker.reportEvent(BundleHelper.of("adType", "admob"), "RV_SpecialCard_Close_No_Rewarded");
                }
            }

            // Reports a successful ad request.
            override fun onAdLoaded(ad: Any) {

                Analytics.Tracker.reportEvent(BundleFactory.ofPairs("result", "success", "adType", "admob"), "RV_SpecialCard_Request");
            }

            // Reports a failed ad request along with the ad type.
            override fun onAdFailed(message: String) {

                Analytics.Tracker.reportEvent(BundleFactory.ofPairs("result", "fail", "adType", "admob"), "RV_SpecialCard_Request");
            }
        }

        val isUnlockEnabled = AdLoader.hasLoadedAd(activity, PaintingTaskListFragment.unlockAdLocations);

        if (isUnlockEnabled) {

            AdLoader.showAd(activity, PaintingTaskListFragment.unlockAdLocations, result);

            Analytics.Tracker.reportSimpleEvent("RewardVideo_SpecialCard_show");
        } else {
            // The ad is not ready, so loading starts and a timer of the same length polls AdLoader
            // until an ad has loaded.
            AdLoader.loadAd(activity, "unlock", PaintingTaskListFragment.unlockAdLocations, false)

            // Waits up to 7 seconds for the ad, checking every 700 ms
            val value = 7000L

            val intervalValue = 700L;

            val timer = object : CountDownTimer(value, intervalValue) {
                override fun onTick(millisUntilFinished: Long) {
                    if (isResumed) {
                        val isUnlockEnabled = AdLoader.hasLoadedAd(
                            activity,
                            PaintingTaskListFragment.unlockAdLocations
                        );
                        if (isUnlockEnabled) {
                            cancel()
                        }
                    }

                    val isUnlockEnabled1 = AdLoader.hasLoadedAd(
                        activity,
                        PaintingTaskListFragment.unlockAdLocations
                    );
                    if (isUnlockEnabled1) {
                        AdLoader.showAd(activity, PaintingTaskListFragment.unlockAdLocations, result);

                        Analytics.Tracker.reportSimpleEvent("RewardVideo_SpecialCard_show");

                        setLoadingVisible(false);
                        // Cancelling here also prevents onFinish from showing the ad a second
                        // time.
                        cancel();
                    }
                }

                override fun onFinish() {
                    val resumed = this@PaintingTaskState.isResumed
                    if (!resumed) {
                        return;
                    }
                    setLoadingVisible(false);
                    val isUnlockEnabled = AdLoader.hasLoadedAd(activity, PaintingTaskListFragment.unlockAdLocations);
                    if (isUnlockEnabled) {
                        AdLoader.showAd(activity, PaintingTaskListFragment.unlockAdLocations, result);

                        Analytics.Tracker.reportSimpleEvent("RewardVideo_SpecialCard_show");
                    } else {
                        ToastHelper.makeToast(activity, R.string.toast_message_unlock_fail, 0).show()

                        Analytics.Tracker.reportEvent(BundleHelper.of("type", "Ad is not ready"), "ErrorMessage_onCreate");
                    }
                    cancel();
                }
            }

            timer.start()

            setLoadingVisible(true);
        }
    }

    /**
     * The date argument is used only by the bottom-sheet branch. Both branches search
     * adapter.localItems for the first item whose date string equals the picked one, and do
     * nothing if there is no match.
     */
    fun showCalendar(activity: FragmentActivity, date: String?) {
        if (FeatureFlags2.isExternalLinks()) {
            var calendarDialog = CalendarDialog();
            calendarDialog.dateSelectListener = object : DateCallback {
                override fun onDateSelected(date: ChosenDate) {

                    var currentList2 = paintingTaskAdapter.localItems;

                    var index = -1;
                    var i = 0;
                    for (obj in currentList2) {
                        val task = obj;
                        val date2 = task.date;
                        val date3 = date.dateString;
                        if (date2 == date3) {
                            index = i;
                            break;
                        }
                        ++i;
                    }
                    if (index != -1) {
                        // The app bar is expanded only when the match is the first item and
                        // collapsed otherwise. For example, a match at index 2 collapses it and
                        // scrolls to position 2, then the dialog is dismissed.
                        appBarLayout?.setExpanded(index == 0);
                        rvTaskList.smoothScrollToPosition(index);
                        // When no item matches, the dialog stays open so another date can be
                        // picked.
                        calendarDialog.dismissAllowingStateLoss();
                    }
                }
            };
            var supportFragmentManager = activity.supportFragmentManager;
            val tag = "calendar";
            // The dialog is shown with the activity's fragment manager, while the bottom sheet
            // below uses childFragmentManager.
            calendarDialog.show(supportFragmentManager, tag);
        } else {
            // Set before showing, so onGiftClick ignores further taps while the flag stays true.
            CalendarBottomSheet.isShown = true
            var newCalendarBottomSheet = CalendarBottomSheet();
            // Stored in a field so the date callback can dismiss this sheet after scrolling.
            calendarSheet = newCalendarBottomSheet;

            var callback = object : DateCallback {
                override fun onDateSelected(date: ChosenDate) {

                    var currentList = paintingTaskAdapter.localItems;

                    var position = -1;
                    var i = 0;
                    for (obj in currentList) {
                        if (obj.date == date.dateString) {
                            position = i;
                            break;
                        }
                        ++i;
                    }

                    if (position != -1) {
                        rvTaskList.smoothScrollToPosition(position);
                        calendarSheet?.dismissAllowingStateLoss();
                    }
                }
            }
            newCalendarBottomSheet.dateSelectListener = callback;

            // Only a date that is not blank is passed to the sheet as initialDate.
            if (!date.isNullOrBlank()) {
                calendarSheet?.initialDate = date;
            }
            var calendarSheet4 = calendarSheet;
            calendarSheet4?.show(childFragmentManager, "calendar");
        }
    }

    /**
     * The image is cleared and the loading animation shown before the checks below. The Glide load
     * is posted so that it runs after the view's pending layout. GlideImageListener hides the
     * animation whether the load succeeds or fails.
     */
    fun showPreviewImage(activity: Activity?, uri: String) {
        previewImage?.setImageResource(android.R.color.transparent);
        animationView?.visibility = View.VISIBLE;

        if (previewImage == null) {
            return;
        }
        val isActivityValid = ActivityUtils.isActivityValid(activity);
        if (!isActivityValid) {
            return;
        }

        previewImage?.post {
            val image = previewImage ?: return@post
            Glide.with(image).load(uri).listener(GlideImageListener(this)).into(image)
        };
    }

    companion object {
        @JvmField
        val TAG: String = PaintingTaskState::class.java.simpleName

        /**
         * Shared by every instance of this fragment. It is set by the day observer and read by the
         * preview click.
         */
        @JvmField
        var lastTask: PaintingTaskBrief? = null

        @JvmField
        var lastUnlockKey: String? = null

        @JvmStatic
        fun adUnlockPlacement(binder: PaintingTaskState, task: PaintingTaskBrief): String {
            var isAnimTask = task.isAnimTask;

            return when {
                isAnimTask -> "ad_unlock_anim"
                FirebaseRemoteConfigManager.getInstance().isUnlockInterstitialEnabled() -> "ad_unlock_inter"
                else -> "ad_special_card"
            }
        }

        @JvmStatic
        fun canShowAd(binder: PaintingTaskState): Boolean {
            val activity: Activity = binder.activity ?: return false;

            return if (AdLoader.isEnabled("unlock")) {
                AdController4.isRewardedReady("unlock");
            } else {
                AdLoader.hasLoadedAd(
                    activity,
                    PaintingTaskListFragment.unlockAdLocations
                );
            }
        }

        @JvmStatic
        fun openTask(binder: PaintingTaskState, task: PaintingTaskBrief) {
            val isHasPremiumPass = FeatureFlags2.isHasPremiumPass();
            val isEnabled = binder.isEnabled;
            val condition = isHasPremiumPass && isEnabled && task.executeStatus !== ExecuteStatus.Processing;
            if (condition) {
                val activity = binder.activity ?: return;
                activity.supportFragmentManager;
                throw RuntimeException("Should not be here");
            }

            // Does nothing when the fragment is detached.
            val activity = binder.activity ?: return;

            val taskId = task.id;

            val isTaskProcessing = binder.processingTaskIds.contains(taskId);

            // A task that is still processing is only logged and never opened.
            if (isTaskProcessing) {
                LogUtils.logConcat("Task ", taskId, " is in processing.", TAG);
                return;
            }

            binder.getDailyViewModel();
            // The task is written to the repository under TaskDateViewModel.taskKey before the
            // painting screen starts.
            PaintingTaskRepository.upsertTask(task.id, TaskDateViewModel.taskKey, true, 0, false);

            if (task.isJigsaw) {
                task.jigsawIsLandscape;
                throw RuntimeException("Should not be here");
            }

            if (FeatureFlags2.isReaderMode()) {
                throw RuntimeException("Should not be here");
            }

            val intent = PaintingTaskActivity.createIntent(activity, task.id, "module_detail");
            // The painting screen receives the task's own date string as the daily_date extra.
            intent.putExtra("daily_date", task.date);
            startActivityFromFragment(binder, intent);
        }

        @JvmStatic
        fun showTaskDetailDialog(binder: PaintingTaskState, taskId: String) {
            // Tasks that are still processing are only logged. Other tasks get a detail dialog
            // that cannot be cancelled, shown with the activity's fragment manager, and nothing
            // happens when the fragment is detached.
            var isTaskProcessing = binder.processingTaskIds.contains(taskId);
            if (isTaskProcessing) {
                LogUtils.logConcat("Task ", taskId, " is in processing.", TAG);
            } else {
                val activity = binder.activity ?: return;

                var dialog = TaskDetailDialog.newInstance(taskId);
                dialog.isCancelable = false;
                val tag = "task_detail_dialog";

                var supportFragmentManager = activity.supportFragmentManager;

                dialog.show(supportFragmentManager, tag);
            }
        }

        // Starts the activity through SafeDK's ad click detection
        @JvmStatic
        fun startActivityFromFragment(fragment: Fragment, intent: Intent?) {
            Logger.d("SafeDK-Special|SafeDK: Call> Landroidx/fragment/app/Fragment;->startActivity(Landroid/content/Intent;)V");
            // A null intent returns after logging, so no activity is started.
            if (intent == null) {
                return;
            }
            BrandSafetyUtils.detectAdClick(intent, "bolts");
            fragment.startActivity(intent);
        }
    }

    /**
     * Both callbacks hide the loading animation and return false, so Glide still handles the
     * drawable or the error in its usual way.
     */
    class GlideImageListener(val fragment: PaintingTaskState) : RequestListener<Drawable> {
        override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
            val animationView = fragment.animationView;
            animationView?.visibility = View.GONE;
            return false;
        }

        override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>, dataSource: DataSource, isFirstResource: Boolean): Boolean {
            val animationView = fragment.animationView;
            animationView?.visibility = View.GONE;
            return false;
        }

    }

    /** The watch-ad dialog's choices for a locked daily picture. */
    class WatchAdCallback(
        val activity: FragmentActivity,
        val fragment: PaintingTaskState,
        val task: PaintingTaskBrief,
        val manager: FragmentManager
    ) : WatchAdDialog.RewardCallback {
        override fun onStoreClick() {
            if (PromotionStoreDialog.canShow(activity)) {
                PromotionStoreDialog.newInstance("purchase").show(manager, "promotion_store_dialog")
            }
        }

        /**
         * A special ad is ready only when AdLoader's unlock setting is enabled and an ad has
         * loaded for the unlock locations. A non-special ad defers to canShowAd.
         */
        override fun isAdReady(isSpecial: Boolean): Boolean =
            if (isSpecial) AdLoader.isEnabled("unlock") && AdLoader.hasLoadedAd(activity, PaintingTaskListFragment.unlockAdLocations)
            else canShowAd(fragment)

        /**
         * Non-special with unlock enabled preloads through AdController4, and non-special with it
         * disabled preloads through AdLoader. Special with it enabled preloads through AdLoader;
         * special with it disabled loads nothing.
         */
        override fun preloadAd(isSpecial: Boolean) {
            if (!isSpecial && AdLoader.isEnabled("unlock")) {
                AdController4.loadRewardedAd(activity, "unlock")
            } else if (!isSpecial || AdLoader.isEnabled("unlock")) {
                AdLoader.loadAd(activity, "unlock", PaintingTaskListFragment.unlockAdLocations, false)
            }
        }

        // The task waits in pendingTask; a successful result for request 104 opens it.
        override fun onUnlockAllClick() {
            // The pending task is set before the screen starts, so onActivityResult can find it.
            fragment.pendingTask = task
            fragment.startActivityForResult(ChristmasPromotionActivity.buildIntent(activity, false, null, null, "unlock_all"), 104)
        }

        /**
         * Uses the same four cases as preloadAd. Non-special with unlock enabled plays the reward
         * video, non-special with it disabled and special with it enabled play the AdLoader ad,
         * and special with it disabled does nothing.
         */
        override fun onWatchAdClick(isSpecial: Boolean) {
            if (!isSpecial && AdLoader.isEnabled("unlock")) {
                fragment.showRewardVideoUnlock(activity, task)
            } else if (!isSpecial || AdLoader.isEnabled("unlock")) {
                fragment.showAdmobUnlock(activity, task)
            }
        }

        /**
         * enableAdTicket decides whether a ticket or diamonds are spent. Either way, a successful
         * spend is recorded through unlocked.
         */
        override fun onUseTicketClick(): Boolean =
            if (AppConfig.enableAdTicket) unlocked(fragment.adTicketViewModel.consumeTicket()) else consumeDiamond()

        /**
         * A missing diamond view model, or a failed consume, counts as not unlocked.
         */
        override fun consumeDiamond(): Boolean = unlocked(fragment.diamondViewModel?.consume(DiamondsManager.unlockCost) == true)

        /**
         * Records the unlock with isUnlockPic true, so the id is stored whatever remote config
         * says, and tracks the placement. The task is not opened here; that happens in
         * onUnlockSuccess or onOpenTask.
         */
        private fun unlocked(unlocked: Boolean): Boolean {
            if (unlocked) {
                fragment.markTaskAdShown(task.id, true)
                AdHintTracker.track(adUnlockPlacement(fragment, task))
            }
            return unlocked
        }

        override fun onUnlockSuccess() = openTask(fragment, task)

        override fun onOpenTask() = openTask(fragment, task)
    }

    /**
     * Always returns the same fragment it was built with. The daily view model is therefore stored
     * in this fragment's own store.
     */
    class FragmentOwnerProvider(val fragment: Fragment) : () -> Fragment {
        override fun invoke(): Fragment {
            return fragment;
        }
    }

    /**
     * Reads the owner's viewModelStore again on each call, rather than keeping one from
     * construction.
     */
    class ViewModelStoreProvider(
        val ownerProducer: () -> ViewModelStoreOwner
    ) : () -> ViewModelStore {
        override fun invoke(): ViewModelStore {
            return ownerProducer().viewModelStore
        }
    }

}
