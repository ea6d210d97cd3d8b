/*
 * Runs the paint-by-number screen for one task. onCreate binds the views, starts loading the task
 * through PaintingViewModel and reports many analytics events; after that the progress bar, group
 * list, hint counter and reward gifts are updated as sections are filled. Saving goes through
 * paintingViewModel.saveTask from four places: onStop, the auto-save path, the back-press exit
 * path and task completion. isSavingTask, needSave, isExiting and exitRequested coordinate these
 * so that an exit save is not disturbed. Four CountDownTimers poll reward ads or count down reward
 * panels, and each of them checks isStarted on every tick. Ad controllers are marked active in
 * onResume, inactive in onPause and destroyed in onDestroy, while onStart and onStop post and
 * remove the handler runnables.
 */
package com.norsalix.art.activity

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.text.TextUtils
import android.view.MotionEvent
import android.view.View
import android.view.ViewStub
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.bluelinelabs.logansquare.LoganSquare
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.coloring.book.paint.by.number.sing2.R
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import io.reactivex.Single
import io.reactivex.SingleObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import androidx.lifecycle.LiveData
import com.ixvonix.lib.AdController2
import com.ixvonix.lib.AdManager
import com.ixvonix.lib.AdSpaceRegistry
import com.ixvonix.lib.AdPolicy
import com.ixvonix.lib.AdPreloadRunnable
import com.ixvonix.lib.Analytics
import com.ixvonix.lib.AnalyticsFlags
import com.ixvonix.lib.AppFlags
import com.ixvonix.lib.FinishSectionAdSpace
import com.ixvonix.lib.PlayingTimeAdSpace
import com.ixvonix.lib.BillingManager
import com.ixvonix.lib.AppLog
import com.ixvonix.lib.AppViewModelFactory
import com.ixvonix.lib.TargetViewAdapter
import com.ixvonix.lib.BaseDialogFragment
import com.ixvonix.lib.BundleHelper
import com.ixvonix.lib.CardAwardAnim
import com.ixvonix.lib.CardAwardRewardListener
import com.ixvonix.lib.CardFlyInEndListener
import com.ixvonix.lib.CardFlyInUpdateListener
import com.ixvonix.lib.CardFlyOutEndListener
import com.ixvonix.lib.CardFlyOutUpdateListener
import com.ixvonix.lib.CardRotateEndListener
import com.ixvonix.lib.CardRotateUpdateListener
import com.ixvonix.lib.CardScaleInListener
import com.ixvonix.lib.SyncManager
import com.ixvonix.lib.ContextUtils
import com.ixvonix.lib.DailyModuleTracker
import com.ixvonix.lib.CallbackRunner
import com.ixvonix.lib.DelayedUiRunnable
import com.ixvonix.lib.DensityUtils
import com.ixvonix.lib.DoubleHintsAnim
import com.ixvonix.lib.DoubleHintsClickListener
import com.ixvonix.lib.GiftAnimationHolder
import com.ixvonix.lib.DoubleHintsRewardListener
import com.ixvonix.lib.ExitConfirmDialog
import com.ixvonix.lib.FeatureFlags
import com.ixvonix.lib.FlavorConfig
import com.ixvonix.lib.GiftFlyInEndListener
import com.ixvonix.lib.FlyInAnimatorUpdateListener
import com.ixvonix.lib.ContainerAnimatorListener
import com.ixvonix.lib.GiftFlyOutUpdateListener
import com.ixvonix.lib.GiftPulseEndListener
import com.ixvonix.lib.GiftPulseUpdateListener
import com.ixvonix.lib.GiftScaleInListener
import com.ixvonix.lib.GiftShakeAnimation
import com.ixvonix.lib.GlideRequests
import com.ixvonix.lib.GroupClickListener
import com.ixvonix.lib.GroupIdAdapter
import com.ixvonix.lib.SubmitClickListener
import com.ixvonix.lib.ChangeDispatcher
import com.ixvonix.lib.HintFlyTarget
import com.ixvonix.lib.HintLongClickListener
import com.ixvonix.lib.HintRewardAdListener
import com.ixvonix.lib.HintRewardRunnable
import com.ixvonix.lib.HintRewardViewModel
import com.ixvonix.lib.ScreenObserver
import com.ixvonix.lib.HintsManager
import com.ixvonix.lib.ImageLoader
import com.ixvonix.lib.SeasonalEvent
import com.ixvonix.lib.Mp3Player
import com.ixvonix.lib.PaintingClickListener
import com.ixvonix.lib.PaintingSettingsDialog
import com.ixvonix.lib.PaintingTaskManager
import com.ixvonix.lib.PaintingTaskRepository
import com.ixvonix.lib.PaintingViewModel
import com.ixvonix.lib.PaintingViewModelFactory
import com.ixvonix.lib.PrefChangeListener
import com.ixvonix.lib.PrefUtils
import com.ixvonix.lib.DispatchRunnable3
import com.ixvonix.lib.ClickDispatcher2
import com.ixvonix.lib.SaveProgressAction
import com.ixvonix.lib.ShakeEndListener
import com.ixvonix.lib.ShakeUpdateListener
import com.ixvonix.lib.ShowRewardRunnable
import com.ixvonix.lib.SplashAdBaseActivity
import com.ixvonix.lib.StopwatchTimer
import com.ixvonix.lib.StoreClickListener
import com.ixvonix.lib.BadgeTaskObserver
import com.ixvonix.lib.BadgeInfo
import com.ixvonix.lib.TaskBriefLoader
import com.ixvonix.lib.PaintingRenderer
import com.ixvonix.lib.PaintingTaskFinishListener
import com.ixvonix.lib.TaskInfo
import com.ixvonix.lib.PaintingTaskHelper
import com.ixvonix.lib.TaskLoadingHiddenListener
import com.ixvonix.lib.TaskObserver
import com.ixvonix.lib.TaskViewStateHandler
import com.ixvonix.lib.TaskViewTouchHandler
import com.ixvonix.lib.ToolbarClickListener
import com.norsalix.art.PaintingApplication
import com.norsalix.art.ad.BannerAdView
import com.norsalix.art.model.BadgeEventInfo
import com.norsalix.art.model.CardEventInfo
import com.norsalix.art.model.ExecuteStatus
import com.norsalix.art.model.LoadingAnimationItem
import com.norsalix.art.model.PaintingTask
import com.norsalix.art.model.PaintingTaskBrief
import com.norsalix.art.model.PuzzleEventInfo
import com.norsalix.art.model.TargetPageEnum
import com.norsalix.art.model.TaskFinishRecord
import com.norsalix.art.utils.FirebaseRemoteConfigManager
import com.norsalix.art.view.ColorDoneLottieAnimationView
import com.norsalix.art.view.PaintingRevealImageView
import com.norsalix.art.view.PaintingTaskView
import com.norsalix.art.view.PlayMusicButtonView
import com.norsalix.art.view.RewardNotifyView
import com.safedk.android.analytics.brandsafety.BrandSafetyUtils
import com.safedk.android.analytics.brandsafety.DetectTouchUtils
import com.safedk.android.utils.Logger
import java.lang.ref.WeakReference
import kotlin.jvm.internal.Ref.FloatRef
import kotlin.jvm.internal.Ref.IntRef
import java.util.Calendar
import java.util.Date
import kotlin.random.Random

/**
 * Most view fields are lateinit and are bound in onCreate after setContentView. The card-event
 * views are bound only when enableCardEvent is true, so any method that touches them must be
 * reached only after that binding.
 */
class PaintingTaskActivity : SplashAdBaseActivity() {
    companion object {
        const val DEFAULT_CODE = 0
        /**
         * Every optional argument defaults to an empty string, and only subjectKey and realFrom
         * may also be null. extra_id and from are read back in onCreate, and the theme and module
         * extras are read in openFinishPage under exactly these keys, including
         * extra_theme_preivew. The wallpaper-only flavor throws here, so callers in that flavor
         * must not route to this screen.
         */
        @JvmStatic
        @JvmOverloads
        fun createIntent(
            context: Context,
            id: String,
            from: String,
            themeKey: String = "",
            themeName: String = "",
            themeBrief: String = "",
            themePreview: String = "",
            moduleKey: String = "",
            subjectKey: String? = "",
            realFrom: String? = ""
        ): Intent {
            if (FlavorConfig.isWallpaperOnlyFlavor()) {
                throw RuntimeException("Should not be here")
            }
            val intent = Intent(context, PaintingTaskActivity::class.java)
            intent.putExtra("extra_id", id)
            intent.putExtra("from", from)
            intent.putExtra("extra_theme_key", themeKey)
            intent.putExtra("extra_module_key", moduleKey)
            intent.putExtra("extra_theme_name", themeName)
            intent.putExtra("extra_theme_brief", themeBrief)
            intent.putExtra("extra_theme_preivew", themePreview)
            intent.putExtra("extra_subject_key", subjectKey)
            intent.putExtra("real_from", realFrom)
            return intent
        }

        // Appends a finish record for the task to the JSON list stored under prefKey, once per task id.
        @JvmStatic
        fun addFinishRecord(prefKey: String, taskId: String, from: String) {
            // Parsing, the duplicate check and the write share one try block. A malformed stored
            // value therefore only prints a stack trace and leaves the stored list unchanged.
            try {
                var list: MutableList<TaskFinishRecord>? = Gson().fromJson(
                    PrefUtils.getString(prefKey),
                    object : TypeToken<MutableList<TaskFinishRecord>>() {}.type
                )
                // When parsing yields null, a new list is started, so the first record creates the
                // stored array.
                if (list == null) {
                    list = ArrayList()
                }
                // Duplicates are judged by taskId alone. A later finish of the same task from a
                // different source is dropped, and the first recorded source is kept.
                if (list.firstOrNull { it.taskId == taskId } == null) {
                    list.add(TaskFinishRecord(taskId, from))
                    val json = Gson().toJson(list)
                    PrefUtils.putString(prefKey, json)
                }
            } catch (e: Exception) {
                e.printStackTrace(System.err)
            }
        }

        /**
         * A null intent is ignored. Otherwise the intent goes through
         * BrandSafetyUtils.detectAdClick with the tag "bolts" before the activity starts;
         * openFinishPage launches the finish screen this way.
         */
        @JvmStatic
        fun startActivitySafely(context: Context, intent: Intent?) {
            Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V")
            if (intent == null) {
                return
            }
            BrandSafetyUtils.detectAdClick(intent, "bolts")
            context.startActivity(intent)
        }
    }

