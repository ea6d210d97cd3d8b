/*
 * Shows the detail dialog for one painting task, identified by the "extra_id" argument. The dialog
 * offers a replayed coloring preview, continue, restart, delete, image and video export, sharing,
 * set-as-wallpaper and a recommend list. onCreate reads the arguments, creates view models scoped
 * to this fragment and decides the greeting-card mode; onCreateView uses that state to pick one of
 * four layouts, and onViewCreated binds the views and click listeners. Actions that need storage
 * permission request it with codes 1001 to 1004 and are re-entered from onRequestPermissionsResult
 * once it is granted. Image download and set-as-wallpaper park their work in pendingAction, which
 * runs at once or after an interstitial closes. onDestroy stops the preview timer and the
 * background video loop, and onDestroyView refreshes every cached task list that holds this task.
 */
package com.ixvonix.lib

import io.reactivex.internal.operators.single.SingleObserveOn as ObserveOnSingle
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.Completable
import io.reactivex.internal.operators.completable.CompletableObserveOn
import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.DisplayMetrics
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.view.animation.AlphaAnimation
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.app.ActivityCompat
import androidx.core.app.ShareCompat
import androidx.core.content.FileProvider
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieCompositionFactory
import com.coloring.book.paint.by.number.sing2.R
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.norsalix.art.PaintingApplication
import com.norsalix.art.activity.PaintingTaskActivity
import com.norsalix.art.activity.TaskFinishedWithRecommendListActivity
import com.norsalix.art.database.entity.UnlockTaskInfo
import com.norsalix.art.model.ActivityCallFragmentListener
import com.norsalix.art.model.ExecuteStatus
import com.norsalix.art.model.HintControlInterface
import com.norsalix.art.model.PaintingTask
import com.norsalix.art.model.PaintingTaskBrief
import com.norsalix.art.utils.FirebaseRemoteConfigManager
import com.norsalix.art.view.LoadingView
import com.norsalix.art.view.WallpaperRecommendListGridLayoutManager
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.lang.ref.WeakReference
import java.util.ArrayDeque
import java.util.ArrayList
import java.util.LinkedHashMap
import java.util.LinkedHashSet
import java.util.Timer
import kotlin.jvm.internal.Ref
import kotlin.math.roundToInt

/**
 * Also acts as the HintControlInterface that onAttach registers with the host activity and
 * onDismiss unregisters. Most views are looked up in onViewCreated, so lateinit view fields must
 * not be read before it runs. onDestroy checks ivPreviewAnimation.isInitialized because
 * onViewCreated returns early when the task id is missing.
 */
class TaskDetailDialog : BaseDialogFragment2(), HintControlInterface {
    private lateinit var progressView: LoadingView
    private lateinit var downloadProgressBar: ProgressBar
    var previewRenderer: TaskBitmapPainter? = null
    private var activityListener: ActivityCallFragmentListener? = null
    @JvmField
    var leaveMessageEditText: AppCompatEditText? = null
    @JvmField
    var leaveMessageCard: ConstraintLayout? = null
    private var recommendRecyclerView: RecyclerView? = null
    @JvmField
    var recommendAdapter: RecommendListAdapter? = null
    private var wholeScreenMask: View? = null
    private var wallpaperHeaderLayout: ConstraintLayout? = null
    private var scrollHelperView: View? = null
    lateinit var briefModel: TaskBriefModelHolder
    lateinit var taskModel: DownloadManager
    private lateinit var recommendTaskListViewModel: TaskListViewModel
    lateinit var billingViewModel: BillingViewModel
    lateinit var greetingViewModel: DiamondViewModel
    lateinit var shareViewModel: TicketViewModel
    private lateinit var unlockTaskViewModel: UnlockTaskViewModel
    var currentTask: PaintingTask? = null
    /**
     * Position in the executed section list that the preview replay has reached; showPreview
     * starts the fade only while this is below the list size.
     */
    var previewSectionIndex = 0
    /**
     * Set when a video render starts and cleared by onDestroy. The background loop in
     * downloadVideo checks it between frames; once it is false, the loop releases the encoder and
     * renderer and returns.
     */
    private var downloading = false
    var previewRunning = false
    /**
     * Marks the mp4 in the external cache as a finished render. downloadVideo reuses the file only
     * when this is true and the file exists, and onPause deletes the file while it is still false.
     */
    private var videoDownloaded = false
    @JvmField
    var hasUnlockedState = false
    private var shareable = false
    var previewTimer: Timer? = null
    @JvmField
    var isGreetingCard = false
    var isLandscape = false
    @JvmField
    var isBlindPreview = false
    @JvmField
    var previewCountDown: CountDownTimer? = null
    private var containerLayout: ConstraintLayout? = null
    private var cardPreview: CardView? = null
    private var currentBrief: PaintingTaskBrief? = null
    lateinit var ivPreviewAnimation: AppCompatImageView
    lateinit var lottiePreviewAnimation: LottieAnimationView
    @JvmField
    var isSubscribed = false
    private var ivTagLabel: AppCompatImageView? = null
    private var isPurchased = false
    lateinit var ivWaterMark: AppCompatImageView
    private var watermarkHidden = false
    var ivVideoController: AppCompatImageView? = null
    var shareLayout: ConstraintLayout? = null
    var ivShare: AppCompatImageView? = null
    /**
     * Weak reference to the finished picture. If it has been cleared, downloadVideo fails with
     * "finishedBitmap is null" and stopPreview sets no image.
     */
    var previewBitmapRef: WeakReference<Bitmap>? = null
    var tvShare: AppCompatTextView? = null
    lateinit var tvContinue: AppCompatTextView
    var ivDownloadVideo: AppCompatImageView? = null
    var downloadDisposable: Disposable? = null
    lateinit var tvDownloadVideo: AppCompatTextView
    var imageDisposable: Disposable? = null
    var ivRestart: AppCompatImageView? = null
    /**
     * Starts true, so the first image download or wallpaper request may go through an
     * interstitial. handleAdClosed clears it, and after that showInterstitialThen runs
     * pendingAction at once.
     */
    private var adPending = true
    lateinit var tvRestart: AppCompatTextView
    var ivDownload: AppCompatImageView? = null
    lateinit var tvDownloadImage: AppCompatTextView
    var ivDelete: AppCompatImageView? = null
    lateinit var tvDelete: AppCompatTextView
    var ivSetAsWallpaper: AppCompatImageView? = null
    var tvSetAsWallpaper: AppCompatTextView? = null
    /**
     * Bitmaps keyed by Long; clearCache empties the map when the view is destroyed.
     */
    private var cache = LinkedHashMap<Long, Bitmap?>()
    @JvmField
    var sourceTag: String = ""
    private val showCloseButton = true

    @JvmField
    val processingTaskIds = LinkedHashSet<String>()

    override fun closeDialogFragment() {
        dismissAllowingStateLoss()
    }

    @JvmField
    var unlockTasks: ArrayList<UnlockTaskInfo> = arrayListOf()
    var dailyDate = ""
    private val adapterListener = RecommendTaskListener(this)
    /**
     * Task type read from the stored brief, with -1 meaning not yet looked up; getTaskType fills
     * it. The recommend grid's layout manager and scroll listener read this field directly. They
     * rely on onCreate's isWallpaperTask call having filled it first.
     */
    @JvmField
    var cachedTaskType: Int = -1
    /**
     * Uses the same -1 sentinel for the brief's blind flag, which isBlindTask fills.
     */
    private var cachedBlind: Int = -1

    private var adPendingUnused = Unit

    /**
     * Interstitial location used by showAd and showInterstitialThen when AdLoader reports it
     * enabled; otherwise recommendAdLocations goes through AdLoader.
     */
    private val adLocation = "continue"

    private val recommendAdLocations = TaskFinishedWithRecommendListActivity.CONTINUE_AD_LOCATIONS

    // Action run once the interstitial is closed or skipped
    private var pendingAction: () -> Unit = {}

