/*
 * Shows one module's grid of painting tasks and decides, for each tap, whether to open the
 * picture, charge diamonds, send the user to a subscription screen or play an unlock ad first.
 * onCreate reads the extras written by the two companion factory methods, picks a layout, adapter
 * and span count by module type, and wires view models whose observers keep task lists, unlocked
 * tasks, processing ids and subscription state in fields. The click handlers in taskClickListener
 * read those fields and route each tap through openTask, showDiamondConfirm or the unlock-ad
 * methods. The ad methods share the loading overlay, the countDownTimer field and
 * isActivityResumed, which onPause and onResume keep current so a waiting timer acts only while
 * this screen is in front.
 */
package com.norsalix.art.activity

import android.app.Activity
import com.ixvonix.lib.AdType
import com.ixvonix.lib.AdController4
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Paint
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.text.TextUtils
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.Toast
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import androidx.paging.PagedList
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.bumptech.glide.Glide
import com.coloring.book.paint.by.number.sing2.R
import com.ixvonix.lib.ActivityUtils
import com.ixvonix.lib.AdHintTracker
import com.ixvonix.lib.AdLoader
import com.ixvonix.lib.AdManager
import com.ixvonix.lib.AdManager2
import com.ixvonix.lib.AdTicketViewModel
import com.ixvonix.lib.AdTicketViewModelFactory
import com.ixvonix.lib.Analytics
import com.ixvonix.lib.AppFlags
import com.ixvonix.lib.BillingViewModel
import com.ixvonix.lib.BundleFactory
import com.ixvonix.lib.BundleHelper
import com.ixvonix.lib.ChangeDispatcher
import com.ixvonix.lib.ClickListener
import com.ixvonix.lib.DailyDetailAdapter
import com.ixvonix.lib.DateTimeViewModel
import com.ixvonix.lib.DensityUtils
import com.ixvonix.lib.DiamondConfirmDialog
import com.ixvonix.lib.DiamondViewModel
import com.ixvonix.lib.DispatchingClickListener
import com.ixvonix.lib.DisplayUtils
import com.ixvonix.lib.FeatureFlags
import com.ixvonix.lib.FeatureFlags2
import com.ixvonix.lib.GridSpacingDecoration
import com.ixvonix.lib.LogUtils
import com.ixvonix.lib.ModuleViewModel
import com.ixvonix.lib.ThemeViewModelFactory
import com.ixvonix.lib.PaintingTaskHelper
import com.ixvonix.lib.CallbackDispatcher
import com.ixvonix.lib.DispatchingClickListener3
import androidx.lifecycle.Observer
import com.ixvonix.lib.ObserverDispatch
import com.ixvonix.lib.PaintingTaskListAdapter
import com.ixvonix.lib.PaintingTaskHost
import com.ixvonix.lib.PrefsUtils
import com.ixvonix.lib.ProcessingTaskSetViewModel
import com.ixvonix.lib.PromotionStoreDialog
import com.ixvonix.lib.PurchaseCompleteListener
import io.reactivex.Completable
import com.ixvonix.lib.SplashAdBaseActivity
import com.ixvonix.lib.StateObserver
import com.ixvonix.lib.SubmitClickListener
import com.ixvonix.lib.SyncManager
import com.ixvonix.lib.TaskDetailDialog
import com.ixvonix.lib.ThemeClickListener
import com.ixvonix.lib.ToastUtils
import com.ixvonix.lib.UnlockTaskViewModel
import com.ixvonix.lib.WatchAdDialog
import com.ixvonix.lib.ViewModelFactory
import com.norsalix.art.activity.fragment.PaintingTaskListFragment
import com.norsalix.art.database.entity.UnlockTaskInfo
import com.norsalix.art.model.ExecuteStatus
import com.norsalix.art.model.Module
import com.norsalix.art.model.PaintingTaskBrief
import com.norsalix.art.utils.FirebaseRemoteConfigManager
import com.norsalix.art.view.ItemClickCollectView
import com.norsalix.art.view.LoadingView
import com.safedk.android.analytics.brandsafety.BrandSafetyUtils
import com.safedk.android.analytics.brandsafety.DetectTouchUtils
import com.safedk.android.utils.Logger

/**
 * Works as a single screen whose state lives in mutable fields, filled by onCreate and the
 * view-model observers it registers. The click handlers, ad callbacks and timers read and change
 * those fields on the main thread. Most lateinit views are assigned in onCreate, so no method that
 * touches them may run before it.
 */
class ModuleDetailActivity : SplashAdBaseActivity() {

    companion object {

        /**
         * Placement list built once from the unlock location key; showUnlockAd and the native
         * fallback pass it when they show the ad.
         */
        @JvmField
        val adLocationUnlockPlacements: List<AdType> = AdType.listOf("ad_location_unlock")

        /**
         * Packs a task's details as extras for onCreate. Designer fields go through safe calls, so
         * a task without a designer gives null name, image and info extras, which the designer
         * views then show as empty text or the fallback avatar. Since the theme id extra is set
         * here, onCreate takes it as the module id and observes the theme task list.
         */
        fun createThemeIntent(
            context: FragmentActivity,
            moduleType: Int,
            moduleKey: String,
            task: PaintingTaskBrief
        ): Intent {
            val intent = Intent(context, ModuleDetailActivity::class.java)
            intent.putExtra("extra_module_type", moduleType)
            intent.putExtra("extra_module_id", moduleKey)
            intent.putExtra("extra_module_title", task.title)
            intent.putExtra("extra_module_description", task.description)
            intent.putExtra("extra_module_image", task.preview)
            intent.putExtra("extra_module_theme_id", task.id)
            intent.putExtra("extra_designer_name", task.designer?.name)
            intent.putExtra("extra_designer_image", task.designer?.avatar)
            intent.putExtra("extra_designer_info", task.designer?.info)
            intent.putExtra("extra_designer_url", task.socialUrl)
            intent.putExtra("extra_task_type", task.taskType)
            return intent
        }

        /**
         * Writes only type, id, title and image. With no theme id extra, onCreate falls back to
         * the module id and observes getTaskList, and refreshTasks passes false to model.refresh.
         */
        fun createModuleIntent(context: FragmentActivity, module: Module): Intent {
            val intent = Intent(context, ModuleDetailActivity::class.java)
            intent.putExtra("extra_module_type", module.moduleType)
            intent.putExtra("extra_module_id", module.id)
            intent.putExtra("extra_module_title", module.title)
            intent.putExtra("extra_module_image", module.moduleImage)
            return intent
        }

        // SafeDK wrapper around Context.startActivity
        @JvmStatic
        fun safedk_Context_startActivity(context: Context, intent: Intent?) {
            // A null intent returns right after the log line, so nothing is reported or started.
            // Otherwise the intent goes to the brand-safety click check before the normal
            // startActivity; openTask and startBuySubscribeActivityWithForceStyleB launch through
            // here.
            Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V")
            if (intent == null) {
                return
            }
            BrandSafetyUtils.detectAdClick(intent, "bolts")
            context.startActivity(intent)
        }
    }

    /**
     * The task grid; onCreate gives it a GridLayoutManager, the adapter and spacing, and the
     * scroll listener reads its layout manager back.
     */
    lateinit var rvTaskList: RecyclerView

