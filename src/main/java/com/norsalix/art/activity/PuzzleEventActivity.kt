/*
 * Shows a puzzle event screen: it loads the event named by the intent's "id" extra, binds task
 * tiles and a locked poster whose pieces are uncovered as tasks finish, and opens tasks through a
 * detail dialog, directly, or after a rewarded ad. onCreate observes EventResourceRepository, and
 * on SUCCESS it resolves PuzzleEventInfo, looks up every view, loads the artwork and calls
 * bindTasks. bindTasks records finished tasks, stores the poster task in currentTaskBrief, and
 * then calls refreshPuzzleState and updateColorButton, which onResume also calls. Two view models
 * keep processingTaskIds and unlockTasks current for handleTaskClick and openTask. The lateinit
 * views are assigned only in the SUCCESS branch, so methods that use them first return while
 * eventInfo is still null.
 */
package com.norsalix.art.activity

import com.ixvonix.lib.FeatureFlags2
import com.ixvonix.lib.Analytics

import android.content.Intent
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.coloring.book.paint.by.number.sing2.R
import com.ixvonix.lib.ActivityUtils
import com.ixvonix.lib.AdSpaceRegistry
import com.ixvonix.lib.AppFlags
import com.ixvonix.lib.BundleFactory
import com.ixvonix.lib.DispatchTask3
import com.ixvonix.lib.EventListViewModel
import com.ixvonix.lib.EventReporter
import com.ixvonix.lib.FeatureFlags
import com.ixvonix.lib.ImageLoader
import com.ixvonix.lib.LogUtils
import com.ixvonix.lib.EventResourceRepository
import com.ixvonix.lib.FileUtils
import com.ixvonix.lib.PreviewLoadRunnable
import com.ixvonix.lib.ProcessingTaskSetViewModel
import com.ixvonix.lib.RewardLoadCallback
import com.ixvonix.lib.SplashAdBaseActivity
import com.ixvonix.lib.LoadStatus
import com.ixvonix.lib.TargetViewAdapter
import com.ixvonix.lib.TaskDetailDialog
import com.ixvonix.lib.ToastHelper
import com.ixvonix.lib.UnlockTaskViewModel
import com.ixvonix.lib.ViewModelFactory
import com.norsalix.art.PaintingApplication
import com.norsalix.art.database.entity.UnlockTaskInfo
import com.norsalix.art.model.EventItem
import com.norsalix.art.model.ExecuteStatus
import com.norsalix.art.model.PaintingTask
import com.norsalix.art.model.PaintingTaskBrief
import com.norsalix.art.model.PuzzleEventInfo
import com.norsalix.art.view.PuzzleEventTaskView
import com.safedk.android.analytics.brandsafety.BrandSafetyUtils
import com.safedk.android.analytics.brandsafety.DetectTouchUtils
import com.safedk.android.utils.Logger

/**
 * The subclass hooks onResume, onPause and onDestroy to switch the shared ad space on and off and
 * to release it.
 */