    /**
     * Replays the coloring of a task over its finished image. Nothing happens on low-end devices,
     * when the activity is not alive or when task is null. It builds a TaskBitmapPainter sized to
     * the preview, marks previewRunning, creates a new Timer and fades the preview image out. The
     * animation listener receives the period, the executed section list and the task, and drives
     * the replay from there.
     */
    fun showPreview(task: PaintingTask?) {
        val activity = activity ?: return
        if (PaintingApplication.isLowEndDevice || !ActivityUtils.isAlive(activity)) {
            return
        }
        if (task == null) {
            return
        }

        // The render width is 80% of the screen width for wallpaper tasks. Otherwise it is 80% of
        // the preview view's width, or 512 while the view is not yet laid out. For example, a
        // 1080-pixel screen gives 864 for a wallpaper task, and a 600-pixel view gives 480.
        val width = run {
            val metrics = DisplayMetrics()
            activity.windowManager.defaultDisplay.getMetrics(metrics)
            val wallpaper = isWallpaperTask()
            val metrics2 = DisplayMetrics()
            activity.windowManager.defaultDisplay.getMetrics(metrics2)
            if (wallpaper) {
                (metrics2.widthPixels * 0.8).toInt()
            } else {
                if (ivPreviewAnimation.width <= 0) {
                    512
                } else {
                    (ivPreviewAnimation.width * 0.8).toInt()
                }
            }
        }
        if (task.isJigsaw) {
            isBlindTask()
            throw RuntimeException("Should not be here")
        }
        previewRenderer = TaskBitmapPainter(task, width, isBlindTask())
        previewRenderer!!.prepare(activity)
        previewRunning = true
        refreshUi()
        previewTimer = Timer()

        if (task.isJigsaw) {
            throw RuntimeException("Should not be here")
        }
        val coloredIndexList: List<Int> = task.executedSectionList
        val sectionCount = coloredIndexList.size
        // With previewSectionIndex at its starting 0, an empty section list skips this branch, so
        // the division below is not reached with zero.
        if (previewSectionIndex < sectionCount) {
            val period = Ref.IntRef()
            // The per-section period spreads a fixed 3330 over the sections and is clamped to
            // 20..100. For example, 10 sections give 333, clamped to 100; 50 give 66; 500 give 6,
            // raised to 20. It is kept in an IntRef so the animation listener shares the same
            // value.
            period.element = 3330 / sectionCount
            when {
                period.element > 100 -> {
                    period.element = 100
                }
                period.element < 20 -> {
                    period.element = 20
                }
            }
            // The lottie view is hidden so the replay on ivPreviewAnimation is the only preview
            // shown.
            lottiePreviewAnimation.visibility = View.GONE
            // Fades the preview from full to 0.2 opacity over 500, accelerating; the listener set
            // here starts the section replay when the fade ends.
            val alpha = AlphaAnimation(1f, 0.2f).also { animation ->
                animation.interpolator = AccelerateInterpolator()
                animation.startOffset = 0
                animation.duration = 500
                animation.setAnimationListener(PreviewAnimationListener(this, activity, period, coloredIndexList, task))
            }
            // Posted to the UI thread, since view animations must start there.
            activity.runOnUiThread { ivPreviewAnimation.startAnimation(alpha) }
        }
    }

    /**
     * Opens the greeting share dialog as a child fragment, passing taskId and holderType as the
     * "taskId" and "taskType" arguments. FileSelectionHandler receives its callbacks, together
     * with this fragment, the activity and the id.
     */
    fun showShareGreetDialog(holderType: Int, taskId: String) {
        val activity = activity ?: return
        val callback = FileSelectionHandler(this, activity, taskId)
        val dialog = ShareGreetTaskDialog()
        dialog.arguments = Bundle().apply {
            putString("taskId", taskId)
            putInt("taskType", holderType)
        }
        dialog.listener = callback
        dialog.show(childFragmentManager, "share_greet_dialog")
    }

    /**
     * Stops the replay: clears the flag, refreshes the UI, then cancels and purges the Timer so no
     * scheduled frame fires. The finished bitmap is restored and the painter released only when
     * the fragment is not being removed. On removal, onDestroy clears the image and releases the
     * painter instead.
     */
    fun stopPreview() {
        previewRunning = false
        refreshUi()
        previewTimer?.cancel()
        previewTimer?.purge()
        previewTimer = null

        activity ?: return
        if (!isRemoving) {

            ivPreviewAnimation.setImageBitmap(previewBitmapRef?.get())
            previewRenderer?.release()
            previewRenderer = null
        }
    }

    /**
     * Posts IndexedRunnable with 27 to the UI thread. It does nothing when the fragment is
     * detached, so dismissal and teardown can call it freely.
     */
    private fun refreshUi() {
        val activity = activity
        val targetActivity = activity ?: return
        targetActivity.runOnUiThread(IndexedRunnable(this, 27))
    }

    /**
     * Besides dismissing, this hides the progress view, deletes the cached mp4 and marks the
     * preview stopped. Every dismissal path therefore leaves no spinner or temp video behind.
     */
    override fun dismissAllowingStateLoss() {
        super.dismissAllowingStateLoss()
        hideProgress()
        deleteVideoFile()
        previewRunning = false
        refreshUi()
    }

    /**
     * Interstitial close callback. It clears adPending so later requests skip the ad, runs the
     * parked action once, and resets it to a no-op so a second close cannot repeat it. It then
     * calls showAd to request a fresh interstitial load.
     */
    fun handleAdClosed() {
        adPending = false
        pendingAction.invoke()

        pendingAction = {}
        showAd()
    }

    /**
     * Either shows an interstitial and defers pendingAction to its close callback, or runs
     * pendingAction now. The ad route needs adPending and AdHintTracker.shouldShow for
     * "ad_download_inter". Readiness is checked through AdController4 when AdLoader has the
     * "continue" location enabled, otherwise through AdLoader with recommendAdLocations. When an
     * ad is ready it is shown, the event is tracked and the action waits for handleAdClosed. Every
     * other path runs the action and resets it to a no-op.
     */
    private fun showInterstitialThen() {
        val activity = activity ?: return
        val listener = object : RewardedAdCallbacks.RewardedAdCallback() {
            override fun onClosed() {
                handleAdClosed()
            }
        }
        if (adPending && AdHintTracker.shouldShow(activity, "ad_download_inter", true)) {
            // 广告
            val shown = getActivity()?.let {
                when {
                    AdLoader.isEnabled(adLocation) -> {
                        AdController4.isAdReady(adLocation)
                    }
                    else -> {
                        AdLoader.hasLoadedAd(it, recommendAdLocations)
                    }
                }
            } ?: false
            if (shown) {
                when {
                    AdLoader.isEnabled(adLocation) -> {
                        if (AdController4.isAdReady(adLocation)) {
                            AdController4.showAd(adLocation, listener)
                        }
                    }
                    AdLoader.hasLoadedAd(activity, recommendAdLocations) -> {
                        AdLoader.showAd(activity, recommendAdLocations, listener)
                    }
                }
                AdHintTracker.track("ad_download_inter")
                return
            }
            pendingAction.invoke()

            pendingAction = {}
            return
        }
        pendingAction.invoke()

        pendingAction = {}
    }

    /**
     * Opens the painting screen to continue the current task, with source "my_works_continue". It
     * passes the theme and module arguments that newInstance stored; absent ones become empty
     * strings. A non-empty dailyDate is forwarded as "daily_date", and the dialog dismisses after
     * starting the activity.
     */
    fun openTaskForContinue() {
        val activity = activity
        val targetActivity = activity ?: return
        val task = currentTask ?: return
        if (task.isJigsaw) {
            val brief = PaintingTaskHelper.getPaintingTaskBrief(task.id)
            brief?.jigsawIsLandscape
            throw RuntimeException("Should not be here")
        }
        val theme = when {
            FeatureFlags2.isReaderMode() -> {
                val arguments = arguments
                arguments?.getString("extra_theme_key")
                val arguments1 = this.arguments
                arguments1?.getString("extra_theme_name")
                val arguments2 = this.arguments
                arguments2?.getString("extra_theme_brief")
                val arguments3 = this.arguments
                arguments3?.getString("extra_theme_preivew")
                val arguments4 = this.arguments
                arguments4?.getString("extra_module_key")
                throw RuntimeException("Should not be here")
            }
            else -> {
                val arguments = arguments
                val themeKey = arguments?.getString("extra_theme_key").orEmpty()
                val arguments1 = this.arguments
                val themeName = arguments1?.getString("extra_theme_name").orEmpty()
                val arguments2 = this.arguments
                val themeBrief = arguments2?.getString("extra_theme_brief").orEmpty()
                val arguments3 = this.arguments
                // The "extra_theme_preivew" key must keep this exact spelling to match what
                // newInstance writes.
                val themePreview = arguments3?.getString("extra_theme_preivew").orEmpty()
                val arguments4 = this.arguments
                val moduleKey: String = arguments4?.getString("extra_module_key").orEmpty()
                PaintingTaskActivity.createIntent(targetActivity, task.id, "my_works_continue", themeKey, themeName, themeBrief, themePreview, moduleKey)
            }
        }

        if (dailyDate.length > 0) {
            theme.putExtra("daily_date", dailyDate)
        }
        startActivity(theme)
        dismissAllowingStateLoss()
    }