    /**
     * Set in onCreate to a DailyDetailAdapter for type 4 or a PaintingTaskListAdapter otherwise.
     * SpanSizeLookup reads its itemCount, and the collect-status callbacks push lists into it.
     */
    lateinit var paintingTaskAdapter: PaintingTaskListAdapter

    lateinit var loadingView: ProgressBar

    lateinit var emptyView: View

    /**
     * Overlay shown while an unlock ad is awaited; showLoadingAd toggles it between VISIBLE and
     * GONE.
     */
    lateinit var loadingAdView: LoadingView

    /**
     * Animation moved to the touch point by onTouchPosition and hidden again 500 ms later.
     */
    lateinit var collectAnimation: ItemClickCollectView

    lateinit var clContainer: ViewGroup

    /**
     * Nullable because findViewById gives null when the chosen layout has no view with that id;
     * onSharedViewsChanged passes it on as it is.
     */
    var ivLine: View? = null

    /**
     * Shown while a long-pressed card is highlighted and hidden otherwise, by
     * onSharedViewsChanged.
     */
    var notHighlightBody: View? = null

    var titleDivider: View? = null

    @JvmField
    var tvModuleDate: AppCompatTextView? = null

    lateinit var clBuySubscribe: ConstraintLayout

    lateinit var clBuyNonSubscribe: ConstraintLayout

    lateinit var clBuyNonSubscribeGetPremium: ConstraintLayout

    lateinit var clBuyNonSubscribeBuy: ConstraintLayout

    lateinit var tvNonSubscribePremiumPrice: AppCompatTextView

    lateinit var tvNonSubscribePrice: AppCompatTextView

    lateinit var tvSubscribePrice: AppCompatTextView

    lateinit var tvSubscribeOriginalPrice: AppCompatTextView

    var ivDesignerImage: AppCompatImageView? = null

    var tvDesignerName: AppCompatTextView? = null

    var tvDesignerInfo: AppCompatTextView? = null

    var clFollowButton: ConstraintLayout? = null

    lateinit var longClickContainer: ViewGroup

    /**
     * Ids of tasks the processing-task observer reports; each emission clears the set and refills
     * it, so it holds only the latest list. openTask and onLockedTaskClick ignore taps on any id
     * in it.
     */
    val processingTaskIds = LinkedHashSet<String>()

    @JvmField
    var unlockList: List<UnlockTaskInfo> = ArrayList()

    /**
     * Pairs of task id and diamond price; updateUnlockPrice adds up the prices of those not yet in
     * unlockList.
     */
    var taskDiamondPrices = ArrayList<Pair<String, Int>>()

    /**
     * Total wait for an unlock ad to load. Both timers tick every tenth of it, so 7000 ms gives a
     * check about every 700 ms, with one final check in onFinish.
     */
    val unlockTimeoutMillis = 7000L

    /**
     * Constant true, so every check that ANDs it with isDialogMode() depends only on that flag.
     */
    val autoUnlockEnabled = true