class PuzzleEventActivity : SplashAdBaseActivity() {
    /**
     * Ids of tasks the ProcessingTaskSetViewModel reports as still processing. Each emission
     * replaces the whole set, and openTask and handleTaskClick refuse to open any task listed
     * here.
     */
    @JvmField
    val processingTaskIds = mutableSetOf<String>()
    /**
     * Null until the repository load succeeds and PuzzleEventInfo.getEvent returns an event. Every
     * method below returns early while it is null.
     */
    @JvmField
    var eventInfo: PuzzleEventInfo? = null
    /**
     * The task whose id equals eventInfo.posterId, picked in bindTasks. It drives the poster
     * preview, the color button and the preview's click handling.
     */
    var currentTaskBrief: PaintingTaskBrief? = null
    /**
     * Unlock records copied from UnlockTaskViewModel. A task listed here skips the rewarded ad in
     * handleTaskClick.
     */
    @JvmField
    var unlockTasks: List<UnlockTaskInfo> = ArrayList()
    lateinit var unlockTaskViewModel: UnlockTaskViewModel
    /**
     * One ad space obtained when the activity is constructed. It is flagged active only between
     * onResume and onPause and destroyed in onDestroy.
     */
    @JvmField
    var adHelper = AdSpaceRegistry.getEnterDetailUnlockAdSpace()
    lateinit var clContainer: ConstraintLayout
    lateinit var ivBanner: AppCompatImageView
    lateinit var ivTitle: AppCompatImageView
    lateinit var ivDescription: AppCompatImageView
    lateinit var clTasks: ConstraintLayout
    lateinit var taskView1: PuzzleEventTaskView
    lateinit var taskView2: PuzzleEventTaskView
    lateinit var taskView3: PuzzleEventTaskView
    lateinit var taskView4: PuzzleEventTaskView
    lateinit var taskView5: PuzzleEventTaskView
    lateinit var taskView6: PuzzleEventTaskView
    lateinit var clPoster: ConstraintLayout
    lateinit var ivPosterBorder: AppCompatImageView
    lateinit var ivLock1: AppCompatImageView
    lateinit var ivLock2: AppCompatImageView
    lateinit var ivLock3: AppCompatImageView
    lateinit var ivLock4: AppCompatImageView
    lateinit var ivLock5: AppCompatImageView
    lateinit var ivLock6: AppCompatImageView
    lateinit var ivPuzzle1: AppCompatImageView
    lateinit var ivPuzzle2: AppCompatImageView
    lateinit var ivPuzzle3: AppCompatImageView
    lateinit var ivPuzzle4: AppCompatImageView
    lateinit var ivPuzzle5: AppCompatImageView
    lateinit var ivPuzzle6: AppCompatImageView
    lateinit var ivPostPreview: AppCompatImageView
    lateinit var ivColorButton: AppCompatImageView
    lateinit var ivClose: AppCompatImageView
    lateinit var loadingView: View
    /**
     * Shared by all six tiles. Clicks on views that are not PuzzleEventTaskView, or on tiles with
     * no bound task, are ignored.
     */
    val taskClickListener = View.OnClickListener {
        val taskView = it as? PuzzleEventTaskView ?: return@OnClickListener
        val task = taskView.taskBrief ?: return@OnClickListener
        handleTaskClick(task)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_puzzle_event)
        // Without an event id there is nothing to load, so the screen closes at once.
        val eventId = intent?.getStringExtra("id")
        if (eventId == null) {
            finish()
            return
        }
        // This view model is fetched here but not used in the code below.
        val eventListViewModel = ViewModelProvider(this, ViewModelFactory(application, 1)).get(EventListViewModel::class.java)
        // The observer is tied to this activity's lifecycle. States other than SUCCESS and ERROR,
        // such as loading, fall to the empty else branch and change nothing.
        EventResourceRepository.loadPuzzleEvent(eventId).observe(this, Observer { resource ->
            when (resource.status) {
                LoadStatus.SUCCESS -> {
                    // A successful load can still leave no event in PuzzleEventInfo, and in that
                    // case the screen closes instead of binding.
                    eventInfo = PuzzleEventInfo.getEvent(eventId)
                    if (eventInfo == null) {
                        finish()
                    } else {
                        // PuzzleEvent_show is reported only when the launcher supplied
                        // "extra_from". Launcher.createIntent always sets it to "event".
                        intent.getStringExtra("extra_from")?.let { from ->
                            val bundle = BundleFactory.create("eventKey", eventId, "from", from)
                            Analytics.Tracker.reportEvent(bundle, "PuzzleEvent_show")
                        }
                        eventInfo?.let { event ->
                            event.recordShownGuideDialog()
                        }
                        // Views are looked up only after the event is known, so none of the
                        // lateinit fields exists before SUCCESS.
                        clContainer = findViewById<ConstraintLayout>(R.id.cl_container)
                        ivBanner = findViewById<AppCompatImageView>(R.id.iv_banner)
                        ivTitle = findViewById<AppCompatImageView>(R.id.iv_title)
                        ivDescription = findViewById<AppCompatImageView>(R.id.iv_description)
                        clTasks = findViewById<ConstraintLayout>(R.id.cl_tasks)
                        taskView1 = findViewById<PuzzleEventTaskView>(R.id.puzzle_event_task_1)
                        taskView2 = findViewById<PuzzleEventTaskView>(R.id.puzzle_event_task_2)
                        taskView3 = findViewById<PuzzleEventTaskView>(R.id.puzzle_event_task_3)
                        taskView4 = findViewById<PuzzleEventTaskView>(R.id.puzzle_event_task_4)
                        taskView5 = findViewById<PuzzleEventTaskView>(R.id.puzzle_event_task_5)
                        taskView6 = findViewById<PuzzleEventTaskView>(R.id.puzzle_event_task_6)
                        clPoster = findViewById<ConstraintLayout>(R.id.cl_poster)
                        ivPosterBorder = findViewById<AppCompatImageView>(R.id.iv_poster_border)
                        ivLock1 = findViewById<AppCompatImageView>(R.id.iv_lock_1)
                        ivLock2 = findViewById<AppCompatImageView>(R.id.iv_lock_2)
                        ivLock3 = findViewById<AppCompatImageView>(R.id.iv_lock_3)
                        ivLock4 = findViewById<AppCompatImageView>(R.id.iv_lock_4)
                        ivLock5 = findViewById<AppCompatImageView>(R.id.iv_lock_5)
                        ivLock6 = findViewById<AppCompatImageView>(R.id.iv_lock_6)
                        ivPuzzle1 = findViewById<AppCompatImageView>(R.id.iv_puzzle_1)
                        ivPuzzle2 = findViewById<AppCompatImageView>(R.id.iv_puzzle_2)
                        ivPuzzle3 = findViewById<AppCompatImageView>(R.id.iv_puzzle_3)
                        ivPuzzle4 = findViewById<AppCompatImageView>(R.id.iv_puzzle_4)
                        ivPuzzle5 = findViewById<AppCompatImageView>(R.id.iv_puzzle_5)
                        ivPuzzle6 = findViewById<AppCompatImageView>(R.id.iv_puzzle_6)
                        ivPostPreview = findViewById<AppCompatImageView>(R.id.iv_post_preview)
                        ivColorButton = findViewById<AppCompatImageView>(R.id.iv_button)
                        ivClose = findViewById<AppCompatImageView>(com.ironsource.sdk.mediation.R.id.iv_close)
                        loadingView = findViewById<View>(R.id.loading)
                        // Bind Views
                        run {
                            // Each image URL is optional, and a missing one leaves that view as
                            // the layout defines it.
                            eventInfo?.let { puzzleEventInfo ->
                                puzzleEventInfo.puzzleBg?.let { url ->
                                    if (ActivityUtils.isValidContext(clContainer.context)) {
                                        // Container backgrounds go through Glide into a
                                        // TargetViewAdapter with full disk caching, and only while
                                        // isValidContext accepts the view's context.
                                        val target = TargetViewAdapter(clContainer)
                                        ImageLoader.applyDefaultOptions(Glide.with(clContainer.context).asDrawable().load(url))
                                            .diskCacheStrategy(DiskCacheStrategy.ALL).into(target)
                                    }
                                }
                                puzzleEventInfo.puzzleTopBg?.let { url -> ImageLoader.load(ivBanner, url, null) }
                                puzzleEventInfo.puzzleImgTitleDate?.let { url -> ImageLoader.load(ivTitle, url, null) }
                                puzzleEventInfo.puzzleImgDesc?.let { url -> ImageLoader.load(ivDescription, url, null) }
                                puzzleEventInfo.puzzleBgArea?.let { url ->
                                    if (ActivityUtils.isValidContext(clPoster.context)) {
                                        val target = TargetViewAdapter(clPoster)
                                        ImageLoader.applyDefaultOptions(Glide.with(clPoster.context).asDrawable().load(url))
                                            .diskCacheStrategy(DiskCacheStrategy.ALL).into(target)
                                    }
                                }
                                puzzleEventInfo.puzzleImgBorderOverall?.let { url -> ImageLoader.load(ivPosterBorder, url, null) }
                                // Slot i pairs mask and piece URLs in left/right order. For
                                // example, 0 uses Left1 and 1 uses Right1, while 2 uses Left2 and
                                // 3 uses Right2. Indexes outside 0..5 resolve to null, so those
                                // passes load nothing.
                                for (i in 0..6) {
                                    val leftMaskIcon = when (i) {
                                        0 -> {
                                            puzzleEventInfo.puzzleMaskLeft1
                                        }
                                        1 -> {
                                            puzzleEventInfo.puzzleMaskRight1
                                        }
                                        2 -> {
                                            puzzleEventInfo.puzzleMaskLeft2
                                        }
                                        3 -> {
                                            puzzleEventInfo.puzzleMaskRight2
                                        }
                                        4 -> {
                                            puzzleEventInfo.puzzleMaskLeft3
                                        }
                                        5 -> {
                                            puzzleEventInfo.puzzleMaskRight3
                                        }
                                        else -> null
                                    }
                                    leftMaskIcon?.let { url ->
                                        getLockIcon(i)?.let { ImageLoader.load(it, url, null) }
                                    }
                                    val leftPuzzlePiece = when (i) {
                                        0 -> {
                                            puzzleEventInfo.puzzleUnlockLeft1
                                        }
                                        1 -> {
                                            puzzleEventInfo.puzzleUnlockRight1
                                        }
                                        2 -> {
                                            puzzleEventInfo.puzzleUnlockLeft2
                                        }
                                        3 -> {
                                            puzzleEventInfo.puzzleUnlockRight2
                                        }
                                        4 -> {
                                            puzzleEventInfo.puzzleUnlockLeft3
                                        }
                                        else -> null
                                    }
                                    leftPuzzlePiece?.let { url ->
                                        getPuzzleIcon(i)?.let { ImageLoader.load(it, url, null) }
                                    }
                                }
                                // This first bind runs before the click listeners and view models
                                // below are set up.
                                bindTasks(eventInfo?.resList)
                            }
                        }
                        // Setup Click Listeners
                        run {
                            ivClose.setOnClickListener {
                                finish()
                            }
                            ivColorButton.setOnClickListener {
                                onColorButtonClick()
                            }
                            ivPostPreview.setOnClickListener {
                                // The poster preview acts only when the poster task is Done or
                                // Processing. Any other status makes the tap do nothing.
                                val taskBrief = currentTaskBrief ?: return@setOnClickListener
                                when (taskBrief.executeStatus) {
                                    ExecuteStatus.Done -> {
                                        handleTaskClick(taskBrief)
                                    }
                                    ExecuteStatus.Processing -> {
                                        handleTaskClick(taskBrief)
                                    }
                                    else -> {}
                                }
                            }
                        }
                        // Initialize Processing Task Set
                        run {
                            val processingTaskSetViewModel = ViewModelProvider(this@PuzzleEventActivity).get(ProcessingTaskSetViewModel::class.java)
                            // The set is cleared before refilling so that ids dropped from the
                            // view model's list stop blocking openTask.
                            processingTaskSetViewModel.processingTasks.observe(this@PuzzleEventActivity, Observer { ids ->
                                processingTaskIds.clear()
                                processingTaskIds.addAll(ids)
                            })
                            unlockTaskViewModel = ViewModelProvider(this@PuzzleEventActivity).get(UnlockTaskViewModel::class.java)
                            unlockTaskViewModel.unlockTasks.observe(this@PuzzleEventActivity, Observer {
                                unlockTasks = ArrayList(it)
                            })
                        }
                        // Binding runs a second time once the observers exist. The
                        // finishedTaskIdSet check in bindTasks skips recording any id that is
                        // already in the set.
                        bindTasks(eventInfo?.resList)
                    }
                }

                LoadStatus.ERROR -> {
                    // A failed load shows a long toast and closes the screen.
                    ToastHelper.makeText(this, R.string.toast_message_failed_to_fetch_picture, 1).show()
                    finish()
                }

                else -> {
                }
            }
        })

    }

    /**
     * Maps a slot index 0..5 to its lock overlay, and returns null for any other index so that
     * callers can loop without bounds checks.
     */
    fun getLockIcon(index: Int): AppCompatImageView? {
        return when (index) {
            0 -> ivLock1
            1 -> ivLock2
            2 -> ivLock3
            3 -> ivLock4
            4 -> ivLock5
            5 -> ivLock6
            else -> null
        }
    }

    /**
     * Same slot mapping as getLockIcon, but for the revealed puzzle-piece views.
     */
    fun getPuzzleIcon(index: Int): AppCompatImageView? {
        return when (index) {
            0 -> ivPuzzle1
            1 -> ivPuzzle2
            2 -> ivPuzzle3
            3 -> ivPuzzle4
            4 -> ivPuzzle5
            5 -> ivPuzzle6
            else -> null
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the ad space taken at construction.
        adHelper.destroy()
    }

    override fun onPause() {
        super.onPause()
        // The ad space is marked inactive while the screen is not in the foreground.
        adHelper.isActive = false
    }

    override fun onResume() {
        super.onResume()
        adHelper.isActive = true
        // Re-reads the saved progress on every return, for example after coming back from
        // PaintingTaskActivity. Both calls do nothing until eventInfo is set.
        refreshPuzzleState()
        updateColorButton()
    }

    override fun dispatchTouchEvent(event: MotionEvent?): Boolean {
        // Every touch is handed to DetectTouchUtils with the "bolts" tag before normal dispatch,
        // and the result of the normal dispatch is returned unchanged.
        DetectTouchUtils.activityOnTouch("bolts", event)
        return super.dispatchTouchEvent(event)
    }

    /**
     * The button works only once every task in the event is finished. It then opens the poster
     * task through handleTaskClick and reports the click only when the event has an id.
     */
    fun onColorButtonClick() {
        val mCurrentTaskBrief = currentTaskBrief ?: return
        val mEventInfo = eventInfo ?: return
        if (!mEventInfo.isFinishedAllTasks()) {
            return
        }
        handleTaskClick(mCurrentTaskBrief)
        val eventId = mEventInfo.id ?: return
        val bundle = BundleFactory.create("eventKey", eventId, "button", "color")
        Analytics.Tracker.reportEvent(bundle, "RacingEvent_GiftPoster_onClick")
    }

    /**
     * Done tasks open TaskDetailDialog unless they are still processing, and all other tasks go
     * through the unlock-ad check before openTask.
     */
    fun handleTaskClick(task: PaintingTaskBrief) {
        val mEventInfo = eventInfo ?: return
        if (task.executeStatus == ExecuteStatus.Done) {
            if (processingTaskIds.contains(task.id)) {
                LogUtils.logConcat("Task ", task.id, " is in processing.", TAG)
            } else {
                TaskDetailDialog.newInstance(task.id, task).apply {
                    // The dialog cannot be dismissed by back press or an outside tap.
                    setCancelable(false)
                    show(supportFragmentManager, "task_detail_dialog")
                }
            }
        } else {
            // An ad is needed only if ads are enabled, the task has no unlock record, it is not
            // the poster task and all-events debugging is off. For example, a fresh, unrecorded
            // tile task with ads on gives needAd true.
            val needAd = AppFlags.enabled && !unlockTasks.any { it.taskId == task.id } && task.id != currentTaskBrief?.id && !EventItem.debuggingAllPuzzleEvent
            if (needAd) {
                // The first task that needs an ad is opened free and recorded through
                // recordUnlockFirstPic. After that, each such task shows the loading view and
                // loads the rewarded ad with a RewardLoadCallback for this task.
                if (mEventInfo.puzzleEventSaveInfo.unlockFirstPic) {
                    // Show ad
                    loadingView.visibility = View.VISIBLE
                    adHelper.load(this, RewardLoadCallback(this, task))
                } else {
                    mEventInfo.recordUnlockFirstPic()
                    openTask(task)
                }
            } else {
                openTask(task)
            }
        }
    }

    /**
     * A task already being processed is not opened again. Otherwise the preview data is staged in
     * PaintingApplication before PaintingTaskActivity starts, tagged with "puzzle_event".
     */
    fun openTask(task: PaintingTaskBrief) {
        val taskId = task.id
        if (processingTaskIds.contains(taskId)) {
            LogUtils.logConcat("Task ", taskId, " is in processing.", TAG)
            return
        }
        // Missing gif preview and designer name are passed as empty strings, and taskType 1 is
        // passed as true.
        PaintingApplication.setPreloadItem(task.gifPreview ?: "", task.getPreview(false, false), task.designerName ?: "", task.taskType == 1)
        if (FeatureFlags2.isReaderMode()) {
            // openTask expects reader mode to be off, and with it on this path throws instead of
            // starting an activity.
            throw RuntimeException("Should not be here")
        } else {
            val taskIntent = PaintingTaskActivity.createIntent(this, taskId, "puzzle_event")
            Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V")
            BrandSafetyUtils.detectAdClick(taskIntent, "bolts")
            startActivity(taskIntent)
        }
    }

    /**
     * Lock and piece visibility come from how many ids are in finishedTaskIdSet, not from which
     * ones. For example, with 2 finished out of 6, slots 0 and 1 show pieces and slots 2 to 5 show
     * locks. Once all tasks are finished, locks and pieces are both hidden so that the poster
     * preview shows in full.
     */
    fun refreshPuzzleState() {
        val mEventInfo = eventInfo ?: return
        val finishedNum = mEventInfo.puzzleEventSaveInfo.finishedTaskIdSet.size
        if (mEventInfo.isFinishedAllTasks()) {
            // Hide Lock Icons
            for (i in 0..5) {
                getLockIcon(i)?.visibility = View.INVISIBLE
                getPuzzleIcon(i)?.visibility = View.GONE
            }
        } else {
            // Show & Hide Lock Icons
            for (i in 0..5) {
                if (i < finishedNum) {
                    getLockIcon(i)?.visibility = View.INVISIBLE
                    getPuzzleIcon(i)?.visibility = View.VISIBLE
                } else {
                    getLockIcon(i)?.visibility = View.VISIBLE
                    getPuzzleIcon(i)?.visibility = View.GONE
                }
            }
        }
        // Update poster preview
        val taskBrief = currentTaskBrief ?: return
        if (mEventInfo.isFinishedAllTasks()) {
            // When every task is finished, the preview follows the poster task's own progress:
            // None shows the catalogue preview, Processing shows the local in-progress file if one
            // exists, and Done prefers previewFinish.
            when (taskBrief.executeStatus) {
                ExecuteStatus.None -> {
                    loadPostPreview(taskBrief.taskType, taskBrief.getPreview(false, false))
                }
                ExecuteStatus.Processing -> {
                    val previewPath = PaintingTask.getPreviewPath(this, taskBrief.id)
                    if (FileUtils.fileExists(previewPath)) {
                        // Inside this branch the status is always Processing, so needScaleType is
                        // true here.
                        val needScaleType = taskBrief.executeStatus == ExecuteStatus.Processing
                        // The old image is cleared first, so a stale preview does not stay up
                        // while the posted loader runs.
                        ivPostPreview.setImageResource(0)
                        ivPostPreview.post(PreviewLoadRunnable(ivPostPreview, taskBrief.taskType, previewPath, needScaleType))
                    } else {
                        loadPostPreview(taskBrief.taskType, taskBrief.getPreview(false, false))
                    }
                }
                ExecuteStatus.Done -> {
                    loadPostPreview(taskBrief.taskType, taskBrief.previewFinish ?: taskBrief.getPreview(false, false))
                }
                else -> {}
            }
        } else {
            // Until every task is finished, the preview always shows the catalogue image
            // regardless of the poster task's status.
            loadPostPreview(taskBrief.taskType, taskBrief.getPreview(false, false))
        }
    }

    /**
     * Clears the preview and posts DispatchTask3 to the view's message queue, so the load runs
     * after the current UI work.
     */
    fun loadPostPreview(type: Int, url: String?) {
        ivPostPreview.setImageResource(0)
        ivPostPreview.post(DispatchTask3(type, ivPostPreview, url, 2))
    }

    fun updateColorButton() {
        val mEventInfo = eventInfo ?: return
        // The button is enabled only when all tasks are finished and the poster task is not yet
        // Done. For example, all finished with the poster task in Processing gives true, and with
        // the poster task Done gives false.
        val enabled = mEventInfo.isFinishedAllTasks() && currentTaskBrief?.executeStatus != ExecuteStatus.Done
        ivColorButton.isEnabled = enabled
        // The enabled state picks the normal or the disabled artwork, and a null URL keeps the
        // current image.
        val url = when (enabled) {
            true -> mEventInfo.puzzleColorButton
            false -> mEventInfo.puzzleColorButtonUnable
        }
        url?.let {
            if (ActivityUtils.isValidContext(ivColorButton.context)) {
                val target = TargetViewAdapter(ivColorButton)
                ImageLoader.applyDefaultOptions(Glide.with(ivColorButton.context).asDrawable().load(it))
                    .diskCacheStrategy(DiskCacheStrategy.ALL).into(target)
            }
        }
    }

    /**
     * Saves progress for finished tile tasks, fills the tiles, stores the ordered id list on the
     * event, then picks the poster task and its area background. A null list changes nothing
     * beyond the early return.
     */
    fun bindTasks(tasks: List<PaintingTaskBrief>?) {
        val mEventInfo = eventInfo ?: return
        tasks?.forEachIndexed { index, task ->
            // record the task as done
            if (task.executeStatus == ExecuteStatus.Done &&
                    task.id != mEventInfo.posterId &&
                    !mEventInfo.puzzleEventSaveInfo.finishedTaskIdSet.contains(task.id)) {
                // The poster task itself is never counted toward puzzle progress.
                mEventInfo.recordTaskDone(task.id)
            }
            // bind task ui
            val taskView = when (index - 1) {
                0 -> taskView1
                1 -> taskView2
                2 -> taskView3
                3 -> taskView4
                4 -> taskView5
                5 -> taskView6
                else -> null
            }
            taskView?.apply {
                setTask(task)
                setPuzzleEvent(mEventInfo)
                setOnClickListener(taskClickListener)
            }
        }
        // record the task id list of the event
        tasks?.let { list ->
            mEventInfo.updateTaskIdList(list.map { it.id }.toMutableList())
        }
        // pick and bind the current task for Color Button, puzzle left & right icon and post preview
        tasks?.firstOrNull { it.id == mEventInfo.posterId }?.let {
            // Setting currentTaskBrief before the refresh calls lets them update the preview and
            // button for this task. When no task matches posterId, neither call runs here.
            currentTaskBrief = it
            refreshPuzzleState()
            updateColorButton()
        }
        // pick and bind the task area background
        tasks?.firstOrNull { it.id == mEventInfo.posterId }?.let {
            // Task type 0 selects the square area background and type 1 selects the wallpaper one.
            // Any other type loads no background.
            val bg = when (it.taskType) {
                0 -> { mEventInfo.puzzleBgAreaSquare }
                1 -> { mEventInfo.puzzleBgAreaWallpaper }
                else -> null
            }
            bg?.let { url ->
                if (ActivityUtils.isValidContext(clTasks.context)) {
                    val target = TargetViewAdapter(clTasks)
                    ImageLoader.applyDefaultOptions(Glide.with(clTasks.context).asDrawable().load(url))
                        .diskCacheStrategy(DiskCacheStrategy.ALL).into(target)
                }
            }
        }
    }

    /**
     * TAG labels the processing-task log lines written by handleTaskClick and openTask.
     */
    companion object {
        private const val TAG = "PuzzleEventActivity"
        const val DEFAULT_VALUE = 0
    }

    object Launcher {

        /**
         * Builds the intent that onCreate reads. The "id" extra selects the event, and
         * "extra_from" set to "event" is what makes PuzzleEvent_show get reported.
         */
        fun createIntent(context: FragmentActivity, event: EventItem): Intent {
            return Intent(context, PuzzleEventActivity::class.java).apply {
                putExtra("id", event.id)
                putExtra("extra_from", "event")
            }
        }
    }

}
