package com.norsalix.art.activity

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.coloring.book.paint.by.number.sing2.R
import com.ixvonix.lib.AdController4
import com.ixvonix.lib.AdLoader
import com.ixvonix.lib.AnimatedOverlay
import com.ixvonix.lib.ChangeDispatcher
import com.ixvonix.lib.ModuleViewModel
import com.ixvonix.lib.ThemeViewModelFactory
import com.ixvonix.lib.ProcessingTaskSetViewModel
import com.ixvonix.lib.PromotionStoreDialog
import com.ixvonix.lib.Resource
import com.ixvonix.lib.ResultHolder
import com.ixvonix.lib.SplashAdBaseActivity
import com.ixvonix.lib.StateObserver
import com.ixvonix.lib.UnlockTaskViewModel
import com.norsalix.art.activity.fragment.PaintingTaskListFragment
import com.norsalix.art.model.ExecuteStatus
import com.norsalix.art.model.ModuleEvent
import com.norsalix.art.model.PaintingTaskBrief

/**
 * A module event: its groups of pictures (AnimatedOverlay), loaded by ModuleViewModel under the
 * event's key. A picture with the video mark opens after a rewarded ad; a group just finished
 * leads to ModuleEventFinishActivity (now, or when the screen comes back to the front).
 */
class ModuleEventDetailActivity : SplashAdBaseActivity() {

    companion object IntentFactory {
        const val DEFAULT_CODE = 0
        const val CLASS_INIT = 0

        @JvmStatic
        fun createTaskIntent(context: Context, moduleKey: String, brief: PaintingTaskBrief): Intent =
            Intent(context, ModuleEventDetailActivity::class.java)
                .putExtra("extra_module_id", moduleKey)
                .putExtra("extra_module_theme_id", brief.id)
                .putExtra("extra_module_title", brief.title)

        /** Shows or hides the ad loading view; while shown the screen waits for an unlock ad. */
        @JvmStatic
        fun setLoading(activity: ModuleEventDetailActivity, loading: Boolean) {
            activity.isWaitingForAd = loading
            activity.loadingAdView.visibility = if (loading) View.VISIBLE else View.GONE
        }
    }

    fun interface UnlockListener {
        fun onUnlock(tag: String, byTicket: Boolean)
    }

    lateinit var eventGroupListAdapter: AnimatedOverlay
    lateinit var model: ModuleViewModel
    lateinit var rvTaskList: RecyclerView
    lateinit var loadingView: View
    lateinit var emptyView: View
    lateinit var loadingAdView: View
    lateinit var swipeLayout: SwipeRefreshLayout

    @JvmField val processingTaskIds = LinkedHashSet<String>()
    @JvmField var isForeground = false
    @JvmField var isWaitingForAd = false
    /** Waits for the unlock ad to load; cancelled with the screen. */
    private var unlockAdTimer: CountDownTimer? = null
    @JvmField var emptyDataRequested = false
    @JvmField var loadState = false
    @JvmField var pendingFinishInfo: Triple<String, String, Int>? = null
    @JvmField var pendingGroupName = ""

    private val eventKey: String get() = intent.getStringExtra("extra_module_theme_id") ?: ""