    /**
     * Removes the temp video at the external cache path. This method and downloadVideo build the
     * same "paintColor.mp4" path, so both must change together.
     */
    private fun deleteVideoFile() {
        val activity = activity ?: return
        val filePath = "${activity.getExternalCacheDir()}/paintColor.mp4"
        val file = File(filePath)
        if (file.exists()) {
            file.delete()
        }
    }

    /**
     * Renders the replay into an mp4 and opens a share chooser for it. Without storage permission
     * it requests code 1003 and returns; onRequestPermissionsResult calls back here once
     * permission is granted. A finished file from an earlier run is shared directly, without
     * rendering again.
     */
    private fun downloadVideo() {
        val activity = activity
        val activityCtx = activity ?: return
        if (!PermissionUtils.hasPermissions(activityCtx, PermissionUtils.REQUIRED_PERMISSIONS)) {
            Analytics.Tracker.reportSimpleEvent("Permissions_show")
            ActivityCompat.requestPermissions(activityCtx, PermissionUtils.REQUIRED_PERMISSIONS, 1003)
            return
        }
        val filePath = "${activityCtx.getExternalCacheDir()}/paintColor.mp4"
        if (FileUtils.isFileExists(filePath) && videoDownloaded) {
            shareVideoFile(filePath)
            return
        }

        // The video button stays disabled until the render succeeds or until onPause re-enables
        // it.
        downloading = true
        downloadProgressBar.visibility = View.VISIBLE
        tvDownloadVideo.isEnabled = false
        // Rendering runs inside Single.create on the background scheduler, and results arrive on
        // the main thread. With no current task it returns without signalling the emitter, so the
        // observer receives neither success nor error.
        ObserveOnSingle(Single.create<String> { emitter ->
            val task = currentTask ?: return@create
            val context = activityCtx
            val outputPath = filePath

            if (task.isJigsaw) {
                isBlindTask()
                throw RuntimeException("Should not be here")
            }
            val renderer = TaskBitmapPainter(task, 512, isBlindTask())
            val encoder = VideoEncoder()
            try {
                renderer.prepare(context)
                // The frame aspect is height over width as a float; for example, a 1024-wide,
                // 768-high task gives 0.75.
                encoder.prepare(outputPath, task.getHeight().toFloat() / task.getWidth())

                val bitmap: Bitmap? = previewBitmapRef?.get()
                if (bitmap == null) {
                    encoder.release()
                    renderer.release()
                    if (!emitter.isDisposed()) {
                        emitter.onError(Exception("finishedBitmap is null"))
                    }
                    return@create
                }
                if (task.isJigsaw) {
                    throw RuntimeException("Should not be here")
                }
                val coloredList: List<Int> = task.executedSectionList
                // The progress total adds 91 to the section count, while the frames after the
                // sections number 30 plus 60. With 9 sections the total is 100. The section loop
                // reaches progress 9, the 30 hold frames set 9 through 38, and the 60 closing
                // frames set 39 through 98, so the bar peaks at 98.
                val total = coloredList.size + 91
                // The finished picture is written first, and each executed section is then drawn
                // over it in list order.
                encoder.addFrame(bitmap)
                val coloredSize = coloredList.size
                var progress = 0
                for (i in 0 until coloredSize) {
                    if (!downloading) {
                        encoder.release()
                        renderer.release()
                        return@create
                    }
                    // progress advances for every section, but the bar is updated only when
                    // drawSectionFrame returns true.
                    if (renderer.drawSectionFrame(encoder, coloredList[i], bitmap)) {
                        downloadProgressBar.progress = progress * 100 / total
                    }
                    progress++
                }
                // Thirty repeated frames of the finished picture follow the section replay.
                repeat(30) {
                    if (!downloading) {
                        encoder.release()
                        renderer.release()
                        return@create
                    }
                    downloadProgressBar.progress = progress * 100 / total
                    progress++
                    encoder.addFrame(bitmap)
                }
                // The first decode only measures the closing image (inJustDecodeBounds), so its
                // width can set the sample size before any pixels are decoded.
                val options = BitmapFactory.Options().apply {
                    inPreferredConfig = Bitmap.Config.RGB_565
                    inScaled = false
                    inJustDecodeBounds = true
                    inSampleSize = 1
                }
                if (!downloading) {
                    encoder.release()
                    renderer.release()
                    return@create
                }
                // The closing image depends on the task type: types 1 and 2 have their own
                // drawables, and every other type uses video_finish.
                val resId = when (getTaskType()) {
                    1 -> R.drawable.video_finish_wallpaper
                    2 -> R.drawable.video_finish_land
                    else -> R.drawable.video_finish
                }
                BitmapFactory.decodeResource(resources, resId, options)
                // The sample size scales the image toward 512 wide: a 1080-wide resource gives 2
                // and a 2048-wide one gives 4. Widths under 512 give 0, which BitmapFactory treats
                // as 1.
                options.inSampleSize = options.outWidth / 512
                options.inJustDecodeBounds = false
                if (!downloading) {
                    encoder.release()
                    renderer.release()

                    return@create
                }
                val bitmap2 = BitmapFactory.decodeResource(resources, resId, options)
                // Sixty frames of the closing image end the video.
                repeat(60) {
                    if (!downloading) {
                        encoder.release()
                        renderer.release()

                        return@create
                    }
                    downloadProgressBar.progress = progress * 100 / total
                    progress++
                    encoder.addFrame(bitmap2)
                }
                // The encoder is finished and released before onSuccess, so the file is complete
                // by the time the observer shares it.
                encoder.finish(true)
                encoder.release()
                emitter.onSuccess(outputPath)
                renderer.release()
            } catch (e: Exception) {
                // Failures are reported to Crashlytics by sampling. The ratio comes from the
                // remote config "non_fatal_report_ratio", using its default, and a non-positive
                // value counts as 100. The exception is recorded when the ratio exceeds
                // RandomSource.nextInt(0, 100).
                val manager = FirebaseRemoteConfigManager.getInstance()
                val ratio = manager.getLong(manager.defaults["non_fatal_report_ratio"] as Long, "non_fatal_report_ratio")
                if ((if (ratio > 0L) ratio else 100L).toInt() > RandomSource.nextInt(0, 100)) {
                    FirebaseCrashlytics.getInstance().recordException(e)
                }
                encoder.release()
                renderer.release()
                // onError is sent only if the subscriber has not disposed, so a disposed
                // subscription gets no late callback.
                if (!emitter.isDisposed()) {
                    emitter.onError(e)
                }
            }
        }.subscribeOn(ComputationScheduler.background), SchedulerMain.mainThread()).subscribe(object : io.reactivex.SingleObserver<String> {
            override fun onSuccess(path: String) {
                // Setting videoDownloaded keeps the file past onPause, and the next tap shares it
                // without rendering again.
                videoDownloaded = true
                hideProgress()
                shareVideoFile(path)
                tvDownloadVideo.isEnabled = true
            }

            override fun onError(error: Throwable) {
                AppLog.log(TAG, "video error $error")
                hideProgress()
                Analytics.Tracker.reportEvent(Bundle().apply { putString("type", "Share video failed") }, "ErrorMessage_onCreate")
            }

            override fun onSubscribe(disposable: Disposable) {
                downloadDisposable = disposable
            }
        })
    }