    lateinit var progressDoubleHints: ProgressBar
    lateinit var progressCardAward: ProgressBar
    lateinit var adView: BannerAdView
    lateinit var rewardNotifyView: RewardNotifyView
    var isHintGuideShown: Boolean = false
    var playMusicButton: PlayMusicButtonView? = null
    lateinit var stubPlayMusic: ViewStub
    /**
     * Set in onCreate when any puzzle event has not finished this task. openFinishPage forwards it
     * as extra_is_can_show_unlock_dialog.
     */
    var canShowUnlockDialog: Boolean = false
    /**
     * Keeps updateProgressAndGifts from appending the daily date to the stored date list more than
     * once per activity instance.
     */
    var dailyDateRecorded: Boolean = false
    lateinit var ivTouchAnimation: AppCompatImageView
    lateinit var sectionRevealView: PaintingRevealImageView
    var placeHolder: View? = null
    lateinit var stubPaintGuide: ViewStub
    @JvmField
    var guideAnchorView: View? = null
    lateinit var stubHintGuide: ViewStub
    lateinit var clCardEventItemCountContainer: ConstraintLayout
    lateinit var tvCardEventItemCount: AppCompatTextView
    var guideAnimator: ValueAnimator? = null
    /**
     * Passed to every saveTask call. Its isChanged flag is one of the two save triggers, next to
     * needSave. onDestroy releases it only when no save is in progress.
     */
    var editSession: PaintingRenderer? = null
    lateinit var paintingViewModel: PaintingViewModel
    @JvmField
    var currentTask: PaintingTask? = null
    lateinit var hintRewardViewModel: HintRewardViewModel
    @JvmField
    var hintRewardCount: Int = 0
    lateinit var from: String
    /**
     * When true, updateHintRewardText hides the hint counter and both progress methods hide the
     * double hints gift icon.
     */
    var hasUnlimitedHints: Boolean = false
    /**
     * Forces a save on stop or exit even when editSession reports no change. onStop and
     * saveAndExit both reset it to false afterwards.
     */
    var needSave: Boolean = false
    @JvmField
    var isExiting: Boolean = false
    /**
     * Started in onResume and stopped in onPause, so elapsedMs counts only the time the screen is
     * resumed. onDestroy reports this time in seconds and then resets the timer.
     */
    var durationTimer: StopwatchTimer? = null
    /**
     * Once saveAndExit has begun, onBackPressed returns immediately, so repeated presses do not
     * start a second exit.
     */
    var exitRequested: Boolean = false
    /**
     * Reported as the oneTimeDone parameter of the duration event in onDestroy.
     */
    var isOneTimeDone: Boolean = false
    /** Set at load when the picture starts empty; it becomes isOneTimeDone when it is finished. */
    var pendingOneTime: Boolean = false
    /** Debug auto fill: each filled section loads the next one (HintLongClickListener starts it). */
    var isAutoFilling: Boolean = false
    var isPaintGuideShown: Boolean = false
    /**
     * Wall-clock time of the last accepted auto save. saveProgressIfNeeded compares it against a
     * 30 second window.
     */
    var lastAutoSaveTime: Long = 0L
    var autoSaveEnabled: Boolean = false
    var showGray: Int = 0
    var isAnimEffectEnabled: Boolean = false
    /**
     * onStart starts doubleHintsTimer only while this is true. showDoubleHints clears it, so the
     * panel is offered once per setting.
     */
    var doubleHintsOpenGiftAnim: Boolean = false
    /**
     * True between onStart and onStop. Every CountDownTimer here checks it on each tick and shuts
     * itself down when it is false.
     */
    var isStarted: Boolean = false
    lateinit var tvProgress: AppCompatTextView
    /**
     * The save callback in saveAndExit uses this flag to choose between the default back behaviour
     * and a plain finish().
     */
    @JvmField
    var isResumed: Boolean = false
    lateinit var progressBar: ProgressBar
    /**
     * Holds the most recent save request made while isSavingTask was true, so a newer request
     * replaces an older one. A direct save clears it.
     */
    var pendingAction: (() -> Unit)? = null
    lateinit var ivGift: AppCompatImageView
    var isSectionRevealing: Boolean = false
    var isTouchAnimating: Boolean = false
    lateinit var ivCardGift: AppCompatImageView
    var viewDisposable: Disposable? = null
    @JvmField
    var hasPendingHintRefresh: Boolean = false
    lateinit var taskView: PaintingTaskView
    var musicPlayer: Mp3Player? = null
    /**
     * Counts the calls to showLoading that actually displayed the overlay. While the count is
     * above zero, showLoading does nothing.
     */
    var loadingCount: Int = 0
    lateinit var rootLayout: ConstraintLayout
    var musicUrl: String? = null
    /**
     * True from the start of the exit save until its callback runs. Meanwhile saveProgressIfNeeded
     * defers requests into pendingAction, and onDestroy leaves editSession unreleased.
     */
    var isSavingTask: Boolean = false
    lateinit var ivSave: AppCompatImageView
    @JvmField
    var confirmDialog: BaseDialogFragment? = null
    lateinit var ivResetScale: AppCompatImageView
    @JvmField
    var cardEventItemCount: Int = 0
    lateinit var rvGroupIdList: RecyclerView
    lateinit var groupIdAdapter: GroupIdAdapter
    lateinit var groupIdLayoutManager: LinearLayoutManager
    var colorDoneAnimationView: ColorDoneLottieAnimationView? = null
    lateinit var loadingView: ConstraintLayout
    lateinit var ivSettings: AppCompatImageView
    lateinit var hintView: AppCompatImageView
    lateinit var iabView: AppCompatImageView
    lateinit var tvHintRewardCount: AppCompatTextView
    lateinit var clDoubleHints: ConstraintLayout
    lateinit var cardAwardView: ConstraintLayout

    val loadingHelper = LoadingAnimationItem()

    /**
     * Runs during construction, before onCreate calls showLoading, so these flavors already have a
     * zero default loading time when the helper is prepared and started.
     */
    init {
        if (FlavorConfig.isLiteFlavor() || FlavorConfig.isPuzzleFlavor() || FlavorConfig.isClassicFlavor() ||
            FlavorConfig.isChristmasFlavor()
        ) {
            loadingHelper.defaultLoadingTime = 0L
        }
    }

    /**
     * Without the new event tab, card collection needs an active event with collecting enabled
     * plus the remote props-collect switch. With the new tab, the stored unlimited-props flag
     * turns it off, and otherwise the remote switch decides. onCreate can still force it off for
     * card tasks.
     */
    var enableCardEvent: Boolean = if (!FeatureFlags.enableNewEventTab) {
        val activateEvent = CardEventInfo.getActivateEvent()
        if (activateEvent == null || !activateEvent.isEnableCollecting) {
            false
        } else {
            FirebaseRemoteConfigManager.getInstance().isPropsCollectEnabled()
        }
    } else if (PrefUtils.getBoolean("prefIsUnlimitedPropsCount", false)) {
        false
    } else {
        FirebaseRemoteConfigManager.getInstance().isPropsCollectEnabled()
    }

    /**
     * Created on the constructing thread's looper. The runnables posted to it are removed in
     * onStop or dismissConfirmDialog.
     */
    @JvmField
    val handler = Handler()
    /**
     * Construction time. finish() uses it for the 5 second leave-ad rule and onBackPressed for the
     * 30 second analytics event.
     */
    var startTime: Long = System.currentTimeMillis()
    /**
     * animateIabButton acts only while this is false and sets it back to true, so the store button
     * bounces once each time the flag is cleared.
     */
    var iabAnimationDone: Boolean = true
    val giftShakeAnimation = GiftShakeAnimation()
    val doubleHintsGiftAnimation = GiftAnimationHolder()
    val cardAwardAnim = CardAwardAnim()
    val doubleHintsAnimView = DoubleHintsAnim()
    var cardEventIconUrl: String = ""
    /**
     * Posted 15 seconds after each onStart. It is removed in onStop and in dismissConfirmDialog.
     */
    val loadingTimeoutRunnable = CallbackRunner(this, 9)
    /**
     * The hint reward controller and the five cast controllers below are all switched active in
     * onResume, inactive in onPause and destroyed in onDestroy.
     */
    val hintRewardAd = AdSpaceRegistry.getHintAdSpace()
    val unlockColorAd = AdSpaceRegistry.hintUnlockSpace.value as AdController2
    val exitAd = AdSpaceRegistry.halfProgressSpace.value as AdController2
    val leaveAd = AdSpaceRegistry.exitDetailSpace.value as AdController2
    val groupListAd = FinishSectionAdSpace.INSTANCE.invoke() as AdController2
    val extraAd = PlayingTimeAdSpace.INSTANCE.invoke() as AdController2
    /**
     * Posted 5 seconds after onCreate. It is dropped if onStop runs before it fires.
     */
    val adPreloadRunnable = AdPreloadRunnable(this)

    /**
     * Drives the countdown bar of the double hints panel: 15 seconds in 16 ms ticks, with progress
     * shown as the percentage of time left. For example, 7500 ms left gives 7500 * 100 / 15000 =
     * 50. When it finishes, or on any tick after the activity stops, the panel is hidden and its
     * icon animation is stopped.
     */
    val unlockColorTimer: CountDownTimer = object : CountDownTimer(15000L, 16L) {
        // Removes the icon's pending runnable and marks it stopped before cancelling the lottie
        // view, so nothing queued on the icon's handler runs after the panel is gone.
        private fun hideDoubleHints() {
            clDoubleHints.visibility = View.GONE
            val iconAnimation = doubleHintsAnimView
            iconAnimation.handler.removeCallbacks(iconAnimation.runnable)
            iconAnimation.isStopped = true
            iconAnimation.lottieView?.cancelAnimation()
            cancel()
        }

        override fun onFinish() {
            hideDoubleHints()
        }

        override fun onTick(millisUntilFinished: Long) {
            if (!isStarted) {
                hideDoubleHints()
                return
            }
            progressDoubleHints.progress = (millisUntilFinished * 100 / 15000L).toInt()
        }
    }

    /**
     * A 15 second countdown bar for the card award panel with the same percentage formula; for
     * example, 3000 ms left gives 20. The panel is hidden when it finishes or as soon as the
     * activity is no longer started.
     */
    val cardAwardTimer: CountDownTimer = object : CountDownTimer(15000L, 16L) {
        override fun onFinish() {
            cardAwardView.visibility = View.GONE
            cancel()
        }

        override fun onTick(millisUntilFinished: Long) {
            if (!isStarted) {
                cardAwardView.visibility = View.GONE
                cancel()
                return
            }
            progressCardAward.progress = (millisUntilFinished * 100 / 15000L).toInt()
        }
    }

    /**
     * The color group that is waiting for the unlock ad; -1 means none. activate resets it to -1
     * whatever the outcome.
     */
    var pendingGroupId: Int = -1

    /**
     * Polls the unlock-color ad every 100 ms for up to 5 seconds. The first tick that finds the ad
     * loaded shows it and unlocks pendingGroupId. If the 5 seconds run out, the group is unlocked
     * whether or not the ad was shown. If the activity stops first, the wait ends without
     * unlocking.
     */
    val activateTimer: CountDownTimer = object : CountDownTimer(5000L, 100L) {
        // On success it clears the color lock, resubmits the groups, activates and selects
        // pendingGroupId, unlocks the adapter and redraws the task view. In every case it cancels
        // the timer and clears pendingGroupId, so one start of the timer unlocks at most once.
        private fun activate(success: Boolean) {
            if (success) {
                currentTask?.needLockColor = false
                submitGroupList()
                currentTask?.setActivatedGroup(pendingGroupId)
                val adapter = groupIdAdapter
                if (adapter.selected != pendingGroupId) {
                    adapter.selected = pendingGroupId
                    adapter.notifyDataSetChanged()
                }
                groupIdAdapter.locked = false
                groupIdAdapter.notifyDataSetChanged()
                taskView.invalidate()
            }
            cancel()
            pendingGroupId = -1
        }

        override fun onFinish() {
            if (!isStarted) {
                activate(false)
                return
            }
            // Unlike onTick, onFinish unlocks the group even if the ad never loaded, so the group
            // list does not stay locked after the wait.
            if (unlockColorAd.isLoaded()) {
                unlockColorAd.show(this@PaintingTaskActivity, null)
                Analytics.Tracker.reportRewardShow("unlockcolor")
            }
            activate(true)
        }

        override fun onTick(millisUntilFinished: Long) {
            if (!isStarted) {
                activate(false)
                return
            }
            if (unlockColorAd.isLoaded()) {
                unlockColorAd.show(this@PaintingTaskActivity, null)
                Analytics.Tracker.reportRewardShow("unlockcolor")
                activate(true)
            }
        }
    }