    private val unlockListener = UnlockListener { tag, _ -> UnlockTaskViewModel.unlockTask(tag, "ad") }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_module_datail)
        findViewById<AppCompatTextView>(R.id.tv_title).text = intent.getStringExtra("extra_module_title")
        findViewById<View>(R.id.iv_back).setOnClickListener { finish() }
        rvTaskList = findViewById(R.id.task_list)
        loadingView = findViewById(R.id.loading)
        emptyView = findViewById(R.id.empty)
        loadingAdView = findViewById(R.id.loading_ad)
        swipeLayout = findViewById(R.id.refresh_layout)

        eventGroupListAdapter = AnimatedOverlay(this).also {
            it.listener = object : AnimatedOverlay.EventDetailListener {
                override fun onTaskClick(paintingTaskBrief: PaintingTaskBrief) = onTaskClicked(paintingTaskBrief)
                override fun onBannerClick() {}
                override fun onDiamondAddClick() {
                    if (PromotionStoreDialog.canShow(this@ModuleEventDetailActivity)) {
                        PromotionStoreDialog.newInstance("theme").show(supportFragmentManager, "promotion_store_dialog")
                    }
                }
                override fun onTaskViewClick(view: View, isNew: Boolean) {}
                override fun onTaskPreviewReady(groupTask: IntArray, paintingTaskBrief: PaintingTaskBrief, preview: Bitmap?, isBlind: Boolean) {}
            }
        }
        rvTaskList.layoutManager = LinearLayoutManager(this)
        rvTaskList.adapter = eventGroupListAdapter

        model = ViewModelProvider(this, ThemeViewModelFactory(application, eventKey, 0))[ModuleViewModel::class.java]
        @Suppress("UNCHECKED_CAST")
        (model.moduleEvents.value as LiveData<Resource<ModuleEvent>>).observe(this, StateObserver(this, 3))
        ViewModelProvider(this)[ProcessingTaskSetViewModel::class.java].processingTasks.observe(this, ChangeDispatcher(this, 4))
        swipeLayout.setOnRefreshListener { model.refreshModuleEvents() }
        if (!AdLoader.isEnabled("unlock")) {
            AdLoader.loadAd(this, "unlock", PaintingTaskListFragment.unlockAdLocations, false)
        }
    }

    override fun onResume() {
        super.onResume()
        isForeground = true
        // a group finished while the screen was away is celebrated now
        pendingFinishInfo?.let { (themeId, subtitle, count) ->
            pendingFinishInfo = null
            startActivity(Intent(this, ModuleEventFinishActivity::class.java).putExtra("extra_module_theme_id", themeId)
                .putExtra("extra_subtitle", subtitle).putExtra("extra_diamond_count", count)
                .putExtra("extra_group_name", pendingGroupName))
        }
    }

    override fun onPause() {
        super.onPause()
        isForeground = false
    }

    override fun onDestroy() {
        unlockAdTimer?.cancel()
        super.onDestroy()
    }

    fun showLoading(show: Boolean) {
        rvTaskList.visibility = View.VISIBLE
        emptyView.visibility = View.GONE
        loadingView.visibility = if (show) View.VISIBLE else View.GONE
        if (!show) {
            swipeLayout.isRefreshing = false
            swipeLayout.isEnabled = true
        }
    }

    /** Opens the picture of the tag once its ad paid out. */
    fun unlockCard(tag: String) {
        eventGroupListAdapter.groups.flatMap { it.coloringList.orEmpty() }.firstOrNull { it.id == tag }?.let { openTask(it) }
    }

    private fun openTask(task: PaintingTaskBrief) {
        if (processingTaskIds.contains(task.id)) return
        startActivity(PaintingTaskActivity.createIntent(this, task.id, "module_event", moduleKey = eventKey))
    }

    private fun onTaskClicked(task: PaintingTaskBrief) {
        if (!task.showVideoLabel || task.executeStatus != ExecuteStatus.None) {
            openTask(task)
            return
        }
        // the video-marked picture opens after a rewarded ad; the wait is up to 7 s
        val rewarded = ResultHolder()
        if (AdLoader.isEnabled("unlock")) {
            AdController4.setAdCallback(EventRewardAdCallback(this, rewarded, task.id, unlockListener), "unlock")
            if (!AdController4.showRewardedAd("unlock")) {
                AdController4.loadRewardedAd(this, "unlock")
                setLoading(this, true)
                unlockAdTimer?.cancel()
                unlockAdTimer = SpecialCardRewardTimer(this, this, 700L).start()
            }
        } else {
            val callback = SpecialCardAdCallback(this, this, rewarded, task.id, unlockListener)
            if (!AdLoader.showAd(this, PaintingTaskListFragment.unlockAdLocations, callback)) {
                AdLoader.loadAd(this, "unlock", PaintingTaskListFragment.unlockAdLocations, false)
                setLoading(this, true)
                unlockAdTimer?.cancel()
                unlockAdTimer = SpecialCardRewardCountdown(this, this, callback, 700L).start()
            }
        }
    }
}