    /**
     * Saves the finished image, first asking for permission with code 1001 if needed. The work is
     * parked in pendingAction as LoadRecommendTaskAction. When adPending is already false the
     * action runs now and is reset, so the following showInterstitialThen only invokes the empty
     * no-op. While adPending holds, showInterstitialThen decides whether an ad comes first.
     */
    private fun downloadImage() {
        val activity = activity ?: return
        if (!PermissionUtils.hasPermissions(activity, PermissionUtils.REQUIRED_PERMISSIONS)) {
            Analytics.Tracker.reportSimpleEvent("Permissions_show")
            ActivityCompat.requestPermissions(activity, PermissionUtils.REQUIRED_PERMISSIONS, 1001)
            return
        }
        showProgress(true)
        pendingAction = LoadRecommendTaskAction(activity, this)

        if (!adPending) {
            pendingAction.invoke()

            pendingAction = {}
        }
        showInterstitialThen()
    }

    /**
     * Follows the same flow as downloadImage, with permission code 1004 and LoadTaskListAction.
     * The progress view is shown without the greeting-card video state.
     */
    fun setAsWallpaper() {
        val activity = activity
        val target = activity ?: return
        if (!PermissionUtils.hasPermissions(target, PermissionUtils.REQUIRED_PERMISSIONS)) {
            Analytics.Tracker.reportSimpleEvent("Permissions_show")
            ActivityCompat.requestPermissions(target, PermissionUtils.REQUIRED_PERMISSIONS, 1004)
            return
        }
        showProgress(false)
        pendingAction = LoadTaskListAction(target, this)

        if (!adPending) {
            pendingAction.invoke()

            pendingAction = {}
        }
        showInterstitialThen()
    }

    /**
     * Looks up the task type from the stored brief once and caches it. A missing id or brief gives
     * 0, which is cached too. Type 1 is the value isWallpaperTask tests for.
     */
    fun getTaskType(): Int {
        if (cachedTaskType != -1) return cachedTaskType
        val extraId = arguments?.getString("extra_id") ?: ""
        val brief = PaintingTaskHelper.getPaintingTaskBrief(extraId)
        val typeValue = brief?.taskType ?: 0
        cachedTaskType = typeValue
        return typeValue
    }

    /**
     * Builds a suffix for analytics event names. A done task gives "MyWorks_ShareWindow_onClick",
     * any other status gives "MyWorks_ContinueWindow_onClick", and no loaded task gives
     * "MyWorksempty_onClick".
     */
    fun getStatusSuffix(): String {
        val task = currentTask
        val suffix = when {
            task != null -> {
                when {
                    task.executeStatus == ExecuteStatus.Done -> "_ShareWindow"
                    else -> "_ContinueWindow"
                }
            }
            else -> "empty"
        }
        return suffix
    }

    /**
     * Opens a recommended task in the painting screen with source "recommend", unless its id is in
     * processingTaskIds. The open is recorded with sourceTag first, and a non-empty dailyDate is
     * forwarded. The dialog dismisses after starting the activity.
     */
    fun openRecommendTask(tag: Int, task: PaintingTaskBrief, source: String) {
        val activity = activity ?: return
        val taskId = task.id
        if (processingTaskIds.contains(taskId)) {
            LogUtils.logConcat("Task ", taskId, " is in processing.", TAG)
            return
        }
        briefModel.recordOpen(taskId, sourceTag)
        val theme = if (task.isJigsaw) {
            task.jigsawIsLandscape
            throw RuntimeException("Should not be here")
        } else if (FeatureFlags2.isReaderMode()) {
            throw RuntimeException("Should not be here")
        } else {
            PaintingTaskActivity.createIntent(activity, taskId, "recommend")
        }
        if (dailyDate.length > 0) {
            theme.putExtra("daily_date", dailyDate)
        }
        startActivity(theme)
        dismissAllowingStateLoss()
    }

    /**
     * Undoes showProgress by hiding the spinner. For greeting cards it also restores the video
     * controller (kept gone in reader mode), re-enables the message field and clears
     * watermarkHidden.
     */
    fun hideProgress() {
        progressView.visibility = View.GONE
        if (isGreetingCard) {
            if (FeatureFlags2.isReaderMode()) {
                ivVideoController?.visibility = View.GONE
            } else {
                ivVideoController?.visibility = View.VISIBLE
            }
            leaveMessageEditText?.isEnabled = true
            if (watermarkHidden) {
                watermarkHidden = false
            }
        }
    }

    /**
     * Caches the brief's blind flag on the first call. Only a stored value of 1 counts as blind,
     * and a missing brief caches 0.
     */
    private fun isBlindTask(): Boolean {
        if (cachedBlind == -1) {
            val extraId = arguments?.getString("extra_id") ?: ""
            val brief = PaintingTaskHelper.getPaintingTaskBrief(extraId)
            val blindFlag = brief?.blind ?: 0
            cachedBlind = blindFlag
            return blindFlag == 1
        }
        return cachedBlind == 1
    }

    /**
     * In reader mode both download buttons are forced visible and the watermark is hidden; in
     * other modes the layout's own state is kept.
     */
    private fun updateButtonVisibility() {
        when {
            FeatureFlags2.isReaderMode() -> {
                tvDownloadVideo.visibility = View.VISIBLE
                tvDownloadImage.visibility = View.VISIBLE
                ivWaterMark.visibility = View.GONE
            }
        }
    }

    /**
     * Listens for system UI visibility changes on the activity's decor view, and onDestroy removes
     * the listener. Any exception during registration is swallowed, so a detached fragment simply
     * gets no listener.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        try {
            requireActivity().window.decorView.setOnSystemUiVisibilityChangeListener(SystemUiListener(this))
        } catch (_: Exception) {
        }
    }

    /**
     * Registers with the host only when it implements ActivityCallFragmentListener; onDismiss
     * clears the registration.
     */
    override fun onAttach(activity: Activity) {
        activityListener = activity as? ActivityCallFragmentListener
        activityListener?.setListener(this)
        super.onAttach(activity)
    }

