/*
 * Shows a grid of user-uploaded pictures and sends each tap through one of several unlock paths
 * before the painting screen opens: a diamond purchase, an ad ticket, a rewarded or interstitial
 * ad, a preview dialog or a promotion screen. onCreate connects view models for the list, the ids
 * still being processed, the unlocked tasks, diamonds, tickets and billing. onViewCreated then
 * builds the adapter, the grid and the refresh layout. The inner TaskClickListener keeps the last
 * tapped picture and picks the unlock path for it. The ad paths share one countDownTimer, which
 * onDestroy cancels, and one loading overlay. Login for uploads returns through request code 114
 * and "unlock all" through 102, and onActivityResult handles both.
 */
package com.ixvonix.lib

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.coloring.book.paint.by.number.sing2.R
import com.norsalix.art.activity.ChristmasPromotionActivity
import com.norsalix.art.activity.PaintingTaskActivity
import com.norsalix.art.activity.PaintingTaskListActivity
import com.norsalix.art.activity.fragment.PaintingTaskListFragment
import com.norsalix.art.database.entity.UnlockTaskInfo
import com.norsalix.art.model.ExecuteStatus
import com.norsalix.art.model.PaintingTaskBrief
import com.norsalix.art.utils.FirebaseRemoteConfigManager
import com.norsalix.art.view.NoDataView
import com.norsalix.art.view.LoadingView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class UgcListFragment : BaseFragment() {
    lateinit var rvUgcList: RecyclerView
    lateinit var ivScrollToTop: AppCompatImageView
    lateinit var ugcListAdapter: UgcTaskBriefAdapter
    lateinit var ugcListViewModel: UgcListViewModel
    lateinit var unlockTaskViewModel: UnlockTaskViewModel
    lateinit var diamondViewModel: DiamondViewModel
    lateinit var adTicketViewModel: TicketViewModel
    lateinit var loadingView: LoadingView
    lateinit var emptyView: NoDataView
    lateinit var loadingAdView: LoadingView
    lateinit var swipeLayout: SmartRefreshLayout

    /**
     * onStart reads this flag but does not clear it, so while it stays true every start asks
     * UgcTaskStore to reload.
     */
    var needsRefresh = false
    @JvmField
    var countDownTimer: CountDownTimer? = null
    /**
     * The fragment-level task to open once the "unlock all" screen (request 102) or an
     * interstitial finishes. It is separate from TaskClickListener's field of the same name.
     */
    var pendingTask: PaintingTaskBrief? = null
    /**
     * Consumed by the billing observer in onCreate: when a purchase makes the user premium, this
     * brief is reported as unlocked and then cleared.
     */
    var pendingBrief: PaintingTaskBrief? = null
    @JvmField
    var halfPriceEnabled = false
    /**
     * Set to true by reload() and back to false by showContent().
     */
    var isLoading = false
    /**
     * UploadButtonListener sets this to "click_upload_button" before login starts. LoginCallback
     * reads it to fill the analytics "from" field and to decide whether to show the upload dialog,
     * and clears it on both failure and success.
     */
    var pendingLoginSource: String? = null
    /**
     * A constant true that gates the preview and purchase branches in onTaskTap and
     * openTaskOrPreview.
     */
    val loginFlowEnabled = true
    @JvmField
    val processingTaskIds = mutableSetOf<String>()
    @JvmField
    var unlockTaskInfos: List<UnlockTaskInfo> = ArrayList()

    /**
     * Copies the adapter's load status into loadStatus. While a page is LOADING it turns off
     * pull-to-refresh and load-more so a second load cannot start, and SUCCESS turns both back on.
     * Any other status leaves the gestures as they were.
     */
    val statusListener = object : PaintingTaskListAdapter.Callback2 {
        override fun onStatusChanged(status: LoadStatus) {
            loadStatus = status
            when (status) {
                LoadStatus.SUCCESS -> {
                    swipeLayout.setEnableRefresh(true)
                    swipeLayout.setEnableLoadMore(true)
                }
                LoadStatus.LOADING -> {
                    swipeLayout.setEnableRefresh(false)
                    swipeLayout.setEnableLoadMore(false)
                }
                else -> {}
            }
        }
    }

    val taskClickListener = TaskClickListener()
    var loadStatus = LoadStatus.SUCCESS

    /**
     * Opens the painting screen for a brief unless its id is still processing, in which case it
     * only logs the id.
     */
    fun openTask(brief: PaintingTaskBrief) {
        if (brief.id in processingTaskIds) {
            AppLog.log(TAG, "Task ${brief.id} is in processing.")
            return
        }
        // The click is recorded in the view model before the activity check, so it is counted even
        // when the fragment is detached and nothing opens.
        ugcListViewModel.markClicked(brief.id)
        val activity = activity ?: return
        if (brief.isJigsaw) {
            val jigsawId = brief.id
            val isLandscape = brief.jigsawIsLandscape
            throw RuntimeException("Should not be here")
        } else if (AppFlavor.isReaderMode()) {
            throw RuntimeException("Should not be here")
        } else {
            // The painting screen is started with the source tag "ugc".
            activity.startActivity(PaintingTaskActivity.createIntent(activity, brief.id, "ugc"))
        }
    }

    /**
     * Receives the result of a login that began from this fragment, whether it came through
     * onActivityResult (code 114) or elsewhere.
     */
    private class LoginCallback(
        private val activity: FragmentActivity,
        private val fragment: UgcListFragment,
    ) : LoginHelper.LoginListener {
        override fun onLoginFailed() {
            ToastHelper.makeText(activity, fragment.getString(R.string.log_in_failed), Toast.LENGTH_LONG).show()
            Analytics.Tracker.reportEvent(Bundle().apply {
                // The "from" field is "upload" only when the login began from the upload button,
                // and empty otherwise.
                putString("from", if (fragment.pendingLoginSource == "click_upload_button") "upload" else "")
                putString("result", "fail")
            }, "Login_onCreate")
            fragment.pendingLoginSource = null
        }

        /**
         * When the login began from the upload button, the non-cancelable upload dialog opens
         * first. After that the success is reported, the source is cleared, and the device check
         * decides how local and online data are merged.
         */
        override fun onLoginSuccess() {
            if (fragment.pendingLoginSource == "click_upload_button") {
                UgcUploadDialog().also { it.isCancelable = false }.show(activity.supportFragmentManager, "upload_dialog")
            }
            Analytics.Tracker.reportEvent(Bundle().apply {
                putString("from", if (fragment.pendingLoginSource == "click_upload_button") "upload" else "")
                putString("result", "success")
            }, "Login_onCreate")
            fragment.pendingLoginSource = null
            // SYNCING is written before the device check starts. LoginSyncCallback.onError
            // overwrites it with FAILED.
            SyncManager.setLastSyncState(activity, "SYNCING")
            SyncManager.checkDeviceInfo(activity, LoginSyncCallback(activity, fragment))
        }

        /**
         * Chooses a sync strategy from the device check: a first login uploads everything, and a
         * repeat login syncs with a flag that tells the same device apart from another one.
         */
        private class LoginSyncCallback(
            private val activity: FragmentActivity,
            private val fragment: UgcListFragment,
        ) : SyncManager.DeviceCheckListener {
            override fun onError(e: Throwable) {
                AppLog.log(TAG, "check device info failed: ${e.message}")
                ToastHelper.makeText(activity, fragment.getString(R.string.log_in_failed), Toast.LENGTH_LONG).show()
                SyncManager.setLastSyncState(activity, "FAILED")
            }

            override fun onFirstLogIn() {
                // The fully qualified name refers to the package-level LoginCallback, not to the
                // nested class of the same name that encloses this one. Nothing happens if the
                // fragment is detached.
                fragment.activity?.let { act ->
                    SyncManager.uploadAllDataToOnline(act, com.ixvonix.lib.LoginCallback(act, fragment))
                }
            }

            override fun onLogInOnSameDevice() {
                fragment.activity?.let { act ->
                    SyncManager.syncAllData(act, com.ixvonix.lib.LoginCallback(act, fragment), true)
                }
            }

            override fun onLogInOnAnotherDevice() {
                fragment.activity?.let { act ->
                    SyncManager.syncAllData(act, com.ixvonix.lib.LoginCallback(act, fragment), false)
                }
            }
        }
    }

    /**
     * A logged-in user gets the upload dialog at once. Otherwise the source is remembered and
     * login starts with request code 114, which onActivityResult matches. The click is reported in
     * both cases.
     */
    private class UploadButtonListener(
        private val activity: FragmentActivity,
        private val fragment: UgcListFragment,
    ) : UgcTaskBriefAdapter.UploadClickListener {
        override fun onUploadClick() {
            if (LoginHelper.isLoggedIn(activity)) {
                UgcUploadDialog().also { it.isCancelable = false }.show(activity.supportFragmentManager, "upload_dialog")
            } else {
                fragment.pendingLoginSource = "click_upload_button"
                ToastHelper.makeText(activity, R.string.ugc_upload_log_in_tips, Toast.LENGTH_SHORT).show()
                LoginHelper.startLogin(fragment, activity, 114)
            }
            Analytics.Tracker.reportSimpleEvent("UGC_UploadButton_onClick")
        }
    }

    /**
     * Shows or hides the overlay that covers the screen while an ad-wait timer runs.
     */
    fun setLoadingAdVisible(visible: Boolean) {
        loadingAdView.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * Both views are checked first because this can be called before onViewCreated has assigned
     * them.
     */
    override fun scrollToTop() {
        if (::rvUgcList.isInitialized && ::ivScrollToTop.isInitialized) {
            rvUgcList.scrollToPosition(0)
            ivScrollToTop.visibility = View.GONE
        }
    }

    fun showContent(hasData: Boolean) {
        // The list is shown and the loading and empty views are hidden whatever hasData is.
        rvUgcList.visibility = View.VISIBLE
        loadingView.visibility = View.GONE
        emptyView.visibility = View.GONE
        // Refresh and load-more receive the inverse of hasData: true for an empty list, false otherwise. The
        // layout itself is always enabled.
        val enabled = !hasData
        swipeLayout.setEnableRefresh(enabled)
        swipeLayout.setEnableLoadMore(enabled)
        swipeLayout.isEnabled = true
        isLoading = false
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        AppLog.log(TAG, "onActivityResult resultCode=$resultCode requestCode=$requestCode")
        // Cancelled results are dropped for both codes. A cancelled login therefore leaves
        // pendingLoginSource set, and a cancelled "unlock all" leaves pendingTask set.
        if (resultCode != Activity.RESULT_OK) return
        when (requestCode) {
            114 -> {
                val activity = activity ?: return
                LoginHelper.handleLoginResult(activity, data, LoginCallback(activity, this))
            }
            102 -> {
                // pendingTask is cleared before openTask, so a second delivery of this result
                // cannot open it again.
                val brief = pendingTask ?: return
                pendingTask = null
                openTask(brief)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // If the fragment is not attached, every lateinit view model below stays unassigned.
        val activity = activity ?: return
        // Without arguments the tab type is 0 (all uploads); see UgcTaskStore for the types.
        val tabType = arguments?.getInt("extra_page") ?: 0
        ugcListViewModel = ViewModelProvider(this, UgcListViewModelFactory(activity.application, tabType))
            .get(UgcListViewModel::class.java)
        // ugcListAdapter is only created in onViewCreated. This observer uses the fragment
        // lifecycle, so LiveData delivers nothing before STARTED, which comes after onViewCreated.
        ugcListViewModel.ugcLiveData.observe(this, OwnerChangeObserver(this, 11))
        // The set is scoped to the activity, so it outlives this fragment's view model store. A
        // null emission is ignored and the previous ids are kept.
        ViewModelProviders.of(activity).get(ProcessingTaskSetViewModel::class.java)
            .processingTasks.observe(this, Observer { ids ->
                if (ids == null) return@Observer
                processingTaskIds.clear()
                processingTaskIds.addAll(ids)
            })
        unlockTaskViewModel = ViewModelProvider(activity).get(UnlockTaskViewModel::class.java)
        unlockTaskViewModel.unlockTasks.observe(this, Observer { infos ->
            unlockTaskInfos = infos ?: emptyList()
            // This uses the adapter from onViewCreated and relies on the same STARTED ordering
            // noted above for the list observer.
            ugcListAdapter.setUnlockTasks(unlockTaskInfos)
        })
        diamondViewModel = ViewModelProvider(activity).get(DiamondViewModel::class.java)
        adTicketViewModel = ViewModelProvider(activity, AdTicketViewModelFactory(activity.application, 0))
            .get(TicketViewModel::class.java)

        // Scoped to this fragment. A premium emission with no pendingBrief returns from the
        // observer before anything is reported or cleared.
        val billingViewModel = ViewModelProvider(this).get(BillingViewModel::class.java)
        billingViewModel.purchasedLiveData.observe(this, Observer { isPremium ->
            if (isPremium == true) {
                taskClickListener.onTaskUnlockResult(pendingBrief ?: return@Observer, true)
                pendingBrief = null
            }
        })

        // The unlock ad is preloaded so it may already be ready when a locked picture is tapped.
        if (FeatureSwitches.enabled) {
            AdLoader.loadAd(activity, "unlock", unlockAdLocations, false)
        }
        Analytics.Tracker.reportSimpleEvent("UGC_onCreate")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_ugc, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val activity = activity ?: return

        ivScrollToTop = view.findViewById(R.id.iv_scroll_to_top)
        ivScrollToTop.setOnClickListener { scrollToTop() }

        rvUgcList = view.findViewById(R.id.ugc_list)
        // The tab type is read again here the same way as in onCreate. Tab 1 builds the adapter
        // with false as the third argument, and every other tab with true.
        val tabType = arguments?.getInt("extra_page") ?: 0
        ugcListAdapter = if (tabType == 1) {
            UgcTaskBriefAdapter(activity.applicationContext, false, false)
        } else {
            UgcTaskBriefAdapter(activity.applicationContext, false, true)
        }
        ugcListAdapter.itemListener = taskClickListener
        ugcListAdapter.callback = statusListener
        ugcListAdapter.uploadListener = UploadButtonListener(activity, this)

        // The scroll-to-top button appears when the list is scrolled away from offset 0 and hides
        // at the top. The "show" event is reported only when the button switches from hidden to
        // visible, not on every scroll.
        rvUgcList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                if (::rvUgcList.isInitialized && rvUgcList.computeVerticalScrollOffset() != 0) {
                    if (ivScrollToTop.visibility != View.VISIBLE) {
                        ivScrollToTop.visibility = View.VISIBLE
                        Analytics.Tracker.reportEvent(BundleHelper.createBundle("page", "ugc"), "ScrollToTop_Button_show")
                    }
                } else {
                    ivScrollToTop.visibility = View.GONE
                }
            }
        })

        rvUgcList.adapter = ugcListAdapter
        // Tablets get 4 columns and phones 2. The spacing decoration uses the same count, so the
        // margins line up with the columns.
        val spanCount = if (DeviceUtils.isTablet(activity)) 4 else 2
        rvUgcList.layoutManager = GridLayoutManager(activity, spanCount).apply {
            orientation = LinearLayoutManager.VERTICAL
        }
        rvUgcList.addItemDecoration(
            GridSpacingDecoration(
                spanCount, 0,
                resources.getDimensionPixelSize(R.dimen.task_brief_item_horizontal_half_margin)
            )
        )

        loadingView = view.findViewById(R.id.loading)
        emptyView = view.findViewById(R.id.empty)
        // The empty view's button and pull-to-refresh both go through reload().
        emptyView.setButtonOnClickListener { reload() }
        loadingAdView = view.findViewById(R.id.loading_ad)

        swipeLayout = view.findViewById(R.id.refresh_layout)
        swipeLayout.setOnRefreshListener { reload() }

        Analytics.Tracker.reportSimpleEvent("Daily_onCreate")
    }

    /**
     * UgcTaskStore's shared flag is cleared before the reload is requested, so it triggers one
     * reload. needsRefresh is left as it is.
     */
    override fun onStart() {
        super.onStart()
        if (needsRefresh || UgcTaskStore.refreshFlag) {
            UgcTaskStore.refreshFlag = false
            UgcTaskStore.notifyUgcChanged()
        }
    }

    /** Loads the list again from its first page (pull to refresh, the empty view's button). */
    fun reload() {
        // finishRefresh runs right after the reload request, so the spinner stops without waiting
        // for data. isLoading stays true until showContent.
        isLoading = true
        UgcTaskStore.notifyUgcChanged()
        swipeLayout.finishRefresh()
        Analytics.Tracker.reportSimpleEvent("NoData_Refresh_onCreate")
    }

    override fun onDestroy() {
        super.onDestroy()
        // Only the timer currently in the field is cancelled.
        countDownTimer?.cancel()
    }

    /**
     * An inner class, so it reaches the fragment's activity, view models and fields. Its own
     * pendingTask holds the last tapped brief and is the one both preview listeners read.
     */
    inner class TaskClickListener : PaintingTaskListAdapter.ItemActionListener {
        var pendingTask: PaintingTaskBrief? = null
        /**
         * When the preview dialog's action fires, this listener sends the last tapped brief to
         * showPurchase. The unlock listener below sends it to showUnlockDialog instead.
         */
        private val previewOpenListener = object : UgcPreviewDialog.UgcActionListener {
            override fun onAction() {
                val task = pendingTask
                if (task != null) {
                    showPurchase(task)
                }
            }
        }
        private val previewUnlockListener = object : UgcPreviewDialog.UgcActionListener {
            override fun onAction() {
                val task = pendingTask
                if (task != null) {
                    showUnlockDialog(task)
                }
            }
        }

        /**
         * These adapter events have no action on this screen.
         */
        override fun onSharedViewsChanged(visible: Boolean, firstView: View?, secondView: View?) {}
        override fun onTaskCollect(task: PaintingTaskBrief, collected: Boolean) {}
        override fun onGiftClick() {}
        override fun onHalloweenUnlockClick() {}
        override fun onCategoryMoreClick() {}
        override fun onTaskLongClick(position: Int, task: PaintingTaskBrief) {}
        override fun onLoadMore() {}
        override fun onTransferClick(position: Int, task: PaintingTaskBrief) {}
        override fun onTouchPosition(x: Float, y: Float) {}

        /**
         * Runs only when the rewarded unlock ad is ready. It then loads through AdLoader, and on
         * load shows the interstitial; if that is shown, it records the hint and marks the task as
         * having had its ad.
         */
        private fun showInterstitialUnlock(brief: PaintingTaskBrief) {
            val activity = activity ?: return
            if (AdController4.isRewardedReady("unlock")) {
                AdLoader.loadAd(activity, "unlock", PaintingTaskListFragment.unlockAdLocations, object : AdManager.AdCallback() {
                    override fun onLoaded(ad: Any?) {
                        if (unlockWithInterstitial(brief)) {
                            AdHintTracker.track("ad_unlock_ugc")
                            markAdShown(brief.id, false)
                        }
                    }
                })
            }
        }

        /**
         * A ready rewarded ad is reloaded through AdController4. Otherwise AdLoader preloads the
         * unlock locations.
         */
        private fun loadUnlockAd() {
            val activity = activity ?: return
            if (AdController4.isRewardedReady("unlock")) {
                AdController4.loadRewardedAd(activity, "unlock")
            } else {
                AdLoader.loadAd(activity, "unlock", PaintingTaskListFragment.unlockAdLocations, false)
            }
        }

        override fun onExploreMoreClick() {
            val activity = activity ?: return
            // The debug overlay flavor opens the daily list, and other builds open the
            // "explore_more" subpage.
            if (AppFlavor.isDebugOverlay()) {
                activity.startActivity(PaintingTaskListActivity.createDailyIntent(activity))
            } else {
                activity.startActivity(PaintingTaskListActivity.createSubpageIntent(activity, "explore_more"))
            }
        }

        /**
         * The store is notified whatever the outcome, so the list reloads. The click is marked
         * only on success.
         */
        fun onTaskUnlockResult(brief: PaintingTaskBrief, success: Boolean) {
            UgcTaskStore.notifyUgcChanged()
            if (success) {
                ugcListViewModel.markClicked(brief.id)
            }
        }

        override fun onTaskClick(location: IntArray, task: PaintingTaskBrief, position: Int, fromUser: Boolean, bitmap: Bitmap?, animate: Boolean) {
            val activity = activity ?: return
            pendingTask = task

            // TaskUnlockObserver watches the task's info with the activity as lifecycle owner and
            // works with both this listener and the fragment.
            val liveData = PaintingTaskHelper.observeTaskInfo(task.id)
            liveData.observe(activity, TaskUnlockObserver(liveData, activity, task, this, this@UgcListFragment, 2))

            // The analytics tag maps subscript -1 to "new", 0 to "empty" and 3 to "special". Any
            // other value is sent as its number, so 5 becomes "5".
            val tag = when (task.subScript) {
                -1 -> "new"
                0 -> "empty"
                3 -> "special"
                else -> task.subScript.toString()
            }
            Analytics.Tracker.reportEvent(BundleHelper.createBundle("from", "ugc"), "Image_onClick")
            Analytics.Tracker.reportEvent(Bundle().apply {
                putString("category", "ugc")
                putString("cardName", task.id)
                putString("tag", tag)
            }, "UGC_Image_onClick")
            Analytics.Tracker.recordClick(task.id)
        }

        /**
         * Routes a tap by state: a finished task shows its detail, a diamond-priced task goes
         * through purchase, a free task passes an ad gate when the ad switch is on, and anything
         * else opens or shows a preview. The click is reported afterwards on every branch.
         */
        fun onTaskTap(position: Int, brief: PaintingTaskBrief) {
            val activity = activity ?: return
            pendingTask = brief

            if (brief.executeStatus == ExecuteStatus.Done) {
                showTaskDetail(brief.id)
            } else if (brief.diamondPrice > 0) {
                // For example, a task priced at 10 that is not in unlockTaskInfos and not
                // processing needs purchase. With halfPriceEnabled the price becomes 5, and
                // canAfford(5) picks the confirm dialog or the store-and-toast branch.
                val needsPurchase = unlockTaskInfos.none { it.taskId == brief.id }
                if (needsPurchase && brief.executeStatus != ExecuteStatus.Processing) {
                    val price = if (halfPriceEnabled) brief.diamondPrice / 2 else brief.diamondPrice
                    if (diamondViewModel.canAfford(price)) {
                        confirmDiamondUnlock(price, brief)
                    } else {
                        if (PromotionStoreDialog.isIabDiamond(activity)) {
                            PromotionStoreDialog.newInstance("purchase").show(activity.supportFragmentManager, "promotion_store_dialog")
                        }
                        ToastHelper.makeText(activity, R.string.diamond_insufficient, Toast.LENGTH_LONG).show()
                    }
                } else {
                    openTaskOrPreview(brief, true)
                }
            } else if (FeatureSwitches.enabled && !isShownEnterAd(brief.id)) {
                if (AppFlavor.isPreviewEnabled() && loginFlowEnabled) {
                    if (isShownEnterAd(brief.id)) {
                        if (brief.executeStatus == ExecuteStatus.Processing) {
                            openTaskOrPreview(brief, false)
                        } else {
                            showPreview(brief, previewOpenListener)
                        }
                    } else {
                        showPreview(brief, previewUnlockListener)
                    }
                } else if (brief.executeStatus == ExecuteStatus.Processing) {
                    showUnlockDialog(brief)
                } else {
                    showPreview(brief, previewUnlockListener)
                }
            } else if (brief.executeStatus == ExecuteStatus.Processing) {
                openTaskOrPreview(brief, true)
            } else {
                showPreview(brief, previewOpenListener)
            }

            val tag = when (brief.subScript) {
                -1 -> "new"
                0 -> "empty"
                3 -> "special"
                else -> brief.subScript.toString()
            }
            Analytics.Tracker.reportEvent(BundleHelper.createBundle("from", "ugc"), "Image_onClick")
            Analytics.Tracker.reportEvent(Bundle().apply {
                putString("category", "ugc")
                putString("cardName", brief.id)
                putString("tag", tag)
            }, "UGC_Image_onClick")
            Analytics.Tracker.recordClick(brief.id)
        }

        /**
         * All four conditions must hold to show the purchase screen; otherwise the task opens. A
         * processing task therefore always opens directly.
         */
        fun openTaskOrPreview(brief: PaintingTaskBrief, allowPreview: Boolean) {
            if (AppFlavor.isPreviewEnabled() && loginFlowEnabled && allowPreview && brief.executeStatus != ExecuteStatus.Processing) {
                showPurchase(brief)
                return
            }
            openTask(brief)
        }

        /**
         * Returns false when the enter-ad flag is off or the fragment is detached. Otherwise it
         * checks the id against the string set that markAdShown writes under the same key in
         * "misc_prefs".
         */
        fun isShownEnterAd(taskId: String): Boolean {
            if (!FeatureFlags.enterAdEnabled) return false
            val context = activity ?: return false
            val prefs = context.applicationContext.getSharedPreferences("misc_prefs", Context.MODE_PRIVATE)
            return HashSet(FileUtils.getStringSetPref(prefs, "prefTaskIdSetShownEnterAd")).contains(taskId)
        }

        /**
         * True when the rewarded unlock ad is ready. Otherwise AdLoader decides, and a detached
         * fragment gives false.
         */
        fun isAdReady(): Boolean = (activity?.run {
            if (AdController4.isRewardedReady("unlock")) {
                AdController4.isRewardedReady("unlock")
            } else {
                AdLoader.canShowAd(this, PaintingTaskListFragment.unlockAdLocations)
            }
        } ?: false)

        /**
         * With a rewarded ad ready, remote config chooses the countdown flow or the reward-checked
         * flow. Without one, AdLoader loads the ad, shows it as soon as it loads and opens the
         * task only if a reward arrived before close.
         */
        fun unlockTask(brief: PaintingTaskBrief) {
            val activity = activity ?: return
            if (AdController4.isRewardedReady("unlock")) {
                val remoteConfig = FirebaseRemoteConfigManager.getInstance(activity)
                if (remoteConfig.isUnlockInterstitialEnabled()) {
                    unlockWithCountdown(activity, brief)
                } else {
                    showRewardedUnlock(activity, brief)
                }
            } else {
                AdLoader.loadAd(activity, "unlock", PaintingTaskListFragment.unlockAdLocations, object : RewardedAdCallbacks.RewardedAdCallback() {
                    // onRewarded sets this and onClosed reads it. Closing without a reward only
                    // hides the overlay.
                    var rewarded = false

                    override fun onLoaded(ad: Any?) {
                        AdLoader.showAd(activity, PaintingTaskListFragment.unlockAdLocations, this)
                    }

                    override fun onClosed() {
                        setLoadingAdVisible(false)
                        if (rewarded) {
                            AdHintTracker.track("ad_unlock_ugc")
                            openTaskOrPreview(brief, true)
                        }
                    }

                    override fun onRewarded(amount: Int, type: String?) {
                        rewarded = true
                        markAdShown(brief.id, false)
                    }
                })
            }
        }

        /**
         * This flow's callback marks the task, reloads the ad and opens the task on any close,
         * with no reward check. When the ad is not ready, a timer waits for it while the overlay
         * shows.
         */
        fun unlockWithCountdown(activity: Activity, brief: PaintingTaskBrief) {
            val fa = activity as FragmentActivity
            val callback = object : RewardedAdCallbacks.RewardedAdCallback() {
                override fun onClosed() {
                    markAdShown(brief.id, false)
                    setLoadingAdVisible(false)
                    AdController4.loadRewardedAd(fa, "unlock")
                    AdHintTracker.track("ad_unlock_ugc")
                    openTaskOrPreview(brief, true)
                }
            }

            if (AdController4.isRewardedReady("unlock")) {
                AdController4.showRewardedAd("unlock", callback)
            } else {
                AdController4.loadRewardedAd(activity, "unlock")
                // The timer runs 7000 ms and ticks every 700 ms (7000 / 10), so it checks about
                // ten times. Each tick shows the ad as soon as it is ready, and at the end a last
                // check either shows it or toasts a failure.
                countDownTimer = object : CountDownTimer(7000L, 7000L / 10) {
                    override fun onFinish() {
                        // The loading overlay is hidden whether or not the fragment is resumed.
                        setLoadingAdVisible(false)
                        if (!isResumed) {
                            return
                        }
                        if (AdController4.isRewardedReady("unlock")) {
                            AdController4.showRewardedAd("unlock", callback)
                        } else {
                            ToastHelper.makeText(fa, R.string.toast_message_unlock_fail, Toast.LENGTH_SHORT).show()
                            Analytics.Tracker.reportEvent(BundleHelper.createBundle("type", "Ad is not ready"), "ErrorMessage_onCreate")
                        }
                        cancel()
                    }

                    override fun onTick(millisUntilFinished: Long) {
                        if (this@UgcListFragment.activity != null && isResumed && AdController4.isRewardedReady("unlock")) {
                            cancel()
                        }
                        if (AdController4.isRewardedReady("unlock")) {
                            AdController4.showRewardedAd("unlock", callback)
                            setLoadingAdVisible(false)
                            cancel()
                        }
                    }
                }
                countDownTimer?.start()
                setLoadingAdVisible(true)
            }
        }

        /**
         * Unlike unlockWithCountdown, the callback is registered with setAdCallback before any
         * show, and the task opens only if onRewarded came before close. The ad is reloaded after
         * every close.
         */
        fun showRewardedUnlock(activity: Activity, brief: PaintingTaskBrief) {
            var rewarded = false
            val fa = activity as FragmentActivity
            val watcher = object : RewardedAdCallbacks.RewardedAdCallback() {
                override fun onClosed() {
                    setLoadingAdVisible(false)
                    AdController4.loadRewardedAd(fa, "unlock")
                    if (rewarded) {
                        AdHintTracker.track("ad_unlock_ugc")
                        openTaskOrPreview(brief, true)
                    }
                }

                override fun onRewarded(amount: Int, type: String?) {
                    rewarded = true
                    markAdShown(brief.id, false)
                }
            }

            if (AdController4.isRewardedReady("unlock")) {
                AdController4.setAdCallback(watcher, "unlock")
                AdController4.showRewardedAd("unlock")
                Analytics.Tracker.reportSimpleEvent("RewardVideo_SpecialCard_show")
            } else {
                // The callback is set right after the load starts, so a later show from the timer
                // reports to the same watcher.
                AdController4.loadRewardedAd(activity, "unlock")
                AdController4.setAdCallback(watcher, "unlock")
                countDownTimer = object : CountDownTimer(7000L, 7000L / 10) {
                    override fun onFinish() {
                        setLoadingAdVisible(false)
                        if (!isResumed) {
                            return
                        }
                        if (AdController4.isRewardedReady("unlock")) {
                            AdController4.showRewardedAd("unlock")
                            Analytics.Tracker.reportSimpleEvent("RewardVideo_SpecialCard_show")
                        } else {
                            ToastHelper.makeText(fa, R.string.toast_message_unlock_fail, Toast.LENGTH_SHORT).show()
                            Analytics.Tracker.reportEvent(BundleHelper.createBundle("type", "Ad is not ready"), "ErrorMessage_onCreate")
                        }
                        cancel()
                    }

                    override fun onTick(millisUntilFinished: Long) {
                        if (this@UgcListFragment.activity != null && isResumed && AdController4.isRewardedReady("unlock")) {
                            cancel()
                        }
                        if (AdController4.isRewardedReady("unlock")) {
                            AdController4.showRewardedAd("unlock")
                            Analytics.Tracker.reportSimpleEvent("RewardVideo_SpecialCard_show")
                            setLoadingAdVisible(false)
                            cancel()
                        }
                    }
                }
                countDownTimer?.start()
                setLoadingAdVisible(true)
            }
        }

        /**
         * The brief goes into the fragment's pendingTask, and the result is whether AdLoader
         * showed the ad. The task opens when the ad closes. requireActivity throws if the fragment
         * is not attached.
         */
        fun unlockWithInterstitial(brief: PaintingTaskBrief): Boolean {
            this@UgcListFragment.pendingTask = brief
            return AdLoader.showAd(requireActivity(), unlockAdLocations, object : RewardedAdCallbacks.RewardedAdCallback() {
                override fun onClosed() {
                    openTask(brief)
                }
            })
        }

        /**
         * Records that a task has had its enter ad, which is what isShownEnterAd reads. force
         * writes it even with the flag off, as ticket and diamond unlocks do. After the write, the
         * preferences are queued for upload.
         */
        fun markAdShown(taskId: String, force: Boolean) {
            if (FeatureFlags.enterAdEnabled || force) {
                val activity = activity ?: return
                val shown = PrefsUtil.getStringSet(activity, "prefTaskIdSetShownEnterAd").apply { add(taskId) }
                PrefsUtil.putStringSet(activity, "prefTaskIdSetShownEnterAd", shown)
                SyncManager.checkAndUploadData(activity, "type_shared_preference")
            }
        }

        /**
         * When the ad gate applies, an ad already available is shown at once. Otherwise the timer
         * polls every 700 ms for a loaded ad, and if none arrives within 7000 ms the task opens
         * without one. When the gate does not apply, the task opens directly.
         */
        fun onTaskAdUnlock(id: Int, brief: PaintingTaskBrief, from: String) {
            if (FeatureSwitches.enabled && !isShownEnterAd(brief.id)) {
                val activity = activity ?: return
                val taskId = brief.id
                if (AdLoader.canShowAd(activity, unlockAdLocations)) {
                    if (unlockWithInterstitial(brief)) {
                        AdHintTracker.track("ad_unlock_ugc")
                        markAdShown(taskId, false)
                    }
                } else {
                    AdLoader.loadAd(activity, "unlock", unlockAdLocations, false)
                    countDownTimer = object : CountDownTimer(7000L, 7000L / 10) {
                        override fun onTick(millisUntilFinished: Long) {
                            if (!AdLoader.hasLoadedAd(activity, unlockAdLocations)) return
                            cancel()
                            setLoadingAdVisible(false)
                            if (unlockWithInterstitial(brief)) {
                                AdHintTracker.track("ad_unlock_ugc")
                                markAdShown(taskId, false)
                            }
                        }

                        override fun onFinish() {
                            setLoadingAdVisible(false)
                            openTask(brief)
                        }
                    }
                    countDownTimer?.start()
                    setLoadingAdVisible(true)
                }
            } else {
                openTask(brief)
            }
        }

        /**
         * The listener is attached before show so the dialog's action reaches the chosen path.
         */
        fun showPreview(brief: PaintingTaskBrief, listener: UgcPreviewDialog.UgcActionListener) {
            val activity = activity ?: return
            val fm = activity.supportFragmentManager ?: return
            UgcPreviewDialog.newInstance(brief).also { it.listener = listener }.show(fm, "ugc_preview")
        }

        fun showPurchase(brief: PaintingTaskBrief) {
            val activity = activity ?: return
            if (activity.supportFragmentManager != null) {
                throw RuntimeException("Should not be here")
            }
        }

        /**
         * Uses childFragmentManager, which needs the fragment to be attached, hence the isAdded
         * check. The dialog cannot be cancelled, and processing ids are refused as in openTask.
         */
        fun showTaskDetail(taskId: String) {
            if (!isAdded) return
            if (taskId in processingTaskIds) {
                LogUtils.logJoined("Task ", taskId, " is in processing.", TAG)
                return
            }
            TaskDetailDialog.newInstance(taskId).also {
                it.isCancelable = false
                it.show(childFragmentManager, "task_detail_dialog")
            }
        }

        fun showUnlockDialog(brief: PaintingTaskBrief) {
            val activity = activity ?: return
            // When the hint tracker says the unlock prompt should not appear, the picture opens
            // without any ad.
            if (!AdHintTracker.shouldShow(activity, "ad_unlock_ugc", true)) {
                openTaskOrPreview(brief, true)
                return
            }
            // The dialog appears when it is enabled for images, when no ad is ready or when a
            // ticket is held. Otherwise the rewarded unlock starts right away.
            if (WatchAdDialog.isUnlockImageDialogEnabled(activity) || !isAdReady() || adTicketViewModel.hasTicket()) {
                val fm = activity.supportFragmentManager
                WatchAdDialog.newInstance("unlock_pics").also {
                    it.listener = TaskAdRewardCallback(brief, activity, fm)
                }.show(fm, "watch_ad_to_unlock")
            } else {
                unlockTask(brief)
            }
        }

        /**
         * The watch-ad dialog's answers for a locked picture: the store, the ad unlock, a ticket
         * or diamonds, and "unlock all". TaskUnlockObserver builds it too.
         */
        inner class TaskAdRewardCallback(
            private val brief: PaintingTaskBrief,
            private val activity: FragmentActivity,
            private val fm: FragmentManager
        ) : WatchAdDialog.RewardCallback {
            override fun onStoreClick() {
                if (PromotionStoreDialog.isIabDiamond(activity)) {
                    PromotionStoreDialog.newInstance("purchase").show(fm, "promotion_store_dialog")
                }
            }

            /**
             * The alternate path needs both a ready rewarded ad and AdLoader's approval. The
             * normal path defers to the listener's isAdReady.
             */
            override fun isAdReady(alternate: Boolean): Boolean {
                if (alternate) {
                    val host = this@UgcListFragment.activity
                    if (host != null && AdController4.isRewardedReady("unlock")) {
                        return AdLoader.canShowAd(host, PaintingTaskListFragment.unlockAdLocations)
                    }
                    return false
                }
                return isAdReady()
            }

            /**
             * The alternate preload runs only while a rewarded ad is ready. Otherwise loadUnlockAd
             * chooses the loader.
             */
            override fun preloadAd(alternate: Boolean) {
                if (alternate) {
                    val host = this@UgcListFragment.activity
                    if (host != null && AdController4.isRewardedReady("unlock")) {
                        AdLoader.loadAd(host, "unlock", PaintingTaskListFragment.unlockAdLocations, false)
                    }
                } else {
                    loadUnlockAd()
                }
            }

            /**
             * The brief is stored in the fragment's pendingTask, so a RESULT_OK for request 102
             * opens it in onActivityResult.
             */
            override fun onUnlockAllClick() {
                if (isAdded) {
                    this@UgcListFragment.pendingTask = brief
                    startActivityForResult(ChristmasPromotionActivity.buildIntent(activity, false, null, null, "unlock_all"), 102)
                }
            }

            /**
             * The alternate path shows an interstitial, and the normal one runs the rewarded
             * unlock.
             */
            override fun onWatchAdClick(alternate: Boolean) {
                if (alternate) {
                    showInterstitialUnlock(brief)
                } else {
                    unlockTask(brief)
                }
            }

            // Ticket mode spends one ad ticket; otherwise DiamondsManager.UNLOCK
            // diamonds are spent. A failed spend returns false and marks nothing.
            override fun onUseTicketClick(): Boolean =
                if (FeatureFlags.enableAdTicket) unlocked(adTicketViewModel.consumeTicket()) else consumeDiamond()

            /**
             * Spends the fixed DiamondsManager.UNLOCK amount through the same bookkeeping as a
             * ticket.
             */
            override fun consumeDiamond(): Boolean = unlocked(diamondViewModel.consume(DiamondsManager.UNLOCK))

            /**
             * A successful spend marks the task with force true, so it counts as shown even with
             * the enter-ad flag off.
             */
            private fun unlocked(used: Boolean): Boolean {
                if (used) {
                    markAdShown(brief.id, true)
                    AdHintTracker.track("ad_unlock_ugc")
                }
                return used
            }

            /**
             * Both dialog outcomes open the task and still allow the purchase screen.
             */
            override fun onUnlockSuccess() {
                openTaskOrPreview(brief, true)
            }

            override fun onOpenTask() {
                openTaskOrPreview(brief, true)
            }
        }

        /**
         * The balance is checked again when the user confirms. A successful spend records the
         * unlock on the io scheduler and opens the task on the main thread once that completes. A
         * failed spend only shows a toast.
         */
        fun confirmDiamondUnlock(price: Int, brief: PaintingTaskBrief) {
            val activity = activity ?: return
            DiamondConfirmDialog.newInstance(price).also {
                it.listener = object : DiamondConfirmDialog.ConfirmListener {
                    override fun onConfirm() {
                        if (diamondViewModel.consume(price)) {
                            Completable.fromAction { UnlockTaskViewModel.unlockTask(brief.id, "diamond") }
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe { openTaskOrPreview(brief, true) }
                        } else {
                            ToastHelper.makeText(activity, R.string.diamond_insufficient, Toast.LENGTH_LONG).show()
                        }
                    }
                }
            }.show(activity.supportFragmentManager, "diamond_confirm")
        }
    }

    companion object {
        @JvmField
        val TAG: String = UgcListFragment::class.java.simpleName
        /**
         * Ad locations used by onTaskAdUnlock and unlockWithInterstitial. The other ad calls here
         * use PaintingTaskListFragment's list.
         */
        val unlockAdLocations = AdType.listOf("ad_location_unlock")
    }
}