    /**
     * Removed from the handler in onStop together with the other runnables.
     */
    val delayedUiRunnable = DelayedUiRunnable(this)

    /**
     * Both lazy listeners are first created in onCreate, when they are attached to taskView.
     */
    val taskViewTouchListener: PaintingTaskView.TaskViewTouchListener by lazy { TaskViewTouchHandler(this) }

    val taskViewStateListener: PaintingTaskView.TaskViewStateChangedListener by lazy { TaskViewStateHandler(this) }

    /**
     * Added to HintsManager's listeners in onCreate and removed in onDestroy.
     */
    val hintRewardRunnable = HintRewardRunnable(this)

    /**
     * Re-reads the anim-effect preference only when the dialog reports that it changed; the effect
     * is always off on low-end devices, and the change is marked for settings sync. A new
     * orientation is stored in screenOrientation and also applied through requestedOrientation.
     */
    val settingsChangedListener = object : PaintingSettingsDialog.OnSettingsChangedListener {
        override fun onSettingsChanged(orientation: Int, animEffectChanged: Boolean) {
            val activity = this@PaintingTaskActivity
            if (animEffectChanged) {
                val defaultValue: Boolean = FeatureFlags.paintAnimEffect
                val sharedPreferences = activity.applicationContext.getSharedPreferences("misc_prefs", Context.MODE_PRIVATE)
                activity.isAnimEffectEnabled = sharedPreferences.getBoolean("prefAnimEffectThumbnail", defaultValue) &&
                        !PaintingApplication.isLowEndDevice
                SyncManager.markChanged(activity, "type_settings")
            }
            if (orientation != activity.screenOrientation) {
                activity.screenOrientation = orientation
                activity.requestedOrientation = orientation
            }
        }
    }

    /**
     * Registered in onCreate and unregistered in onDestroy.
     */
    val prefChangeListener = PrefChangeListener(this)

    /**
     * Started from onStart when doubleHintsOpenGiftAnim is set. For up to 7 seconds it checks
     * every 700 ms whether the hint reward ad has loaded. Once it has, the double hints panel
     * appears with a fresh 15 second countdown. If the ad is still not loaded at the end, nothing
     * is shown.
     */
    val doubleHintsTimer: CountDownTimer = object : CountDownTimer(7000L, 700L) {
        // Cancelling before starting makes the countdown begin from the full 15 seconds even if an
        // earlier one was running. Clearing doubleHintsOpenGiftAnim keeps later onStart calls from
        // starting this timer again.
        private fun showDoubleHints() {
            unlockColorTimer.cancel()
            unlockColorTimer.start()
            doubleHintsAnimView.show(this@PaintingTaskActivity)
            doubleHintsAnimView.play()
            doubleHintsOpenGiftAnim = false
        }

        override fun onFinish() {
            if (!isStarted) {
                cancel()
                return
            }
            if (isInterstitialLoaded()) {
                showDoubleHints()
            }
            cancel()
        }

        override fun onTick(millisUntilFinished: Long) {
            if (!isStarted) {
                cancel()
                return
            }
            if (isInterstitialLoaded()) {
                showDoubleHints()
                cancel()
            }
        }
    }

    /**
     * Failed activations are ignored. On success the selection is cleared first. If the unlock ad
     * is loaded, it is shown and the group is unlocked at once. Otherwise the group list is
     * locked, the ad starts loading and activateTimer finishes the unlock within 5 seconds.
     */
    val activatedGroupListener = object : PaintingTask.OnActivatedGroupChangedListener {
        override fun onActivatedGroupChanged(group: Int, success: Boolean) {
            if (!success) return
            // The group is deactivated first so it cannot be used while it is locked. It is
            // activated again only after the ad is shown or the timer completes.
            currentTask?.setActivatedGroup(-1)
            val adapter = groupIdAdapter
            if (adapter.selected != -1) {
                adapter.selected = -1
                adapter.notifyDataSetChanged()
            }

            if (unlockColorAd.isLoaded()) {
                unlockColorAd.show(this@PaintingTaskActivity, null)
                Analytics.Tracker.reportRewardShow("unlockcolor")
                currentTask?.needLockColor = false
                submitGroupList()
                currentTask?.setActivatedGroup(group)
                val activeAdapter = groupIdAdapter
                if (activeAdapter.selected != group) {
                    activeAdapter.selected = group
                    activeAdapter.notifyDataSetChanged()
                }
                groupIdAdapter.locked = false
                groupIdAdapter.notifyDataSetChanged()
                taskView.invalidate()
            } else {
                groupIdAdapter.locked = true
                groupIdAdapter.notifyDataSetChanged()
                unlockColorAd.load(this@PaintingTaskActivity, null)
                pendingGroupId = group
                activateTimer.start()
            }
        }
    }

    /**
     * Cache for getTaskType; -1 means it has not been looked up yet.
     */
    var taskType: Int = -1
    /**
     * Replaced by the activity's requestedOrientation in onCreate and later by the settings
     * dialog.
     */
    var screenOrientation: Int = 1
    /**
     * Non-empty only when the launch intent carries daily_date. It changes the finish source to
     * module_detail, is forwarded to the finish page and is added to the daily date list on first
     * progress.
     */
    var dailyDate: String = ""

    /**
     * When the helper allows hiding, the view is hidden now. Otherwise a TaskLoadingHiddenListener
     * is stored on the helper as its hideLoadingListener.
     */
    fun hideLoading() {
        if (loadingHelper.canHideLoading) {
            loadingView.visibility = View.GONE
            loadingHelper.onLoadingHidden()
        } else {
            loadingHelper.hideLoadingListener = TaskLoadingHiddenListener(this)
        }
    }

    /**
     * getTaskType already maps every type other than 0 and 1 to 0, so only type 1 opens the finish
     * page as type 1. The finish page is launched before finish(), which also applies the leave-ad
     * rule.
     */
    fun finishAndOpenResult(imageName: String) {
        if (getTaskType(imageName) == 0) {
            openFinishPage(imageName, 0)
        } else {
            openFinishPage(imageName, 1)
        }
        finish()
    }

    /**
     * Lets the save callback in saveAndExit reach the base back handling directly, skipping this
     * class's override with its exitRequested and progress checks.
     */
    private fun superOnBackPressed() {
        super.onBackPressed()
    }

    /**
     * The source tag is real_from when that extra is not blank and from otherwise, and any daily
     * date overrides it with module_detail. Records are written before the save starts, with a
     * PaintingTaskFinishListener that receives imageName. In task-list flavors the source decides
     * which extra record lists get the id, and every finish also goes to prefAllTaskFinishRecord.
     */
    fun onTaskFinished(task: PaintingTask, imageName: String) {
        showLoading()
        val id = task.id
        var source: String = intent.getStringExtra("real_from").let { if (it.isNullOrBlank()) from else it }
        if (!dailyDate.isBlank()) {
            source = "module_detail"
        }
        addFinishRecord("prefTodayDoneTask", id, source)
        if (FlavorConfig.isTaskListFlavor()) {
            if (source == "recommend") {
                addFinishRecord("prefRecommendTaskFinishRecord", id, "")
            } else if (source == "module_detail") {
                addFinishRecord("prefDailyTaskFinishRecord", id, "")
            } else if (source.startsWith("gallery", false)) {
                var subjectKey = intent.getStringExtra("extra_subject_key")
                if (subjectKey.isNullOrBlank() && source.contains("_", false)) {
                    subjectKey = source.split("_")[1]
                }
                val targetKey = FirebaseRemoteConfigManager.getInstance().getTaskListConfig()?.tasks
                    ?.firstOrNull { it.targetPage == TargetPageEnum.TARGET_PAGE_CATEGORY.value }
                    ?.targetKey
                if (!targetKey.isNullOrBlank() && targetKey == subjectKey) {
                    addFinishRecord("prefCategoryTaskFinishRecord", id, "")
                }
            }
            addFinishRecord("prefAllTaskFinishRecord", id, "")
        }
        // The third argument is false here, while saveAndExit passes true.
        paintingViewModel.saveTask(task, editSession, false, PaintingTaskFinishListener(this, imageName), true)
    }

    // An auto save runs only when enabled and at most once every 30 seconds; while an exit save is
    // running the action is kept for later.
    fun saveProgressIfNeeded(autoSave: Boolean) {
        // The action is built before the checks so that the same object can be stored as
        // pendingAction.
        val action = SaveProgressAction(this, autoSave)
        if (autoSave) {
            if (!autoSaveEnabled) {
                return
            }
            val now = System.currentTimeMillis()
            if (now - lastAutoSaveTime < 30000L) {
                return
            }
            // The timestamp moves even when the save below is deferred, so a deferred auto save
            // still blocks the next one for 30 seconds. With saves requested at 0 s, 20 s and 31
            // s, the one at 20 s returns early and the one at 31 s runs.
            lastAutoSaveTime = now
        }
        // A direct save clears any deferred action, because this newer save replaces it.
        if (!isSavingTask) {
            pendingAction = null
            action.invoke()
        } else {
            pendingAction = action
        }
    }

    /**
     * Posting delays the reward runnable to a later main-thread message, after the current
     * callback (such as onActivityResult) has returned.
     */
    fun showRewardOrAd(rewardCount: Int) {
        handler.post(ShowRewardRunnable(rewardCount, this, false))
    }

    /**
     * The listener carries the reward count, so the count travels with this particular ad load.
     */
    fun loadHintRewardAd(rewardCount: Int) {
        hintRewardAd.load(this, HintRewardAdListener(rewardCount, this))
    }

    /**
     * On the way out, the leave ad shows only when AppFlags is on, the screen has been open at
     * least 5 seconds and the task is not Done. For example, leaving after 3 seconds shows
     * nothing. The base finish always runs.
     */
    override fun finish() {
        if (AppFlags.enabled && System.currentTimeMillis() - startTime >= 5000L) {
            val task = currentTask
            if (task != null && task.executeStatus != ExecuteStatus.Done) {
                leaveAd.show(this, null)
            }
        }
        super.finish()
    }