    /**
     * Handles every tap, long press and collect event from the adapter. Taps pass through a fixed
     * order of checks: finished tasks, diamond-priced tasks, the ad-gated path, then a plain open.
     * Both tap handlers end by logging the click.
     */
    val taskClickListener: PaintingTaskListAdapter.ItemActionListener = object : PaintingTaskListAdapter.ItemActionListener {
        override fun onTransferClick(i: Int, task: PaintingTaskBrief) {
            // A task already Done opens the detail dialog rather than the painting.
            if (task.executeStatus == ExecuteStatus.Done) {
                onLockedTaskClick(task.id)
            } else if (task.diamondPrice > 0) {
                // A task counts as unlocked when any unlockList entry carries its id; here a task
                // still Processing also opens without charging.
                val unlocked = unlockList.any { it.taskId == task.id }
                if (unlocked || task.executeStatus == ExecuteStatus.Processing) {
                    openTask(task, true)
                } else {
                    // Subscribers pay half, by integer division: a price of 15 costs 7, a price of
                    // 1 costs 0.
                    val cost = if (this@ModuleDetailActivity.isSubscriber) {
                        task.diamondPrice / 2
                    } else {
                        task.diamondPrice
                    }
                    // A null diamondViewModel counts as not affordable, so the user gets the
                    // promotion dialog if it may show, and always the toast.
                    if (diamondViewModel?.canAfford(cost) == true) {
                        showDiamondConfirm(cost, task)
                    } else {
                        if (PromotionStoreDialog.canShow(this@ModuleDetailActivity)) {
                            PromotionStoreDialog.newInstance("purchase").show(supportFragmentManager, "promotion_store_dialog")
                        }
                        ToastUtils.makeText(
                            this@ModuleDetailActivity,
                            R.string.diamond_insufficient,
                            Toast.LENGTH_LONG
                        ).show()
                    }
                }
            } else if (AppFlags.adEnabled && !hasShownEnterAd(task.id, false)) {
                // Dialog mode unlocks through requestUnlockTaskWithAd; without it, a Processing
                // task goes to the ad and any other task to the task dialog.
                if (FeatureFlags2.isDialogMode() && autoUnlockEnabled) {
                    if (hasShownEnterAd(task.id, false)) {
                        if (task.executeStatus == ExecuteStatus.Processing) {
                            openTask(task, false)
                        } else {
                            showTaskDialog(task)
                        }
                    } else {
                        requestUnlockTaskWithAd(task)
                    }
                } else if (task.executeStatus == ExecuteStatus.Processing) {
                    requestUnlockTaskWithAd(task)
                } else {
                    showTaskDialog(task)
                }
            } else if (task.executeStatus == ExecuteStatus.Processing) {
                openTask(task, true)
            } else {
                showTaskDialog(task)
            }

            // Runs after every branch above, so each tap is logged once whatever it led to.
            tracksItemClick(task)
        }

        override fun onExploreMoreClick() {
        }

        override fun onTouchPosition(x: Float, y: Float) {
            // The animation is 52 dp square, moved 13 dp right and down of the touch. At density 3
            // that is 156 px, half 78, shift 39, so a touch at x = 300 puts its left edge at 300 -
            // 78 + 39 = 261.
            val size = DensityUtils.dpToPx(52.0f).toInt()
            // The params class must match the parent's layout type, because a parent layout casts
            // its children's params to its own class; other parents get plain ViewGroup params.
            collectAnimation.layoutParams = when (collectAnimation.parent) {
                is ConstraintLayout -> {
                    ConstraintLayout.LayoutParams(size, size)
                }
                is CoordinatorLayout -> {
                    CoordinatorLayout.LayoutParams(size, size)
                }
                else -> {
                    ViewGroup.LayoutParams(size, size)
                }
            }

            val half = (size / 2).toFloat()
            collectAnimation.x = x - half + DensityUtils.dpToPx(13.0f).toInt()
            collectAnimation.y = y - half + DensityUtils.dpToPx(13.0f).toInt()
            collectAnimation.visibility = View.VISIBLE
            // Resets to the first frame so each touch plays the whole animation, not the remainder
            // of the last one.
            collectAnimation.progress = 0f
            collectAnimation.playAnimation()

            // Hides and stops the animation after 500 ms; the Handler posts on the thread that
            // made it, here the UI thread that delivered the touch.
            Handler().postDelayed({
                collectAnimation.visibility = View.GONE
                collectAnimation.cancelAnimation()
            }, 500L)
        }

        override fun onGiftClick() {
        }

        override fun onSharedViewsChanged(isHighlight: Boolean, view: View?, anchorView: View?) {
            // Moves the highlighted card and its anchor in or out of the overlay container around
            // the list; notHighlightBody then follows the same flag.
            PaintingTaskHost.toggleOverlay(
                isHighlight,
                view,
                anchorView,
                rvTaskList,
                ivLine,
                longClickContainer
            )
            notHighlightBody?.visibility = if (isHighlight) View.VISIBLE else View.GONE
        }

        override fun onTaskLongClick(position: Int, task: PaintingTaskBrief) {
            val fm = supportFragmentManager
            // The pressed card gives the preview's place on screen and its picture.
            val card = rvTaskList.findViewHolderForAdapterPosition(position) as? PaintingTaskListAdapter.TaskViewHolder ?: return
            val point = IntArray(2).also { card.ivPreview.getLocationOnScreen(it) }
            // Only a bitmap-backed preview can be passed on; any other drawable makes the next
            // call return without showing.
            val watermarkImg = (card.ivPreview.drawable as? BitmapDrawable)?.bitmap

            // The lifecycle observer clears the highlight when the shown preview is destroyed, by
            // calling onSharedViewsChanged with false and null views.
            PaintingTaskHost.show(point, task, position, false, watermarkImg ?: return,
                false, this, object : LifecycleObserver {
                @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
                fun onDestroy() {
                    onSharedViewsChanged(false, null, null)
                }
            }, fm, false)
        }

        override fun onTaskCollect(task: PaintingTaskBrief, isCollected: Boolean) {
            // Only collecting selects the task in the model; un-collecting does nothing here.
            if (isCollected) {
                ModuleViewModel.selectTask(model, task.id)
            }
        }

        override fun onTaskClick(point: IntArray, task: PaintingTaskBrief, i: Int, fromUser: Boolean, bitmap: Bitmap?, animate: Boolean) {
            // Same order of checks as onTransferClick, with two extra cases: Halloween tasks open
            // at once for subscribers, and the ad-gated path can lead to a subscription screen, a
            // continue interstitial, a direct rewarded ad or the watch-ad dialog.
            if (task.executeStatus == ExecuteStatus.Done) {
                onLockedTaskClick(task.id)
            } else if (task.isCertainTask("Halloween") && mBillingViewModel.isSubscribed()) {
                openTask(task, true)
            } else if (task.diamondPrice > 0) {
                val unlocked = unlockList.any { it.taskId == task.id }
                // Unlike onTransferClick, a Processing task that is not unlocked is charged here
                // like any other.
                if (unlocked) {
                    openTask(task, true)
                } else {
                    val cost = if (this@ModuleDetailActivity.isSubscriber) {
                        task.diamondPrice / 2
                    } else {
                        task.diamondPrice
                    }
                    if (diamondViewModel?.canAfford(cost) == true) {
                        showDiamondConfirm(cost, task)
                    } else {
                        if (PromotionStoreDialog.canShow(this@ModuleDetailActivity)) {
                            PromotionStoreDialog.newInstance("purchase").show(supportFragmentManager, "promotion_store_dialog")
                        }
                        ToastUtils.makeText(
                            this@ModuleDetailActivity,
                            R.string.diamond_insufficient,
                            Toast.LENGTH_LONG
                        ).show()
                    }
                }
            } else if (AppFlags.adEnabled && !hasShownEnterAd(task.id, false)) {
                // Tasks with subScript 6 send non-VIP users to the subscription screen with a
                // fixed product id in place of the ad.
                if (task.subScript == 6
                    && AppFlags.adEnabled
                    && !FeatureFlags.isVip
                ) {
                    startBuySubscribeActivityWithForceStyleB("4.99usd_week", "vip")
                } else if (FirebaseRemoteConfigManager.getInstance(this@ModuleDetailActivity)
                        .isContinueAdEnabled() && hasShownEnterAd(task.id, true)
                ) {
                    if (AdController4.isAdReady("continue")) {
                        AdController4.showAd("continue", ModuleDetailUnlockCallback(this@ModuleDetailActivity, task))
                    } else {
                        openTask(task, true)
                    }
                } else if (AdHintTracker.shouldShow(
                        this@ModuleDetailActivity,
                        getUnlockAdKey(task),
                        true
                    )
                ) {
                    // The rewarded ad plays directly only when the unlock-image dialog is off, an
                    // ad is ready and the user holds no ad ticket; in every other case the
                    // watch-ad dialog is shown.
                    if (!WatchAdDialog.isUnlockImageDialogEnabled(this@ModuleDetailActivity) &&
                        isUnlockAdReady() &&
                        !adTicketViewModel.hasTicket()
                    ) {
                        recordUnlockTask(task.id)
                        // The same switch as isUnlockAdReady and showUnlockAd decides which ad
                        // path plays, so the ad that is shown comes from the path whose readiness
                        // was checked.
                        if (AdLoader.isEnabled("unlock")) {
                            requestUnlockTaskAsFallback(this@ModuleDetailActivity, task)
                        } else {
                            requestUnlockTaskAsNativeFallback(
                                this@ModuleDetailActivity,
                                task
                            )
                        }
                    } else {
                        recordUnlockTask(task.id)
                        val fm = supportFragmentManager
                        val dialog = WatchAdDialog.newInstance("unlock_pics")
                        dialog.listener = PaintingTaskPromotionCallback(
                            this@ModuleDetailActivity,
                            task,
                            fm
                        )
                        dialog.show(fm, "watch_ad_to_unlock")
                    }
                } else {
                    openTask(task, true)
                }
            } else {
                openTask(task, true)
            }

            // This logs after every branch, as onTransferClick does.
            tracksItemClick(task)
        }

        override fun onHalloweenUnlockClick() {
        }

        override fun onCategoryMoreClick() {
        }

        override fun onLoadMore() {
        }

        // Sends two events and a click record; the module and theme values come from the launch
        // intent, so themeName is null for screens built with createModuleIntent.
        private fun tracksItemClick(task: PaintingTaskBrief) {
            val moduleName = intent.getStringExtra("extra_module_id")
            val themeName = intent.getStringExtra("extra_module_theme_id")
            Bundle().also {
                it.putString("cardName", task.id)
                it.putString("moduleName", moduleName)
                it.putString("themeName", themeName)
                Analytics.Tracker.reportEvent(it, "Explorer_Image_onClick")
            }
            Bundle().also {
                it.putString("from", "module")
                Analytics.Tracker.reportEvent(it, "Image_onClick")
            }
            Analytics.Tracker.recordClick(task.id)
        }

        private fun onLockedTaskClick(id: String) {
            // A task the processing set lists is ignored, so its detail dialog does not open while
            // it is still being processed.
            if (processingTaskIds.contains(id)) {
                LogUtils.logJoined("Task ", id, " is in processing.", "ModuleDetailActivity")
                return
            }
            TaskDetailDialog.newInstance(
                id,
                null
            ).also {
                // Not cancelable, so the dialog can only be left through its own controls.
                it.isCancelable = false
                it.show(supportFragmentManager, "task_detail_dialog")
            }
        }
    }