    /**
     * Runs before the view exists, and the style must be set before the dialog is created. The
     * dialog is full-screen transparent when AppConfig asks for it, otherwise it uses the app
     * theme for wallpaper tasks. A missing or empty "extra_id" dismisses at once. Otherwise this
     * preloads the interstitial, creates the view models scoped to this fragment, and settles
     * isGreetingCard, which onCreateView needs to pick the layout.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (AppConfig.fullscreenDetailDialog) {
            setStyle(STYLE_NO_TITLE, R.style.TransparentTheme)
        } else if (isWallpaperTask()) {
            setStyle(STYLE_NO_TITLE, R.style.AppTheme)
        }

        val taskId = arguments?.getString("extra_id")
        if (taskId == null || TextUtils.isEmpty(taskId)) {
            dismissAllowingStateLoss()
            return
        }
        val activity = activity ?: return
        showAd()
        billingViewModel = ViewModelProvider(this).get(BillingViewModel::class.java)
        // Subscribing hides the watermark. A purchase hides it only when
        // FeatureFlags2.isHasPremiumPass() is on.
        billingViewModel.subscribedLiveData.observe(this, Observer<Boolean> { subscribed ->
            isSubscribed = subscribed
            if (subscribed) {
                ivWaterMark.visibility = View.GONE
            }
        })
        billingViewModel.purchasedLiveData.observe(this, Observer<Boolean> { purchased ->
            isPurchased = purchased
            if (FeatureFlags2.isHasPremiumPass() && purchased == true) {
                ivWaterMark.visibility = View.GONE
            }
        })

        // Reads the task's resource state on a background dispatcher; with no record, the task
        // counts as not unlocked. The watermark changes only when currentTask is already loaded:
        // low-memory mode keeps it visible, and all other modes make it invisible.
        CoroutineBuilders.launch(CoroutineScopeFactory.create(CoroutineBuilders.createJob()), CoroutineDispatchers.background) {
            val res = AppDatabaseHolder.getInstance().resourceStateDao().findById(taskId)
            hasUnlockedState = res?.removeWatermark ?: false
            currentTask?.let {
                if (hasUnlockedState) {
                    ivWaterMark.visibility = when {
                        FeatureFlags2.isLowMemoryMode() -> {
                            View.VISIBLE
                        }
                        FeatureFlags2.isHasPremiumPass() -> {
                            View.INVISIBLE
                        }
                        else -> {
                            View.INVISIBLE
                        }
                    }
                }
            }
        }

        val modelFactory = ThemeViewModelFactory(activity.application, taskId, 1)
        briefModel = ViewModelProvider(this, modelFactory).get(TaskBriefModelHolder::class.java)

        val greetingFactory = ViewModelFactory(activity.application, 1)
        greetingViewModel = ViewModelProvider(this, greetingFactory).get(DiamondViewModel::class.java)

        val shareFactory = AdTicketViewModelFactory(activity.application, 0)
        shareViewModel = ViewModelProvider(this, shareFactory).get(TicketViewModel::class.java)

        unlockTaskViewModel = ViewModelProvider(this).get(UnlockTaskViewModel::class.java)
        // Each emission replaces unlockTasks with a fresh copy of the list.
        unlockTaskViewModel.unlockTasks.observe(this, Observer { unlockTasks = ArrayList(it) })

        val taskFactory = ResourceViewModelFactory(activity.application, taskId)
        taskModel = ViewModelProviders.of(this, taskFactory).get(DownloadManager::class.java)
        // The task observer receives 5, the activity and this fragment.
        taskModel.getTask().observe(this, ChangeObserver(5, activity, this))

        // The stored brief carries no progress: a picture's finished state is its execute state's.
        val isShare = PaintingTaskHelper.getExecuteState(taskId)?.status == ExecuteStatus.Done.name
        // The recommend list view model and its tracking event exist only when
        // PaintingApplication.recommendFlag is on. The event records "share" for a done task and
        // "continue" otherwise.
        if (PaintingApplication.recommendFlag) {
            val recommendFactory = TaskListViewModelFactory(activity.application, "", "recommend", false)
            recommendTaskListViewModel = ViewModelProvider(this, recommendFactory).get(TaskListViewModel::class.java)
            TaskListViewModel.getRecTasksLiveData(taskId).observe(this, ChangeDispatcher(this, 11))
            Analytics.Tracker.reportEvent(Bundle().apply { putString("from", if (isShare) "share" else "continue") }, "RecommendList_onCreate")
        }

        // A greeting card is a done task whose id equals the one stored under
        // "pref2024EasterGreetingCardTaskId" in the "misc_prefs" preferences.
        isGreetingCard = isShare && activity.applicationContext.getSharedPreferences("misc_prefs", Context.MODE_PRIVATE)
            .getString("pref2024EasterGreetingCardTaskId", "") == taskId

        // Any leftover mp4 from an earlier dialog is deleted before this one can render.
        deleteVideoFile()
        // Preloads the "my_work_continue" interstitial when AdHintTracker allows it. The load goes
        // through AdController4 if AdLoader has the location enabled, otherwise through AdLoader
        // with continueAdLocations.
        if (AdHintTracker.shouldShow(activity, "ad_my_work_continue", false)) {
            if (AdLoader.isEnabled("my_work_continue")) {
                AdController4.loadInterstitialAd(activity, "my_work_continue")
            } else {
                AdLoader.loadAd(activity, "my_work_continue", continueAdLocations, false)
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Key events on the dialog go to DialogKeyListener with this fragment.
        dialog.setOnKeyListener(DialogKeyListener(this))
        return dialog
    }

    /**
     * Layout precedence: a wallpaper task comes first, then a greeting card, then the
     * recommend-list layout when recommendFlag is on, and otherwise the plain layout.
     * onViewCreated assigns several lateinit fields from findViewById, so those ids are needed in
     * each of the four layouts.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val layoutRes = when {
            isWallpaperTask() -> R.layout.dialog_fragment_wallpaper_task_detail
            isGreetingCard -> R.layout.dialog_fragment_task_detail_greeting_card
            PaintingApplication.recommendFlag -> R.layout.dialog_fragment_task_detail_with_recommend_list
            else -> R.layout.dialog_fragment_task_detail
        }
        return inflater.inflate(layoutRes, container)
    }

    /**
     * Stops everything that can outlive the view. It clears previewRunning and the Timer, and sets
     * downloading false so the render loop exits at its next check. It then releases the painter,
     * disposes both Rx subscriptions, recycles the finished bitmap and drops its reference. Last,
     * it removes the system UI listener set in onActivityCreated.
     */
    override fun onDestroy() {
        super.onDestroy()
        previewRunning = false
        refreshUi()
        previewTimer?.cancel()
        previewTimer?.purge()
        previewTimer = null
        downloading = false
        if (::ivPreviewAnimation.isInitialized) {
            ivPreviewAnimation.setImageBitmap(null)
        }
        previewRenderer?.release()
        previewRenderer = null
        downloadDisposable?.dispose()
        imageDisposable?.dispose()
        previewBitmapRef?.let { reference ->
            reference.get()?.recycle()
        }
        previewBitmapRef = null
        activity?.let {
            it.window.decorView.setOnSystemUiVisibilityChangeListener(null)
        }
    }

    /**
     * When the dialog closes, every repository list known to contain the task is refreshed, so its
     * progress or deletion shows elsewhere. Lazy repositories are touched only if already
     * initialized, so closing the dialog never builds one. Last, the recent search and recommend
     * requests are retried and the bitmap cache is cleared.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        val taskId = arguments?.getString("extra_id")
        if (taskId == null || TextUtils.isEmpty(taskId)) {
            clearCache()
            return
        }

        // Every list that may show this task is refreshed, so its new progress or deletion appears
        // after the dialog closes. Card, puzzle, badge event and badge lists refresh with true;
        // the other lists refresh with false.
        PaintingTaskRepository.taskListStates.values.forEach {
            if (it.containsTask(taskId)) {
                it.refreshTaskList(false)
            }
        }

        PaintingTaskRepository.recTaskStates.values.forEach {
            if (it.isTaskInList(taskId)) {
                it.refreshTaskList(false)
            }
        }

        PaintingTaskRepository.similarResultStates.values.forEach {
            if (it.containsId(taskId)) {
                it.refreshSimilarList(false)
            }
        }

        PaintingTaskRepository.taskListMap.values.forEach {
            if (it.containsTask(taskId)) {
                it.refreshTaskList(false)
            }
        }
        PaintingTaskRepository.moduleStates.values.forEach {
            if (it.containsTask(taskId)) {
                it.refreshTaskList(false)
            }
        }

        PaintingTaskRepository.moduleEventStates.values.forEach {
            if (it.containsTask(taskId)) {
                it.refreshTaskList(false)
            }
        }

        PaintingTaskRepository.cardEventStates.values.forEach {
            if (it.containsTask(taskId)) {
                it.refreshTaskList(true)
            }
        }

        PaintingTaskRepository.puzzleEventStates.values.forEach {
            if (it.containsTask(taskId)) {
                it.refreshTaskList(true)
            }
        }

        PaintingTaskRepository.badgeEventStates.values.forEach {
            if (it.containsTask(taskId)) {
                it.refreshTaskList(true)
            }
        }

        PaintingTaskRepository.badgeStates.values.forEach {
            if (it.containsTask(taskId)) {
                it.refreshTaskList(true)
            }
        }

        // Checking isInitialized first avoids creating the module repository just to refresh it.
        if (PaintingTaskRepository.moduleTaskLazy.isInitialized()) {
            if (PaintingTaskRepository.moduleTaskRepo().containsTask(taskId)) {
                PaintingTaskRepository.moduleTaskRepo().refresh()
            }
        }

        if (PaintingTaskRepository.recommendTaskLazy.isInitialized()) {
            if (PaintingTaskRepository.recommendModule().containsTask(taskId)) {
                PaintingTaskRepository.recommendModule().refresh()
            }
        }

        if (PaintingTaskRepository.searchModuleLazy.isInitialized()) {
            if (PaintingTaskRepository.searchModule().containsTask(taskId)) {
                PaintingTaskRepository.searchModule().refresh()
            }
        }

        if (PaintingTaskRepository.rankModuleLazy.isInitialized()) {
            if (PaintingTaskRepository.rankModule().containsTask(taskId)) {
                PaintingTaskRepository.rankModule().refresh()
            }
        }

        if (PaintingTaskRepository.eventCacheLazy.isInitialized()) {
            if (PaintingTaskRepository.eventCache().containsTask(taskId)) {
                PaintingTaskRepository.eventCache().refreshTaskList(false)
            }
        }

        if (PaintingTaskRepository.puzzleResourcesLazy.isInitialized()) {
            if (PaintingTaskRepository.puzzleResourceRepo().containsTask(taskId)) {
                PaintingTaskRepository.puzzleResourceRepo().refreshTaskList(false)
            }
        }

        if (PaintingTaskRepository.resourceLazy.isInitialized()) {
            if (PaintingTaskRepository.resourceRepo().containsTask(taskId)) {
                PaintingTaskRepository.resourceRepo().refreshTaskList(false)
            }
        }
        PaintingTaskRepository.moduleStates.values.forEach {
            if (it.containsTask(taskId)) {
                it.refreshTaskList(false)
            }
        }

        if (PaintingTaskRepository.moduleListLazy.isInitialized()) {
            if (PaintingTaskRepository.moduleListRepo().containsItem(taskId)) {
                PaintingTaskRepository.moduleListRepo().refreshTaskList(false)
            }
        }

        // The ranking list reloads through loadRankingTasks with an empty string and true, rather
        // than a plain refresh.
        if (PaintingTaskRepository.rankingTasks.containsTask(taskId)) {
            PaintingTaskRepository.rankingTasks.loadRankingTasks("", true)
        }
        // retryLast runs for the search and recommend results unconditionally, whether or not they
        // contain the task.
        PaintingTaskRepository.searchResultRepo().retryLast()
        PaintingTaskRepository.recommendResultRepo().retryLast()
        clearCache()
    }

    /**
     * Clears the host's listener, so the activity stops calling into a dismissed dialog.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        activityListener?.setListener(null)
    }

    /**
     * Leaving the screen deletes the file of an unfinished render and resets the progress bar and
     * video button. A finished file is kept so it can be shared again.
     */
    override fun onPause() {
        super.onPause()
        if (!videoDownloaded) {
            deleteVideoFile()
        }
        downloadProgressBar.visibility = View.GONE
        downloadProgressBar.progress = 0
        tvDownloadVideo.isEnabled = true
    }

