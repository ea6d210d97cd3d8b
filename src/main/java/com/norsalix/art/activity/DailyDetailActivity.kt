package com.norsalix.art.activity

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.coloring.book.paint.by.number.sing2.R
import com.ixvonix.lib.AdController4
import com.ixvonix.lib.AdHintTracker
import com.ixvonix.lib.AdLoader
import com.ixvonix.lib.AdTicketViewModelFactory
import com.ixvonix.lib.AppFlags
import com.ixvonix.lib.ClickHandler
import com.ixvonix.lib.DiamondViewModel
import com.ixvonix.lib.FeatureFlags
import com.ixvonix.lib.LoadStatus
import com.ixvonix.lib.PaintingTaskListAdapter
import com.ixvonix.lib.PaintingTaskRepository
import com.ixvonix.lib.PrefsUtil
import com.ixvonix.lib.ProcessingTaskSetViewModel
import com.ixvonix.lib.ResultHolder
import com.ixvonix.lib.SplashAdBaseActivity
import com.ixvonix.lib.StateObserver
import com.ixvonix.lib.SyncManager
import com.ixvonix.lib.TaskDetailDialog
import com.ixvonix.lib.TicketViewModel
import com.ixvonix.lib.ViewModelFactory
import com.ixvonix.lib.WatchAdDialog
import com.norsalix.art.activity.fragment.PaintingTaskListFragment
import com.norsalix.art.model.ExecuteStatus
import com.norsalix.art.model.PaintingTaskBrief
import com.norsalix.art.utils.FirebaseRemoteConfigManager
import com.norsalix.art.view.LoadingView

/**
 * One daily card's pictures (extras extra_daily_key, extra_daily_tag, extra_daily_title,
 * extra_daily_description), loaded as the daily task list of that key. A tap opens a picture, through
 * the unlock ad or the watch-ad dialog when it asks for one.
 */
class DailyDetailActivity : SplashAdBaseActivity() {
    lateinit var adTicketViewModel: TicketViewModel
    lateinit var diamondViewModel: DiamondViewModel
    lateinit var loadingAdView: LoadingView
    lateinit var taskListAdapter: PaintingTaskListAdapter
    @JvmField var isLoadingAd = false
    @JvmField var pendingTaskId: String? = null
    /** Ids of pictures being processed; they are not opened. */
    @JvmField val currentSet = LinkedHashSet<String>()
    var dailyKey = ""
    var dailyTag = 0
    val taskClickListener = DailyDetailTaskClickListener(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_daily_detail)
        dailyKey = intent.getStringExtra("extra_daily_key").orEmpty()
        dailyTag = intent.getIntExtra("extra_daily_tag", 0)
        findViewById<AppCompatTextView>(R.id.tv_title).text = intent.getStringExtra("extra_daily_title")
        findViewById<AppCompatTextView>(R.id.tv_description).text = intent.getStringExtra("extra_daily_description")
        findViewById<View>(R.id.iv_back).setOnClickListener(ClickHandler(this, 5))
        loadingAdView = findViewById(R.id.loading_ad)
        val loading = findViewById<LoadingView>(R.id.loading)

        diamondViewModel = ViewModelProvider(this, ViewModelFactory(application, 1))[DiamondViewModel::class.java]
        adTicketViewModel = ViewModelProvider(this, AdTicketViewModelFactory(application, 0))[TicketViewModel::class.java]
        ViewModelProvider(this)[ProcessingTaskSetViewModel::class.java].processingTasks.observe(this, StateObserver(this, 1))

        taskListAdapter = PaintingTaskListAdapter(this, spanCount = 2)
        taskListAdapter.itemListener = taskClickListener
        val list = findViewById<RecyclerView>(R.id.rv_task_list)
        list.layoutManager = taskListAdapter.createLayoutManager(taskListAdapter, false, false)
        list.addItemDecoration(taskListAdapter.createItemDecoration(resources))
        list.adapter = taskListAdapter