    /**
     * Opens the painting screen for a task, or in dialog mode routes an ad-driven open of a task
     * that is not Processing to showTaskDialog. Taps on a task in processingTaskIds are ignored.
     * The task is selected in the model before the new activity starts.
     */
    fun openTask(task: PaintingTaskBrief, isAd: Boolean) {
        if (FeatureFlags2.isDialogMode() && autoUnlockEnabled && isAd && task.executeStatus != ExecuteStatus.Processing) {
            showTaskDialog(task)
            return
        }
        val id = task.id
        if (processingTaskIds.contains(id)) {
            LogUtils.logJoined("Task ", id, " is in processing.", "ModuleDetailActivity")
            return
        }
        // Selection happens before the launch, so the model already holds the chosen task when the
        // painting screen opens.
        ModuleViewModel.selectTask(model, task.id)
        when {
            task.isJigsaw -> {
                task.jigsawIsLandscape
                throw RuntimeException("Should not be here")
            }
            FeatureFlags2.isAnimationOnly() -> {
                throw RuntimeException("Should not be here")
            }
            else -> {
                // Passes "module_detail" as the source and launches through the wrapper, so the
                // start is also reported to the click check.
                safedk_Context_startActivity(
                    this, PaintingTaskActivity.createIntent(this, task.id, "module_detail")
                )
            }
        }
    }

    /**
     * When true, each onResume calls refreshTasks.
     */
    @JvmField
    var resumeRefreshPending: Boolean = false

    /**
     * False from onPause to onResume; the unlock-ad timers do nothing while it is false, and
     * onFinish hides the overlay and stops.
     */
    var isActivityResumed: Boolean = false

    fun showTaskDialog(task: PaintingTaskBrief) {
        if (supportFragmentManager != null) {
            throw RuntimeException("Should not be here")
        }
    }

    /**
     * Holds the latest unlock-ad wait timer so onDestroy can cancel it; each fallback call that
     * has to wait replaces it.
     */
    var countDownTimer: CountDownTimer? = null

    /**
     * A task to open once a result arrives for request code 104.
     */
    @JvmField
    var pendingActivityResultTask: PaintingTaskBrief? = null
    lateinit var adTicketViewModel: AdTicketViewModel

