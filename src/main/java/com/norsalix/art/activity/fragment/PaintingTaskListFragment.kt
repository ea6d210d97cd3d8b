package com.norsalix.art.activity.fragment

import android.graphics.Bitmap
import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import android.graphics.drawable.BitmapDrawable
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.paging.PagedList
import androidx.recyclerview.widget.RecyclerView
import com.coloring.book.paint.by.number.sing2.R
import com.ixvonix.lib.AdController4
import com.ixvonix.lib.AdHintTracker
import com.ixvonix.lib.AdLoader
import com.ixvonix.lib.AdTicketViewModelFactory
import com.ixvonix.lib.AppConfig
import com.ixvonix.lib.BaseFragment
import com.ixvonix.lib.BillingViewModel
import com.ixvonix.lib.DiamondConfirmDialog
import com.ixvonix.lib.DiamondViewModel
import com.ixvonix.lib.DiamondsManager
import com.ixvonix.lib.FeatureFlags
import com.ixvonix.lib.LoadStatus
import com.ixvonix.lib.PaintingTaskHelper
import com.ixvonix.lib.PaintingTaskHost
import com.ixvonix.lib.PaintingTaskListAdapter
import com.ixvonix.lib.PrefsUtil
import com.ixvonix.lib.PromotionStoreDialog
import com.ixvonix.lib.Resource
import com.ixvonix.lib.RewardedAdCallbacks
import com.ixvonix.lib.TaskDetailDialog
import com.ixvonix.lib.TaskListCache
import com.ixvonix.lib.TaskListViewModel
import com.ixvonix.lib.TaskListViewModelFactory
import com.ixvonix.lib.TaskUnlockObserver
import com.ixvonix.lib.TicketViewModel
import com.ixvonix.lib.ToastHelper
import com.ixvonix.lib.UnlockTaskViewModel
import com.ixvonix.lib.WatchAdDialog
import com.norsalix.art.activity.ChristmasPromotionActivity
import com.norsalix.art.activity.CategoryDetailActivity
import com.norsalix.art.activity.PaintingTaskActivity
import com.norsalix.art.database.entity.UnlockTaskInfo
import com.norsalix.art.model.ExecuteStatus
import com.norsalix.art.model.PaintingTaskBrief
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The pictures of one task list key (a library category, a collection), paged from the content
 * server. A tap opens a new picture for painting, or the detail of a finished one.
 */
class PaintingTaskListFragment : BaseFragment(), PaintingTaskListAdapter.ItemActionListener {

    lateinit var mPaintingTaskAdapter: PaintingTaskListAdapter
    lateinit var taskListViewModel: TaskListViewModel
    var taskListView: RecyclerView? = null
    private lateinit var loadingView: View
    private lateinit var emptyView: View

    /** Ids of the tasks being saved or deleted; they open nothing until that ends. */
    val selectedIds = LinkedHashSet<String>()
    val hintState = MutableLiveData<Boolean>()
    var highlightAreaListener: ((Boolean) -> Unit)? = null
    /** Told when the list's content changes (My Works' collect and upload tabs). */
    @JvmField var taskListListener: LocalTaskListFragment.TaskListListener? = null

    /** What a tap on a locked picture weighs (TaskUnlockObserver, mode 1). */
    lateinit var mBillingViewModel: BillingViewModel
    lateinit var diamondViewModel: DiamondViewModel
    lateinit var adTicketViewModel: TicketViewModel
    @JvmField var unlockTaskInfos: List<UnlockTaskInfo> = ArrayList()
    @JvmField var halfPriceEnabled = false

    private val taskInfos = HashMap<String, LiveData<*>>()
    /** A picture is opening: the second tap of a double tap opens it no more, until the list is back. */
    private var opening = false
    /** Waits for the unlock ad to load; cancelled with the view. */
    private var unlockAdTimer: CountDownTimer? = null