    /**
     * Applies only while AppFlags is off. The id joins the stored set prefTaskIdSetShownEnterAd
     * and shared preferences are marked for sync; an id already in the set causes no write.
     * Callers pass the task id as imageName.
     */
    fun recordTaskFinished(imageName: String) {
        if (!AppFlags.enabled) {
            val shownSet = PrefUtils.getStringSet(this, "prefTaskIdSetShownEnterAd")
            if (!shownSet.contains(imageName)) {
                shownSet.add(imageName)
                PrefUtils.putStringSet(this, "prefTaskIdSetShownEnterAd", shownSet)
                SyncManager.markChanged(this, "type_shared_preference")
            }
        }
    }

    /**
     * Each cycle moves translationY from 0 to -distance and back. With repeatCount 2 the cycle
     * plays three times at 333 ms each after a 100 ms delay, so the bounce lasts about 1.1
     * seconds.
     */
    fun animateIabButton() {
        if (iabAnimationDone) return
        iabAnimationDone = true
        val distance = resources.getDimension(R.dimen.iab_store_icon_animation_distance)
        val animator = ObjectAnimator.ofFloat(iabView, "translationY", 0f, -distance, 0f)
        animator.repeatCount = 2
        animator.duration = 333L
        animator.interpolator = AccelerateDecelerateInterpolator()
        animator.startDelay = 100L
        animator.start()
    }

    /**
     * The fly target is the hint button, or the card event counter when isCardEvent is true. The
     * counter is bound only when enableCardEvent was true in onCreate.
     */
    fun createHintTarget(isCardEvent: Boolean): HintFlyTarget {
        val anchorView: View = if (!isCardEvent) {
            hintView
        } else {
            clCardEventItemCountContainer
        }
        return HintFlyTarget(anchorView, this, isCardEvent)
    }

    /**
     * A lookup that finds no brief leaves the cache at -1, so the repository is queried again on
     * the next call. Any value other than 0 or 1 is returned as 0; for example, a cached 2 returns
     * 0.
     */
    fun getTaskType(imageName: String): Int {
        if (taskType == -1) {
            val brief = PaintingTaskRepository.findBrief(imageName)
            taskType = brief?.taskType ?: -1
        }
        val type = taskType
        return if (type != 0 && type != 1) 0 else type
    }

    /**
     * Also removes the loading timeout. onStart calls this before reposting the timeout, which
     * keeps at most one copy queued.
     */
    fun dismissConfirmDialog() {
        confirmDialog?.dismissAllowingStateLoss()
        confirmDialog = null
        handler.removeCallbacks(loadingTimeoutRunnable)
    }

    /**
     * Sets the bar's maximum to the section count, then shows or hides the gift icons by comparing
     * the whole percent done with remote thresholds. Every path ends in updateProgressAndGifts,
     * which returns at once for a null task. Example: 50 of 200 sections is 25 percent; with a
     * double hints threshold of 30, the gift shows unless hints are unlimited.
     */
    fun updateProgressUi() {
        val task = currentTask
        if (task != null) {
            progressBar.max = task.sectionCount
            progressBar.visibility = View.VISIBLE
            val percent = if (task.sectionCount > 0) task.executedSectionCount * 100 / task.sectionCount else 0
            val doubleHints: Boolean = FeatureFlags.doubleHints
            if (doubleHints) {
                val sharedPreferences = applicationContext.getSharedPreferences("misc_prefs", Context.MODE_PRIVATE)
                if (sharedPreferences.getBoolean("prefShowDoubleHints", true)) {
                    val giftProgress = FirebaseRemoteConfigManager.getInstance().getDoubleHintsProgress()
                    val cardProgress = FirebaseRemoteConfigManager.getInstance().getCardAwardProgress()
                    val progress = percent.toLong()
                    if (progress >= giftProgress) {
                        ivGift.visibility = View.GONE
                    } else if (!hasUnlimitedHints) {
                        if (ivGift.visibility == View.GONE) {
                            // Made visible through a posted message, and the creation event is
                            // reported only on the switch from GONE to VISIBLE, not on every
                            // progress update.
                            progressBar.post { ivGift.visibility = View.VISIBLE }
                            Analytics.Tracker.reportSimpleEvent("DoubleHints_Gift_onCreate")
                        }
                    } else {
                        ivGift.visibility = View.GONE
                    }
                    // At or past the card threshold the card icon is removed and the rest of this
                    // block is skipped.
                    if (progress >= cardProgress) {
                        ivCardGift.visibility = View.GONE
                        updateProgressAndGifts()
                        return
                    }
                    // The card gift appears only when it is hidden, collection is enabled and the
                    // active event is not fully unlocked. With the new event tab the remote
                    // collect switch is not checked again here.
                    if (ivCardGift.visibility == View.GONE && enableCardEvent) {
                        val activateEvent = CardEventInfo.getActivateEvent()
                        if (!(activateEvent != null && activateEvent.isAllUnlocked)) {
                            val enableNewEventTab: Boolean = FeatureFlags.enableNewEventTab
                            val collectEnabled = if (!enableNewEventTab) {
                                FirebaseRemoteConfigManager.getInstance(this).isPropsCollectEnabled()
                            } else {
                                true
                            }
                            if (collectEnabled) {
                                progressBar.post { ivCardGift.visibility = View.VISIBLE }
                            }
                        }
                    }
                    updateProgressAndGifts()
                    return
                }
            }
            // When double hints are off by feature flag or by preference, both gift icons are
            // hidden.
            ivGift.visibility = View.GONE
            ivCardGift.visibility = View.GONE
        }
        updateProgressAndGifts()
    }

    val isLoadingVisible: Boolean
        get() = loadingView.visibility == View.VISIBLE

    /**
     * Reports whether hintRewardAd has loaded. doubleHintsTimer polls it, and updateHintRewardText
     * starts a load when it is false.
     */
    fun isInterstitialLoaded(): Boolean {
        return hintRewardAd.isLoaded()
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        // A make_reward result grants the default count and takes precedence over a merchandise
        // result. hasPendingHintRefresh is set before the reward is shown.
        if (requestCode == 101 && resultCode == Activity.RESULT_OK) {
            // A missing data intent counts as neither a reward nor a purchase, so nothing is
            // granted.
            val makeReward = data?.getBooleanExtra("make_reward", false) ?: false
            val merchandise = data?.getParcelableExtra<Merchandise>("merchandise_info")
            if (makeReward) {
                hasPendingHintRefresh = true
                showRewardOrAd(HintsManager.defaultHints)
            } else if (merchandise != null) {
                hasPendingHintRefresh = true
                showRewardOrAd(merchandise.count)
            }
        }
    }

