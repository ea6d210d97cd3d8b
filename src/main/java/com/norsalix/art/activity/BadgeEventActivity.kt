/*
 * Shows one badge event: it reads an event id from the launching intent, waits for the event
 * resource to load, then binds the banner, the badge, up to six task tiles and the share and
 * download buttons to that event's image URLs. Two view models feed state that lives beside the
 * event: the ids of tasks now processing, which block reopening a task, and the unlock task list.
 * Share and download are enabled, and the badge art switches from gray to bright, only once every
 * task of the event is finished. The check runs after the load and again on each resume. Sharing
 * loads the poster into a bitmap, writes it as a JPEG and hands the file to the share helper.
 */
package com.norsalix.art.activity

import com.ixvonix.lib.Analytics

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.coloring.book.paint.by.number.sing2.R
import com.ixvonix.lib.ActivityUtils
import com.ixvonix.lib.AdController2
import com.ixvonix.lib.AdSpaceRegistry
import com.ixvonix.lib.BadgeImageDownloadCoroutine
import com.ixvonix.lib.BundleFactory
import com.ixvonix.lib.EventListViewModel
import com.ixvonix.lib.EventReporter
import com.ixvonix.lib.EventResourceRepository
import com.ixvonix.lib.FeatureFlags2
import com.ixvonix.lib.GlideRequestHelper
import com.ixvonix.lib.LogUtils
import com.ixvonix.lib.ProcessingTaskSetViewModel
import com.ixvonix.lib.ShareUtils
import com.ixvonix.lib.SplashAdBaseActivity
import com.ixvonix.lib.TargetViewAdapter
import com.ixvonix.lib.ToastHelper
import com.ixvonix.lib.UnlockTaskViewModel
import com.ixvonix.lib.ViewModelFactory
import com.norsalix.art.PaintingApplication
import com.norsalix.art.database.entity.UnlockTaskInfo
import com.norsalix.art.model.BadgeEventInfo
import com.norsalix.art.model.EventItem
import com.norsalix.art.model.ExecuteStatus
import com.norsalix.art.model.PaintingTaskBrief
import com.norsalix.art.view.BadgeEventTaskView
import com.safedk.android.analytics.brandsafety.DetectTouchUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File
import java.io.FileOutputStream

class BadgeEventActivity : SplashAdBaseActivity() {

    companion object BadgeEventLauncher {
        const val DEFAULT_FLAG = 0


        /**
         * The poster layout is inflated without a parent and passed, with both callbacks, to
         * BannerCaptureTarget. Glide decodes the URL into a bitmap at most 600 by 800 and delivers
         * it to that target. Which callback fires depends on that target.
         */
        fun loadPoster(activity: Activity, posterUrl: String, onReady: (Bitmap) -> Unit, onError: () -> Unit) {
            val root = LayoutInflater.from(activity).inflate(R.layout.layout_badge_event_poster, null, false)
            val target = BannerCaptureTarget(root, onReady, onError)
            Glide.with(activity as Context)
                .asBitmap()
                .load(posterUrl)
                .override(600, 800)
                .into(target)
        }

        /**
         * The "id" and "extra_from" extras set here are the keys onCreate reads back. The event id
         * is required there, and the source is optional and only used for analytics.
         */
        fun createIntent(context: FragmentActivity, event: EventItem, from: String?): Intent {
            return Intent(context, BadgeEventActivity::class.java).apply {
                putExtra("id", event.id)
                putExtra("extra_from", from)
            }
        }

        /** Draws the badge poster and shares it as a JPEG from the shared cache folder. */
        private fun shareBadgePoster(activity: AppCompatActivity, posterUrl: String) {
            loadPoster(activity, posterUrl, { bitmap ->
                val file = File(ShareUtils.shareFolder(activity), "badge_poster.jpg")
                // use closes the stream before share runs, so the JPEG (quality 90) is fully
                // written when another app reads it.
                FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }
                ShareUtils.share(activity, file, "image/jpeg")
            }, {
                ToastHelper.makeToast(activity, R.string.toast_message_share_fail, Toast.LENGTH_SHORT).show()
            })
        }