    /**
     * Re-runs the action whose permission was requested: 1001 is image download, 1002 share, 1003
     * video and 1004 set as wallpaper. Only the first grant result is checked, and a denial or an
     * empty result does nothing.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        when (requestCode) {
            1001 -> {
                if (grantResults.size != 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    downloadImage()
                }
            }

            1002 -> {
                if (grantResults.size != 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    shareTask()
                }
            }
            1003 -> {
                if (grantResults.size != 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    downloadVideo()
                }
            }
            1004 -> {
                if (grantResults.size != 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    setAsWallpaper()
                }
            }
        }
    }

    /**
     * Binds views and listeners. dailyDate is read from the arguments and defaults to empty, and
     * an empty task id dismisses the dialog before anything is bound.
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val activity = activity ?: return
        dailyDate = arguments?.getString("daily_date") ?: ""
        val taskId = arguments?.getString("extra_id")
        if (taskId == null || TextUtils.isEmpty(taskId)) {
            dismissAllowingStateLoss()
            return
        }

        // Touches on the root view go to TouchSinkListener with the activity and this fragment.
        view.setOnTouchListener(TouchSinkListener(activity, this))
        view.findViewById<AppCompatImageView>(R.id.iv_close).setOnClickListener(CloseAdapterListener(this, 1))

        when {
            // Under the premium pass flag, type-2 tasks get a 4:3 preview card, set through a
            // cloned ConstraintSet that is applied back to the container.
            FeatureFlags2.isHasPremiumPass() -> {
                if (getTaskType() == 2) {
                    containerLayout = view.findViewById(R.id.cl_container)
                    cardPreview = view.findViewById(R.id.card_preview_container)
                    val container = containerLayout
                    val card = cardPreview
                    if (container != null && card != null) {
                        val constraintSet = ConstraintSet()
                        constraintSet.clone(container)
                        constraintSet.setDimensionRatio(card.id, "4:3")
                        constraintSet.applyTo(container)
                    }
                }
            }
            FeatureFlags2.isReaderMode() -> {
                containerLayout = view.findViewById(R.id.cl_container)
            }
        }

        ivPreviewAnimation = view.findViewById(R.id.iv_preview_animation)
        lottiePreviewAnimation = view.findViewById(R.id.lottie_preview_animation)
        ivTagLabel = view.findViewById(R.id.iv_tag_label)
        ivWaterMark = view.findViewById(R.id.iv_watermark)

        // The watermark becomes tappable in low-memory mode for non-wallpaper tasks, or under the
        // premium pass flag. In the premium pass case a rewarded ad for "remove_watermark" is also
        // preloaded. Both cases report "WaterMark_CloseButton_show".
        when {
            FeatureFlags2.isLowMemoryMode() && !isWallpaperTask() -> {
                ivWaterMark.setOnClickListener(WaterMarkClickListener(this, 1))
                Analytics.Tracker.reportSimpleEvent("WaterMark_CloseButton_show")
            }
            FeatureFlags2.isHasPremiumPass() -> {
                Analytics.Tracker.reportSimpleEvent("WaterMark_CloseButton_show")
                ivWaterMark.setOnClickListener(DispatchingClickListener3(13, this, activity))
                getActivity()?.let {
                    if (AdLoader.isEnabled("remove_watermark")) {
                        AdController4.loadRewardedAd(it, "remove_watermark")
                    } else {
                        AdLoader.loadAd(it, "remove_watermark", removeWatermarkAdLocations, false)
                    }
                }
            }
        }

        ivVideoController = view.findViewById(R.id.iv_video_controller)
        ivVideoController?.setOnClickListener(PreviewControllerClickListener(this))
        refreshUi()

        shareLayout = view.findViewById(R.id.cl_share)
        ivShare = view.findViewById(R.id.iv_share)
        tvShare = view.findViewById(R.id.tv_share)
        // The share container uses handler 16, while the icon and the label both use 12.
        shareLayout?.setOnClickListener(ShareClickHandler(16, this, taskId))
        ivShare?.setOnClickListener(ShareClickHandler(12, this, taskId))
        tvShare?.setOnClickListener(ShareClickHandler(12, this, taskId))

        if (isGreetingCard) {
            val messageId = resources.getIdentifier("tv_leave_message", "id", activity.getPackageName())
            val cardId = resources.getIdentifier("tg_card", "id", activity.getPackageName())
            leaveMessageEditText = view.findViewById(messageId)
            leaveMessageCard = view.findViewById(cardId)
            leaveMessageEditText?.addTextChangedListener(object : TextWatcher {
                // Bookkeeping for growth past two lines: extraLineSize rises by 2 up to 4, and
                // lastModify stacks the text length from just before each rise.
                var extraLineSize: Float = 0f
                var lastLength: Int = 0
                var lastModify = ArrayDeque<Int>()

                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                }

                // Keeps the message to at most three lines
                override fun afterTextChanged(s: Editable) {
                    leaveMessageEditText?.let {
                        // Returns without change while the field has no layout yet.
                        val lines = it.getLayout()?.getLineCount() ?: return
                        val previousEnd = lastLength
                        lastLength = it.getText()?.length ?: 0
                        // Growth: once the layout has more than two lines and fewer than two rises
                        // are recorded, the length before this edit is pushed. For example, a
                        // third line appearing at 41 characters pushes 40 and sets extraLineSize
                        // to 2.
                        if (lines > 2 && extraLineSize < 4f) {
                            extraLineSize += 2f
                            lastModify.push(previousEnd)
                        } else if (lines < 3) {
                            val text = it.getText() ?: return
                            val length = text.length
                            if (lastModify.size > 0) {
                                val last = lastModify.peek()
                                if (last >= length) {
                                    extraLineSize -= 2f
                                    lastModify.pop()
                                }
                            }
                        }
                        // Past three lines, the last character of the text is removed.
                        if (lines > 3) {
                            it.getText()?.delete(it.getText()!!.length - 1, it.getText()!!.length)
                        }
                    }
                }
            })
        }

        tvContinue = view.findViewById(R.id.tv_continue)
        tvContinue.setOnClickListener(MultiActionClickListener(7, this, activity))

        ivDownload = view.findViewById(R.id.iv_download)
        tvDownloadImage = view.findViewById(R.id.tv_download)
        ivDownload?.setOnClickListener(WaterMarkClickListener(this, 2))
        tvDownloadImage.setOnClickListener(WaterMarkClickListener(this, 2))

        ivRestart = view.findViewById(R.id.iv_restart)
        tvRestart = view.findViewById(R.id.tv_restart)
        ivRestart?.setOnClickListener(RestartClickListener(this, 0))
        tvRestart.setOnClickListener(DispatchingClickListener(this, 28))

        ivDownloadVideo = view.findViewById(R.id.iv_download_video)
        tvDownloadVideo = view.findViewById(R.id.tv_download_video)
        ivDownloadVideo?.setOnClickListener(CloseAdapterListener(this, 0))
        tvDownloadVideo.setOnClickListener(CloseButtonListener(this, 17))

        ivDelete = view.findViewById(R.id.iv_delete)
        tvDelete = view.findViewById(R.id.tv_delete)
        ivDelete?.setOnClickListener(ViewClickDispatcher(this, 14))
        tvDelete.setOnClickListener(WaterMarkClickListener(this, 0))

        ivSetAsWallpaper = view.findViewById(R.id.iv_set_as_wallpaper)
        tvSetAsWallpaper = view.findViewById(R.id.tv_set_as_wallpaper)
        ivSetAsWallpaper?.setOnClickListener(RestartClickListener(this, 1))
        tvSetAsWallpaper?.setOnClickListener(RestartClickListener(this, 1))

        progressView = view.findViewById(R.id.progress_view)
        downloadProgressBar = view.findViewById(R.id.download_progress)

        // Tablets get four columns and phones two.
        val spanCount = when {
            ScreenUtils.isTablet(activity) -> 4
            else -> 2
        }
        // Reads cachedTaskType directly, which onCreate has already filled through
        // isWallpaperTask.
        val layoutManager = if (cachedTaskType == 1) {
            WallpaperRecommendListGridLayoutManager(activity, spanCount)
        } else {
            GridLayoutManager(activity, spanCount)
        }
        layoutManager.orientation = RecyclerView.VERTICAL
        // The header at position 0 and any banner or transfer rows span the full width; for
        // non-wallpaper tasks the last row does too. With two columns and ten items, positions 0
        // and 9 take both columns and the rest take one.
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                if (isWallpaperTask()) {
                    if (position == 0 || (recommendAdapter?.isBannerOrTransfer(position) == true)) {
                        return spanCount
                    }
                    return 1
                }
                return if (position == 0 || position == recommendAdapter?.getItemCount()?.minus(1) || (recommendAdapter?.isBannerOrTransfer(position) == true)) {
                    spanCount
                } else {
                    1
                }
            }
        }

        recommendRecyclerView = view.findViewById(R.id.rv_recommend_list)
        wholeScreenMask = view.findViewById(R.id.v_whole_screen_mask)
        wholeScreenMask?.setOnClickListener(UsernameClickListener(1))
        wallpaperHeaderLayout = view.findViewById(R.id.cl_wallpaper_recommend_list_header)
        wallpaperHeaderLayout?.visibility = if (PaintingApplication.recommendFlag) View.VISIBLE else View.GONE
        scrollHelperView = view.findViewById(R.id.v_wallpaper_scroll_helper)

        // The scroll helper view forwards drags and flings to the recommend list. Scroll distance
        // passes through unchanged, while fling velocity is negated so an upward swipe moves the
        // list toward its end.
        val gestureDetector = GestureDetector(activity, object : GestureDetector.SimpleOnGestureListener() {
            override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
                recommendRecyclerView?.fling(0, -velocityY.roundToInt())
                return super.onFling(e1, e2, velocityX, velocityY)
            }

            override fun onScroll(e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
                recommendRecyclerView?.scrollBy(0, distanceY.roundToInt())
                return super.onScroll(e1, e2, distanceX, distanceY)
            }
        })
        scrollHelperView?.setOnTouchListener(ScrollTouchListener(gestureDetector))

        // The adapter is built with the task type, and its item taps go to adapterListener.
        val adapter = RecommendListAdapter(activity.applicationContext, getTaskType())
        adapter.itemListener = adapterListener
        recommendAdapter = adapter
        recommendRecyclerView?.let {
            it.layoutManager = layoutManager
            it.addItemDecoration(GridSpacingDecoration(spanCount, 0, it.resources.getDimensionPixelSize(R.dimen.task_brief_item_horizontal_half_margin)))
            it.adapter = recommendAdapter
            it.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    // Only wallpaper tasks react here. Any offset above zero hides the action
                    // buttons (the done-task set, or just Continue), shows the full-screen mask
                    // and marks the header selected. Scrolling back to the top restores them.
                    if (cachedTaskType == 1) {
                        val task = currentTask ?: return
                        val executeStatus = task.executeStatus ?: return
                        val offset = recyclerView.computeVerticalScrollOffset()
                        val visibility = if (offset > 0) View.GONE else View.VISIBLE
                        ivRestart?.visibility = visibility
                        tvRestart.visibility = visibility
                        ivDelete?.visibility = visibility
                        tvDelete.visibility = visibility
                        if (executeStatus == ExecuteStatus.Done) {
                            ivDownload?.visibility = visibility
                            tvDownloadImage.visibility = visibility
                            ivShare?.visibility = visibility
                            tvShare?.visibility = visibility
                            ivSetAsWallpaper?.visibility = visibility
                            tvSetAsWallpaper?.visibility = visibility
                            ivDownloadVideo?.visibility = visibility
                            tvDownloadVideo.visibility = visibility
                        } else {
                            tvContinue.visibility = visibility
                        }
                        // The header follows the list up to a cap of screen height minus 220 dp.
                        // For example, with a 2000-pixel height and 220 dp at 660 pixels, the cap
                        // is 1340: an offset of 500 moves the header up 500, and an offset of 1600
                        // moves it up only 1340.
                        val max = it.context.resources.displayMetrics.heightPixels - MathUtils.dpToPx(220f).roundToInt()
                        wallpaperHeaderLayout?.translationY = -(if (offset > max) max else offset).toFloat()
                        wallpaperHeaderLayout?.isSelected = offset > 0
                        wholeScreenMask?.visibility = if (offset > 0) View.VISIBLE else View.GONE
                    }
                }
            })
        }

        val scrollLottie = view.findViewById<LottieAnimationView>(R.id.la_scroll_down)
        if (scrollLottie != null) {
            // Both flags select the same dark asset folder; with neither flag, the animation keeps
            // its default folder.
            when {
                FeatureFlags2.isAdsEnabled() -> {
                    scrollLottie.setImageAssetsFolder("finish_scroll_down_dark/")
                }
                FeatureFlags2.isAnalyticsOptIn() -> {
                    scrollLottie.setImageAssetsFolder("finish_scroll_down_dark/")
                }
            }
            // A click on the hint goes to ViewClickDispatcher with the root view and 15.
            scrollLottie.setOnClickListener(ViewClickDispatcher(view, 15))
        }

        // When the remote config enables it, the "continue" interstitial is loaded directly
        // through AdController4.
        if (FirebaseRemoteConfigManager.getInstance(activity).getConfigSplashAdEnable()) {
            AdController4.loadInterstitialAd(activity, "continue")
        }
        updateButtonVisibility()
    }

    /**
     * Type 1 marks a wallpaper task; the first call also fills cachedTaskType.
     */
    private fun isWallpaperTask(): Boolean {
        return getTaskType() == 1
    }