    /**
     * Only RESULT_OK with request 104 reacts. The held task is cleared before openTask, so a later
     * result finds null and returns without opening anything twice.
     */
    @Suppress("LocalVariableName")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (resultCode == Activity.RESULT_OK && requestCode == 104) {
            val pendingActivityResultTask = pendingActivityResultTask ?: return
            this.pendingActivityResultTask = null
            openTask(pendingActivityResultTask, true)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Type -1 when missing, which matches no case below, so the default layout and adapter are
        // used.
        val moduleType = intent.getIntExtra("extra_module_type", -1)
        // The theme id extra wins over the module id; an intent with neither gives "" as the id
        // passed to the view-model factory.
        val moduleId = if (intent.hasExtra("extra_module_theme_id"))
            intent.getStringExtra("extra_module_theme_id")
        else
            intent.getStringExtra("extra_module_id")
        val moduleThemeId: String = moduleId ?: ""
        val moduleTitle = intent.getStringExtra("extra_module_title") ?: "Theme"
        val moduleDescription = intent.getStringExtra("extra_module_description")
        val moduleBanner = intent.getStringExtra("extra_module_image")
        // Holds the theme id extra despite its name; a non-empty value selects the theme task list
        // observer below.
        val moduleCover = intent.getStringExtra("extra_module_theme_id")
        val diySelectedTab = intent.getIntExtra("extra_task_type", 0)

        // Types 1 and 9 use the designer layout except in dialog mode, type 4 uses the daily
        // layout, and every other type keeps the default.
        var layout = R.layout.activity_module_datail
        when (moduleType) {
            1, 9 -> {
                if (!FeatureFlags2.isDialogMode()) {
                    layout = R.layout.activity_module_designer_datail
                }
            }
            4 -> {
                layout = R.layout.activity_module_daily_datail
            }
        }
        setContentView(layout)

        clContainer = findViewById(R.id.cl_container)
        longClickContainer = findViewById(R.id.long_click_container)
        ivLine = findViewById(R.id.not_highlight_area)
        notHighlightBody = findViewById(R.id.not_highlight_area_body)

        // No safe call here, so every layout chosen above must contain tv_title or this line
        // throws; views read with ?. may be absent.
        findViewById<AppCompatTextView>(R.id.tv_title).text = moduleTitle
        titleDivider = findViewById(R.id.v_title_divider)
        tvModuleDate = findViewById(R.id.tv_module_date)

        findViewById<AppCompatTextView>(R.id.tv_description)?.text = moduleDescription

        // The banner loads only while the activity is alive, because an image request against a
        // destroyed activity fails.
        findViewById<AppCompatImageView>(R.id.iv_banner)?.let { v ->
            if (ActivityUtils.isAlive(this@ModuleDetailActivity)) {
                Glide.with(this@ModuleDetailActivity)
                    .load(moduleBanner)
                    .into(v)
            }
        }

        findViewById<AppCompatImageView>(R.id.iv_banner_mask)

        ivDesignerImage = findViewById(R.id.iv_designer_image)
        tvDesignerName = findViewById(R.id.tv_designer_name)
        tvDesignerInfo = findViewById(R.id.tv_designer_info)
        clFollowButton = findViewById(R.id.cl_follow_button)

        if (moduleType == 1 || moduleType == 9) {
            // For designer modules the avatar container is hidden and the name made INVISIBLE,
            // which keeps its space; the avatar, name and info are still filled in below.
            findViewById<View>(R.id.cl_designer_image_container)?.run {
                visibility = View.GONE
                tvDesignerName?.visibility = View.INVISIBLE
            }

            ivDesignerImage?.let { iv ->
                val designerImage = intent.getStringExtra("extra_designer_image")
                if (ActivityUtils.isAlive(this@ModuleDetailActivity)) {
                    // A null image extra shows the default account drawable through the fallback.
                    Glide.with(this).load(designerImage).fallback(R.drawable.img_account)
                        .into(iv)
                }
            }

            tvDesignerName?.let {
                val name = intent.getStringExtra("extra_designer_name")
                it.text = name
            }

            tvDesignerInfo?.let {
                val desc = intent.getStringExtra("extra_designer_info")
                it.text = desc
            }

            val url = intent.getStringExtra("extra_designer_url")
            // The follow button stays hidden but still gets its click listener carrying the
            // designer url.
            clFollowButton?.visibility = View.GONE
            clFollowButton?.setOnClickListener(DispatchingClickListener3(3, this, url))
        }

        rvTaskList = findViewById(R.id.task_list)

        // A category-style list is used for module type 5 or when the task type extra is 1.
        val isCategory: Boolean =
                moduleType == 5
                || diySelectedTab == 1

        // Four columns only for the daily module on a tablet; every other case uses two.
        val spanCount = if (DisplayUtils.isTablet(this) && moduleType == 4) {
            4
        } else {
            2
        }
        // Type 4 gets the daily adapter, type 9 a list with a footer that SpanSizeLookup stretches
        // to the full width, and the rest a plain list built on the application context.
        val adapter: PaintingTaskListAdapter = when (moduleType) {
            4 -> {
                DailyDetailAdapter(this@ModuleDetailActivity, spanCount)
            }
            9 -> {
                PaintingTaskListAdapter(this@ModuleDetailActivity, isCategory, spanCount = spanCount, hasFooter = true)
            }
            else -> {
                PaintingTaskListAdapter(
                    applicationContext,
                    isCategory,
                    spanCount = spanCount
                )
            }
        }
        paintingTaskAdapter = adapter
        // The adapter reports every tap, long press and collect through taskClickListener.
        adapter.itemListener = taskClickListener

        val layoutManager = GridLayoutManager(this, spanCount).apply {
            orientation = RecyclerView.VERTICAL
            // Gives the daily header or the type 9 footer the full row; all other cells take one
            // column.
            spanSizeLookup = ModuleDetailActivity.SpanSizeLookup(
                moduleType,
                spanCount,
                this@ModuleDetailActivity
            )
        }
        rvTaskList.layoutManager = layoutManager
        rvTaskList.adapter = paintingTaskAdapter
        rvTaskList.addItemDecoration(
            GridSpacingDecoration(
                spanCount, 0,
                resources.getDimensionPixelSize(R.dimen.task_brief_item_horizontal_half_margin)
            )
        )

        rvTaskList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(
                recyclerView: RecyclerView,
                newState: Int
            ) {
                super.onScrollStateChanged(recyclerView, newState)
                // When scrolling stops, video refresh is limited to fully visible items; if no
                // item is fully visible, both positions are NO_POSITION and nothing is refreshed.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    val layoutManager = rvTaskList.layoutManager as GridLayoutManager
                    val startPosition = layoutManager.findFirstCompletelyVisibleItemPosition()
                    val endPosition = layoutManager.findLastCompletelyVisibleItemPosition()
                    if (startPosition != RecyclerView.NO_POSITION && endPosition != RecyclerView.NO_POSITION) {
                        val adapter = (rvTaskList.adapter as? PaintingTaskListAdapter)
                        adapter?.refreshVisibleVideoRange(startPosition, endPosition)
                    }
                }
            }
        })

        val application = this.application
        // The factory takes the resolved id and type; a theme id picks the theme task list,
        // otherwise getTaskList is observed.
        this.model = ViewModelProviders.of(this, ThemeViewModelFactory(application, moduleThemeId, moduleType))[ModuleViewModel::class.java].also {
            if (!TextUtils.isEmpty(moduleCover)) {
                it.themeTaskList.observe(this, ChangeDispatcher(this, 8))
            } else {
                it.getTaskList().observe(this, StateObserver(this, 2))
            }
        }

        unlockTaskViewModel =
                ViewModelProviders.of(this, ViewModelFactory(application, 2))[UnlockTaskViewModel::class.java]
                    .also {
                        it.unlockTasks.observe(this, ChangeDispatcher(this, 3))
                    }

        clDiamondContainer = findViewById(R.id.cl_diamond_add_container)
        tvDiamondCount = findViewById(R.id.tv_diamond_count)
        // The view model is always created, but the diamond counter is shown and observed only
        // with the diamond flag on and module type 6, 9 or 10.
        diamondViewModel =
                ViewModelProvider(this, ViewModelFactory(application, 1))[DiamondViewModel::class.java]
        if (FeatureFlags.iabDiamond && (moduleType == 6 || moduleType == 9 || moduleType == 10)) {
            clDiamondContainer.visibility = View.VISIBLE
            clDiamondContainer.setOnClickListener(ThemeClickListener(this, 1))
            diamondViewModel?.diamondCount?.observe(this, Observer { tvDiamondCount.text = it.toString() })
        } else {
            clDiamondContainer.visibility = View.GONE
        }

        adTicketViewModel = ViewModelProvider(this, AdTicketViewModelFactory(application, 0))[AdTicketViewModel::class.java]

        // Each emission replaces the whole processing set; a null list leaves it empty.
        ViewModelProviders.of(this)[ProcessingTaskSetViewModel::class.java].processingTasks.observe(this, Observer { taskIds ->
            processingTaskIds.clear()
            if (taskIds != null) {
                processingTaskIds.addAll(taskIds)
            }
        })

        findViewById<AppCompatImageView>(R.id.iv_back).setOnClickListener(ClickListener(this, 16))

        loadingView = findViewById(R.id.loading)
        emptyView = findViewById(R.id.empty)
        loadingAdView = findViewById(R.id.loading_ad)

        // Preloads the unlock ad when ads are on, so a tap is more likely to find one ready.
        if (AppFlags.adEnabled) {
            AdLoader.loadAd(
                this,
                "unlock_new",
                PaintingTaskListFragment.unlockNewAdLocations,
                false
            )
        }

        collectAnimation = findViewById(R.id.collect_view)

        // Swipe-to-refresh starts enabled; showTaskList disables it and showEmptyView enables it
        // again.
        swipeLayout = findViewById<SwipeRefreshLayout>(R.id.refresh_layout)
        swipeLayout.setOnRefreshListener(CallbackDispatcher(this, 7))
        swipeLayout.setColorSchemeColors(resources.getColor(R.color.colorAccent))

        this.clBuySubscribe = findViewById<ConstraintLayout>(R.id.cl_buy_subscribe).also {
            it.setOnClickListener(SubmitClickListener(this, 12))
        }
        tvSubscribePrice = clBuySubscribe.findViewById(R.id.tv_price)
        // Adds the strike-through flag to the flags already set, so the original price shows
        // crossed out without losing the other paint flags.
        tvSubscribeOriginalPrice = clBuySubscribe.findViewById<AppCompatTextView>(R.id.tv_original_price)
            .also { tvOriginal -> tvOriginal.paint.flags = tvOriginal.paint.flags or Paint.STRIKE_THRU_TEXT_FLAG }
        clBuyNonSubscribe = findViewById(R.id.cl_buy_non_subscribe)
        clBuyNonSubscribeGetPremium =
                findViewById<ConstraintLayout>(R.id.cl_non_subscribe_get_premium)
                    .also { container ->
                        container.setOnClickListener(ThemeClickListener(this, 0))
                    }
        clBuyNonSubscribeBuy =
                findViewById<ConstraintLayout>(R.id.cl_non_subscribe_buy)
                    .also { container ->
                        container.setOnClickListener(DispatchingClickListener(this, 10))
                    }
        tvNonSubscribePremiumPrice = clBuyNonSubscribeGetPremium.findViewById(R.id.tv_premium_price)
        tvNonSubscribePrice = clBuyNonSubscribeBuy.findViewById(R.id.tv_price)

        // Each subscription change updates isSubscriber, which the click handlers use for half
        // pricing, and recomputes the buy buttons.
        mBillingViewModel.subscribedLiveData.observe(this, Observer {
            isSubscriber = it
            updateUnlockPrice()
        })

        ViewModelProvider(this)[DateTimeViewModel::class.java].getDateTime().observe(this, ObserverDispatch(this, 1))
        // The continue interstitial is loaded only when the remote flag allows it, the same flag
        // that enables the continue branch in onTaskClick.
        if (FirebaseRemoteConfigManager.getInstance(this@ModuleDetailActivity).isContinueAdEnabled()) {
            AdController4.loadInterstitialAd(this@ModuleDetailActivity, "continue")
        }
    }

    override fun onDestroy() {
        super.onDestroy()

        // Stops a pending unlock-ad timer so its ticks never run after the screen is gone.
        countDownTimer?.cancel()
    }

    override fun onPause() {
        super.onPause()

        isActivityResumed = false
    }

    override fun onResume() {
        super.onResume()

        // Do not show navigation bar
        val visibility = window.decorView.systemUiVisibility or
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
                View.SYSTEM_UI_FLAG_FULLSCREEN or
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
        window.decorView.systemUiVisibility = visibility

        isActivityResumed = true
        if (resumeRefreshPending) {
            refreshTasks()
        }
    }

    lateinit var clDiamondContainer: ConstraintLayout

    lateinit var tvDiamondCount: AppCompatTextView

    @JvmField
    var diamondViewModel: DiamondViewModel? = null

    /**
     * Opens the promotion screen for the given product and type, launched through the wrapper so
     * the start is reported like other launches.
     */
    private fun startBuySubscribeActivityWithForceStyleB(
        productId: String,
        type: String
    ) {
        val intent = ChristmasPromotionActivity.buildIntent(
            this,
            false,
            productId,
            null,
            type
        )
        safedk_Context_startActivity(this, intent)
    }

    override fun dispatchTouchEvent(motionEvent: MotionEvent?): Boolean {
        // Each touch event goes to the touch detector first; the return value still comes from
        // normal dispatch.
        DetectTouchUtils.activityOnTouch("bolts", motionEvent)
        return super.dispatchTouchEvent(motionEvent)
    }

    class SpanSizeLookup(
        val moduleType: Int,
        val spanCount: Int,
        val activity: ModuleDetailActivity
    ) : GridLayoutManager.SpanSizeLookup() {

        /**
         * Daily modules (type 4) give position 0 the whole row; type 9 gives the last item the
         * whole row. With spanCount 2 and 9 items in a type 9 module, position 8 returns 2 and all
         * others 1.
         */
        override fun getSpanSize(position: Int): Int {
            var spanSize = 1
            if (moduleType != 4) {
                if (moduleType == 9) {
                    if (position == activity.paintingTaskAdapter.itemCount - 1) {
                        spanSize = spanCount
                    }
                }
            } else if (position == 0) {
                spanSize = spanCount
            }
            return spanSize
        }
    }

    /**
     * Marks which tasks in a loaded page are collected, then replaces the adapter's list and shows
     * the grid. Both paths check isDestroyed first, so no view is touched after the activity is
     * gone.
     */
    class CollectStatusSubmitCallback(
        val activity: ModuleDetailActivity,
        val list: PagedList<PaintingTaskBrief>
    ) : PaintingTaskHelper.ResultCallback<Set<String>> {

        override fun onSuccess(result: Set<String>) {
            if (activity.isDestroyed) return
            for (pp in list) {
                // Sets isCollect to 1 for ids in the result and 0 for all others, so stale marks
                // are cleared too.
                pp.isCollect = if (result.contains(pp.id)) 1 else 0
            }
            activity.paintingTaskAdapter.submitList(list)
            activity.showTaskList()
        }

        /**
         * On error the page is shown without collect marks.
         */
        override fun onError(e: Throwable) {
            // ok to ignore since page has loaded even no collected information showed
            if (activity.isDestroyed) return
            activity.paintingTaskAdapter.submitList(list)
            activity.showTaskList()
        }
    }

    /**
     * Works like CollectStatusSubmitCallback but hands the page to updateTaskList rather than
     * submitList.
     */
    class CollectStatusAppendCallback(
        val activity: ModuleDetailActivity,
        val list: PagedList<PaintingTaskBrief>
    ) : PaintingTaskHelper.ResultCallback<Set<String>> {

        override fun onSuccess(result: Set<String>) {
            if (activity.isDestroyed) return
            for (pp in list) {
                pp.isCollect = if (result.contains(pp.id)) 1 else 0
            }
            // The module's pictures go to the adapter's own list (the daily adapter lists only these).
            activity.paintingTaskAdapter.updateTaskList(list)
            activity.showTaskList()
        }

        override fun onError(e: Throwable) {
            // ok to ignore since page has loaded even no collected information showed
            if (activity.isDestroyed) return
            activity.paintingTaskAdapter.updateTaskList(list)
            activity.showTaskList()
        }
    }

    /**
     * The central spinner shows only before the first load finishes; after that a reload keeps the
     * current grid visible without it.
     */
    fun showLoadingView() {
        rvTaskList.visibility = View.VISIBLE
        emptyView.visibility = View.GONE
        if (!hasLoaded) {
            loadingView.visibility = View.VISIBLE
        }
    }

    @JvmField
    var hasLoaded: Boolean = false

    @JvmField
    var isDataReady: Boolean = false

    /**
     * Marks the first load done and turns off pull-to-refresh, so the grid cannot be pulled again
     * once shown.
     */
    fun showTaskList() {
        rvTaskList.visibility = View.VISIBLE
        loadingView.visibility = View.GONE
        emptyView.visibility = View.GONE
        swipeLayout.isRefreshing = false
        swipeLayout.isEnabled = false
        hasLoaded = true
    }

    /**
     * Resets hasLoaded and re-enables pull-to-refresh, so from an empty page the user can pull to
     * load again and the spinner appears.
     */
    fun showEmptyView() {
        rvTaskList.visibility = View.GONE
        loadingView.visibility = View.GONE
        emptyView.visibility = View.VISIBLE
        swipeLayout.isRefreshing = false
        swipeLayout.isEnabled = true
        hasLoaded = false
    }

    /**
     * Diamond total for the not-yet-unlocked priced tasks, as of the last updateUnlockPrice.
     */
    @JvmField
    var totalUnlockPrice = 0

    /**
     * Sums the prices of tasks not in unlockList and shows the matching buy bar. With prices a =
     * 10 and b = 5 and b unlocked, the total is 10 and the half price 5; a subscriber sees 5 with
     * 10 struck through, a non-subscriber sees 10 with 5 as the premium price. A total of 0 hides
     * both bars.
     */
    fun updateUnlockPrice() {
        var totalDiamonds = 0
        val noAdTaskIds = taskDiamondPrices
        noAdTaskIds.forEach {
            val taskId: String = it.first
            val diamond: Int = it.second
            val unlocked = unlockList.any { info -> info.taskId == taskId }
            if (!unlocked) {
                totalDiamonds += diamond
            }
        }
        totalUnlockPrice = totalDiamonds

        if (totalDiamonds > 0) {
            val subscriptionPrice = (totalDiamonds / 2)

            tvSubscribePrice.text = subscriptionPrice.toString()
            tvSubscribeOriginalPrice.text =
                    getString(R.string.diamond_original_price, totalDiamonds)

            tvNonSubscribePrice.text = totalDiamonds.toString()
            tvNonSubscribePremiumPrice.text = subscriptionPrice.toString()

            // Exactly one bar shows when there is something to buy: the subscriber bar or the
            // non-subscriber bar.
            clBuySubscribe.visibility = if (isSubscriber) View.VISIBLE else View.GONE
            clBuyNonSubscribe.visibility = if (isSubscriber) View.GONE else View.VISIBLE
        } else {
            clBuySubscribe.visibility = View.GONE
            clBuyNonSubscribe.visibility = View.GONE
        }
    }

    var isSubscriber = false

    lateinit var swipeLayout: SwipeRefreshLayout

    lateinit var model: ModuleViewModel

    lateinit var unlockTaskViewModel: UnlockTaskViewModel

    @JvmField
    var lastTask: PaintingTaskBrief? = null

    /**
     * Passes whether the launch intent has a theme id, the same test onCreate uses to pick which
     * list to observe.
     */
    fun refreshTasks() {
        val regionId = intent.getStringExtra("extra_module_theme_id")
        model.refresh(!TextUtils.isEmpty(regionId))
    }

    // 展示激励广告解锁
    fun requestUnlockTaskWithAd(task: PaintingTaskBrief) {
        // Plays a rewarded ad directly when the unlock dialog is off, an ad is ready and no ticket
        // is held; otherwise it shows the watch-ad dialog. When the hint tracker says no ad is
        // needed for this key, the task opens at once.
        if (AdHintTracker.shouldShow(
                this@ModuleDetailActivity,
                getUnlockAdKey(task),
                true
            )
        ) {
            if (!WatchAdDialog.isUnlockImageDialogEnabled(this@ModuleDetailActivity) &&
                isUnlockAdReady() &&
                !adTicketViewModel.hasTicket()
            ) {
                // Either way the task is selected in the model before the ad or dialog appears.
                recordUnlockTask(task.id)
                showUnlockAd(task)
            } else {
                recordUnlockTask(task.id)
                val fm = supportFragmentManager
                val dialog = WatchAdDialog.newInstance("unlock_pics")
                dialog.listener = ThemePromotionCallback(
                    this@ModuleDetailActivity,
                    task,
                    fm
                )
                dialog.show(fm, "watch_ad_to_unlock")
            }
        } else {
            openTask(task, true)
        }
    }

    /**
     * Asks the user to confirm a diamond charge; the price passed in is already halved for
     * subscribers.
     */
    fun showDiamondConfirm(price: Int, task: PaintingTaskBrief) {
        val dialog = DiamondConfirmDialog.newInstance(price)
        dialog.listener = object : DiamondConfirmDialog.ConfirmListener {
            override fun onConfirm() {
                // Nothing unlocks without payment; once paid, the unlock list's change opens the task.
                if (diamondViewModel?.consume(price) != true) {
                    // A null view model or a failed charge gives the insufficient-diamond toast
                    // and stops there.
                    ToastUtils.makeText(this@ModuleDetailActivity, R.string.diamond_insufficient, Toast.LENGTH_LONG).show()
                    return
                }
                // The unlock runs inside a Completable; PurchaseCompleteListener gets the result
                // together with the task.
                Completable.fromAction { UnlockTaskViewModel.unlockTask(task.id, "diamond") }
                    .subscribe(PurchaseCompleteListener(this@ModuleDetailActivity, task))
            }
        }
        val fm = supportFragmentManager
        dialog.show(fm, "diamond_confirm")
    }

    /**
     * Adds the task id to the stored shown-enter-ad set and asks for a shared-preference sync. The
     * call does nothing only when the record flag is off, the switch is not forced and the
     * continue-ad flag is off.
     */
    fun markEnterAdShown(taskId: String, switchForAllUsers: Boolean) {
        if (!FeatureFlags.enterAdRecordEnabled && !switchForAllUsers) {
            if (!FirebaseRemoteConfigManager.getInstance(this).isContinueAdEnabled()) {
                return
            }
        }

        // Load, add, save: the whole set is written back, so adding an id already there changes
        // nothing.
        val shownTaskSet = SyncManager.loadStringSet(this, "prefTaskIdSetShownEnterAd")
        shownTaskSet.add(taskId)
        SyncManager.saveStringSet(this, "prefTaskIdSetShownEnterAd", shownTaskSet)

        SyncManager.requestSync(
            this,
            "type_shared_preference"
        )
    }

    /**
     * Returns false without reading storage when the record flag is off and doNotCareSwitch is
     * false; otherwise it checks the stored set for the id.
     */
    fun hasShownEnterAd(taskId: String, doNotCareSwitch: Boolean): Boolean {
        if (!FeatureFlags.enterAdRecordEnabled && !doNotCareSwitch) {
            return false
        }
        val sharedPreferences =
            this@ModuleDetailActivity.applicationContext.getSharedPreferences(
                "misc_prefs",
                Context.MODE_PRIVATE
            )
        val shownTaskSet = PrefsUtils.getStringSet(sharedPreferences, "prefTaskIdSetShownEnterAd")
        return HashSet(shownTaskSet).contains(taskId)
    }

    /**
     * Picks the key used for the hint tracker, in order: animation tasks, then the
     * unlock-interstitial flag, then the default key.
     */
    fun getUnlockAdKey(task: PaintingTaskBrief): String {
        if (task.isAnimTask) {
            return "ad_unlock_anim"
        }

        if (FirebaseRemoteConfigManager.getInstance().isUnlockInterstitialEnabled()) {
            return "ad_unlock_inter"
        }

        return "ad_special_card"
    }

    /**
     * Uses the same AdLoader.isEnabled switch as showUnlockAd, so readiness is checked on the path
     * that will show the ad.
     */
    fun isUnlockAdReady(): Boolean {
        return if (AdLoader.isEnabled("unlock")) {
            AdController4.isRewardedReady("unlock")
        } else {
            AdLoader.hasLoadedAd(
                this,
                PaintingTaskListFragment.unlockAdLocations
            )
        }
    }

    /**
     * Selects the task in the model, the same call openTask makes.
     */
    fun recordUnlockTask(taskId: String) {
        ModuleViewModel.selectTask(model, taskId)
    }

    /**
     * With the unlock switch on, this hands off to requestUnlockTaskAsFallback; otherwise it shows
     * a placement ad and opens the task only if a reward came before the ad closed.
     */
    fun showUnlockAd(task: PaintingTaskBrief) {
        if (AdLoader.isEnabled("unlock")) {
            requestUnlockTaskAsFallback(this, task)
        } else {
            AdLoader.showAd(
                this,
                adLocationUnlockPlacements,
                object : AdManager.AdCallback2() {

                    // Set by onRewarded; read when the ad closes, so closing early leaves it false
                    // and the task stays locked.
                    var isReward: Boolean = false

                    override fun onAdClosed() {
                        this@ModuleDetailActivity.showLoadingAd(false)

                        // The hint is tracked and the task opened here on close; the fallback
                        // methods track the hint in onRewarded instead.
                        if (isReward) {
                            AdHintTracker.track(this@ModuleDetailActivity.getUnlockAdKey(task))
                            openTask(task, true)
                        }
                    }

                    override fun onRewarded(rewardAmount: Int, rewardType: String?) {
                        isReward = true
                        this@ModuleDetailActivity.markEnterAdShown(task.id, false)
                    }
                }
            )
        }
    }

    fun showLoadingAd(visibility: Boolean) {
        loadingAdView.visibility = if (visibility) View.VISIBLE else View.GONE
    }

    /**
     * Shows the rewarded unlock ad now if ready; otherwise it starts a load and polls with a
     * timer, showing the overlay while it waits. The task opens only after the ad closes with a
     * reward.
     */
    fun requestUnlockTaskAsFallback(activity: Activity, task: PaintingTaskBrief) {
        // Captured by the callback, so onRewarded and onAdClosed of the same ad share it.
        var rewarded = false
        val listener = object : AdManager.AdCallback2() {
            override fun onAdClosed() {
                showLoadingAd(false)
                // Starts loading the next rewarded ad as soon as this one closes, so the next
                // unlock may find one ready.
                AdController4.loadRewardedAd(activity, "unlock")
                if (rewarded) {
                    openTask(task, true)
                }
            }

            override fun onRewarded(rewardAmount: Int, rewardType: String?) {
                rewarded = true
                markEnterAdShown(task.id, false)
                AdHintTracker.track(getUnlockAdKey(task))
            }

            override fun onAdShown() {
                Analytics.Tracker.reportRewardShow("theme_pic")
            }
        }
        if (AdController4.isRewardedReady("unlock")) {
            AdController4.setAdCallback(listener, "unlock")
            AdController4.showRewardedAd("unlock")
            Analytics.Tracker.reportSimpleEvent("RewardVideo_SpecialCard_show")
        } else {
            AdController4.loadRewardedAd(activity, "unlock")
            // The callback is set before the timer starts, so whichever tick or finish shows the
            // ad reports to it.
            AdController4.setAdCallback(listener, "unlock")
            val timer = object : CountDownTimer(
                unlockTimeoutMillis,
                unlockTimeoutMillis / 10
            ) {
                override fun onFinish() {
                    // When the screen is not in front at the end of the wait, the overlay is
                    // hidden and nothing is shown or reported.
                    if (!this@ModuleDetailActivity.isActivityResumed) {
                        showLoadingAd(false)
                        return
                    }
                    showLoadingAd(false)
                    if (AdController4.isRewardedReady("unlock")) {
                        AdController4.showRewardedAd("unlock")
                        Analytics.Tracker.reportSimpleEvent("RewardVideo_SpecialCard_show")
                    } else {
                        ToastUtils.makeText(
                            activity,
                            R.string.toast_message_unlock_fail,
                            Toast.LENGTH_SHORT
                        ).show()
                        Analytics.Tracker.reportEvent(
                            BundleHelper.of("type", "Ad is not ready"),
                            "ErrorMessage_onCreate"
                        )
                    }
                    // Cancel stops the timer after this final check.
                    cancel()
                }

                override fun onTick(millisUntilFinished: Long) {
                    if (!this@ModuleDetailActivity.isActivityResumed) {
                        return
                    }
                    // Shows as soon as the ad is ready and then cancels, so onFinish never runs
                    // for this wait.
                    if (AdController4.isRewardedReady("unlock")) {
                        AdController4.showRewardedAd("unlock")
                        Analytics.Tracker.reportSimpleEvent("RewardVideo_SpecialCard_show")
                        showLoadingAd(false)
                        cancel()
                    }
                }
            }
            countDownTimer = timer
            timer.start()
            showLoadingAd(true)
        }
    }

    /**
     * Same flow as requestUnlockTaskAsFallback through AdLoader placements, with close, load,
     * reward and show events reported as well. The activity passed in must be a
     * ModuleDetailActivity, or the cast throws.
     */
    fun requestUnlockTaskAsNativeFallback(activity: Activity, task: PaintingTaskBrief) {
        var rewarded = false
        val owner = activity as ModuleDetailActivity
        val listener = object : AdManager.AdCallback2() {
            override fun onAdClosed() {
                showLoadingAd(false)
                // Reloads the unlock placements after each close, whether or not a reward was
                // earned.
                AdLoader.loadAd(owner, "unlock", PaintingTaskListFragment.unlockAdLocations, true)
                // Only a rewarded close opens the task; both outcomes send a close event naming
                // which it was.
                if (rewarded) {
                    openTask(task, true)
                    Analytics.Tracker.reportEvent(
                        BundleHelper.of("adType", "admob"),
                        "RV_SpecialCard_Close_Rewarded"
                    )
                } else {
                    Analytics.Tracker.reportEvent(
                        BundleHelper.of("adType", "admob"),
                        "RV_SpecialCard_Close_No_Rewarded"
                    )
                }
            }

            override fun onAdFailed(message: String) {
                Analytics.Tracker.reportEvent(
                    BundleFactory.of("result", "fail", "adType", "admob"),
                    "RV_SpecialCard_Request"
                )
            }

            override fun onAdLoaded(ad: Any) {
                Analytics.Tracker.reportEvent(
                    BundleFactory.of("result", "success", "adType", "admob"),
                    "RV_SpecialCard_Request"
                )
            }

            override fun onRewarded(rewardAmount: Int, rewardType: String?) {
                rewarded = true
                markEnterAdShown(task.id, false)
                AdHintTracker.track(getUnlockAdKey(task))
                Analytics.Tracker.reportEvent(
                    BundleHelper.of("adType", "admob"),
                    "RV_SpecialCard_Finish"
                )
            }

            override fun onAdShown() {
                Analytics.Tracker.reportEvent(
                    BundleHelper.of("adType", "admob"),
                    "RV_SpecialCard_Show"
                )
                Analytics.Tracker.reportRewardShow("theme_pic")
            }
        }
        val unlockPlacements = PaintingTaskListFragment.unlockAdLocations
        // The ad shows at once when a loaded one exists; otherwise a load starts and the timer
        // below polls, as in requestUnlockTaskAsFallback.
        if (AdLoader.hasLoadedAd(this, unlockPlacements)) {
            AdLoader.showAd(activity, adLocationUnlockPlacements, listener)
            Analytics.Tracker.reportSimpleEvent("RewardVideo_SpecialCard_show")
        } else {
            AdLoader.loadAd(activity, "unlock", unlockPlacements, false)
            val timer = object : CountDownTimer(
                unlockTimeoutMillis,
                unlockTimeoutMillis / 10
            ) {
                override fun onFinish() {
                    // Leaving the screen before the wait ends hides the overlay and drops the
                    // unlock without a toast.
                    if (!this@ModuleDetailActivity.isActivityResumed) {
                        showLoadingAd(false)
                        return
                    }
                    showLoadingAd(false)
                    if (AdLoader.hasLoadedAd(owner, PaintingTaskListFragment.unlockAdLocations)) {
                        AdLoader.showAd(owner, adLocationUnlockPlacements, listener)
                        Analytics.Tracker.reportSimpleEvent("RewardVideo_SpecialCard_show")
                    } else {
                        ToastUtils.makeText(
                            owner,
                            R.string.toast_message_unlock_fail,
                            Toast.LENGTH_SHORT
                        ).show()
                        Analytics.Tracker.reportEvent(
                            BundleHelper.of("type", "Ad is not ready"),
                            "ErrorMessage_onCreate"
                        )
                    }
                    cancel()
                }

                override fun onTick(millisUntilFinished: Long) {
                    if (!this@ModuleDetailActivity.isActivityResumed) {
                        return
                    }
                    // Each tick while resumed checks for a loaded ad, shows it, hides the overlay
                    // and stops the timer.
                    if (AdLoader.hasLoadedAd(owner, PaintingTaskListFragment.unlockAdLocations)) {
                        AdLoader.showAd(owner, adLocationUnlockPlacements, listener)
                        Analytics.Tracker.reportSimpleEvent("RewardVideo_SpecialCard_show")
                        showLoadingAd(false)
                        cancel()
                    }
                }
            }
            countDownTimer = timer
            timer.start()
            showLoadingAd(true)
        }
    }
}