    override fun onBackPressed() {
        // Set by saveAndExit, so presses during the exit save do nothing.
        if (exitRequested) return
        val task = currentTask
        // With no task or zero sections the default back runs at once, before the percentage below
        // would divide by the section count.
        if (task == null || task.sectionCount == 0) {
            super.onBackPressed()
            return
        }

        val timeSinceStart = System.currentTimeMillis() - startTime
        if (timeSinceStart <= 30000L) {
            val params = Bundle()
            params.putString("cardName", task.id)
            Analytics.Tracker.reportEvent(params, "PaintingTaskActivity_30sBack_onClick")
        }

        // Integer percentage: 120 of 200 gives 60, which opens the exit confirm dialog in flavors
        // that use it. 99 of 200 gives 49 and exits directly. The dialog's exit choice calls the
        // same saveAndExit.
        val executed = task.executedSectionCount
        val total = task.sectionCount
        val progress = executed * 100 / total

        if (progress >= 50 && FlavorConfig.isExitConfirmFlavor()) {
            val dialog = ExitConfirmDialog.newInstance(progress)
            dialog.listener = object : ExitConfirmDialog.OnExitListener {
                override fun onExit() {
                    saveAndExit()
                }
            }
            dialog.show(supportFragmentManager, "exit_detail_confirm")
            return
        }

        saveAndExit()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The anim-effect setting comes from misc_prefs, with the feature flag as the default, and
        // is always off on low-end devices.
        isAnimEffectEnabled = if (!PaintingApplication.isLowEndDevice) {
            val defaultValue: Boolean = FeatureFlags.paintAnimEffect
            val sharedPreferences = applicationContext.getSharedPreferences("misc_prefs", Context.MODE_PRIVATE)
            sharedPreferences.getBoolean("prefAnimEffectThumbnail", defaultValue)
        } else {
            false
        }
        val enableNewEventTab: Boolean = FeatureFlags.enableNewEventTab
        // With the new event tab, tasks launched as card tasks never collect card props on this
        // screen.
        if (enableNewEventTab && intent.getBooleanExtra("is_card_task", false)) {
            enableCardEvent = false
        }
        screenOrientation = requestedOrientation
        val remoteConfig = FirebaseRemoteConfigManager.getInstance(applicationContext)
        // Missing remote values fall back to the config's own default for auto_save. This flag
        // gates saveProgressIfNeeded(true).
        autoSaveEnabled = remoteConfig.getBoolean("auto_save", remoteConfig.defaults["auto_save"] as Boolean)
        val extraId = intent.getStringExtra("extra_id")
        val dailyDateExtra = intent.getStringExtra("daily_date")
        // dailyDate is taken only from a non-empty extra, and the daily open event is reported
        // with it.
        if (dailyDateExtra != null && dailyDateExtra.isNotEmpty()) {
            dailyDate = dailyDateExtra
            val bundle = Bundle()
            bundle.putString("cardName", extraId.toString())
            Analytics.Tracker.reportEvent(bundle, "Daily_PaintingTask_onCreate")
        }
        setContentView(R.layout.activity_painting_task)
        rootLayout = findViewById(R.id.all)
        val onSaleView = findViewById<LottieAnimationView>(R.id.lv_on_sale)
        // The sale badge shows only while the current time lies strictly between two fixed
        // calendar instants and the flavor is not classic, event or free.
        val saleStart = Calendar.getInstance()
        saleStart.set(2021, 11, 1, 0, 0, 0)
        val saleEnd = Calendar.getInstance()
        saleEnd.set(2022, 0, 6, 0, 0, 0)
        val now = Date()
        val inSalePeriod = now.before(saleEnd.time) && saleStart.time.before(now)
        onSaleView.visibility = if (inSalePeriod && !FlavorConfig.isClassicFlavor() && !FlavorConfig.isEventFlavor() &&
            !FlavorConfig.isFreeFlavor()
        ) View.VISIBLE else View.GONE
        findViewById<AppCompatImageView>(R.id.iv_navigation).setOnClickListener(ToolbarClickListener(0, this))
        if (FlavorConfig.isChristmasFlavor()) {
            // The Christmas store button is looked up by resource name at runtime and hidden for
            // premium users.
            val christmasStore = findViewById<ImageView>(resources.getIdentifier("christmas_store", "id", packageName))
            christmasStore.visibility = if (BillingManager.isPremium()) View.GONE else View.VISIBLE
            christmasStore.setOnClickListener(StoreClickListener(0, this))
        }
        ivSave = findViewById(R.id.iv_save)
        tvProgress = findViewById(R.id.tv_progress)
        progressBar = findViewById(R.id.progressbar)
        ivSettings = findViewById(R.id.iv_settings)
        iabView = findViewById(R.id.iab_btn_top)
        val disableIab: Boolean = FeatureFlags.disableIAB
        // Later rules override earlier ones for the store button. The feature flag, premium
        // status, the Christmas flavor and the remote IAB switch can each hide it. With the new
        // event tab, a final check sets it outright: visible when the user is premium or the store
        // entry is enabled, and props collection is also enabled.
        if (disableIab || BillingManager.isPremium()) {
            iabView.visibility = View.GONE
        }
        if (FlavorConfig.isChristmasFlavor()) {
            iabView.visibility = View.GONE
        }
        if (FlavorConfig.hideSettingsButton) {
            ivSettings.visibility = View.GONE
        }
        if (!FirebaseRemoteConfigManager.getInstance().isIabEnabled()) {
            iabView.visibility = View.GONE
        }
        if (enableNewEventTab) {
            val showIab = !(!BillingManager.isPremium() && !FirebaseRemoteConfigManager.getInstance(this).isStoreEntryEnabled() ||
                    !FirebaseRemoteConfigManager.getInstance(this).isPropsCollectEnabled())
            iabView.visibility = if (showIab) View.VISIBLE else View.GONE
        }
        hintView = findViewById(R.id.hint_btn)
        taskView = findViewById(R.id.task_view)
        taskView.setTaskViewTouchListener(taskViewTouchListener)
        taskView.setTaskViewStateChangedListener(taskViewStateListener)
        ivTouchAnimation = findViewById(R.id.iv_touch_animation)
        sectionRevealView = findViewById(R.id.iv_section_reveal)
        ivResetScale = findViewById(R.id.iv_reset_scale)
        ivResetScale.setOnClickListener(ClickDispatcher2(this, 14))
        rvGroupIdList = findViewById(R.id.group_id_list)
        if (!PaintingApplication.isLowEndDevice) {
            // colorDoneAnimationView stays null on low-end devices, so users of it must handle
            // null.
            colorDoneAnimationView = findViewById(resources.getIdentifier("color_done_animation_view", "id", packageName))
        }
        groupIdAdapter = GroupIdAdapter(this)
        rvGroupIdList.adapter = groupIdAdapter
        groupIdAdapter.onGroupClickListener = GroupClickListener(this)
        groupIdLayoutManager = LinearLayoutManager(this)
        // The group list's layout direction follows the configuration's orientation value, read
        // once at creation.
        groupIdLayoutManager.orientation = if (resources.configuration.orientation == 2) 1 else 0
        rvGroupIdList.layoutManager = groupIdLayoutManager
        loadingView = findViewById(R.id.loading)
        // The overlay is shown before the task loads, and the guards in showLoading stop later
        // calls from restarting it.
        showLoading()
        val preloadItem = PaintingApplication.preloadItem
        val loadingItem = loadingHelper
        // For wallpaper preloads, the loading image is resized to the helper's dp size converted
        // to pixels, width first and height second.
        if (preloadItem.isWallpaper) {
            val ivLoadingImage = loadingItem.ivLoadingImage
            if (ivLoadingImage != null) {
                val layoutParams = ivLoadingImage.layoutParams
                if (layoutParams != null) {
                    val imageSize = loadingHelper.getImageSize()
                    ivLoadingImage.layoutParams.width = DensityUtils.dpToPx(imageSize[0]).toInt()
                    ivLoadingImage.layoutParams.height = DensityUtils.dpToPx(imageSize[1]).toInt()
                }
                ivLoadingImage.layoutParams = layoutParams
                ivLoadingImage.invalidate()
            }
        }
        loadingItem.loadUri(preloadItem)
        val designerName = preloadItem.designerName
        val titleItem = loadingHelper
        // The designer label is set only when the preload supplies a non-empty name.
        if (designerName != "") {
            titleItem.tvLoadingImage?.text = designerName
        }
        hintView.setOnClickListener(SubmitClickListener(this, 13))
        hintView.setOnLongClickListener(HintLongClickListener(this))
        stubPaintGuide = findViewById(R.id.stub_paint_guide)
        stubHintGuide = findViewById(R.id.stub_hint_guide)
        val cardEventStub = findViewById<ViewStub>(R.id.stub_card_event_count)
        // The card event counter stub is inflated and its lateinit views are bound only here. Any
        // code that touches clCardEventItemCountContainer or tvCardEventItemCount must first check
        // enableCardEvent.
        if (enableCardEvent) {
            cardEventStub.inflate()
            clCardEventItemCountContainer = findViewById(R.id.cl_card_event_item_count_container)
            tvCardEventItemCount = clCardEventItemCountContainer.findViewById(R.id.tv_item_count)
            if (!enableNewEventTab) {
                // Without the new event tab, the event's icon URL fills the tips and card images,
                // is loaded into the container through a TargetViewAdapter, and is kept in
                // cardEventIconUrl. The counter shows the event's saved item count, or 0 if there
                // is none.
                val topPropsIcon = CardEventInfo.getActivateEvent()?.topPropsIcon
                if (topPropsIcon != null) {
                    ImageLoader.load(findViewById<AppCompatImageView>(R.id.iv_card_event_tips), topPropsIcon, null)
                    ImageLoader.load(findViewById<AppCompatImageView>(R.id.iv_card), topPropsIcon, null)
                    val container = clCardEventItemCountContainer
                    // Glide is started only when the container's context is valid.
                    if (ContextUtils.isValidContext(container.context)) {
                        val target = TargetViewAdapter(container)
                        @Suppress("UNCHECKED_CAST")
                        (GlideRequests.prepare(Glide.with(container.context).asDrawable().load(topPropsIcon)) as RequestBuilder<Drawable>)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .into(target)
                    }
                    cardEventIconUrl = topPropsIcon
                }
                val itemCount = CardEventInfo.getActivateEvent()?.cardEventSaveInfo?.itemCount ?: 0
                tvCardEventItemCount.text = getString(R.string.watch_ad_to_unlock_dialog_button_diamond_count, itemCount)
            } else {
                // With the new event tab, fixed drawables are used and the count comes from
                // prefEventsPropsCount, where a stored -1 shows the unlimited text instead of a
                // number.
                clCardEventItemCountContainer.setBackgroundResource(R.drawable.top_props_icon)
                findViewById<AppCompatImageView>(R.id.iv_card).setImageResource(R.drawable.top_props_icon)
                findViewById<AppCompatImageView>(R.id.iv_card_event_tips).setImageResource(R.drawable.top_gather_props_icon)
                val sharedPreferences = applicationContext.getSharedPreferences("misc_prefs", Context.MODE_PRIVATE)
                val propsCount = sharedPreferences.getInt("prefEventsPropsCount", 0)
                if (propsCount != -1) {
                    tvCardEventItemCount.text = getString(R.string.watch_ad_to_unlock_dialog_button_diamond_count, propsCount)
                } else {
                    tvCardEventItemCount.text = getString(R.string.christmas_promotion_store_btn_hint_title_unlimited)
                }
            }
        }
        ivGift = findViewById(R.id.iv_gift)
        ivCardGift = findViewById(R.id.iv_card_gift)
        clDoubleHints = findViewById(R.id.cl_double_hints)
        cardAwardView = findViewById(R.id.cl_card_award)
        clDoubleHints.setOnClickListener(DoubleHintsClickListener(this))
        cardAwardView.setOnClickListener(PaintingClickListener(1, this))
        progressDoubleHints = findViewById(R.id.progress_double_hints)
        progressCardAward = findViewById(R.id.progress_card_award)
        ivSettings.setOnClickListener(ToolbarClickListener(1, this))
        Analytics.Tracker.reportSimpleEvent("PaintingTaskActivity_Settings_onCreate")
        iabView.setOnClickListener(StoreClickListener(1, this))
        tvHintRewardCount = findViewById(R.id.tv_hint_reward_count)
        adView = findViewById(R.id.ad_view)
        // The banner view observes this activity's lifecycle.
        lifecycle.addObserver(adView)
        rewardNotifyView = findViewById(R.id.reward_notify)
        stubPlayMusic = findViewById(R.id.stub_play_music)
        // The daily module source is used once: it is reported and then cleared, so later screens
        // do not report it again.
        val moduleFrom = DailyModuleTracker.fromSource
        if (moduleFrom != null) {
            val bundle = Bundle()
            bundle.putString("cardName", extraId)
            bundle.putString("from", moduleFrom)
            Analytics.Tracker.reportEvent(bundle, "Daily_ModulePic_PaintingTask_onCreate")
            DailyModuleTracker.fromSource = null
        }
        // The id falls back to the text Null, so only an empty id extra takes the finish() branch.
        // In that case neither ViewModel is created.
        val viewModelTaskId = intent.getStringExtra("extra_id") ?: "Null"
        if (TextUtils.isEmpty(viewModelTaskId)) {
            finish()
        } else {
            paintingViewModel = ViewModelProviders.of(this, PaintingViewModelFactory(application, viewModelTaskId))
                .get(PaintingViewModel::class.java)
            // The task LiveData is observed with a TaskObserver bound to this activity and the id.
            // The hint count and unlimited flags have their own observers.
            paintingViewModel.getTaskLiveData().observe(this, TaskObserver(this, viewModelTaskId))
            hintRewardViewModel = ViewModelProviders.of(this, AppViewModelFactory(application, 1))
                .get(HintRewardViewModel::class.java)
            hintRewardViewModel.hintCountLiveData.observe(this, ChangeDispatcher(this, 5))
            hintRewardViewModel.unlimitedLiveData.observe(this, ScreenObserver(this, 1))
        }
        updateHintRewardText()
        // Badges are observed only when the feature flag is on and the launch intent carries an
        // id.
        if (FeatureFlags.badgeEnabled) {
            val badgeTaskId = intent.getStringExtra("extra_id")
            if (badgeTaskId != null) {
                @Suppress("UNCHECKED_CAST")
                (PaintingTaskHelper.observeBadges() as LiveData<List<BadgeInfo>>)
                    .observe(this, BadgeTaskObserver(this, badgeTaskId))
            }
        }
        // Unless ads load on demand, the hint reward and unlock ads start loading now; with
        // on-demand loading, updateHintRewardText and activatedGroupListener load them when
        // needed. The exit ad always loads, and the preload runnable fires after 5 seconds unless
        // onStop runs first.
        if (!AdPolicy.loadOnDemand) {
            hintRewardAd.load(this, null)
            unlockColorAd.load(this, null)
        }
        handler.postDelayed(adPreloadRunnable, 5000L)
        exitAd.load(this, null)
        val hintsManager = HintsManager.instance
        // onDestroy removes this same runnable from the listeners.
        synchronized(hintsManager.listeners) {
            hintsManager.listeners.add(hintRewardRunnable)
        }
        val taskId = intent.getStringExtra("extra_id") ?: "Null"
        from = intent.getStringExtra("from") ?: "Null"
        // The open event is reported each time the task info LiveData emits. The category is added
        // only when taskListKey is present, and the user type is appended to the card name.
        PaintingTaskHelper.observeTaskInfo(taskId).observe(this, Observer<TaskInfo?> { taskInfo ->
            val category = taskInfo?.taskListKey
            val bundle = Bundle()
            if (category != null) {
                bundle.putString("category", category)
            }
            bundle.putString("cardName", taskId + "_" + Analytics.newUserType)
            bundle.putString("from", from)
            Analytics.Tracker.reportEvent(bundle, "PaintingTaskActivity_onCreate")
        })
        // This call also fills the taskType cache. Type 1 tasks report two extra wallpaper events.
        if (getTaskType(taskId) == 1) {
            val clickBundle = BundleHelper.of("cardName", taskId)
            clickBundle.putString("from", from)
            Analytics.Tracker.reportEvent(clickBundle, "Wallpaper_Image_onClick")
            val createBundle = Bundle()
            createBundle.putString("cardName", taskId)
            Analytics.Tracker.reportEvent(createBundle, "Wallpaper_PaintingTaskActivity_onCreate")
        }
        // Only the sources listed here report an extra event. The card, puzzle and badge sources
        // report once per event whose resource list contains this task, so a task in two events
        // yields two reports. Puzzle events count only when they come from the server.
        when (from) {
            "voting" -> logCardEvent(taskId, "VoteEvent_PaintingTask_onCreate")
            "easter" -> logCardEvent(taskId, "EasterEvent_PaintingTask_onCreate")
            "constellations" -> logCardEvent(taskId, "GachaEvent_PaintingTask_onCreate")
            "badge_quest" -> logCardEvent(taskId, "CollectionCategory_PaintingTask_onCreate")
            "swim_event" -> logCardEvent(taskId, "BikiniEvent_PaintingTask_onCreate")
            "furious_racing" -> logCardEvent(taskId, "RacingEvent_PaintingTask_onCreate")
            "princess_event" -> logCardEvent(taskId, "PrincessEvent_PaintingTask_onCreate")
            "card_event" -> {
                for (info in CardEventInfo.cardInfoMap.values) {
                    val ids = info.resList.map { it.id }
                    if (ids.contains(taskId)) {
                        val bundle = BundleHelper.of("cardName", taskId)
                        bundle.putString("eventKey", info.id ?: "")
                        Analytics.Tracker.reportEvent(bundle, "CardEvent_PaintingTask_onCreate")
                    }
                }
            }
            "puzzle_event" -> {
                for (info in PuzzleEventInfo.puzzleInfoMap.values) {
                    if (info.isFromServer()) {
                        val ids = info.resList.map { it.id }
                        if (ids.contains(taskId)) {
                            val bundle = BundleHelper.of("cardName", taskId)
                            bundle.putString("eventKey", info.id ?: "")
                            Analytics.Tracker.reportEvent(bundle, "PuzzleEvent_PaintingTask_onCreate")
                        }
                    }
                }
            }
            "badge_event" -> {
                for (info in BadgeEventInfo.badgeInfoMap.values) {
                    val ids = info.resList.map { it.id }
                    if (ids.contains(taskId)) {
                        val bundle = BundleHelper.of("cardName", taskId)
                        bundle.putString("eventKey", info.id ?: "")
                        Analytics.Tracker.reportEvent(bundle, "BadgeEvent_PaintingTask_onCreate")
                    }
                }
            }
            "scratch_card_event" -> logCardEvent(taskId, "HalloweenScratch_PaintingTask_onCreate")
            "theme_detail" -> {
                val bundle = Bundle()
                bundle.putString("themeKey", intent.getStringExtra("extra_theme_key") ?: "")
                bundle.putString("cardName", taskId)
                Analytics.Tracker.reportEvent(bundle, "Theme_PaintingTask_onCreate")
            }
            "exhibition" -> logCardEvent(taskId, "Exhibition_PaintingTask_onCreate")
            "luckyFlop" -> logCardEvent(taskId, "Flop_PaintingTask_onCreate")
            "module_detail" -> logCardEvent(taskId, "Daily_PaintingTask_onCreate")
            "news_page" -> logCardEvent(taskId, "Newspage_PaintingTask_onCreate")
        }
        // The brief loads on an io thread and is handled on the main thread. The subscription is
        // kept in viewDisposable and disposed in onDestroy, so onSuccess cannot run after
        // teardown.
        Single.fromCallable(TaskBriefLoader(taskId)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(object : SingleObserver<PaintingTaskBrief> {
            override fun onError(e: Throwable) {
                val exception = RuntimeException("PaintingTaskActivity, task is null: $taskId")
                val manager = FirebaseRemoteConfigManager.getInstance()
                // Failures are reported as non-fatal for a sampled share: a ratio of zero or less
                // counts as 100. A ratio of 30 reports when a random number from 0 to 99 is below
                // 30, which is about 30 percent of the time.
                val ratio = manager.getLong(manager.defaults["non_fatal_report_ratio"] as Long, "non_fatal_report_ratio")
                if ((if (ratio <= 0L) 100L else ratio).toInt() > Random.nextInt(0, 100)) {
                    FirebaseCrashlytics.getInstance().recordException(exception)
                }
            }

            override fun onSuccess(task: PaintingTaskBrief) {
                val activity = this@PaintingTaskActivity
                activity.showGray = task.showGray
                activity.musicUrl = task.music
                // The music button is inflated only for a non-blank URL and when the playback gate
                // allows it. Music starts automatically if the play preference is on; otherwise
                // the button shows the paused icon with the spinner hidden.
                if (!activity.musicUrl.isNullOrBlank()) {
                    if (Mp3Player.PlaybackGate.shouldPlay()) {
                        val inflated = activity.stubPlayMusic.inflate()
                        val button = inflated as? PlayMusicButtonView
                        activity.playMusicButton = button
                        button?.visibility = View.VISIBLE
                        activity.playMusicButton?.setButtonOnClickListener(PaintingClickListener(0, activity))
                    }
                }
                if (!task.music.isNullOrBlank()) {
                    val sharedPreferences = activity.applicationContext.getSharedPreferences("misc_prefs", Context.MODE_PRIVATE)
                    if (sharedPreferences.getBoolean("prefPlayPaintingMusic", true)) {
                        activity.startMusic()
                    } else {
                        activity.playMusicButton?.let {
                            it.playMusicIcon.setImageResource(R.drawable.ic_music_suspend)
                            it.loadingBar.visibility = View.GONE
                        }
                    }
                }
            }

            override fun onSubscribe(d: Disposable) {
                viewDisposable = d
            }
        })
        // The first opening only marks the start paint guide as shown and flags shared preferences
        // for sync.
        if (!PrefUtils.getBoolean(this, "prefStartPaintGuideShown", false)) {
            PrefUtils.putBoolean(this, "prefStartPaintGuideShown", true)
            SyncManager.markChanged(this, "type_shared_preference")
        }
        PrefUtils.getPrefs(this).registerOnSharedPreferenceChangeListener(prefChangeListener)
        val journeyStage = intent.getIntExtra("extra_journey_stage", 0)
        if (journeyStage != 0) {
            val stage = SeasonalEvent.EventFinder.findById(journeyStage)
            if (stage != null) {
                val bundle = Bundle()
                bundle.putString("extra_theme_name", stage.title)
                bundle.putString("cardName", taskId)
                Analytics.Tracker.reportEvent(bundle, "HalloweenJourney_PaintingTask_onCreate")
            }
        }
        // With the old event tab, an active event with lotteryPropsNum 150 gives 50, and no active
        // event leaves 0.
        if (!FeatureFlags.enableNewEventTab) {
            val activateEvent = CardEventInfo.getActivateEvent()
            if (activateEvent != null) {
                cardEventItemCount = activateEvent.lotteryPropsNum - 100
            }
        } else {
            cardEventItemCount = 500
        }
        // The loop runs over a snapshot of the map. The flag becomes true if any puzzle event has
        // not finished this task, and nothing here resets it.
        for ((_, info) in PuzzleEventInfo.puzzleInfoMap.toList()) {
            if (!info.puzzleEventSaveInfo.finishedTaskIdSet.contains(taskId)) {
                canShowUnlockDialog = true
            }
        }
    }

    /**
     * Builds the common bundle for a source-specific open event, with the task id as cardName.
     */
    private fun logCardEvent(taskId: String, eventName: String) {
        val bundle = Bundle()
        bundle.putString("cardName", taskId)
        Analytics.Tracker.reportEvent(bundle, eventName)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The hint listener is removed first and every ad controller is destroyed before the view
        // and session teardown.
        HintsManager.instance.listeners.remove(hintRewardRunnable)
        hintRewardAd.destroy()
        unlockColorAd.destroy()
        exitAd.destroy()
        leaveAd.destroy()
        groupListAd.destroy()
        extraAd.destroy()
        // While an exit save is running, that save still uses editSession, so it is not released
        // here. The reference is dropped in both cases.
        if (!isSavingTask) {
            editSession?.release()
        }
        editSession = null
        taskView.recycle()
        unlockColorTimer.cancel()
        val shake = giftShakeAnimation
        shake.handler.removeCallbacks(shake.runnable)
        shake.isStopped = true
        activateTimer.cancel()
        val timer = durationTimer
        if (timer != null) {
            val taskId = intent.getStringExtra("extra_id")
            if (taskId != null) {
                timer.stop()
                // Whole seconds; for example, 125400 ms is reported as 125.
                val duration = timer.elapsedMs / 1000
                val oneTimeDone = isOneTimeDone
                val bundle = Bundle()
                bundle.putString("cardName", taskId)
                bundle.putLong("duration", duration)
                bundle.putString("oneTimeDone", oneTimeDone.toString())
                Analytics.Tracker.reportEvent(bundle, "PaintingTaskActivity_Duration")
                // The second analytics sink is used only when the tracker has a context, and there
                // the duration is sent as a string.
                if (Analytics.Tracker.ensureContext()) {
                    val secondaryBundle = BundleHelper.of("cardName", taskId)
                    secondaryBundle.putString("duration", duration.toString())
                    secondaryBundle.putString("oneTimeDone", oneTimeDone.toString())
                    AnalyticsFlags.logEvent(secondaryBundle, "PaintingTaskActivity_Duration")
                }
                // Resetting the state and times lets the timer start from zero next time.
                if (timer.state == "stop" || timer.state == "start") {
                    timer.state = "none"
                    timer.elapsedMs = 0L
                    timer.startMs = 0L
                }
            }
        }
        val sharedPreferences = applicationContext.getSharedPreferences("misc_prefs", Context.MODE_PRIVATE)
        sharedPreferences.unregisterOnSharedPreferenceChangeListener(prefChangeListener)
        viewDisposable?.dispose()
        musicPlayer?.stop()
    }

    override fun onPause() {
        super.onPause()
        isResumed = false
        durationTimer?.stop()
        musicPlayer?.pause()
        // All six controllers are inactive while paused; onResume turns them back on.
        hintRewardAd.isActive = false
        unlockColorAd.isActive = false
        exitAd.isActive = false
        leaveAd.isActive = false
        groupListAd.isActive = false
        extraAd.isActive = false
    }

    override fun onResume() {
        super.onResume()
        isResumed = true
        // System UI flags are added to the decor view's current flags and applied again on every
        // resume.
        val flags = window.decorView.systemUiVisibility or 0x400 or 4 or 0x100 or 0x1000
        window.decorView.systemUiVisibility = flags
        // The store button bounce is tried only once a task is loaded.
        if (currentTask != null) {
            animateIabButton()
        }
        durationTimer?.start()
        val player = musicPlayer
        if (player != null) {
            val sharedPreferences = applicationContext.getSharedPreferences("misc_prefs", Context.MODE_PRIVATE)
            // A player exists only after startMusic, and it resumes only while the play preference
            // is on.
            if (sharedPreferences.getBoolean("prefPlayPaintingMusic", true)) {
                player.resume()
            }
        }
        hintRewardAd.isActive = true
        unlockColorAd.isActive = true
        exitAd.isActive = true
        leaveAd.isActive = true
        groupListAd.isActive = true
        extraAd.isActive = true
    }

    override fun onStart() {
        super.onStart()
        isStarted = true
        // This also removes any queued loading timeout, so after the repost exactly one timeout is
        // pending, 15 seconds out.
        dismissConfirmDialog()
        handler.postDelayed(loadingTimeoutRunnable, 15000L)
        if (doubleHintsOpenGiftAnim) {
            doubleHintsTimer.start()
        }
    }

    override fun onStop() {
        super.onStop()
        isStarted = false
        // A stop save needs a change, must not happen during an exit, and needs at least one
        // filled section. recordTaskFinished still runs when nothing is filled, and needSave is
        // cleared in every case.
        val shouldSave = needSave || editSession?.isChanged == true
        if (shouldSave && !isExiting) {
            val task = currentTask
            if (task != null) {
                if (task.executedSectionCount > 0) {
                    saveProgressIfNeeded(false)
                }
                recordTaskFinished(task.id)
            }
        }
        needSave = false
        dismissConfirmDialog()
        // All three handler runnables are removed so none of them fires while stopped. The double
        // hints poll is cancelled as well.
        handler.removeCallbacks(loadingTimeoutRunnable)
        handler.removeCallbacks(adPreloadRunnable)
        handler.removeCallbacks(delayedUiRunnable)
        doubleHintsTimer.cancel()
        musicPlayer?.pause()
    }

    /**
     * Journey-stage launches use the journey intent and skip the theme extras. Others carry the
     * theme and module extras of this launch intent, with empty strings for missing values.
     */
    fun openFinishPage(imageName: String, type: Int) {
        val themeKey = intent.getStringExtra("extra_theme_key") ?: ""
        val themeName = intent.getStringExtra("extra_theme_name") ?: ""
        val themeBrief = intent.getStringExtra("extra_theme_brief") ?: ""
        val themePreview = intent.getStringExtra("extra_theme_preivew") ?: ""
        val moduleKey = intent.getStringExtra("extra_module_key") ?: ""
        val journeyStage = intent.getIntExtra("extra_journey_stage", 0)
        val finishIntent = if (journeyStage != 0) {
            TaskFinishedWithRecommendListActivity.createJourneyIntent(this, imageName, from, type, journeyStage, false)
        } else {
            TaskFinishedWithRecommendListActivity.createIntent(
                this, imageName, from, type, themeKey, themeName, themeBrief, themePreview, moduleKey
            )
        }
        finishIntent.putExtra("extra_is_can_show_unlock_dialog", canShowUnlockDialog)
        if (dailyDate.isNotEmpty()) {
            finishIntent.putExtra("daily_date", dailyDate)
        }
        startActivitySafely(this, finishIntent)
    }

    fun startMusic() {
        val url = musicUrl
        // The listener mirrors player state on the music button: playing or resumed shows the play
        // icon, paused or stopped shows the suspend icon, and only a pending play request shows
        // the spinner.
        val callback = object : Mp3Player.PlaybackListener {
            override fun onPlayRequested() {
                playMusicButton?.let {
                    it.playMusicIcon.setImageResource(R.drawable.ic_music_play)
                    it.loadingBar.visibility = View.VISIBLE
                }
            }

            override fun onPause() {
                playMusicButton?.let {
                    it.playMusicIcon.setImageResource(R.drawable.ic_music_suspend)
                    it.loadingBar.visibility = View.GONE
                }
            }

            override fun onPlay() {
                playMusicButton?.let {
                    it.playMusicIcon.setImageResource(R.drawable.ic_music_play)
                    it.loadingBar.visibility = View.GONE
                }
            }

            override fun onResume() {
                playMusicButton?.let {
                    it.playMusicIcon.setImageResource(R.drawable.ic_music_play)
                    it.loadingBar.visibility = View.GONE
                }
            }

            override fun onStop() {
                playMusicButton?.let {
                    it.playMusicIcon.setImageResource(R.drawable.ic_music_suspend)
                    it.loadingBar.visibility = View.GONE
                }
            }
        }
        AppLog.d(Mp3Player.TAG, "get url=$url")
        // When the gate refuses playback, musicPlayer becomes null and nothing plays, but the
        // music event below is still reported.
        val player = if (!Mp3Player.PlaybackGate.shouldPlay()) null else Mp3Player(this, url, callback)
        musicPlayer = player
        player?.play()
        val taskId = intent.getStringExtra("extra_id")
        val bundle = BundleHelper.of("cardName", taskId)
        Analytics.Tracker.reportEvent(bundle, "PaintingTaskActivity_Music_onCreate")
    }

    fun saveAndExit() {
        val task = currentTask
        // With no task the default back runs. Otherwise loading is shown and isExiting and
        // exitRequested are set first, so onStop skips its own save and later back presses are
        // ignored.
        if (task != null) {
            showLoading()
            isExiting = true
            exitRequested = true
            val savedListener = object : PaintingTaskManager.OnTaskSavedListener {
                // The save callback clears isSavingTask whether or not the save succeeded, then
                // leaves through the base back handling if resumed, or through finish() otherwise.
                override fun onTaskSaved(success: Boolean) {
                    isSavingTask = false
                    hideLoading()
                    if (isResumed) {
                        superOnBackPressed()
                    } else {
                        finish()
                    }
                }
            }
            // The exit ad needs AppFlags and at least 50 percent done, for example 100 of 200
            // sections. It is requested at the same time as the save, and once shown it turns off
            // the window's exit animation.
            if (AppFlags.enabled && task.executedSectionCount * 100 / task.sectionCount >= 50) {
                exitAd.show(this, object : AdManager.AdCallback() {
                    override fun onShown() {
                        window.setWindowAnimations(0)
                        Analytics.Tracker.reportRewardShow("exit")
                    }
                })
            }
            val shouldSave = needSave || editSession?.isChanged == true
            // A save runs only when there is a change and at least one section is filled; the
            // callback then handles leaving. Without a save the activity finishes at once, and
            // recordTaskFinished runs without waiting for the save.
            if (shouldSave && task.executedSectionCount > 0) {
                isSavingTask = true
                paintingViewModel.saveTask(task, editSession, true, savedListener, true)
            } else {
                finish()
            }
            needSave = false
            recordTaskFinished(task.id)
        } else {
            super.onBackPressed()
        }
    }

    /**
     * Syncs the adapter's selection and the activated group's section counts, then scrolls to that
     * group's position. An activated id that is not in groupList, such as -1, leaves the scroll
     * unchanged.
     */
    fun scrollToActivatedGroup() {
        val task = currentTask ?: return

        val activatedGroup = task.getActivatedGroup()
        val groupSectionCount = task.getGroupSectionCount(activatedGroup)
        val groupExecutedCount = task.getGroupExecutedCount(activatedGroup)
        val adapter = groupIdAdapter
        if (adapter.selected != activatedGroup) {
            adapter.selected = activatedGroup
            adapter.notifyDataSetChanged()
        }
        groupIdAdapter.groupSectionCount = groupSectionCount
        groupIdAdapter.groupExecutedCount = groupExecutedCount
        groupIdAdapter.notifyDataSetChanged()
        val groupList = task.groupList
        if (groupList.isNotEmpty()) {
            val index = groupList.indexOfFirst { it.id == activatedGroup }
            if (index != -1) {
                rvGroupIdList.smoothScrollToPosition(index)
            }
        }
    }

    fun submitGroupList() {
        val task = currentTask ?: return
        val groupList = task.groupList
        groupIdAdapter.submitList(groupList)
        // With on-demand loading, fewer than 3 groups, the ad enabled in its config and not yet
        // loaded, the group list ad loads when AppFlags is on. For example, 2 groups qualify and 3
        // do not.
        if (AdPolicy.loadOnDemand && groupList.size < 3 && groupListAd.config.isEnabled(false) && !groupListAd.isLoaded()) {
            if (AppFlags.enabled) {
                groupListAd.load(this, null)
            }
        }
    }

    /**
     * Sets the bar and the percent text, starts the gift or card animations when thresholds are
     * crossed, and records the daily date on first progress.
     */
    fun updateProgressAndGifts() {
        val task = currentTask ?: return
        progressBar.progress = task.executedSectionCount
        val progress = IntRef()
        // The try block covers a zero section count, which throws on integer division; that case
        // is reported by sampling and shown as 0.
        progress.element = try {
            task.executedSectionCount * 100 / task.sectionCount
        } catch (e: Exception) {
            val exception = RuntimeException("setupProgress id=" + task.id, e)
            val manager = FirebaseRemoteConfigManager.getInstance()
            val ratio = manager.getLong(manager.defaults["non_fatal_report_ratio"] as Long, "non_fatal_report_ratio")
            if ((if (ratio <= 0L) 100L else ratio).toInt() > Random.nextInt(0, 100)) {
                FirebaseCrashlytics.getInstance().recordException(exception)
            }
            0
        }
        val giftProgress = FirebaseRemoteConfigManager.getInstance().getDoubleHintsProgress()
        val cardProgress = FirebaseRemoteConfigManager.getInstance().getCardAwardProgress()
        // A task with some sections filled never shows 0 percent: 1 of 300 is 0 by integer
        // division and is raised to 1.
        if (progress.element == 0 && task.executedSectionCount != 0) {
            progress.element = 1
        }
        tvProgress.text = getString(R.string.n_percentage, progress.element)
        // The percent box is handed to a runnable posted on the progress bar, which reads it on a
        // later message.
        progressBar.post(DispatchRunnable3(27, this, progress))
        val doubleHints: Boolean = FeatureFlags.doubleHints
        if (doubleHints) {
            val sharedPreferences = applicationContext.getSharedPreferences("misc_prefs", Context.MODE_PRIVATE)
            if (sharedPreferences.getBoolean("prefShowDoubleHints", true)) {
                // For a visible gift icon at or past the threshold, the shake stops, the card
                // award animation is cancelled, the icon hides and the gift-opening animation
                // plays. Within 20 points below the threshold the icon shakes instead. With
                // threshold 60: 45 shakes, 60 opens, and 39 does nothing.
                if (ivGift.visibility == View.VISIBLE) {
                    val currentProgress = progress.element.toLong()
                    if (currentProgress >= giftProgress) {
                        val shake = giftShakeAnimation
                        shake.handler.removeCallbacks(shake.runnable)
                        shake.isStopped = true
                        cardAwardAnim.isCancelled = true
                        ivGift.visibility = View.GONE
                        playDoubleHintsGiftAnimation()
                        val bundle = Bundle()
                        bundle.putString("progress", "${FirebaseRemoteConfigManager.getInstance().getDoubleHintsProgress()}%")
                        Analytics.Tracker.reportEvent(bundle, "DoubleHints_Icon_onCreate")
                    } else if (currentProgress >= giftProgress - 20) {
                        val shake = giftShakeAnimation
                        shake.giftView = findViewById(R.id.iv_gift)
                        // The shake steps through 0, 10, 0, -10, 0 over 300 ms per cycle, and
                        // repeatCount 3 gives four cycles.
                        val animator = ValueAnimator.ofFloat(0f, 10f, 0f, -10f, 0f)
                        shake.animator = animator
                        animator.addUpdateListener(ShakeUpdateListener(shake))
                        shake.animator.addListener(ShakeEndListener(shake))
                        shake.animator.interpolator = LinearInterpolator()
                        shake.animator.repeatCount = 3
                        shake.animator.duration = 300L
                        giftShakeAnimation.isStopped = false
                        giftShakeAnimation.animator.start()
                    }
                }
                // The card award mirrors the gift: it cancels the double hints gift animation so
                // only one award plays, and it grants cardEventItemCount.
                if (ivCardGift.visibility == View.VISIBLE && progress.element.toLong() >= cardProgress && enableCardEvent) {
                    val activateEvent = CardEventInfo.getActivateEvent()
                    if (!(activateEvent != null && activateEvent.isAllUnlocked)) {
                        val shake = giftShakeAnimation
                        shake.handler.removeCallbacks(shake.runnable)
                        shake.isStopped = true
                        doubleHintsGiftAnimation.isCancelled = true
                        ivCardGift.visibility = View.GONE
                        playCardAwardAnimation(cardEventItemCount)
                        val eventId = CardEventInfo.getActivateEvent()?.id
                        if (eventId != null) {
                            val bundle = BundleHelper.of("progress", eventId)
                            Analytics.Tracker.reportEvent(bundle, "CardPropsReward_Icon_onCreate")
                        }
                    }
                }
                if (hasUnlimitedHints) {
                    ivGift.visibility = View.GONE
                }
            }
        }
        // In daily flavors the date is added once, after the first filled section, to a JSON list
        // stored under a flavor-specific key. A date already in the list is not added again.
        if (FlavorConfig.isDailyFlavor() && !dailyDateRecorded && task.executedSectionCount > 0) {
            val date = dailyDate
            val prefKey = if (FlavorConfig.isAltDailyFlavor()) {
                "prefBettyTaskDateList"
            } else {
                "prefTaskDateList"
            }
            val json = PrefUtils.getString(this, prefKey)
            val dateList = LoganSquare.parseList(json ?: "[]", String::class.java)
            if (!dateList.contains(date)) {
                dateList.add(date)
                val serialized = LoganSquare.serialize(dateList)
                PrefUtils.putString(this, prefKey, serialized)
            }
            dailyDateRecorded = true
        }
    }

    /**
     * Binds the holder's views on every call and chains three animators through their end
     * listeners: a 500 ms fly-in, a pulse between 1 and 0.84 that starts after 500 ms and runs
     * 2000 ms, then a 500 ms fly-out, about 3.5 seconds in total. The scale-reward flavor skips
     * the fly-in and pulse and uses a 1 second scale-in that leads into the fly-out.
     */
    private fun playDoubleHintsGiftAnimation() {
        val giftAnimation = doubleHintsGiftAnimation
        giftAnimation.ivGift = findViewById(R.id.iv_gift)
        giftAnimation.clContainer = findViewById(R.id.cl_double_hints_animation)
        giftAnimation.clDoubleHints = findViewById(R.id.cl_double_hints)
        giftAnimation.openGiftView = findViewById(R.id.open_gift_lottie_animation)
        giftAnimation.bgLight = findViewById<View>(resources.getIdentifier("bg_light", "id", packageName))
        // The holder keeps the activity only weakly. In the scale-reward flavor nothing starts if
        // the reference has been cleared.
        giftAnimation.activityRef = WeakReference<Activity>(this)
        giftAnimation.finishListener = DoubleHintsRewardListener(this)
        giftAnimation.isCancelled = false
        val bgLight = giftAnimation.bgLight
        if (bgLight != null) {
            // The light behind the gift turns from 0 to 180 degrees every 2 seconds and repeats
            // without end.
            val rotate = RotateAnimation(0f, 180f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f)
            rotate.duration = 2000L
            rotate.interpolator = LinearInterpolator()
            rotate.repeatCount = -1
            bgLight.startAnimation(rotate)
        }
        val showAnimator = ValueAnimator.ofFloat(0f, 1f)
        val pulseAnimator = ValueAnimator.ofFloat(1f, 0.84f, 1f, 0.84f, 1f)
        val hideAnimator = ValueAnimator.ofFloat(1f, 0f)
        giftAnimation.clContainer.visibility = View.VISIBLE
        // These four boxes hold the fly-in start and end coordinates and are shared with the
        // update listener. The fly-out has its own set below.
        val flyInFromX = FloatRef()
        val flyInFromY = FloatRef()
        val flyInToX = FloatRef()
        val flyInToY = FloatRef()
        showAnimator.addUpdateListener(FlyInAnimatorUpdateListener(giftAnimation, flyInFromX, flyInFromY, flyInToX, flyInToY))
        showAnimator.addListener(GiftFlyInEndListener(giftAnimation, pulseAnimator))
        showAnimator.duration = 500L
        pulseAnimator.addUpdateListener(GiftPulseUpdateListener(giftAnimation))
        pulseAnimator.addListener(GiftPulseEndListener(giftAnimation, hideAnimator))
        pulseAnimator.startDelay = 500L
        pulseAnimator.duration = 2000L
        val flyOutFromX = FloatRef()
        val flyOutFromY = FloatRef()
        val flyOutToX = FloatRef()
        val flyOutToY = FloatRef()
        hideAnimator.addUpdateListener(GiftFlyOutUpdateListener(giftAnimation, flyOutFromX, flyOutFromY, flyOutToX, flyOutToY))
        hideAnimator.addListener(ContainerAnimatorListener(giftAnimation))
        hideAnimator.duration = 500L
        if (FlavorConfig.isScaleRewardFlavor()) {
            val activity = giftAnimation.activityRef?.get()
            if (activity != null) {
                val scaleIn = AnimationUtils.loadAnimation(activity, R.anim.hint_reward_scale_in)
                scaleIn.duration = 1000L
                scaleIn.setAnimationListener(GiftScaleInListener(activity, giftAnimation, hideAnimator))
                giftAnimation.clContainer.startAnimation(scaleIn)
            }
        } else {
            showAnimator.start()
        }
    }

    /**
     * Works like the gift animation, but the middle step spins through 360 degrees for 2500 ms
     * after a 500 ms delay. Both count labels show the award as x followed by the number, for
     * example x50 for 50.
     */
    private fun playCardAwardAnimation(awardCount: Int) {
        val awardAnimation = cardAwardAnim
        awardAnimation.ivGift = findViewById(R.id.iv_gift)
        awardAnimation.clContainer = findViewById(R.id.cl_card_award_animation)
        awardAnimation.clCardAward = findViewById(R.id.cl_card_award)
        awardAnimation.bgLight = findViewById<View>(resources.getIdentifier("bg_light", "id", packageName))
        awardAnimation.ivBg = findViewById(R.id.iv_bg)
        awardAnimation.cardEventCountTV = findViewById(R.id.tv_card_event_count)
        awardAnimation.cardEventCountTipTV = findViewById(R.id.tv_card_count_tip)
        awardAnimation.cardEventCountTV.text = "x$awardCount"
        awardAnimation.cardEventCountTipTV.text = "x$awardCount"
        awardAnimation.activityRef = WeakReference<Activity>(this)
        awardAnimation.listener = CardAwardRewardListener(this)
        awardAnimation.isCancelled = false
        val bgLight = awardAnimation.bgLight
        if (bgLight != null) {
            val rotate = RotateAnimation(0f, 180f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f)
            rotate.duration = 2000L
            rotate.interpolator = LinearInterpolator()
            rotate.repeatCount = -1
            bgLight.startAnimation(rotate)
        }
        val showAnimator = ValueAnimator.ofFloat(0f, 1f)
        val rotateAnimator = ValueAnimator.ofFloat(0f, 360f)
        val hideAnimator = ValueAnimator.ofFloat(1f, 0f)
        rotateAnimator.interpolator = LinearInterpolator()
        awardAnimation.clContainer.visibility = View.VISIBLE
        val flyInFromX = FloatRef()
        val flyInFromY = FloatRef()
        val flyInToX = FloatRef()
        val flyInToY = FloatRef()
        showAnimator.addUpdateListener(CardFlyInUpdateListener(awardAnimation, flyInFromX, flyInFromY, flyInToX, flyInToY))
        showAnimator.addListener(CardFlyInEndListener(awardAnimation, rotateAnimator))
        showAnimator.duration = 500L
        rotateAnimator.addUpdateListener(CardRotateUpdateListener(awardAnimation))
        rotateAnimator.addListener(CardRotateEndListener(awardAnimation, hideAnimator))
        rotateAnimator.startDelay = 500L
        rotateAnimator.duration = 2500L
        val flyOutFromX = FloatRef()
        val flyOutFromY = FloatRef()
        val flyOutToX = FloatRef()
        val flyOutToY = FloatRef()
        hideAnimator.addUpdateListener(CardFlyOutUpdateListener(awardAnimation, flyOutFromX, flyOutFromY, flyOutToX, flyOutToY))
        hideAnimator.addListener(CardFlyOutEndListener(awardAnimation))
        hideAnimator.duration = 500L
        if (FlavorConfig.isScaleRewardFlavor()) {
            val activity = awardAnimation.activityRef?.get()
            if (activity != null) {
                val scaleIn = AnimationUtils.loadAnimation(activity, R.anim.hint_reward_scale_in)
                scaleIn.duration = 1000L
                scaleIn.setAnimationListener(CardScaleInListener(activity, awardAnimation, hideAnimator))
                awardAnimation.clContainer.startAnimation(scaleIn)
            }
        } else {
            showAnimator.start()
        }
    }

    /**
     * Does nothing while the overlay is visible or an earlier call has been counted. Otherwise it
     * shows the overlay, prepares and starts the helper's animation and increments loadingCount.
     */
    fun showLoading() {
        if (isLoadingVisible || loadingCount > 0) {
            return
        }
        loadingView.visibility = View.VISIBLE
        loadingHelper.prepare(this)
        loadingHelper.start(this)
        loadingCount++
    }

    /**
     * Unlimited hints hide the counter, and a positive count shows the number. Otherwise the ad
     * label shows and, with on-demand loading, the hint reward ad starts loading if it is not
     * loaded yet.
     */
    fun updateHintRewardText() {
        if (hasUnlimitedHints) {
            tvHintRewardCount.visibility = View.GONE
        } else if (hintRewardCount > 0) {
            tvHintRewardCount.text = hintRewardCount.toString()
        } else {
            tvHintRewardCount.text = getString(R.string.ad)
            if (AdPolicy.loadOnDemand && !isInterstitialLoaded()) {
                hintRewardAd.load(this, null)
            }
        }
    }

    /**
     * Every touch is passed to DetectTouchUtils with the tag "bolts" before normal dispatch.
     */
    override fun dispatchTouchEvent(event: MotionEvent?): Boolean {
        DetectTouchUtils.activityOnTouch("bolts", event)
        return super.dispatchTouchEvent(event)
    }
}