    /**
     * Requests an interstitial load for the "continue" location, through AdController4 when
     * AdLoader has it enabled, otherwise through AdLoader with recommendAdLocations. It calls no
     * show method.
     */
    private fun showAd() {
        val context = activity
        context ?: return
        if (AdLoader.isEnabled(adLocation)) {
            AdController4.loadInterstitialAd(context, adLocation)
        } else {
            AdLoader.loadAd(context, adLocation, recommendAdLocations, false)
        }
    }

    /**
     * The confirmation dialog cannot be cancelled. DeleteTaskConfirmListener receives the activity
     * and this fragment.
     */
    fun showDeleteConfirm() {
        val activity = activity ?: return
        val manager = activity.getSupportFragmentManager()
        val dialog = DeleteConfirmDialog()
        dialog.setCancelable(false)
        dialog.listener = DeleteTaskConfirmListener(activity, this)
        dialog.show(manager, "delete_confirm")
    }

    /**
     * Download button: reader mode always downloads the image. Otherwise only a done task acts,
     * setting the wallpaper when shareable and saving the image when not. The click is reported
     * whether or not a task is loaded.
     */
    fun onDownloadClick() {
        val task = currentTask
        task?.let {
            when {
                FeatureFlags2.isReaderMode() -> {
                    downloadImage()
                }
                task.executeStatus == ExecuteStatus.Done -> {
                    if (shareable) {
                        setAsWallpaper()
                    } else {
                        downloadImage()
                    }
                }
            }
        }
        Analytics.Tracker.reportEvent(Bundle().apply {
            this.putString("button", "download")
        }, StringBuilder("MyWorks").append(getStatusSuffix()).append("_onClick").toString())
    }