        PaintingTaskRepository.taskListMapLiveData(dailyKey).observe(this, Observer { resource ->
            loading.visibility = if (resource?.status == LoadStatus.LOADING) View.VISIBLE else View.GONE
            resource?.data?.displayList?.let { taskListAdapter.updateTaskList(it) }
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The promotion opened from the watch-ad dialog returns OK: the waiting picture opens once.
        if (requestCode == 102 && resultCode == RESULT_OK) {
            val taskId = pendingTaskId ?: return
            pendingTaskId = null
            openTaskById(taskId)
        }
    }

    fun openTaskById(taskId: String) {
        if (currentSet.contains(taskId)) {
            return
        }
        PaintingTaskRepository.upsertTask(taskId, dailyKey, false, dailyTag, false)
        startActivity(PaintingTaskActivity.createIntent(this, taskId, "daily"))
    }

    companion object {
        const val DEFAULT_CODE = 0
        const val CLASS_INIT = 0

        @JvmStatic
        fun setLoadingAd(activity: DailyDetailActivity, show: Boolean) {
            activity.isLoadingAd = show
            activity.loadingAdView.visibility = if (show) View.VISIBLE else View.GONE
        }
    }
}

/** The picture taps of the daily detail list and the unlock ads they start. */
class DailyDetailTaskClickListener(@JvmField val activity: DailyDetailActivity) : PaintingTaskListAdapter.ItemActionListener {
    override fun onTaskClick(location: IntArray, task: PaintingTaskBrief, position: Int, fromUser: Boolean, bitmap: Bitmap?, animate: Boolean) {
        if (task.executeStatus == ExecuteStatus.Done) {
            TaskDetailDialog.newInstance(task.id).apply { isCancelable = false }
                .show(activity.supportFragmentManager, "task_detail_dialog")
            return
        }
        val taskId = task.id
        if (!AppFlags.enabled || wasAdShown(taskId, false) || !AdHintTracker.shouldShow(activity, "ad_special_card", true)) {
            activity.openTaskById(taskId)
            return
        }
        // Shown once before: the "continue" ad plays if ready, and the picture opens after it.
        if (FirebaseRemoteConfigManager.getInstance(activity).isEnterAdEnabled() && wasAdShown(taskId, true)) {
            if (!AdController4.showAd("continue", DailyTaskRunnable(activity, task))) {
                activity.openTaskById(taskId)
            }
            return
        }
        PaintingTaskRepository.cacheTaskById(activity.application, taskId)
        val adReady = if (AdLoader.isEnabled("unlock")) AdController4.isRewardedReady("unlock")
        else AdLoader.hasLoadedAd(activity, PaintingTaskListFragment.unlockAdLocations)
        if (WatchAdDialog.isUnlockImageDialogEnabled(activity) || !adReady || activity.adTicketViewModel.hasTicket()) {
            val manager = activity.supportFragmentManager
            val dialog = WatchAdDialog.newInstance("unlock_pics")
            dialog.listener = DailyTaskClickCallback(activity, this, task, manager)
            dialog.show(manager, "watch_ad_to_unlock")
        } else if (AdLoader.isEnabled("unlock")) {
            unlockTaskWithAd(activity, taskId)
        } else {
            unlockTask(activity, taskId)
        }
    }

    /** Whether the picture already had its enter ad; without enterOnly only when enter ads are on. */
    fun wasAdShown(taskId: String, enterOnly: Boolean): Boolean {
        if (!enterOnly && !FeatureFlags.enterAdEnabled) {
            return false
        }
        return PrefsUtil.getStringSet(activity, "prefTaskIdSetShownEnterAd").contains(taskId)
    }

    /** Records that the picture had its ad (or was paid for), so the next tap opens it. */
    fun saveTaskState(taskId: String, adTicketMode: Boolean) {
        if (!FeatureFlags.enterAdEnabled && !adTicketMode && !FirebaseRemoteConfigManager.getInstance(activity).isEnterAdEnabled()) {
            return
        }
        val shown = HashSet(PrefsUtil.getStringSet(activity, "prefTaskIdSetShownEnterAd"))
        shown.add(taskId)
        PrefsUtil.putStringSet(activity, "prefTaskIdSetShownEnterAd", shown)
        SyncManager.checkAndUploadData(activity, "type_shared_preference")
    }

    /** The AdMob unlock ad: shown when loaded, else loaded and waited for up to 7 s. */
    fun unlockTask(host: FragmentActivity, taskId: String) {
        val callback = DailyDetailAdCallback(activity, activity, ResultHolder(), taskId, this)
        if (AdLoader.hasLoadedAd(host, PaintingTaskListFragment.unlockAdLocations)) {
            AdLoader.showAd(host, PaintingTaskListFragment.unlockAdLocations, callback)
            return
        }
        AdLoader.loadAd(host, "unlock", PaintingTaskListFragment.unlockAdLocations, false)
        DailyDetailActivity.setLoadingAd(activity, true)
        RewardUnlockTimer(activity, activity, callback, 700L).start()
    }

    /** The rewarded ("unlock") ad: shown when ready, else loaded and waited for up to 7 s. */
    fun unlockTaskWithAd(host: FragmentActivity, taskId: String) {
        val callback = DailyDetailAdRunnable(activity, ResultHolder(), taskId, this)
        if (AdController4.showRewardedAd("unlock", callback)) {
            return
        }
        AdController4.loadRewardedAd(host, "unlock")
        AdController4.setAdCallback(callback, "unlock")
        DailyDetailActivity.setLoadingAd(activity, true)
        DailyDetailCountDownTimer(activity, activity, 700L).start()
    }

    override fun onSharedViewsChanged(visible: Boolean, firstView: View?, secondView: View?) {}
    override fun onTaskCollect(task: PaintingTaskBrief, collected: Boolean) {}
    override fun onExploreMoreClick() {}
    override fun onTouchPosition(x: Float, y: Float) {}
    override fun onGiftClick() {}
    override fun onHalloweenUnlockClick() {}
    override fun onCategoryMoreClick() {}
    override fun onTaskLongClick(position: Int, task: PaintingTaskBrief) {}
    override fun onLoadMore() {}
    override fun onTransferClick(position: Int, task: PaintingTaskBrief) {}
}