    private val taskListKey: String get() = arguments?.getString(KEY_TASK_LIST_KEY).orEmpty()
    private val from: String get() = arguments?.getString(KEY_FROM).orEmpty()
    private val title: String get() = arguments?.getString(KEY_TITLE).orEmpty()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_painting_task_list, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val activity = requireActivity()
        loadingView = view.findViewById(R.id.loading)
        emptyView = view.findViewById(R.id.empty)
        mPaintingTaskAdapter = PaintingTaskListAdapter(activity, spanCount = 0, lifecycleOwner = viewLifecycleOwner).also {
            it.itemListener = this
        }
        taskListView = view.findViewById<RecyclerView>(R.id.rv_painting_task_list).apply {
            layoutManager = mPaintingTaskAdapter.createLayoutManager(mPaintingTaskAdapter, false, false)
            addItemDecoration(mPaintingTaskAdapter.createItemDecoration(resources))
            adapter = mPaintingTaskAdapter
        }
        taskListViewModel = ViewModelProvider(
            this,
            TaskListViewModelFactory(activity.application, taskListKey, from, from == FROM_GALLERY)
        )[TaskListViewModel::class.java]
        if (from != FROM_COLLECT) taskListViewModel.taskPages.observe(viewLifecycleOwner, Observer { showTasks(it) })
        mBillingViewModel = ViewModelProvider(activity).get(BillingViewModel::class.java)
        diamondViewModel = ViewModelProvider(activity).get(DiamondViewModel::class.java)
        adTicketViewModel = ViewModelProvider(activity, AdTicketViewModelFactory(activity.application, 0))
            .get(TicketViewModel::class.java)
        ViewModelProvider(activity).get(UnlockTaskViewModel::class.java).unlockTasks
            .observe(viewLifecycleOwner, Observer { unlockTaskInfos = it ?: emptyList() })
    }

    private fun showTasks(resource: Resource<PagedList<PaintingTaskBrief>>?) {
        when (resource?.status ?: return) {
            LoadStatus.SUCCESS -> {
                TaskListCache.taskLists[taskListKey] = resource.data
                mPaintingTaskAdapter.submitList(resource.data)
                loadingView.visibility = View.GONE
                onTasksChanged()
            }
            // The list on screen stays while a refresh loads; the loading view shows only
            // when there is none.
            LoadStatus.LOADING -> loadingView.visibility =
                if (mPaintingTaskAdapter.itemCount == 0) View.VISIBLE else View.GONE
            LoadStatus.ERROR -> {
                loadingView.visibility = View.GONE
                onTasksChanged()
            }
        }
    }

    /** Shows the empty view in place of the list when it holds no picture. */
    fun onTasksChanged() {
        taskListListener?.onTaskListChanged()
        val empty = mPaintingTaskAdapter.itemCount == 0
        emptyView.visibility = if (empty) View.VISIBLE else View.GONE
        taskListView?.visibility = if (empty) View.GONE else View.VISIBLE
    }

    /** Loads the list again from its first page. */
    fun refresh() {
        taskListViewModel.markRefreshed()
    }

    override fun onResume() {
        super.onResume()
        taskListActive = true
        opening = false
        if (from == FROM_COLLECT) showCollected()
    }

    /** The collection page: the pictures collected here, newest first, as far as they are painted. */
    private fun showCollected() {
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
            @Suppress("UNCHECKED_CAST")
            val briefs = (PaintingTaskHelper.getCollectedIds(1) as List<String>).mapNotNull { id ->
                PaintingTaskHelper.getPaintingTaskBrief(id)?.also { brief ->
                    PaintingTaskHelper.getExecuteState(id)?.let { brief.executeStatus = ExecuteStatus.valueOf(it.status) }
                }
            }
            withContext(Dispatchers.Main) {
                mPaintingTaskAdapter.updateTaskList(briefs)
                loadingView.visibility = View.GONE
                onTasksChanged()
            }
        }
    }

    override fun onPause() {
        super.onPause()
        taskListActive = false
    }

    override fun onDestroyView() {
        unlockAdTimer?.cancel()
        unlockAdTimer = null
        super.onDestroyView()
    }

    override fun scrollToTop() {
        taskListView?.scrollToPosition(0)
    }

    override fun onTaskClick(location: IntArray, task: PaintingTaskBrief, position: Int, fromUser: Boolean, bitmap: Bitmap?, animate: Boolean) {
        val activity = activity ?: return
        if (selectedIds.contains(task.id)) {
            return
        }
        // The picture's saved info (its daily tag and list key) decides, once, how the tap opens it:
        // a second tap joins the first lookup, whose answer removes both observers.
        val taskInfo = taskInfos.getOrPut(task.id) { PaintingTaskHelper.observeTaskInfo(task.id) }
        taskInfo.observe(activity, TaskUnlockObserver(taskInfo, activity, task, this, this, 1))
    }

    fun showTaskDetail(task: PaintingTaskBrief, taskId: String) {
        val activity = activity ?: return
        TaskDetailDialog.newInstance(taskId, task).apply {
            isCancelable = false
            show(activity.supportFragmentManager, "task_detail_dialog")
        }
    }

    /** Paints the picture; every unlock path passes unlocked = true. */
    fun openTask(task: PaintingTaskBrief, unlocked: Boolean) {
        val activity = activity ?: return
        if (opening) return
        opening = true
        startActivity(PaintingTaskActivity.createIntent(activity, task.id, from))
    }

    fun getAdPlacement(task: PaintingTaskBrief): String = if (task.isAnimTask) "ad_unlock_anim" else "ad_special_card"

    fun isTaskShownEnterAd(taskId: String, unlocked: Boolean): Boolean {
        val activity = activity ?: return false
        if (!AppConfig.enterAdUnlock && !unlocked) {
            return false
        }
        return PrefsUtil.getStringSet(activity, "prefTaskIdSetShownEnterAd").contains(taskId)
    }

    /** The picture counts as having had its enter ad, so the next tap opens it. */
    fun recordTaskId(taskId: String) {
        val activity = activity ?: return
        val shown = HashSet(PrefsUtil.getStringSet(activity, "prefTaskIdSetShownEnterAd"))
        shown.add(taskId)
        PrefsUtil.putStringSet(activity, "prefTaskIdSetShownEnterAd", shown)
    }

    /** The rewarded ("unlock") ad when its placement runs on MAX, else the unlock locations' ad. */
    fun isUnlockAvailable(): Boolean {
        val activity = activity ?: return false
        return if (AdLoader.isEnabled("unlock")) AdController4.isRewardedReady("unlock")
        else AdLoader.hasLoadedAd(activity, unlockAdLocations)
    }

    /** A reward before the ad closes opens the picture as unlocked; without one nothing opens. */
    private fun unlockAdCallback(task: PaintingTaskBrief) = object : RewardedAdCallbacks.RewardedAdCallback() {
        var rewarded = false

        override fun onRewarded(amount: Int, type: String?) {
            rewarded = true
        }

        override fun onClosed() {
            if (rewarded) {
                AdHintTracker.track(getAdPlacement(task))
                openTask(task, true)
            }
        }
    }

    /** The ready rewarded ("unlock") ad. */
    fun showRewardUnlock(activity: FragmentActivity, task: PaintingTaskBrief) {
        AdController4.setAdCallback(unlockAdCallback(task), "unlock")
        AdController4.showRewardedAd("unlock")
    }

    /** The unlock locations' ad: shown when loaded, else loaded and waited for up to 7 s. */
    fun showRewardedDialog(activity: FragmentActivity, task: PaintingTaskBrief) {
        val callback = unlockAdCallback(task)
        if (AdLoader.hasLoadedAd(activity, unlockAdLocations)) {
            AdLoader.showAd(activity, unlockAdLocations, callback)
            return
        }
        AdLoader.loadAd(activity, "unlock", unlockAdLocations, false)
        loadingView.visibility = View.VISIBLE
        unlockAdTimer?.cancel()
        unlockAdTimer = object : CountDownTimer(7000L, 700L) {
            override fun onTick(millisUntilFinished: Long) {
                if (AdLoader.hasLoadedAd(activity, unlockAdLocations)) {
                    cancel()
                    onFinish()
                }
            }

            override fun onFinish() {
                loadingView.visibility = View.GONE
                if (!AdLoader.showAd(activity, unlockAdLocations, callback)) {
                    ToastHelper.makeText(activity, R.string.toast_message_unlock_fail, Toast.LENGTH_SHORT).show()
                }
            }
        }.start()
    }

    /** The choice of ad, ticket or diamonds, store, or "unlock all" for a locked picture. */
    fun showWatchAdDialog(dailyTag: Int, task: PaintingTaskBrief, taskListKey: String?) {
        val activity = activity ?: return
        val fm = activity.supportFragmentManager
        WatchAdDialog.newInstance("unlock_pics").also {
            it.listener = object : WatchAdDialog.RewardCallback {
                override fun onStoreClick() {
                    if (PromotionStoreDialog.isIabDiamond(activity)) {
                        PromotionStoreDialog.newInstance("purchase").show(fm, "promotion_store_dialog")
                    }
                }

                override fun isAdReady(isSpecial: Boolean): Boolean = isUnlockAvailable()

                override fun preloadAd(isSpecial: Boolean) {
                    if (AdLoader.isEnabled("unlock")) {
                        AdController4.loadRewardedAd(activity, "unlock")
                    } else {
                        AdLoader.loadAd(activity, "unlock", unlockAdLocations, false)
                    }
                }

                override fun onUnlockAllClick() {
                    startActivity(ChristmasPromotionActivity.buildIntent(activity, false, null, null, "unlock_all"))
                }

                override fun onWatchAdClick(isSpecial: Boolean) {
                    recordTaskId(task.id)
                    if (AdController4.isRewardedReady("unlock")) {
                        showRewardUnlock(activity, task)
                    } else {
                        showRewardedDialog(activity, task)
                    }
                }

                override fun onUseTicketClick(): Boolean = if (FeatureFlags.enableAdTicket) {
                    adTicketViewModel.consumeTicket().also { if (it) unlocked("ticket") }
                } else {
                    consumeDiamond()
                }

                override fun consumeDiamond(): Boolean =
                    diamondViewModel.consume(DiamondsManager.UNLOCK).also { if (it) unlocked("diamond") }

                /** The picture stays unlocked: its card loses the label, and the next tap opens it. */
                private fun unlocked(by: String) {
                    recordTaskId(task.id)
                    AdHintTracker.track(getAdPlacement(task))
                    UnlockTaskViewModel.unlockTask(task.id, by)
                }

                override fun onUnlockSuccess() = openTask(task, true)

                override fun onOpenTask() = openTask(task, true)
            }
        }.show(fm, "watch_ad_to_unlock")
    }

    /** A new or daily card: its new-card ad plays once when loaded, and the picture opens after it. */
    fun unlockNewCard(dailyTag: Int, task: PaintingTaskBrief, taskListKey: String?) {
        val activity = activity ?: return
        if (isTaskShownEnterAd(task.id, false) || !AdLoader.hasLoadedAd(activity, unlockNewAdLocations)) {
            openTask(task, true)
            return
        }
        recordTaskId(task.id)
        AdHintTracker.track("ad_new_card")
        AdLoader.showAd(activity, unlockNewAdLocations) { openTask(task, true) }
    }

    fun showDiamondConfirm(price: Int, task: PaintingTaskBrief) {
        val activity = activity ?: return
        DiamondConfirmDialog.newInstance(price).also {
            it.listener = object : DiamondConfirmDialog.ConfirmListener {
                override fun onConfirm() {
                    if (diamondViewModel.consume(price)) {
                        UnlockTaskViewModel.unlockTask(task.id, "diamond")
                        openTask(task, true)
                    } else {
                        ToastHelper.makeText(activity, R.string.diamond_insufficient, Toast.LENGTH_LONG).show()
                    }
                }
            }
        }.show(activity.supportFragmentManager, "diamond_confirm")
    }

    override fun onSharedViewsChanged(visible: Boolean, firstView: View?, secondView: View?) {
        highlightAreaListener?.invoke(visible)
    }

    override fun onCategoryMoreClick() {
        val activity = activity ?: return
        startActivity(CategoryDetailActivity.createIntent(activity, taskListKey, title))
    }

    override fun onExploreMoreClick() {}
    /** Keeps the picture's collected state; the icon has already changed. The preview's close reports a blank brief: nothing to keep. */
    override fun onTaskCollect(task: PaintingTaskBrief, collected: Boolean) {
        if (task.id.isEmpty()) return
        lifecycleScope.launch(Dispatchers.IO) {
            PaintingTaskHelper.saveCollectedBrief(if (collected) 1 else 0, task)
        }
    }
    override fun onTouchPosition(x: Float, y: Float) {}
    override fun onGiftClick() {}
    override fun onHalloweenUnlockClick() {}
    /** The pressed card's preview, as the other lists show it: the picture, its recommendations and its heart. */
    override fun onTaskLongClick(position: Int, task: PaintingTaskBrief) {
        val activity = activity ?: return
        val card = taskListView?.findViewHolderForAdapterPosition(position) as? PaintingTaskListAdapter.TaskViewHolder ?: return
        val point = IntArray(2).also { card.ivPreview.getLocationOnScreen(it) }
        val bitmap = (card.ivPreview.drawable as? BitmapDrawable)?.bitmap ?: return
        PaintingTaskHost.show(point, task, position, false, bitmap, false, this, object : LifecycleObserver {
            @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
            fun onDestroy() = onSharedViewsChanged(false, null, null)
        }, activity.supportFragmentManager, false)
    }
    override fun onLoadMore() {}
    override fun onTransferClick(position: Int, task: PaintingTaskBrief) {}

    companion object {
        @JvmField
        val TAG: String = PaintingTaskListFragment::class.java.simpleName
        const val KEY_POSITION = "position"
        const val KEY_FROM = "from"
        const val KEY_TASK_LIST_KEY = "task_list_key"
        const val KEY_TITLE = "task_list_title"
        const val FROM_GALLERY = "gallery"
        const val FROM_COLLECT = "collect"

        /** Where the ad that unlocks a picture is shown. */
        @JvmField
        val unlockAdLocations = listOf("ad_location_unlock")

        @JvmField
        val unlockNewAdLocations = listOf("ad_location_unlock_new")

        /** True while a picture list is on screen. */
        @JvmField
        var taskListActive = false

        @JvmField
        var isDeepLinkLaunch = false

        @JvmField
        var deepLinkLaunchPackageId: String? = null

        @JvmStatic
        fun newInstance(position: Int, from: String): PaintingTaskListFragment =
            PaintingTaskListFragment().apply {
                arguments = Bundle().apply {
                    putInt(KEY_POSITION, position)
                    putString(KEY_FROM, from)
                }
            }
    }
}