    /**
     * Video button: it renders only for a processing task in reader mode, or only for a done task
     * otherwise. The click is reported in every case.
     */
    fun onVideoClick() {
        val task = currentTask
        task?.let {
            val shouldDownload = when {
                FeatureFlags2.isReaderMode() -> {
                    task.executeStatus == ExecuteStatus.Processing
                }
                else -> {
                    task.executeStatus == ExecuteStatus.Done
                }
            }
            if (shouldDownload) {
                downloadVideo()
            }
        }
        Analytics.Tracker.reportEvent(Bundle().apply {
            this.putString("button", "video")
        }, StringBuilder("MyWorks").append(getStatusSuffix()).append("_onClick").toString())
    }

    /**
     * Asks for confirmation in a non-cancelable dialog. Only onConfirm restarts the task through
     * taskModel and reports the click; cancel does nothing.
     */
    fun onRestartClick() {
        val activity = activity ?: return
        val manager = activity.getSupportFragmentManager()
        val dialog = RestartConfirmDialog()
        dialog.setCancelable(false)
        dialog.listener = object : RestartConfirmDialog.RestartConfirmListener {
            override fun onConfirm() {
                currentTask?.let {
                    taskModel.restartTask(it.id, RestartTaskResultListener(it, activity, manager, this@TaskDetailDialog))
                }
                Analytics.Tracker.reportEvent(Bundle().apply {
                    putString("button", "restart")
                }, StringBuilder("MyWorks").append(getStatusSuffix()).append("_onClick").toString())
            }

            override fun onCancel() {
            }

        }
        dialog.show(manager, "restart_confirm")
    }

    /**
     * When shareable, this shows progress and builds a Completable from ShareTaskAction with the
     * task's animated GIF path. It runs on the background scheduler and is observed on the main
     * thread by ShareCallback. Otherwise shareTask runs. The click is reported even when no task
     * is loaded.
     */
    fun onShareClick() {
        if (currentTask != null) {
            if (shareable) {
                val context = activity
                val task = currentTask
                if (context != null && task != null) {
                    showProgress(false)
                    val animGif: String = PaintingTask.Companion.getAnimGif(context, task.id)
                    val source = Completable.create(ShareTaskAction(animGif, context, 0, task)).subscribeOn(ComputationScheduler.background)
                    val observer = CompletableObserveOn(source, SchedulerMain.mainThread())
                    observer.subscribe(ShareCallback(context, this))
                }
            } else {
                shareTask()
            }
        }
        Analytics.Tracker.reportEvent(Bundle().apply {
            putString("button", "share")
        }, StringBuilder("MyWorks").append(getStatusSuffix()).append("_onClick").toString())
    }

    /**
     * Shows the lottie preview directly when shareable. Otherwise it opens the task's animation
     * JSON, and a missing file hides the view. Images resolve from the task's image folder through
     * AssetResolver. Parsing uses the task id as cache key and reports to
     * CompositionSuccessListener or CompositionFailureListener.
     */
    fun loadPreviewAnimation(taskId: String) {
        val activity = activity ?: return
        if (shareable) {
            lottiePreviewAnimation.visibility = View.VISIBLE
            return
        }
        val animData = File(PaintingTask.Companion.getAnimData(activity, taskId))
        val reader: FileInputStream = try {
            FileInputStream(animData)
        } catch (_: FileNotFoundException) {
            lottiePreviewAnimation.visibility = View.GONE
            return
        }
        val imagesFolder = PaintingTask.Companion.getAnimImagesFolder(activity, taskId)
        lottiePreviewAnimation.setImageAssetDelegate(AssetResolver(imagesFolder))
        LottieCompositionFactory.fromJsonInputStream(reader, taskId).apply {
            addListener(CompositionSuccessListener(this@TaskDetailDialog, imagesFolder))
            addFailureListener(CompositionFailureListener(this@TaskDetailDialog))
        }
    }

    /**
     * Shares the finished task. FetchTaskAction runs on the background scheduler with an empty
     * ValueHolder for a Uri, and ShareErrorObserver handles the result on the main thread.
     * Progress uses the video variant, so greeting-card controls stay locked meanwhile.
     */
    private fun shareTask() {
        val activity = activity ?: return
        val task = currentTask ?: return
        showProgress(true)
        val taskType = getTaskType()
        val valueHolder = ValueHolder<Uri>()
        val source = Completable.create(FetchTaskAction(activity, valueHolder, this, taskType, task)).subscribeOn(ComputationScheduler.background)
        CompletableObserveOn(source, SchedulerMain.mainThread()).subscribe(ShareErrorObserver(activity, this))
    }

    /**
     * Needs a live activity. The file is exposed through FileProvider with the app's authority and
     * offered in a chooser typed "video/mp4".
     */
    private fun shareVideoFile(path: String) {
        val activity = activity ?: return
        if (!ActivityUtils.isAlive(activity)) {
            return
        }
        val file = File(path)
        val uri = FileProvider.getUriForFile(activity, ShareUtils.getFileProviderAuthority(activity), file)
        val builder = ShareCompat.IntentBuilder.from(activity)
        builder.setStream(uri)
        builder.setType("video/mp4")
        builder.setChooserTitle("Share video...")
        builder.startChooser()
    }

    /**
     * Shows the spinner. For greeting cards in the video variant it also hides the video
     * controller and disables the message field. It also records in watermarkHidden whether the
     * watermark was showing. hideProgress reverses the first two steps.
     */
    fun showProgress(video: Boolean) {
        progressView.visibility = View.VISIBLE
        if (isGreetingCard && video) {
            ivVideoController?.visibility = View.INVISIBLE
            leaveMessageEditText?.isEnabled = false
            if (ivWaterMark.visibility != View.GONE) {
                watermarkHidden = true
            }
        }
    }

    override fun clearCache() {
        cache.clear()
    }

    companion object {
        @JvmField
        val TAG: String = TaskDetailDialog::class.java.simpleName

        /**
         * Ad location lists that AdLoader uses for the continue interstitial and the
         * remove-watermark rewarded ad.
         */
        @JvmField
        val continueAdLocations = listOf("ad_location_my_work_continue")
        val removeWatermarkAdLocations = listOf("ad_location_remove_watermark")

        /**
         * Builds the dialog's arguments. "extra_id" is always set; a brief adds its theme and
         * module fields, and "daily_date" is added only when the brief has a date. The keys must
         * match the readers in onCreate, onViewCreated and openTaskForContinue.
         */
        fun newInstance(taskId: String, brief: PaintingTaskBrief? = null): TaskDetailDialog {
            val args = Bundle().apply { putString("extra_id", taskId) }
            if (brief != null) {
                args.putString("extra_theme_key", brief.themeKey)
                args.putString("extra_module_key", brief.moduleKey)
                args.putString("extra_theme_name", brief.themeName)
                args.putString("extra_theme_brief", brief.themeBrief)
                args.putString("extra_theme_preivew", brief.themePreview)
                if (brief.date.isNotEmpty()) {
                    args.putString("daily_date", brief.date)
                }
            }
            return TaskDetailDialog().apply {
                arguments = args
            }
        }
    }
}