        suspend fun shareBadge(activity: FragmentActivity, posterUrl: String?) {
            if (activity is AppCompatActivity && posterUrl != null) {
                // Switches to the main thread because loadPoster inflates a layout and starts a
                // Glide load tied to the activity.
                withContext(Dispatchers.Main) {
                    shareBadgePoster(activity, posterUrl)
                }
            } else {
                // Reached when the activity is not an AppCompatActivity or the event has no bright
                // top image URL, so nothing can be shared.
                ToastHelper.makeToast(activity, R.string.toast_message_share_fail, Toast.LENGTH_SHORT).show()
            }
        }
    }

    private lateinit var clContainer: ConstraintLayout
    private lateinit var vBanner: View
    private lateinit var vBadge: View
    private lateinit var vShare: View
    private lateinit var vDownload: View
    private lateinit var clTasks: ConstraintLayout
    private lateinit var taskView1: BadgeEventTaskView
    private lateinit var taskView2: BadgeEventTaskView
    private lateinit var taskView3: BadgeEventTaskView
    private lateinit var taskView4: BadgeEventTaskView
    private lateinit var taskView5: BadgeEventTaskView
    private lateinit var taskView6: BadgeEventTaskView
    private lateinit var vClose: View
    private lateinit var loadingView: View

    /**
     * Mirrors the latest set from ProcessingTaskSetViewModel. openTask checks it to skip tasks
     * that are still processing, and insertion order is kept.
     */
    private val processingTaskIds = LinkedHashSet<String>()

    private lateinit var unlockTaskViewModel: UnlockTaskViewModel

    private var unlockTasks: List<UnlockTaskInfo> = ArrayList()

    /**
     * Switched active in onResume and inactive in onPause, and destroyed in onDestroy, so it
     * follows this activity's lifecycle.
     */
    private var adHelper: AdController2 = AdSpaceRegistry.getEnterDetailUnlockAdSpace()
    private var badgeEventInfo: BadgeEventInfo? = null

    /**
     * The safe cast and the null check on taskBrief mean a click on a tile with no task bound does
     * nothing.
     */
    private val taskClickListener = View.OnClickListener { view ->
        (view as? BadgeEventTaskView)?.taskBrief?.let { openTask(it) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.fragment_badge_event)
        val eventId = intent?.getStringExtra("id")
        // Without an event id there is nothing to load, so the activity closes (see the else
        // branch).
        if (eventId != null) {
            val eventListViewModel = ViewModelProvider(
                this, ViewModelFactory(
                    application, 1
                )
            ).get(EventListViewModel::class.java)

            EventResourceRepository.loadBadgeEvent(eventId).observe(this) { resource ->
                // 0: event data loaded, 1: loading failed
                when (resource.status?.ordinal) {
                    0 -> {
                        // The loaded resource is not used directly; the event is looked up again
                        // by id, and a missing entry closes the screen.
                        badgeEventInfo = BadgeEventInfo.getEvent(eventId)
                        if (badgeEventInfo == null) {
                            finish()
                            return@observe
                        }
                        intent?.getStringExtra("extra_from")?.let {
                            Analytics.Tracker.reportEvent(BundleFactory.create("eventKey", eventId, "from", it), "BadgeEvent_show")
                        }

                        badgeEventInfo?.let { badgeEvent ->
                            badgeEvent.recordShownGuideDialog()

                            // The lateinit views are bound only here, after a successful load, so
                            // anything that reads them (hideLoading, showBadgeState, onResume)
                            // must run after this block.
                            clContainer = findViewById(R.id.cl_container)
                            vBanner = findViewById(R.id.v_banner)
                            vBadge = findViewById(R.id.v_badge)
                            vShare = findViewById(R.id.v_share)
                            vDownload = findViewById(R.id.v_download)
                            clTasks = findViewById(R.id.cl_tasks)
                            taskView1 = findViewById(R.id.badge_event_task_1)
                            taskView2 = findViewById(R.id.badge_event_task_2)
                            taskView3 = findViewById(R.id.badge_event_task_3)
                            taskView4 = findViewById(R.id.badge_event_task_4)
                            taskView5 = findViewById(R.id.badge_event_task_5)
                            taskView6 = findViewById(R.id.badge_event_task_6)

                            vClose = findViewById(R.id.v_close)
                            loadingView = findViewById(R.id.loading)

                            // A null URL leaves that view's background as the layout defines it.
                            badgeEvent.badgeBg?.let { clContainer.target(it) }
                            badgeEvent.badgeTopBg?.let { vBanner.target(it) }
                            badgeEvent.badgeBgArea?.let { clTasks.target(it) }

                            vShare.setOnClickListener {
                                lifecycleScope.launch {
                                    shareBadge(this@BadgeEventActivity, badgeEvent.badgeTopImgBright)
                                }
                            }
                            vDownload.setOnClickListener {
                                badgeEvent.badgeTopImgBright?.let { BadgeImageDownloadCoroutine(this@BadgeEventActivity, it).run() }
                            }
                            vClose.setOnClickListener {
                                finish()
                            }

                            val processingTaskSetViewModel = ViewModelProvider(this@BadgeEventActivity).get(ProcessingTaskSetViewModel::class.java)
                            // Replaces the whole set each time, so ids that finished processing
                            // drop out instead of building up.
                            processingTaskSetViewModel.processingTasks.observe(this@BadgeEventActivity) { data ->
                                processingTaskIds.clear()
                                processingTaskIds.addAll(data)
                            }

                            unlockTaskViewModel = ViewModelProvider(this@BadgeEventActivity).get(UnlockTaskViewModel::class.java)
                            unlockTaskViewModel.unlockTasks.observe(this@BadgeEventActivity) { data ->
                                unlockTasks = data
                            }
                        }

                        // Safe at this point because the event was non-null above, so loadingView
                        // has been bound.
                        hideLoading()

                        badgeEventInfo?.let { badgeEvent ->
                            badgeEvent.resList.forEachIndexed { index, info ->
                                if (info.executeStatus == ExecuteStatus.Done && !badgeEvent.badgeEventSaveInfo.finishedTaskIdSet.contains(info.id)) {
                                    badgeEvent.recordTaskDone(info.id)
                                }

                                // Only the first six tasks get a tile. With eight tasks, indexes 6
                                // and 7 are still recorded as done and added to the id list, but
                                // they show nowhere.
                                val view = when (index) {
                                    0 -> taskView1
                                    1 -> taskView2
                                    2 -> taskView3
                                    3 -> taskView4
                                    4 -> taskView5
                                    5 -> taskView6
                                    else -> null
                                }
                                view?.also {
                                    it.setTask(info)
                                    it.setBadgeEvent(badgeEvent)
                                    it.setOnClickListener(taskClickListener)
                                }
                            }
                            // Saves every task id, in the order of resList, including ids with no
                            // tile.
                            badgeEvent.updateTaskIdList(badgeEvent.resList.map { it.id }.toMutableList())
                            // Run after recordTaskDone so that tasks completed since the last
                            // visit count toward enabling share and download.
                            showBadgeState(badgeEvent)
                        }
                    }
                    1 -> {
                        ToastHelper.makeToast(this, R.string.toast_message_failed_to_fetch_picture, Toast.LENGTH_LONG).show()
                        finish()
                    }
                    else -> {
                    }
                }
            }
        } else {
            finish()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        adHelper.destroy()
    }

    override fun onPause() {
        super.onPause()
        adHelper.isActive = false
    }

    override fun onResume() {
        super.onResume()
        adHelper.isActive = true
        // badgeEventInfo stays null until the event loads, and onResume runs before that; the load
        // shows the state itself. Returning here keeps the lateinit views from being read before the
        // observer binds them.
        showBadgeState(badgeEventInfo ?: return)
    }

    private fun showBadgeState(badgeEvent: BadgeEventInfo) {
        // For example, with five of six tasks finished, both buttons are disabled and the gray top
        // image and the disabled button images are used. After the sixth finishes, the next resume
        // swaps in the bright and enabled images.
        val showTask = badgeEvent.isFinishedAllTasks()
        vShare.isEnabled = showTask
        vDownload.isEnabled = showTask
        val shareButtonBg = when (showTask) {
            true -> badgeEvent.badgeStartButton
            false -> badgeEvent.badgeStartButtonUnable
        }
        // A null URL for the chosen state keeps the button's current background rather than
        // clearing it.
        shareButtonBg?.let { vShare.target(it) }
        val downloadButtonBg = when (showTask) {
            true -> badgeEvent.badgeDownloadButton
            false -> badgeEvent.badgeDownloadButtonUnable
        }
        downloadButtonBg?.let { vDownload.target(it) }
        val topImg = when (showTask) {
            true -> badgeEvent.badgeTopImgBright
            false -> badgeEvent.badgeTopImgGray
        }
        topImg?.let { vBadge.target(it) }
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // Each touch is reported to DetectTouchUtils first. The return value still comes from
        // normal dispatch, so handling does not change.
        DetectTouchUtils.activityOnTouch("bolts", ev)
        return super.dispatchTouchEvent(ev)
    }

    fun openTask(task: PaintingTaskBrief) {
        val taskId = task.id
        // Prevents a second painting screen opening for a task whose processing, tracked by the
        // view model, has not ended.
        if (processingTaskIds.contains(taskId)) {
            LogUtils.logConcat("Task ", taskId, " is in processing.", "BadgeEventActivity")
            return
        }
        // Missing GIF preview and designer name are passed as empty strings. The last argument is
        // true only for task type 1.
        PaintingApplication.setPreloadItem(task.gifPreview ?: "", task.getPreview(false, false), task.designerName ?: "", task.taskType == 1)
        if (FeatureFlags2.isReaderMode()) {
            throw RuntimeException("Should not be here")
        } else {
            // The "badge_event" source string is passed to the painting screen along with the task
            // id.
            startActivity(
                PaintingTaskActivity.createIntent(
                    this, taskId, "badge_event"
                )
            )
        }
    }

    private fun hideLoading() {
        loadingView.visibility = View.GONE
    }
}

// Loads the image at the given url as this view's background, cached on disk.
private fun View.target(url: String) {
    // Skips loading when ActivityUtils reports the context unusable, so no Glide request starts
    // for a view whose activity cannot take one.
    if (ActivityUtils.isContextValid(context)) {
        val target = TargetViewAdapter(this)
        // The request first gets GlideRequestHelper's default options, then DiskCacheStrategy.ALL,
        // which keeps both the source and the transformed image on disk. The result goes through
        // TargetViewAdapter rather than into an ImageView.
        GlideRequestHelper.withDefaultOptions(Glide.with(context).asDrawable().load(url))
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .into(target)
    }
}
