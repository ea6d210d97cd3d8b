/*
 * Shows the screen that follows a finished picture: the picture sits in the header of a grid of
 * recommended pictures, and the screen offers download, share, video export, ads, event rewards
 * and daily-quest progress. onCreate reads the intent extras (extra_id, extra_type, from, theme,
 * module and journey keys), records finish progress in preferences, picks a layout by taskType and
 * builds the list. bindHeaderViews runs later, once the adapter reports its header inflated; it
 * binds the header views and starts the finished task's view models. Exports follow one pattern:
 * onExportStart shows the loading cover, the work runs on the Rx io scheduler, the result arrives
 * on the main thread and onExportEnd removes the cover. The tile replay runs on a java.util.Timer
 * that draws one section per tick and posts frames to the UI thread; onStop pauses it and onStart
 * resumes it. Clicks on recommended pictures go through TaskRecommendClickHandler, which picks an
 * open, diamond or ad unlock path.
 */
package com.norsalix.art.activity

import android.animation.Animator
import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.ComponentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewmodel.CreationExtras
import com.coloring.book.paint.by.number.sing2.R
import com.facebook.shimmer.ShimmerFrameLayout
import com.ixvonix.lib.ShareResultObserver
import com.ixvonix.lib.RecommendClickListener
import com.ixvonix.lib.ViewHiderAnimationListener
import com.ixvonix.lib.TranslateOnClickListener
import com.ixvonix.lib.TaskRecommendObserver
import com.ixvonix.lib.TaskListObserver
import com.ixvonix.lib.AdManager
import com.ixvonix.lib.Analytics
import com.ixvonix.lib.DiamondConfirmDialog
import com.ixvonix.lib.DiamondsManager
import com.ixvonix.lib.FeatureFlags
import com.ixvonix.lib.PaintingTaskRepository
import com.ixvonix.lib.PromotionStoreDialog
import com.ixvonix.lib.ToastUtils
import com.ixvonix.lib.UgcPreviewDialog
import com.ixvonix.lib.UnlockTaskViewModel
import com.ixvonix.lib.ValueHolder
import com.ixvonix.lib.WatchAdDialog
import com.norsalix.art.model.PaintingTaskBrief
import com.safedk.android.analytics.brandsafety.BrandSafetyUtils
import com.safedk.android.utils.Logger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Rect
import android.graphics.drawable.AnimationDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.CountDownTimer
import android.text.TextUtils
import android.util.Log
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.app.ActivityCompat
import androidx.core.app.ShareCompat
import androidx.core.content.FileProvider
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieCompositionFactory
import com.bluelinelabs.logansquare.LoganSquare
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import com.ixvonix.lib.AchievementManager
import com.ixvonix.lib.ActivityActionRunnable
import com.ixvonix.lib.ActivityCompletableAction
import com.ixvonix.lib.ActivityUtils
import com.ixvonix.lib.AdController4
import com.ixvonix.lib.AppFlags
import com.ixvonix.lib.AdHintTracker
import com.ixvonix.lib.AdLoader
import com.ixvonix.lib.ResultHolder
import com.ixvonix.lib.PaintingTaskHelper
import com.ixvonix.lib.PaintingTaskListAdapter
import com.ixvonix.lib.TaskUnlockObserver
import com.ixvonix.lib.AdLocation
import com.ixvonix.lib.AdType
import com.ixvonix.lib.AnimGifShareAction
import com.ixvonix.lib.AppConfig
import com.ixvonix.lib.AppHelpers
import com.ixvonix.lib.AppUtils3
import com.ixvonix.lib.AppViewModelFactory
import com.ixvonix.lib.BillingViewModel
import com.ixvonix.lib.BitmapUpdateRunnable
import com.ixvonix.lib.BundleHelper
import com.ixvonix.lib.CollectViewModel
import com.ixvonix.lib.CommonHelper
import com.ixvonix.lib.ConstellationFinishDialog
import com.ixvonix.lib.Constellation
import com.ixvonix.lib.ConstellationUnlockObserver
import com.ixvonix.lib.ConstellationViewModel
import com.ixvonix.lib.ConsumeClickListener
import com.ixvonix.lib.ContinueActionClickListener
import com.ixvonix.lib.ContinueAdCallback
import com.ixvonix.lib.DailyJoyHideListener
import com.ixvonix.lib.DailyJoyObserver
import com.ixvonix.lib.DailyQuestAnimatorListener
import com.ixvonix.lib.DailyJoyShowRunnable
import com.ixvonix.lib.DailyViewModel
import com.ixvonix.lib.DiamondCountAnimatorListener
import com.ixvonix.lib.DiamondViewModel
import com.ixvonix.lib.DiscoverPopupShowRunnable
import com.ixvonix.lib.DownloadActionClickListener
import com.ixvonix.lib.EasterLottieListener
import com.ixvonix.lib.EnterTransitionListener
import com.ixvonix.lib.EventTracker
import com.ixvonix.lib.FileUtils
import com.ixvonix.lib.FinishedTaskRecordBlock
import com.ixvonix.lib.FolderImageAssetDelegate
import com.ixvonix.lib.GestureTouchListener
import com.ixvonix.lib.GreetGuideDialog
import com.ixvonix.lib.DismissListener
import com.ixvonix.lib.GreetGuideRunnable
import com.ixvonix.lib.GridSpacingItemDecoration
import com.ixvonix.lib.GroupModelFactory
import com.ixvonix.lib.ImageShareAction
import com.ixvonix.lib.SeasonalEvent
import com.ixvonix.lib.LeaveMessageTextWatcher
import com.ixvonix.lib.ListUtils
import com.ixvonix.lib.LogUtils
import com.ixvonix.lib.MiscPrefs
import com.ixvonix.lib.ModuleGroupObserver
import com.ixvonix.lib.MoreActionClickListener
import com.ixvonix.lib.TypedClickListener
import com.ixvonix.lib.FinishTaskObserver
import com.ixvonix.lib.PermissionUtils
import com.ixvonix.lib.PopupActionClickListener
import com.ixvonix.lib.PrefsUtil
import com.ixvonix.lib.FinishPreviewRunnable
import com.ixvonix.lib.PreviewLottieFailureListener
import com.ixvonix.lib.PreviewLottieLoadedListener
import com.ixvonix.lib.PurchaseObserver
import com.ixvonix.lib.RateUsHelper
import com.ixvonix.lib.RepositoryProvider
import com.ixvonix.lib.ModuleGroupViewModel
import com.ixvonix.lib.ScreenUtils
import com.ixvonix.lib.ShareActionClickListener
import com.ixvonix.lib.ShareGreetCallback
import com.ixvonix.lib.ShareGreetTaskDialog
import com.ixvonix.lib.ShareUtils
import com.ixvonix.lib.ShowRecommendTaskAction
import com.ixvonix.lib.SplashAdBaseActivity
import com.ixvonix.lib.SwimRewardDialogFragment
import com.ixvonix.lib.TaskBitmapPainter
import com.ixvonix.lib.FinishBriefObserver
import com.ixvonix.lib.TaskCollectObserver
import com.ixvonix.lib.TaskCompletedObserver
import com.ixvonix.lib.TaskCompletedViewModel
import com.ixvonix.lib.TaskFinishAdapter
import com.ixvonix.lib.TaskFinishRecordListToken
import com.ixvonix.lib.TaskFinishedClickListener
import com.ixvonix.lib.TaskFinishedViewModel
import com.ixvonix.lib.TaskListViewModel
import com.ixvonix.lib.TaskListViewModelFactory
import com.ixvonix.lib.TaskLoadAction
import com.ixvonix.lib.TaskLoadObserver
import com.ixvonix.lib.ProcessingTaskSetViewModel
import com.ixvonix.lib.TaskViewModelFactory
import com.ixvonix.lib.TileAnimationCancelRunnable
import com.ixvonix.lib.TileAnimationEndRunnable
import com.ixvonix.lib.ToastHelper
import com.ixvonix.lib.TranslationUpdateListener
import com.ixvonix.lib.ScreenObserver
import com.ixvonix.lib.VideoControllerClickListener
import com.ixvonix.lib.VideoEncoder
import com.ixvonix.lib.ViewPairClickListener
import com.ixvonix.lib.WallpaperActionClickListener
import com.ixvonix.lib.ViewModelFactory
import com.norsalix.art.PaintingApplication
import com.norsalix.art.database.entity.UnlockTaskInfo
import com.norsalix.art.model.BadgeEventInfo
import com.norsalix.art.model.CardEventInfo
import com.norsalix.art.model.CollectDialogViewModel
import com.norsalix.art.model.CollectDialogViewModelFactory
import com.norsalix.art.model.ConstellationInfo
import com.norsalix.art.model.Group
import com.norsalix.art.model.PaintingTask
import com.norsalix.art.model.PuzzleEventInfo
import com.norsalix.art.model.ScratchcardInfo
import com.norsalix.art.model.Theme
import com.ixvonix.lib.AppDatabaseHolder
import com.ixvonix.lib.LibraryTaskSubscriber
import io.reactivex.Observable
import com.norsalix.art.model.TaskFinishRecord
import com.norsalix.art.utils.FirebaseRemoteConfigManager
import com.norsalix.art.view.ItemClickCollectView
import com.norsalix.art.view.LoadingView
import com.norsalix.art.view.RewardNotifyView
import com.norsalix.art.view.WallpaperRecommendListGridLayoutManager
import com.norsalix.art.viewmodel.CurrentDailyTask
import com.safedk.android.analytics.brandsafety.DetectTouchUtils
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.SingleObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.runBlocking
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.Serializable
import java.lang.ref.WeakReference
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.HashSet
import java.util.LinkedHashSet
import java.util.Locale
import java.util.Timer
import java.util.TimerTask
import kotlin.jvm.internal.Ref
import kotlin.random.Random

private fun startActivityForResult(
    activity: ComponentActivity,
    requestedIntent: Intent?,
    requestCode: Int
) {
    Logger.d("SafeDK-Special|SafeDK: Call> Landroidx/activity/ComponentActivity;->startActivityForResult(Landroid/content/Intent;I)V")
    requestedIntent ?: return
    BrandSafetyUtils.detectAdClick(requestedIntent, "bolts")
    activity.startActivityForResult(requestedIntent, requestCode)
}

/**
 * Answers the diamond confirm dialog that TaskRecommendClickHandler.showDiamondConfirm opens.
 * There, activity and context receive the same activity instance, and clickHandler is the screen's
 * recommendItemListener. On confirm, the picture is handed on for payment only when the balance
 * covers diamondCost.
 */
class DiamondPurchaseCallback(
    private val activity: TaskFinishedWithRecommendListActivity,
    private val diamondCost: Int,
    private val clickHandler: TaskFinishedWithRecommendListActivity.TaskRecommendClickHandler,
    private val target: PaintingTaskBrief,
    private val context: TaskFinishedWithRecommendListActivity
) : DiamondConfirmDialog.ConfirmListener {

    override fun onConfirm() {
        // hasDiamonds only checks the balance. The deduction itself happens in tryUnlockWithAd
        // through diamondViewModel.consume, which can still refuse, and then nothing opens.
        if (activity.diamondViewModel.hasDiamonds(diamondCost)) {
            clickHandler.tryUnlockWithAd(target)
            // The purchase event is reported whether or not tryUnlockWithAd managed to consume the
            // diamonds, because that call returns nothing.
            val bundle = Bundle()
            bundle.putString("cardName", target.id)
            Analytics.Tracker.reportEvent(bundle, "Gallery_ImagePurchase_onCreate")
        } else {
            // With too few diamonds the only result is a toast. The picture stays locked and the
            // dialog callback does nothing more.
            ToastUtils.show(context, R.string.diamond_insufficient, 1).show()
        }
    }
}

/**
 * Handles the Go button of an event reward for one picture. Off the main thread, it looks up the
 * picture's brief and unlocks the picture with the source "event". When a brief exists, it opens
 * the picture through the activity's normal click path.
 */
class EventRewardGoListener(
    private val activity: TaskFinishedWithRecommendListActivity,
    private val taskId: String?
) {

    fun onGoClicked() {
        activity.lifecycleScope.launch(Dispatchers.IO) {
            // taskId must not be null here. The !! operator throws inside the IO coroutine
            // otherwise, before any unlock happens.
            val brief = PaintingTaskRepository.findBrief(taskId!!)
            // fails fast while the view model is not initialized yet
            activity.unlockTaskViewModel
            // The unlock runs even when no brief was found. In that case the picture becomes
            // unlocked, but nothing opens.
            UnlockTaskViewModel.unlockTask(taskId, "event")
            if (brief != null) {
                // Opening registers a LiveData observer on the activity, so it switches back to
                // the main dispatcher. The position 0 and the null view are passed only to satisfy
                // onTaskItemClick's signature.
                activity.lifecycleScope.launch(Dispatchers.Main) {
                    activity.onTaskItemClick(0, brief, null)
                }
            }
        }
    }
}

/**
 * Same flow as EventRewardGoListener, but for one fixed picture id that is written inline twice
 * below. Both occurrences must change together.
 */
class EventTaskGoListener(
    private val activity: TaskFinishedWithRecommendListActivity
) {

    fun onGoClicked() {
        activity.lifecycleScope.launch(Dispatchers.IO) {
            // The lookup and the unlock must name the same id, or the wrong picture is opened
            // after the unlock.
            val brief = PaintingTaskRepository.findBrief("4GAiqBUUQQ")
            // fails fast while the view model is not initialized yet
            activity.unlockTaskViewModel
            UnlockTaskViewModel.unlockTask("4GAiqBUUQQ", "event")
            if (brief != null) {
                activity.lifecycleScope.launch(Dispatchers.Main) {
                    activity.onTaskItemClick(0, brief, null)
                }
            }
        }
    }
}

/**
 * Slides the shimmer container into place. It becomes visible, translationY animates from the
 * density value to 0 over 300 ms, and the shimmer starts only when the slide ends. Each run also
 * reports the daily-notify event once.
 */
class ShimmerRunnable(
    private val target: ShimmerFrameLayout,
    private val animatorHolder: ValueHolder<ObjectAnimator?>,
    private val density: Float
) : Runnable {
    override fun run() {
        Analytics.Tracker.reportSimpleEvent("TaskFinish_DailyNotify_onCreate")
        target.visibility = View.VISIBLE
        // The start offset is the density argument taken as is, in pixels, so the caller decides
        // how far above or below the slide begins.
        val animator = ObjectAnimator.ofFloat(target, "translationY", density, 0f)
        animator.duration = 300L
        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}
            // Starting the shimmer at the end of the slide, and not at its start, keeps the sweep
            // from running while the view is still moving. A cancelled slide never starts it.
            override fun onAnimationEnd(animation: Animator) {
                target.startShimmer()
            }
            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationRepeat(animation: Animator) {}
        })
        animator.start()
        // The animator is stored after start(), so the holder's owner can reach the running slide
        // later, for example to detach its update listeners.
        animatorHolder.value = animator
    }
}

/**
 * Hides the shimmer container with GONE once its hide animation ends normally. A cancelled
 * animation leaves the view visible, because onAnimationCancel does nothing.
 */
class ShimmerHideListener(
    private val target: ShimmerFrameLayout
) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {}
    override fun onAnimationEnd(animation: Animator) {
        target.visibility = View.GONE
    }
    override fun onAnimationCancel(animation: Animator) {}
    override fun onAnimationRepeat(animation: Animator) {}
}

/**
 * Returns the activity's default ViewModel factory on each call, as a function object for code
 * that takes a factory producer.
 */
class ViewModelFactoryProducer(
    private val activity: ComponentActivity
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory = activity.defaultViewModelProviderFactory
}

/**
 * Returns the activity's ViewModelStore, as a function object for code that takes a store
 * producer.
 */
class ViewModelStoreProducer(
    private val activity: ComponentActivity
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = activity.viewModelStore
}

/**
 * Returns the activity's default CreationExtras, as a function object for code that takes an
 * extras producer.
 */
class CreationExtrasProducer(
    private val activity: ComponentActivity
) : () -> CreationExtras {
    override fun invoke(): CreationExtras = activity.defaultViewModelCreationExtras
}

/**
 * Function objects that do nothing, for callers that must pass a () -> Unit. The four objects
 * behave the same.
 */
object NoOpCallback : () -> Unit {
    override fun invoke() {}
}

object NoOpListener : () -> Unit {
    override fun invoke() {}
}

object NoOpHandler : () -> Unit {
    override fun invoke() {}
}

object NoOpAction : () -> Unit {
    override fun invoke() {}
}


/**
 * Lifecycle in short: onCreate records the finish and builds the list, bindHeaderViews binds the
 * header later, onStart and onStop pause and resume the tile replay, and onDestroy releases
 * timers, subscriptions, the painter and the finished bitmap. Most state lives in public fields.
 * Listener and runnable classes built with this activity read and write those fields, so renaming
 * or retyping one affects them.
 */
class TaskFinishedWithRecommendListActivity : SplashAdBaseActivity() {
    var cardNext1: CardView? = null
    var isShareDone = false
    var cardNext2: CardView? = null
    /**
     * True while the tile Timer is stepping through tileSections. The timer task checks it on
     * every tick and stops itself once it reads false. startTileAnimation refuses to start a
     * second run while it is true.
     */
    var isTileAnimating = false
    @JvmField
    var tgCardLayout: ConstraintLayout? = null
    /**
     * Set by onStop when it interrupts a running replay, so that onStart starts it again. Nothing
     * here clears it, so every later onStart calls startTileAnimation, which continues only while
     * sections remain.
     */
    var isTileAnimationPending = false
    @JvmField
    var leaveMessageInput: AppCompatEditText? = null
    /**
     * The Timer driving the tile replay. A new one is created on each start; stopTileAnimation and
     * onDestroy cancel it, purge it and set it to null.
     */
    var tileTimer: Timer? = null
    /** The wait for a recommended picture's unlock ad (TaskFinishedRewardTimer); cancelled with the screen. */
    @JvmField
    var rewardTimer: CountDownTimer? = null
    var shareText: AppCompatTextView? = null
    /**
     * Set by recordPreview once the finished picture is shown in the preview.
     */
    var isPreviewReady = false
    var isScrollReported = false
    var downloadVideoText: AppCompatTextView? = null
    var isRewardGranted = false
    @JvmField
    var previewAnimationImage: AppCompatImageView? = null
    var isDailyQuestChecked = false
    var previewMaskImage: AppCompatImageView? = null
    /**
     * moduleKey, moduleGroup and nextModuleTaskBrief must all be non-null for finishAndNavigate to
     * open the module's next picture. onContinue also finishes directly when all three are set.
     */
    var moduleKey: String? = null
    var dailyQuestLayout: ConstraintLayout? = null
    var nextModuleTaskBrief: PaintingTaskBrief? = null
    /**
     * Holds the finished image that setPreviewImage loads, by weak reference only, so the system
     * may reclaim it. The tile replay and the video export read it. A null value, when the image
     * is not loaded or has been collected, makes the export fail with "bitmap is null". onDestroy
     * recycles the image.
     */
    @JvmField
    var finishBitmapRef: WeakReference<Bitmap>? = null
    @JvmField
    var tagLabelImage: AppCompatImageView? = null
    @JvmField
    var watermarkImage: AppCompatImageView? = null
    var videoControllerImage: AppCompatImageView? = null
    @JvmField
    var diamondCountText: AppCompatTextView? = null
    var animDiamondCountText: AppCompatTextView? = null
    var lightImage: ImageView? = null
    @JvmField
    var hintAnimationLayout: RelativeLayout? = null
    var hintCountText: AppCompatTextView? = null
    var moduleGroup: Group? = null
    var floatingContinueText: AppCompatTextView? = null
    /**
     * Chooses the animated-GIF branches in download and share, and makes loadPreviewAnimation only
     * show the existing preview view instead of loading a composition.
     */
    var isAnimationTask = false
    var floatingContinueImage: AppCompatImageView? = null
    var wholeScreenMask: View? = null
    var wallpaperHeaderLayout: ConstraintLayout? = null
    var wallpaperScrollHelper: View? = null
    /**
     * lateinit, assigned in onCreate right after the gesture listener is built. The gesture
     * listener and the finish-click callback can fire only after that point.
     */
    lateinit var rvFinishWithRecommendTaskList: RecyclerView
    /**
     * Set by openTask(brief, unlocked) just before openRecommendTask. When true, openRecommendTask
     * skips the continue-ad gate. It keeps its last value across later opens.
     */
    var isUnlocked = false
    /** set by each direct-ad unlock attempt of a recommended picture (TaskUnlockObserver) */
    @JvmField
    var unlockStarted = false
    /**
     * lateinit loading cover. While it is visible, onBackPressed ignores back, so an ad wait or an
     * export cannot be left with back.
     */
    lateinit var loadingAdView: LoadingView
    /**
     * Set once a continue ad has actually shown. The next onStart then leaves through
     * finishAndNavigate instead of resuming the tile replay.
     */
    var isContinueAdShown = false
    lateinit var collectView: ItemClickCollectView
    /**
     * The wait for a new-card ad started by unlockNewCard. onDestroy cancels it along with
     * rewardTimer.
     */
    var countDownTimer: CountDownTimer? = null
    /**
     * Created in onCreate with the event tag, the recommend flag and taskType. findPageView and
     * bindHeaderViews look up header views through it.
     */
    @JvmField
    var adapter: TaskFinishAdapter? = null
    @JvmField
    var pendingTaskBrief: PaintingTaskBrief? = null
    var rewardMask: View? = null
    lateinit var badgeQuestGuide: View
    /**
     * True when the finished picture is the saved Easter greeting card. It gives the adapter the
     * "Easter" tag, enables the message input, removes the list's side margins, and makes exports
     * hide and restore the video controller.
     */
    @JvmField
    var isEasterCard = false
    var gifCongratulationsImage: AppCompatImageView? = null
    var isGreetDialogShown = false
    @JvmField
    var bottomContainer: View? = null
    var isWatermarkVisibleOnExport = false
    /**
     * lateinit, assigned in bindHeaderViews only when extra_id is non-empty. openRecommendTask and
     * the greet-guide check read it.
     */
    lateinit var model: TaskFinishedViewModel
    /**
     * lateinit module-group view model, assigned in bindHeaderViews and keyed by the task id and
     * extra_module_key.
     */
    lateinit var modelView: ModuleGroupViewModel
    var isUnlockDialogShown = false
    var containerLayout: ConstraintLayout? = null
    lateinit var billingViewModel: BillingViewModel
    var isBadgeGuideShown = false
    var headerImage: AppCompatImageView? = null
    lateinit var diamondViewModel: DiamondViewModel
    var isCollectGuideShown = false
    var previewBgImage: AppCompatImageView? = null
    var previewAnimation: LottieAnimationView? = null
    /**
     * lateinit, assigned only when the recommend list or the bottom-container style loads
     * recommendations. Both paths build it with the same factory arguments.
     */
    lateinit var recommendTaskListViewModel: TaskListViewModel
    @JvmField
    var shimmerLayout: ShimmerFrameLayout? = null
    /**
     * Assigned in onCreate before any observer runs. The event Go listeners read it first, so a
     * call before onCreate fails fast.
     */
    lateinit var unlockTaskViewModel: UnlockTaskViewModel
    var bgLottie: LottieAnimationView? = null
    var purchaseViewModel: BillingViewModel? = null
    var pendingAdCallback: (() -> Unit)? = null
    var foreLottie: LottieAnimationView? = null
        var downloadVideoImage: AppCompatImageView? = null
    /**
     * The finished picture's brief. getPageName, the video logo choice and the GIF share read
     * taskType, isBlind and id from it, and each of them handles null.
     */
    @JvmField
    var taskBrief: PaintingTaskBrief? = null
    var isEnterAnimationDone = false
    @JvmField
    var continueText: AppCompatTextView? = null
    var isStarted = false
    var loadingContinueView: View? = null
    /**
     * The finished PaintingTask, null until it is loaded. bindHeaderViews enables download and
     * share only if the task is already set at that moment, and the export and the tile replay
     * need it.
     */
    @JvmField
    var task: PaintingTask? = null
    /**
     * The intent's extra_type. 1 picks the wallpaper layout, makes findPageView search the
     * activity's own views and shortens the enter animation; 2 clears the preview background and
     * sets a 4:3 ratio. Anything other than 0 lets the tile replay start without waiting for the
     * enter animation.
     */
    @JvmField
    var taskType = 0
    @JvmField
    var moreFeaturesText: AppCompatTextView? = null
    /**
     * Index of the next section to draw. It is never reset here, so a replay resumed after onStop
     * or CoinBonusActivity continues where it stopped, and a finished one does not start again.
     */
    var tileIndex = 0
    var dailyQuestAnimator: ObjectAnimator? = null
    var menuView: View? = null
    /**
     * Painter for the tile replay. It is read on the Timer thread and released and set to null in
     * onDestroy.
     */
    var taskPainter: TaskBitmapPainter? = null
    var videoDisposable: Disposable? = null
    var setWallpaperText: AppCompatTextView? = null
    var downloadImage: AppCompatImageView? = null
    var finishCount = 0
    var downloadText: AppCompatTextView? = null
    var disposable: Disposable? = null
    var shareImage: AppCompatImageView? = null
    var downloadProgress: ProgressBar? = null
    var nextTitleText: AppCompatTextView? = null
    var rewardCount = 0
    var previewNext1Image: AppCompatImageView? = null
    /**
     * Cancel flag for the video export loop. onPause and onDestroy clear it, and the loop checks
     * it before every frame, releasing the encoder and painter when it reads false.
     */
    var isVideoExporting = false
    var previewNext2Image: AppCompatImageView? = null
    /**
     * Once true, and while the cached mp4 exists, exportAndShareVideo reshares the file without
     * encoding again. onPause deletes the file only while this is false.
     */
    var isVideoExported = false
    val dailyViewModel: DailyViewModel by viewModels()
    /**
     * Next pictures shown by showNextTasks. Only the first two entries are read, and with fewer
     * entries the matching cards hide.
     */
    @JvmField
    var nextTaskBriefs = ArrayList<PaintingTaskBrief>()
    /**
     * Sections drawn by the tile replay, one per Timer tick, starting at tileIndex.
     */
    var tileSections = ArrayList<Int>()
    /**
     * Cleared when checkDailyQuest opens CoinBonusActivity, and set again when that activity
     * returns RESULT_OK with request 1001. While false, startTileAnimation does nothing.
     */
    var canPlayTileAnimation = true
    /**
     * Passed to markTaskOpened when a recommended picture opens.
     */
    var unlockSource = ""
    var unlockType = ""
    val isRecommendEnabled = true
    /**
     * Ids ignored by both openTask and openRecommendTask while present. As a LinkedHashSet it
     * keeps insertion order and holds each id once.
     */
    val processingTaskIds = LinkedHashSet<String>()
    /**
     * Pictures in this list bypass the continue ad in openRecommendTask; the match is on taskId.
     */
    var unlockedTasks = ArrayList<UnlockTaskInfo>()
    /**
     * The intent's "from" extra, empty when missing. It selects finishAndNavigate's branch and
     * stops onContinue from going straight to finishAndNavigate for "journey".
     */
    var fromPage = ""
    /**
     * One handler serves the whole screen. It becomes the adapter's itemListener at the end of
     * bindHeaderViews, and onContinue and onTaskItemClick call its openTask directly.
     */
    @JvmField
    val recommendItemListener = TaskRecommendClickHandler(this)
    /**
     * Created lazily on first use, so the greet-guide dialog and any later use share one listener.
     */
    val greetGuideListener: DismissListener by lazy { TaskFinishedDismissListener(this) }
    /**
     * Defaults to the unlock-failed toast. onContinue's reward-test branch replaces it with a call
     * to showContinueAd(null).
     */
    var pendingAdAction: () -> Unit = {
        ToastHelper.makeText(this, R.string.toast_message_unlock_fail, 0).show()
    }
    /**
     * Starts true and is cleared only when a download interstitial closes. After that, every later
     * download on this screen runs without an ad.
     */
    var shouldShowDownloadAd = true
    /**
     * The download interstitial reuses the continue placement key and the continue locations.
     */
    val adLocationKey = "continue"
    val adLocations: List<AdLocation> = CONTINUE_AD_LOCATIONS
    /**
     * The pending download. Each call to showDownloadInterstitial either runs it once and resets
     * it to a no-op, or leaves it for the ad's onAdClosed to run.
     */
    var afterAdAction: () -> Unit = {}
    /**
     * Created lazily through AppHelpers and may be null. Callers use ?. on it.
     */
    val taskCompletedViewModel: TaskCompletedViewModel? by lazy {
        AppHelpers.obtainViewModel(TaskCompletedViewModel::class.java, this) as TaskCompletedViewModel?
    }

    /**
     * Prepares the preview animation. For an animation task it only reveals the view. Otherwise it
     * reads the picture's Lottie JSON from its anim data file and its images from the picture's
     * folder, and hides the view when the file is missing. The loaded composition and any failure
     * reach PreviewLottieLoadedListener and PreviewLottieFailureListener asynchronously.
     */
    fun loadPreviewAnimation(taskId: String) {
        if (isAnimationTask) {
            previewAnimation?.visibility = View.VISIBLE
        } else {
            // A missing data file is the normal "no animation" case and ends with the view hidden,
            // not with an error.
            val animDataFile = File(PaintingTask.getAnimData(this, taskId))
            val stream: FileInputStream
            try {
                stream = FileInputStream(animDataFile)
            } catch (e: FileNotFoundException) {
                previewAnimation?.visibility = View.GONE
                return
            }
            // The same folder goes to the image delegate and to the loaded listener, so images
            // resolve against one location.
            val animImagesFolder = PaintingTask.getAnimImagesFolder(this, taskId)
            previewAnimation?.setImageAssetDelegate(FolderImageAssetDelegate(animImagesFolder, 12))
            // The second argument is Lottie's cache key, so a second load of the same picture can
            // reuse the parsed composition.
            val lottieTask = LottieCompositionFactory.fromJsonInputStream(stream, taskId)
            lottieTask.addListener(PreviewLottieLoadedListener(this, animImagesFolder))
            lottieTask.addFailureListener(PreviewLottieFailureListener(this))
        }
    }

    /**
     * called once the finished picture is shown in the preview
     */
    fun recordPreview(previewPath: String) {
        // Only the flag is kept; the path is not stored.
        isPreviewReady = true
    }

    /**
     * The same cover blocks back presses (see onBackPressed) and hides the screen during exports
     * and ad waits.
     */
    fun showLoadingAdView(show: Boolean) {
        loadingAdView.visibility = if (show) View.VISIBLE else View.GONE
    }

    /**
     * Shows the continue interstitial and then runs the action through ContinueAdCallback. Every
     * branch that shows nothing calls onAdFinished at once, so the action never waits for an ad
     * that is missing. Ads off, the hint tracker refusing "ad_continue", no ready ad, or a failed
     * show all lead to that direct call. The action may be null, as onContinue passes.
     */
    fun showContinueAd(action: ShowRecommendTaskAction?) {
        val callback = ContinueAdCallback(action, this)
        // Both flags must be on for any ad. If either is off, the callback finishes at once.
        if (!(AppFlags.adEnabled && AppFlags.enabled)) {
            callback.onAdFinished()
        } else if (AdHintTracker.shouldShow(this, "ad_continue", true)) {
            var shown = false
            // Two ad stacks: AdController4 when AdLoader reports the "continue" placement enabled,
            // otherwise AdLoader with the continue locations.
            if (AdLoader.isEnabled("continue")) {
                if (AdController4.isAdReady("continue")) {
                    // on the mediation path the ad counts as shown as soon as it is ready; the
                    // other path relies on the result of AdLoader.showAd
                    AdController4.showAd("continue") { callback.onAdFinished() }
                    shown = true
                }
            } else {
                // On the AdLoader path the show result decides whether the ad counts as shown.
                val locations = CONTINUE_AD_LOCATIONS
                if (AdLoader.hasLoadedAd(this, locations)) {
                    shown = AdLoader.showAd(this, locations, callback)
                }
            }
            // A shown ad is counted for the hint tracker, reported, and marks isContinueAdShown,
            // so the next onStart leaves the screen through finishAndNavigate.
            if (shown) {
                AdHintTracker.track("ad_continue")
                isContinueAdShown = true
                Analytics.Tracker.reportRewardShow("continue")
            } else {
                callback.onAdFinished()
            }
        } else {
            callback.onAdFinished()
        }
    }

    /**
     * Fills the two next-picture cards from nextTaskBriefs. With no briefs, the first card and the
     * title become INVISIBLE and keep their space; with one brief, only the second card hides.
     * Previews load through Glide only while the activity is alive.
     */
    fun showNextTasks() {
        if (nextTaskBriefs.size > 0) {
            cardNext1?.visibility = View.VISIBLE
            val firstImage = previewNext1Image
            // Glide needs a live activity; after it is gone, the card is still made visible but no
            // image loads.
            if (firstImage != null && ActivityUtils.isAlive(this)) {
                Glide.with(this).load(nextTaskBriefs[0].getPreview(false, true))
                    .addListener(object : RequestListener<Drawable> {
                        override fun onResourceReady(
                            resource: Drawable,
                            model: Any,
                            target: Target<Drawable>?,
                            dataSource: DataSource,
                            isFirstResource: Boolean
                        ): Boolean {
                            // A loaded preview hides the header's animation_view_1 placeholder.
                            // The id is looked up by name at run time, so a layout without it
                            // finds nothing and the ?. call skips.
                            adapter?.findHeaderView(
                                resources.getIdentifier("animation_view_1", "id", packageName)
                            )?.visibility = View.GONE
                            // Returning false lets Glide still put the drawable into the image
                            // view. The listener only hides the placeholder.
                            return false
                        }

                        // On failure the placeholder animation stays visible and the image view
                        // keeps whatever it had.
                        override fun onLoadFailed(
                            e: GlideException?,
                            model: Any?,
                            target: Target<Drawable>,
                            isFirstResource: Boolean
                        ): Boolean {
                            return false
                        }
                    }).into(firstImage)
            }
            nextTitleText?.visibility = View.VISIBLE
        } else {
            cardNext1?.visibility = View.INVISIBLE
            nextTitleText?.visibility = View.INVISIBLE
        }
        // The second card repeats the first card's steps with animation_view_2.
        if (nextTaskBriefs.size > 1) {
            cardNext2?.visibility = View.VISIBLE
            val secondImage = previewNext2Image
            if (secondImage != null && ActivityUtils.isAlive(this)) {
                Glide.with(this).load(nextTaskBriefs[1].getPreview(false, true))
                    .addListener(object : RequestListener<Drawable> {
                        override fun onResourceReady(
                            resource: Drawable,
                            model: Any,
                            target: Target<Drawable>?,
                            dataSource: DataSource,
                            isFirstResource: Boolean
                        ): Boolean {
                            adapter?.findHeaderView(
                                resources.getIdentifier("animation_view_2", "id", packageName)
                            )?.visibility = View.GONE
                            return false
                        }

                        override fun onLoadFailed(
                            e: GlideException?,
                            model: Any?,
                            target: Target<Drawable>,
                            isFirstResource: Boolean
                        ): Boolean {
                            return false
                        }
                    }).into(secondImage)
            }
        } else {
            cardNext2?.visibility = View.INVISIBLE
        }
    }

    /**
     * Replays the coloring on the preview. A Timer draws one section per tick with taskPainter and
     * posts the frame to the UI thread through BitmapUpdateRunnable. It starts only with a task
     * and a painter, no active run, a started and alive activity, sections left, the enter
     * animation done (or taskType not 0), a device that is not low-end, and canPlayTileAnimation
     * on. Otherwise it silently does nothing.
     */
    fun startTileAnimation(task: PaintingTask?) {
        if (task != null && taskPainter != null && !isTileAnimating && isStarted && tileIndex < tileSections.size &&
            ActivityUtils.isAlive(this) && (taskType != 0 || isEnterAnimationDone) &&
            !PaintingApplication.isLowEndDevice && canPlayTileAnimation
        ) {
            // In the bottom-container style the replay waits for that container to be visible. A
            // later call from onStart, onActivityResult or the end of the enter animation can
            // start it then.
            if (AppConfig.isBottomContainerStyle() && bottomContainer?.visibility != View.VISIBLE) {
                return
            }
            // Both preview layers go back to full alpha, because the watermark-style enter
            // animation fades them to 0.2.
            previewAnimationImage?.alpha = 1.0f
            previewMaskImage?.alpha = 1.0f
            // The flag is set before the timer is scheduled, since the first tick cancels the run
            // if it reads false.
            isTileAnimating = true
            runOnUiThread(ActivityActionRunnable(this, 23))
            tileTimer = Timer()
            // spread about 3.3s over all tiles, each tile between 20ms and 100ms
            val size = tileSections.size
            if (size == 0) {
                stopTileAnimation()
                return
            }
            // The period runs from 20 to 100 ms. Example: 50 sections give 3330/50 = 66 ms per
            // tick; 20 sections give 166, clamped to 100; 500 sections give 6, raised to 20.
            // Integer division truncates.
            var period = 3330 / size
            if (period > 100) {
                period = 100
            } else if (period < 20) {
                period = 20
            }
            previewAnimation?.visibility = View.GONE
            // The first image shown is the painter's current bitmap, before any tick draws on it.
            val bitmap = taskPainter?.bitmap
            previewAnimationImage?.setImageBitmap(bitmap)
            bgLottie?.playAnimation()
            bgLottie?.visibility = View.VISIBLE
            foreLottie?.playAnimation()
            foreLottie?.visibility = View.VISIBLE
            // Timer tasks run on the Timer's own background thread, so every view change inside
            // the task goes through runOnUiThread. The delay 0 makes the first tick run
            // immediately.
            tileTimer?.schedule(object : TimerTask() {
                override fun run() {
                    val activity = this@TaskFinishedWithRecommendListActivity
                    // stopTileAnimation clears the flag from onStop or from the CoinBonusActivity
                    // launch. The task then posts the cancel runnable and cancels itself.
                    if (!activity.isTileAnimating) {
                        activity.runOnUiThread(TileAnimationCancelRunnable(activity))
                        cancel()
                    }
                    if (activity.tileIndex < activity.tileSections.size) {
                        val painter = activity.taskPainter
                        var frame: Bitmap? = null
                        if (painter != null) {
                            val section = activity.tileSections[activity.tileIndex]
                            // drawSection also receives the finished bitmap, which is null when
                            // the weak reference was cleared or never set.
                            frame = painter.drawSection(section, activity.finishBitmapRef?.get())
                        }
                        // tileIndex advances on the timer thread, which is why a restart resumes
                        // after the last drawn section.
                        activity.tileIndex++
                        activity.runOnUiThread(BitmapUpdateRunnable(21, frame, activity))
                    } else {
                        // All sections are drawn: the flag clears, the same runnable as at start
                        // is posted, the task cancels itself, and TileAnimationEndRunnable gets
                        // the task on the UI thread.
                        activity.isTileAnimating = false
                        activity.runOnUiThread(ActivityActionRunnable(activity, 23))
                        cancel()
                        activity.runOnUiThread(TileAnimationEndRunnable(0, activity, task))
                    }
                }
            }, 0L, period.toLong())
        }
    }

    /**
     * Shows the loading cover for an export. For the Easter card, when hideController is true, it
     * also hides the video controller and disables the message input; onExportEnd undoes these
     * steps. The image download and the image share pass true; the GIF paths pass false.
     */
    fun onExportStart(hideController: Boolean) {
        showLoadingAdView(true)
        // Both conditions are needed: GIF exports keep the controller visible even on the Easter
        // card.
        if (isEasterCard && hideController) {
            videoControllerImage?.visibility = View.INVISIBLE
            leaveMessageInput?.isEnabled = false
            if (watermarkImage?.visibility == View.VISIBLE) {
                isWatermarkVisibleOnExport = true
            }
        }
    }

    /**
     * Opens ShareGreetTaskDialog with the picture id and the type in its arguments.
     * ShareGreetCallback, built for the same id, receives its result. The listener is set directly
     * on the dialog instance, not through its arguments.
     */
    fun showShareGreetDialog(shareTaskType: Int, taskId: String) {
        val callback = ShareGreetCallback(this, taskId)
        val dialog = ShareGreetTaskDialog()
        val bundle = Bundle()
        bundle.putString("taskId", taskId)
        bundle.putInt("taskType", shareTaskType)
        dialog.arguments = bundle
        dialog.listener = callback
        dialog.show(supportFragmentManager, "share_greet_dialog")
    }

    /**
     * Slides in the daily-joy banner 400 ms after the call and, in greet mode, hides it again 5 s
     * after the call by moving it up and back. records are today's finish records; the last one
     * owned by module_detail for this extra_id becomes the click payload, or null. It does nothing
     * when the feature is off or the layout has no fl_unlock_daily_joy.
     */
    fun showDailyJoyUnlock(records: List<TaskFinishRecord>?) {
        if (!FeatureFlags.enableDailyJoy) {
            return
        }
        // A missing extra_id is null here, so no record matches and the banner click gets a null
        // record.
        val taskId = intent.getStringExtra("extra_id")
        var record: TaskFinishRecord? = null
        if (records != null) {
            // lastOrNull picks the most recent matching record when the same picture was finished
            // more than once today.
            record = records.lastOrNull { it.owner == "module_detail" && it.taskId == taskId }
        }
        val container = findViewById<ShimmerFrameLayout>(
            resources.getIdentifier("fl_unlock_daily_joy", "id", packageName)
        ) ?: return
        // The hidden position is 110 dp above the resting place. The show runnable and the close
        // button both use it.
        val hiddenY = -AppUtils3.dpToPx(110.0f)
        // The reference lets DailyJoyShowRunnable publish its animator, so the 5 s hide can detach
        // that animator's update listeners and stop it from moving the view.
        val showAnimatorRef = Ref.ObjectRef<ObjectAnimator?>()
        container.postDelayed(DailyJoyShowRunnable(container, showAnimatorRef, hiddenY), 400L)
        if (AppConfig.isGreetEnabled()) {
            container.postDelayed({
                // Keyframes 0 → -(height + 50 dp) → 0 over 500 ms. TranslationUpdateListener
                // applies each value, and DailyJoyHideListener handles the end.
                val animator = ValueAnimator.ofFloat(
                    0.0f, -container.height.toFloat() - AppUtils3.dpToPx(50.0f), 0.0f
                )
                animator.addUpdateListener(TranslationUpdateListener(container, 3))
                animator.duration = 500L
                animator.addListener(DailyJoyHideListener(container))
                animator.start()
                // If the show animator was never published, element is null and the ?. call skips.
                showAnimatorRef.element?.removeAllUpdateListeners()
                container.stopShimmer()
            }, 5000L)
        }
        // The close button is looked up inside the banner by name. A banner without iv_close gets
        // no close handling.
        val closeView = container.findViewById<View>(resources.getIdentifier("iv_close", "id", packageName))
        closeView?.setOnClickListener(TranslateOnClickListener(container, hiddenY))
        // The whole banner acts as a button and passes the matched record, which may be null.
        container.setOnClickListener(TypedClickListener(1, this, record))
    }

    /**
     * Stops the tile replay. It clears the flag the timer task polls, posts the same
     * ActivityActionRunnable as a start does, and cancels, purges and drops the Timer. tileIndex
     * is kept, so a later start resumes.
     */
    fun stopTileAnimation() {
        isTileAnimating = false
        runOnUiThread(ActivityActionRunnable(this, 23))
        tileTimer?.cancel()
        tileTimer?.purge()
        tileTimer = null
    }

    /**
     * Fades in the action buttons and their labels together. With a header, it also fades the
     * header in and drops it from -100 px. With the watermark style on a device that is not
     * low-end, the preview and mask fade to 0.2 after the group. The listener restores both to
     * full alpha and sets isEnterAnimationDone on end or cancel; only a normal end starts the tile
     * replay.
     */
    fun playEnterAnimation() {
        val animatorSet = AnimatorSet()
        val builder = animatorSet
            .play(ObjectAnimator.ofFloat(downloadImage, "alpha", 0.0f, 1.0f))
            .with(ObjectAnimator.ofFloat(downloadText, "alpha", 0.0f, 1.0f))
            .with(ObjectAnimator.ofFloat(shareImage, "alpha", 0.0f, 1.0f))
            .with(ObjectAnimator.ofFloat(shareText, "alpha", 0.0f, 1.0f))
            .with(ObjectAnimator.ofFloat(downloadVideoImage, "alpha", 0.0f, 1.0f))
            .with(ObjectAnimator.ofFloat(downloadVideoText, "alpha", 0.0f, 1.0f))
            .with(ObjectAnimator.ofFloat(continueText, "alpha", 0.0f, 1.0f))
        // The header, the preview background and the fades are added only when their views exist,
        // so a layout without them still animates the rest.
        val header = headerImage
        if (header != null) {
            val headerAlpha = ObjectAnimator.ofFloat(header, "alpha", 0.0f, 1.0f, 1.0f, 1.0f)
            // Keyframes -100, -50, 0, -50, 0 spread evenly over the set's duration, giving one
            // drop with a small bounce.
            val headerBounce = ObjectAnimator.ofFloat(header, "translationY", -100.0f, -50.0f, 0.0f, -50.0f, 0.0f)
            builder.with(headerAlpha).with(headerBounce)
        }
        val previewBg = previewBgImage
        if (previewBg != null) {
            builder.with(ObjectAnimator.ofFloat(previewBg, "alpha", 0.0f, 1.0f))
        }
        // before() chains the fades after the group. AnimatorSet.setDuration below overrides each
        // child's own duration, so the 200 ms set here becomes 400 or 600 ms; the 200 ms start
        // delays remain.
        if (!PaintingApplication.isLowEndDevice && AppConfig.isWatermarkStyle()) {
            shimmerLayout?.startShimmer()
            val previewFade = ObjectAnimator.ofFloat(previewAnimationImage, "alpha", 1.0f, 0.2f)
            previewFade.duration = 200L
            previewFade.startDelay = 200L
            builder.before(previewFade)
            val maskFade = ObjectAnimator.ofFloat(previewMaskImage, "alpha", 1.0f, 0.2f)
            maskFade.duration = 200L
            maskFade.startDelay = 200L
            builder.before(maskFade)
        }
        animatorSet.addListener(object : Animator.AnimatorListener {
            override fun onAnimationCancel(p0: Animator) {
                isEnterAnimationDone = true
                previewAnimationImage?.alpha = 1.0f
                previewMaskImage?.alpha = 1.0f
            }

            // isEnterAnimationDone is set before startTileAnimation, whose guard requires it for
            // taskType 0.
            override fun onAnimationEnd(p0: Animator) {
                isEnterAnimationDone = true
                startTileAnimation(task)
                previewAnimationImage?.alpha = 1.0f
                previewMaskImage?.alpha = 1.0f
            }

            override fun onAnimationRepeat(p0: Animator) {
            }

            override fun onAnimationStart(p0: Animator) {
            }
        })
        // Wallpaper pages (taskType 1) animate in 400 ms, all other types in 600 ms.
        if (taskType == 1) {
            animatorSet.duration = 400L
        } else {
            animatorSet.duration = 600L
        }
        animatorSet.start()
    }

    /**
     * Toggles the more-features menu. Expanded shows the four action labels and a collapse arrow;
     * collapsed hides the labels with GONE and shows the expand arrow. In the menu style the menu
     * background changes too.
     */
    fun setMenuExpanded(expanded: Boolean) {
        if (expanded) {
            val drawable = AppCompatResources.getDrawable(this, R.drawable.ic_wallpaper_finish_collapse)
            moreFeaturesText?.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null)
            downloadText?.visibility = View.VISIBLE
            shareText?.visibility = View.VISIBLE
            setWallpaperText?.visibility = View.VISIBLE
            downloadVideoText?.visibility = View.VISIBLE
            // The expanded background is looked up by name at run time, while the collapsed one is
            // a compiled resource id.
            if (AppConfig.isMenuStyle()) {
                menuView?.setBackgroundResource(
                    resources.getIdentifier("wallpaper_view_menu", "drawable", packageName)
                )
            }
        } else {
            val drawable = AppCompatResources.getDrawable(this, R.drawable.ic_wallpaper_finish_expand)
            moreFeaturesText?.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null)
            downloadText?.visibility = View.GONE
            shareText?.visibility = View.GONE
            setWallpaperText?.visibility = View.GONE
            downloadVideoText?.visibility = View.GONE
            if (AppConfig.isMenuStyle()) {
                menuView?.setBackgroundResource(R.drawable.bg_wallpaper_finish_expand_list)
            }
        }
    }

    /**
     * Leaves the screen after opening the next step. For sources other than gallery and my-works,
     * it opens the module's next picture when group, key and next brief are all set, and the
     * journey's next step while that stage is unfinished; both can open. For those three sources
     * it instead saves the theme extras for the library, at most once per theme key per day.
     * finish() runs on every path.
     */
    fun finishAndNavigate() {
        // Any other from value, including an empty one, takes the module and journey branch.
        if (fromPage != "gallery" && fromPage != "my_works_restart" && fromPage != "my_works_continue") {
            val group = moduleGroup
            if (group != null) {
                val key = moduleKey
                if (key != null) {
                    val brief = nextModuleTaskBrief
                    if (brief != null) {
                        val nextTaskId = brief.id
                        val groupName = group.name
                        val groupFinishCount = group.getFinishCount()
                        val groupTaskCount = group.getTaskCount()
                        val intent = Intent(this, ModuleEventColorNextActivity::class.java)
                        intent.putExtra("extra_module_key", key)
                        intent.putExtra("extra_next_task_id", nextTaskId)
                        intent.putExtra("extra_group_name", groupName)
                        intent.putExtra("extra_group_finish_count", groupFinishCount)
                        intent.putExtra("extra_group_task_count", groupTaskCount)
                        startActivitySafely(this, intent)
                    }
                }
            }
            // extra_journey_stage is 0 when absent, which skips the journey step.
            val journeyStage = intent.getIntExtra("extra_journey_stage", 0)
            if (journeyStage != 0) {
                val stage = SeasonalEvent.EventFinder.findById(journeyStage)
                if (stage != null && !stage.isComplete(this)) {
                    val lastTaskId = intent.getStringExtra("extra_id")
                    // This local intent shadows the activity's intent. lastTaskId was read from
                    // the activity's intent before the shadowing.
                    val intent = Intent(this, JourneyColorNextActivity::class.java)
                    intent.putExtra("extra_journey_stage", journeyStage)
                    intent.putExtra("EXTRA_LAST_TASK_ID", lastTaskId)
                    startActivitySafely(this, intent)
                }
            }
        } else {
            // Missing extras become empty strings, so an empty theme key is recorded like any
            // other.
            val themeKey = intent.getStringExtra("extra_theme_key") ?: ""
            val themeName = intent.getStringExtra("extra_theme_name") ?: ""
            val themeBrief = intent.getStringExtra("extra_theme_brief") ?: ""
            // this extra key must match the key written in createIntent exactly
            val themePreview = intent.getStringExtra("extra_theme_preivew") ?: ""
            val moduleId = intent.getStringExtra("extra_module_key") ?: ""
            // The same-day test compares both the year and the day of year. Example: a save on day
            // 40 of one year and now day 40 of the next year count as different days, so the set
            // starts empty.
            val savedDate = Calendar.getInstance()
            savedDate.timeInMillis = PrefsUtil.getLong(application, "prefLibraryToModuleThemeKeysDate")
            val now = Calendar.getInstance()
            val themeKeys: MutableSet<String> =
                if (savedDate.get(Calendar.DAY_OF_YEAR) == now.get(Calendar.DAY_OF_YEAR) &&
                    savedDate.get(Calendar.YEAR) == now.get(Calendar.YEAR)
                ) {
                    PrefsUtil.getStringSet(application, "prefLibraryToModuleThemeKeys")
                } else {
                    LinkedHashSet()
                }
            // A theme key already saved today leaves the stored theme fields as they are.
            if (!themeKeys.contains(themeKey)) {
                PrefsUtil.putString(application, "prefLibraryToModuleThemeKey", themeKey)
                PrefsUtil.putString(application, "prefLibraryToModuleThemeName", themeName)
                PrefsUtil.putString(application, "prefLibraryToModuleThemeBrief", themeBrief)
                PrefsUtil.putString(application, "prefLibraryToModuleThemePreview", themePreview)
                PrefsUtil.putString(application, "prefLibraryToModuleModuleId", moduleId)
                themeKeys.add(themeKey)
            }
            // The set and today's date are written back on every call, so the stored date always
            // moves to now.
            PrefsUtil.putStringSet(application, "prefLibraryToModuleThemeKeys", themeKeys)
            PrefsUtil.putLong(application, "prefLibraryToModuleThemeKeysDate", now.timeInMillis)
        }
        // Every branch ends here, so callers can treat finishAndNavigate as the single exit.
        finish()
    }

    /**
     * Decides the daily-quest reward. After a new-day reset, it maps the saved level to the next
     * target. The normal style opens DiamondRewardFinishActivity (request 114) when the saved
     * count equals that target. The coin-bonus style opens CoinBonusActivity (request 1001) for
     * the given task without comparing the count, and pauses the tile replay.
     */
    fun checkDailyQuest(task: PaintingTask?) {
        // A coin-bonus call with a null task returns before the flag below is set, so a later call
        // with the task still runs.
        if (AppConfig.isCoinBonusStyle() && task == null) {
            return
        }
        // isDailyQuestChecked allows one check per activity instance, even when that check opened
        // nothing.
        if (FeatureFlags.enableDailyQuest && !isDailyQuestChecked) {
            isDailyQuestChecked = true
            val date = SimpleDateFormat("yy_MM_dd", Locale.getDefault()).format(Date())
            if (date != PrefsUtil.getDefaultString("prefKeepPaintingTodayDate")) {
                // a new day resets the quest progress
                PrefsUtil.putDefaultString("prefKeepPaintingTodayDate", date)
                PrefsUtil.putDefaultStringSet("prefKeepPaintingShownSet", HashSet<String>())
                PrefsUtil.putDefaultInt(0, "prefDailyQuestCount")
                PrefsUtil.putDefaultInt(0, "prefDailyQuestLevel")
            }
            // The count here already includes this finish, because bindHeaderViews increments and
            // saves it first.
            val count = PrefsUtil.getDefaultPrefs().getInt("prefDailyQuestCount", 0)
            val level = PrefsUtil.getDefaultPrefs().getInt("prefDailyQuestLevel", 0)
            // Coin-bonus levels: 0 → 1, 1–2 → 3, 3–4 → 5, 5–6 → 7, 7–9 → 10, 10 or more → -1.
            // Normal levels: 0–2 → 3, 3–4 → 5, 5–9 → 10, higher → -1. Example: normal style, level
            // 3 and count 5 opens the level-5 reward.
            val target = if (AppConfig.isCoinBonusStyle()) {
                when {
                    level < 1 -> 1
                    level < 3 -> 3
                    level < 5 -> 5
                    level < 7 -> 7
                    level < 10 -> 10
                    else -> -1
                }
            } else {
                when {
                    level < 3 -> 3
                    level < 5 -> 5
                    level < 10 -> 10
                    else -> -1
                }
            }
            if (!AppConfig.isCoinBonusStyle()) {
                // The target > 0 test keeps the -1 cap from ever matching, so a finished ladder
                // opens nothing.
                if (target > 0 && count == target) {
                    val intent = Intent(this, DiamondRewardFinishActivity::class.java)
                        .putExtra("KEY_FROM", "FROM_DAILY_QUEST")
                        .putExtra("KEY_LEVEL", target)
                        .putExtra("KEY_FINISH_COUNT", count)
                        .addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
                    startActivityForResultSafely(this, intent, 114)
                    overridePendingTransition(com.applovin.sdk.R.anim.abc_fade_in, com.applovin.sdk.R.anim.abc_fade_out)
                }
            } else if (task != null) {
                // The coin-bonus screen gets the diamond count, the image path, the id, the level
                // target and today's count.
                val intent = Intent(this, CoinBonusActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
                // The LiveData value can still be null here; it is sent as a nullable
                // Serializable.
                intent.putExtra("diamondCount", diamondViewModel.diamondCount.value as Serializable?)
                val id = task.id
                intent.putExtra(
                    "finishedImagePath",
                    if (AppConfig.isPreviewOnly()) PaintingTask.getPreviewPath(this, id)
                    else PaintingTask.getFinishedImagePath(this, id)
                )
                intent.putExtra("taskId", task.id)
                intent.putExtra("KEY_LEVEL", target)
                intent.putExtra("KEY_FINISH_COUNT", count)
                // rewardCount and jigsawPieces are sent as explicit nulls, and jigsawRotate as
                // false.
                intent.putExtra("rewardCount", null as Serializable?)
                intent.putExtra("jigsawPieces", null as Serializable?)
                intent.putExtra("jigsawRotate", false)
                startActivityForResultSafely(this, intent, 1001)
                // The replay stays paused while CoinBonusActivity is open; onActivityResult with
                // 1001 and RESULT_OK turns it back on.
                canPlayTileAnimation = false
                stopTileAnimation()
            }
        }
    }

    /**
     * Checks each running event for the finished extra_id, one after another: the scratchcard
     * card, the theme reward page, the Easter egg counter with its Lottie, and the constellation
     * unlock observer. The checks do not depend on each other, except that the constellation part
     * needs extra_id.
     */
    fun checkEventRewards() {
        val finishedId = intent.getStringExtra("extra_id")
        // a finished picture of the scratchcard event's list wins a card, one per picture
        if (finishedId != null && finishedId in ScratchcardInfo.taskIdList) ScratchcardInfo.reward(finishedId)
        // a finished picture that finishes its theme (every picture its page listed) opens the theme's reward, until given;
        // the lookup answers {"1", themeId} for a theme's picture
        if (finishedId != null) {
            // The lookup, the filter and its DAO reads run on Schedulers.io; only the
            // ThemeRewardActivity start runs on the main thread. A result whose kind is not "1" is
            // dropped by the filter.
            Observable.create<Any>(LibraryTaskSubscriber(0, this, finishedId))
                .map { (it as Array<*>)[0] to it[1] as String }
                .filter { (kind, themeId) ->
                    kind == "1" && !Theme(id = themeId).isRewarded(this) &&
                        PaintingTaskRepository.countFinishedTasks(themeId) ==
                        AppDatabaseHolder.getInstance().moduleThemeDao().findById(themeId).getTaskIds().size
                }
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe { (_, themeId) ->
                    startActivitySafely(this, Intent(this, ThemeRewardActivity::class.java).putExtra("extra_theme_id", themeId))
                }
        }
        // The Easter check runs whether or not the theme lookup above has finished, because that
        // lookup is asynchronous.
        if (FeatureFlags.enableEaster) {
            // Saved bounds replace the inline fallback window only when both are non-zero.
            val startAt = PrefsUtil.getLong(this, "pref2023EasterStartAt")
            val endAt = PrefsUtil.getLong(this, "pref2023EasterEndAt")
            val inEvent: Boolean
            if (startAt != 0L && endAt != 0L) {
                // the saved bounds are in seconds
                val now = System.currentTimeMillis()
                // The window includes both ends. Example: startAt 100 and endAt 200 cover times
                // from 100000 to 200000 ms.
                inEvent = !(now > endAt * 1000 || startAt * 1000 > now)
            } else {
                // Without saved bounds, the inline dates are parsed in the default locale and time
                // zone.
                val now = Date()
                val format: DateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
                val startDate: Date = format.parse("2024-03-23")!!
                val endDate: Date = format.parse("2024-04-01")!!
                inEvent = !(now < startDate || now > endDate)
            }
            if (inEvent) {
                val lottieView = findViewById<LottieAnimationView>(R.id.lottie_easter_reward)
                // A Lottie that is already visible means this screen has counted its egg, so the
                // counter rises at most once per screen.
                if (lottieView.visibility != View.VISIBLE) {
                    PrefsUtil.putInt(
                        this,
                        PrefsUtil.getInt(this, 0, "pref2024EasterEggCount") + 1,
                        "pref2024EasterEggCount"
                    )
                    lottieView.visibility = View.VISIBLE
                    lottieView.addAnimatorListener(EasterLottieListener(lottieView))
                    lottieView.playAnimation()
                }
            }
        }
        // The remote switch must be on for either constellation flag to count.
        val constellationEnabled = FirebaseRemoteConfigManager.getInstance(this).isConstellationEnabled()
        if (FeatureFlags.enableConstellationEvent && constellationEnabled ||
            FeatureFlags.enableConstellation && constellationEnabled
        ) {
            // Without extra_id the method returns here, after the earlier checks have run.
            val taskId = intent.getStringExtra("extra_id") ?: return
            val canShowUnlockDialog = intent.getBooleanExtra("extra_is_can_show_unlock_dialog", false)
            // ViewModelProvider(this) gives the activity-scoped ConstellationViewModel, shared
            // with any other lookup on this activity.
            val constellationViewModel = ViewModelProvider(this).get(ConstellationViewModel::class.java)
            constellationViewModel.getUnlockState()
                .observe(this, ConstellationUnlockObserver(this, taskId, canShowUnlockDialog))
            // refresh() is called after observe, so the observer is already attached when the
            // refreshed state arrives.
            constellationViewModel.refresh()
        }
    }

    /**
     * Runs afterAdAction behind the download interstitial. If a download ad may show and is ready,
     * it shows, and the action waits for onAdClosed, which also turns further download ads off and
     * preloads the next ad. In every other case the action runs at once. Either way afterAdAction
     * is reset to a no-op after its run.
     */
    fun showDownloadInterstitial() {
        val adCallback = object : AdManager.AdCallback2() {
            // The action is reset after running, so a second close event would run only the no-op.
            override fun onAdClosed() {
                shouldShowDownloadAd = false
                afterAdAction.invoke()
                afterAdAction = {}
                preloadDownloadAd()
            }
        }
        // The hint tracker is asked with "ad_download_inter" and may refuse, for example because
        // of frequency limits; a refusal runs the action at once.
        if (shouldShowDownloadAd && AdHintTracker.shouldShow(this, "ad_download_inter", true)) {
            // Here "shown" means "ready". It uses the same AdController4 or AdLoader split as
            // showContinueAd.
            val shown = if (AdLoader.isEnabled(adLocationKey)) {
                AdController4.isAdReady(adLocationKey)
            } else {
                AdLoader.hasLoadedAd(this, adLocations)
            }
            if (shown) {
                if (AdLoader.isEnabled(adLocationKey)) {
                    if (AdController4.isAdReady(adLocationKey)) {
                        AdController4.showAd(adLocationKey) { adCallback.onAdClosed() }
                    }
                } else if (AdLoader.hasLoadedAd(this, adLocations)) {
                    AdLoader.showAd(this, adLocations, adCallback)
                }
                AdHintTracker.track("ad_download_inter")
                // Return without running the action, which now belongs to onAdClosed.
                return
            }
            // An ad that is allowed but not ready does not delay the download.
            afterAdAction.invoke()
            afterAdAction = {}
            return
        }
        afterAdAction.invoke()
        afterAdAction = {}
    }

    /**
     * Deletes the exported paintColor.mp4 from the external cache. exportAndShareVideo builds the
     * same path. If externalCacheDir is null, the path starts with "null", no file matches and
     * nothing is deleted.
     */
    fun deleteVideoCache() {
        val path = externalCacheDir.toString() + "/paintColor.mp4"
        val file = File(path)
        if (file.exists()) {
            file.delete()
        }
    }

    /**
     * Builds a replay video of the coloring and shares it. Without storage permissions it asks
     * with request 1002, and onRequestPermissionsResult calls back here when granted. An existing
     * export is shared again. Otherwise frames are encoded on Schedulers.io: the finished bitmap
     * once, one frame per executed section, 30 more of the finished bitmap, then 60 of a logo
     * chosen by taskType, and the result is shared on the main thread.
     */
    fun exportAndShareVideo() {
        val permissions = PermissionUtils.STORAGE_PERMISSIONS
        // PermissionUtils.STORAGE_PERMISSIONS is the same list used by the image and GIF
        // downloads.
        if (!PermissionUtils.hasPermissions(this, permissions)) {
            Analytics.Tracker.reportSimpleEvent("Permissions_show")
            ActivityCompat.requestPermissions(this, permissions, 1002)
            // Asking for permission also deletes any cached video, so the retry after the grant
            // encodes again.
            deleteVideoCache()
            return
        }
        val videoPath = externalCacheDir.toString() + "/paintColor.mp4"
        // Both the file and the flag are needed, because onPause deletes the file unless
        // isVideoExported is true.
        if (FileUtils.isFileExists(videoPath) && isVideoExported) {
            shareVideo(videoPath)
            return
        }
        // The progress bar appears and both video buttons are disabled while encoding; onError and
        // onPause enable them again.
        downloadProgress?.visibility = View.VISIBLE
        isVideoExporting = true
        downloadVideoImage?.isEnabled = false
        downloadVideoText?.isEnabled = false
        val activity = this
        // Single.create sends anything thrown inside this block to the observer's onError; the try
        // below also catches and reports its own errors.
        Single.create<String> { emitter ->
            val paintingTask = activity.task
            if (paintingTask != null) {
                if (paintingTask.isJigsaw) {
                    activity.taskBrief?.isBlind
                    throw RuntimeException("Should not be here")
                }
                // This painter is separate from the replay's taskPainter, and every exit path of
                // this block releases it.
                val painter = TaskBitmapPainter(paintingTask, 512, activity.taskBrief?.isBlind == true)
                val encoder = VideoEncoder()
                try {
                    painter.prepare(activity)
                    // The encoder gets the height-to-width ratio. Example: a 1000×1500 picture
                    // gives 1.5, a square gives 1.0.
                    encoder.prepare(videoPath, paintingTask.getHeight().toFloat() / paintingTask.getWidth())
                    val bitmap = activity.finishBitmapRef?.get()
                    val options = BitmapFactory.Options()
                    options.inPreferredConfig = Bitmap.Config.RGB_565
                    options.inScaled = false
                    options.inJustDecodeBounds = true
                    options.inSampleSize = options.outWidth / 512
                    options.inJustDecodeBounds = false
                    // A collected or never-loaded finished bitmap ends the export with an error
                    // after releasing both resources.
                    if (bitmap == null) {
                        encoder.release()
                        painter.release()
                        if (!emitter.isDisposed) {
                            emitter.onError(Exception("bitmap is null"))
                        }
                        return@create
                    }
                    if (paintingTask.isJigsaw) {
                        throw RuntimeException("Should not be here")
                    }
                    val executedSectionList = paintingTask.executedSectionList
                    // sections plus 30 frames of the finished image and 60 frames of the logo
                    val totalFrames = executedSectionList.size + 91
                    // The first frame is the finished picture, counted in the 91 extra frames of
                    // totalFrames.
                    encoder.addFrame(bitmap)
                    var frame = 0
                    for (index in 0 until executedSectionList.size) {
                        // Each loop checks isVideoExporting before its frame. When it reads false
                        // the block releases the encoder and painter and returns without emitting,
                        // so the observer receives neither success nor error.
                        if (!activity.isVideoExporting) {
                            encoder.release()
                            painter.release()
                            return@create
                        }
                        val section = executedSectionList[index]
                        // frame counts every section, even one that produced no frame. Example:
                        // 109 sections give totalFrames 200, and at index 49 the bar shows
                        // 49*100/200 = 24.
                        if (painter.drawSectionFrame(encoder, section, activity.finishBitmapRef?.get())) {
                            activity.downloadProgress?.progress = frame * 100 / totalFrames
                        }
                        frame++
                    }
                    // 30 frames of the finished picture hold the result on screen before the logo.
                    for (index in 0 until 30) {
                        if (!activity.isVideoExporting) {
                            encoder.release()
                            painter.release()
                            return@create
                        }
                        activity.downloadProgress?.progress = frame * 100 / totalFrames
                        frame++
                        encoder.addFrame(bitmap)
                    }
                    // These bounds flags prepare the logo decode below; inSampleSize starts back
                    // at 1.
                    options.inJustDecodeBounds = true
                    options.inSampleSize = 1
                    if (!activity.isVideoExporting) {
                        encoder.release()
                        painter.release()
                        return@create
                    }
                    val briefTaskType = activity.taskBrief?.taskType
                    // Logo: video_finish_wallpaper for taskType 1, video_finish_land for 2,
                    // video_finish for anything else, including a null brief.
                    val logoRes = if (briefTaskType == null || briefTaskType != 1) {
                        if (briefTaskType == null || briefTaskType != 2) {
                            R.drawable.video_finish
                        } else {
                            R.drawable.video_finish_land
                        }
                    } else {
                        R.drawable.video_finish_wallpaper
                    }
                    // With inJustDecodeBounds set, this decode only fills outWidth. inSampleSize
                    // then becomes width/512, so a 1024-wide logo decodes at half size;
                    // BitmapFactory treats 0 from a narrower logo as 1.
                    BitmapFactory.decodeResource(activity.resources, logoRes, options)
                    options.inSampleSize = options.outWidth / 512
                    options.inJustDecodeBounds = false
                    if (!activity.isVideoExporting) {
                        encoder.release()
                        painter.release()
                        return@create
                    }
                    // The real logo decode. 60 copies of it end the video.
                    val logo: Bitmap = BitmapFactory.decodeResource(activity.resources, logoRes, options)
                    for (index in 0 until 60) {
                        if (!activity.isVideoExporting) {
                            encoder.release()
                            painter.release()
                            return@create
                        }
                        activity.downloadProgress?.progress = frame * 100 / totalFrames
                        frame++
                        encoder.addFrame(logo)
                    }
                    // finish(true) and release close the file before onSuccess hands its path on.
                    encoder.finish(true)
                    encoder.release()
                    emitter.onSuccess(videoPath)
                    painter.release()
                } catch (e: Exception) {
                    // Crash reports are sampled: the remote ratio is a percentage, and 0 or less
                    // counts as 100. Example: ratio 30 reports when nextInt(0, 100) is below 30,
                    // about 30 errors in 100.
                    val manager = FirebaseRemoteConfigManager.getInstance()
                    val reportRatio = manager.getLong(
                        manager.defaultValues["non_fatal_report_ratio"] as Long,
                        "non_fatal_report_ratio"
                    )
                    if ((if (reportRatio <= 0L) 100L else reportRatio).toInt() > Random.nextInt(0, 100)) {
                        FirebaseCrashlytics.getInstance().recordException(e)
                    }
                    encoder.release()
                    painter.release()
                    // The isDisposed check skips delivery to a subscriber that is gone, such as
                    // after onDestroy disposed videoDisposable.
                    if (!emitter.isDisposed) {
                        emitter.onError(e)
                    }
                }
            } else if (!emitter.isDisposed) {
                emitter.onError(Exception("task is null"))
            }
        }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : SingleObserver<String> {
                // Resets the progress and the buttons, removes the cover, shows a toast and
                // reports the failure. A cancelled export never reaches here.
                override fun onError(e: Throwable) {
                    LogUtils.logError("TaskFinishedWithRecommendListActivity", "video error $e")
                    isVideoExporting = false
                    downloadProgress?.visibility = View.GONE
                    downloadProgress?.progress = 0
                    downloadVideoImage?.isEnabled = true
                    downloadVideoText?.isEnabled = true
                    onExportEnd()
                    ToastHelper.makeText(
                        this@TaskFinishedWithRecommendListActivity,
                        R.string.toast_message_share_video_fail,
                        0
                    ).show()
                    val bundle = BundleHelper.bundleOf("type", "Failed to share video")
                    Analytics.Tracker.reportEvent(bundle, "ErrorMessage_onCreate")
                }

                // The disposable is kept so onDestroy can drop the subscription.
                override fun onSubscribe(d: Disposable) {
                    videoDisposable = d
                }

                // isVideoExported lets later taps share the same file again without encoding.
                override fun onSuccess(t: String) {
                    downloadVideoImage?.isEnabled = true
                    isVideoExported = true
                    onExportEnd()
                    shareVideo(t)
                }
            })
    }

    /**
     * Saves the finished picture. Without storage permission it asks with request 1001, and a
     * grant calls back here. Otherwise it shows the cover and stores the save as afterAdAction.
     * While download ads are on, showDownloadInterstitial runs the save after the ad or at once.
     * When they are off, the save runs here and showDownloadInterstitial then finds only a no-op.
     */
    fun downloadFinishedImage() {
        val permissions = PermissionUtils.STORAGE_PERMISSIONS
        if (!PermissionUtils.hasPermissions(this, permissions)) {
            Analytics.Tracker.reportSimpleEvent("Permissions_show")
            // 1001 is also the CoinBonusActivity request code, but permission results and activity
            // results arrive through separate callbacks.
            ActivityCompat.requestPermissions(this, permissions, 1001)
            return
        }
        onExportStart(true)
        // TaskFinishedImageSubscriber saves on io and DownloadSingleObserver takes the result on
        // the main thread.
        val downloadAction: () -> Unit = {
            Single.create(TaskFinishedImageSubscriber(this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(DownloadSingleObserver(this))
        }
        afterAdAction = downloadAction
        // With download ads already off, the save starts immediately instead of waiting for
        // showDownloadInterstitial.
        if (!shouldShowDownloadAd) {
            downloadAction.invoke()
            afterAdAction = {}
        }
        // Called on every path, so a pending action always runs either now or after the ad.
        showDownloadInterstitial()
    }

    /**
     * Same flow as downloadFinishedImage for an animated picture. It uses request 1003, leaves the
     * video controller in place, and hands the work to ActivityCompletableAction with
     * DownloadCompletableObserver receiving the result.
     */
    fun downloadAnimGif() {
        val permissions = PermissionUtils.STORAGE_PERMISSIONS
        if (!PermissionUtils.hasPermissions(this, permissions)) {
            Analytics.Tracker.reportSimpleEvent("Permissions_show")
            ActivityCompat.requestPermissions(this, permissions, 1003)
            return
        }
        onExportStart(false)
        // The save lambda is only built here; it runs when showDownloadInterstitial or the branch
        // below invokes it.
        val downloadAction: () -> Unit = {
            Completable.create(ActivityCompletableAction(this, 2))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(DownloadCompletableObserver(this))
        }
        afterAdAction = downloadAction
        if (!shouldShowDownloadAd) {
            downloadAction.invoke()
            afterAdAction = {}
        }
        showDownloadInterstitial()
    }

    /**
     * Handles leaving through continue or back. While prefRateUsDialogShowed is false and the
     * remote switch is on, the rate-us dialog shows and the screen finishes at once. Outside a
     * journey, and without a complete module next step, it shows the continue ad. For the continue
     * button under the reward test, it instead opens the first recommended picture behind an ad
     * wait of up to 5 s. Everything else goes to finishAndNavigate.
     */
    fun onContinue(fromContinueButton: Boolean) {
        // Marks that continue was used at least once, before any branch.
        PrefsUtil.putBoolean(this, "prefAppContinueClicked", true)
        // The "showed" flag is only read here, so this branch can repeat until something else sets
        // the flag.
        if (!PrefsUtil.getBoolean(this, "prefRateUsDialogShowed", false)) {
            val manager = FirebaseRemoteConfigManager.getInstance()
            if (manager.getBoolean(
                    "enable_rate_us_dialog",
                    manager.defaultValues["enable_rate_us_dialog"] as Boolean
                )
            ) {
                RateUsHelper.show(this, "type_shared_preference")
                finishAndNavigate()
                return
            }
        }
        // A module next step needs group, key and brief together. A "journey" entry also finishes
        // directly.
        if (fromPage != "journey" && (moduleGroup == null || moduleKey == null || nextModuleTaskBrief == null)) {
            // The reward test applies only to the continue button (fromContinueButton true), never
            // to back.
            if (fromContinueButton && AppConfig.isContinueRewardTest()) {
                val manager = FirebaseRemoteConfigManager.getInstance()
                if (manager.getBoolean(
                        "continue_reward_test_enable",
                        manager.defaultValues["continue_reward_test_enable"] as Boolean
                    )
                ) {
                    // Without an adapter the method returns without any action.
                    val briefs = adapter?.localItems ?: return
                    val brief = ListUtils.getOrNull(0, briefs) as PaintingTaskBrief?
                    if (brief != null) {
                        // Replaces the default unlock-failed toast with showing the continue ad.
                        pendingAdAction = { showContinueAd(null) }
                        loadingContinueView?.visibility = View.VISIBLE
                        // Shortens the handler's wait from the default 7000 to 5000 ms for this
                        // and any later unlock on this screen; nothing resets it.
                        recommendItemListener.timeoutMillis = 5000L
                        // Registers the brief's GIF, preview, designer and wallpaper flag with the
                        // application before opening, the same call openRecommendTask makes.
                        PaintingApplication.setPreloadItem(
                            brief.gifPreview ?: "",
                            brief.getPreview(false, false),
                            brief.designerName ?: "",
                            brief.taskType == 1
                        )
                        recommendItemListener.openTask(brief)
                        // The loading cover is hidden right after the open starts;
                        // loadingContinueView stays visible.
                        showLoadingAdView(false)
                    }
                    return
                }
            }
            // With no reward-test brief, the continue ad runs with no follow-up action.
            showContinueAd(null)
        } else {
            finishAndNavigate()
        }
    }

    /**
     * Wallpaper pages (taskType 1) keep these views in the activity layout; other types have them
     * in the adapter's header, so the search moves there.
     */
    fun findPageView(id: Int): View? {
        return if (taskType == 1) {
            findViewById(id)
        } else {
            adapter?.findHeaderView(id)
        }
    }

    /**
     * Event name prefix. A null brief counts as a non-wallpaper page.
     */
    fun getPageName(): String {
        return if (taskBrief?.taskType == 1) "Wallpaper_TaskFinishedActivity" else "TaskFinishedActivity"
    }

    /**
     * Handles three kinds of results. CoinBonusActivity (1001 with RESULT_OK) turns the tile
     * replay back on and, in the bottom-container style, replays la_anim. Request 112 marks
     * prefShared when a share target was recorded and ends the export cover.
     * DiamondRewardFinishActivity (114 with RESULT_OK and the daily quest on) animates the
     * diamonds and hints it granted.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only RESULT_OK restarts the replay; a cancelled bonus screen leaves it paused.
        if (requestCode == 1001 && resultCode == RESULT_OK) {
            canPlayTileAnimation = true
            startTileAnimation(task)
            if (AppConfig.isBottomContainerStyle()) {
                val animView = adapter?.findHeaderViewByName("la_anim")
                (animView as? LottieAnimationView)?.playAnimation()
            }
        } else if (requestCode == 112) {
            // For 112 the result code is not checked; only a recorded share target sets the flag.
            if (ShareUtils.lastShareTarget != null) {
                // Below API 26 the flag goes through MiscPrefs; from 26 it is written directly
                // into misc_prefs with apply().
                if (Build.VERSION.SDK_INT < 26) {
                    MiscPrefs.putBoolean("prefShared", true)
                } else {
                    val sharedPreferences = applicationContext.getSharedPreferences("misc_prefs", Context.MODE_PRIVATE)
                    sharedPreferences.edit().putBoolean("prefShared", true).apply()
                }
            }
            // The cover ends whether or not the share went through.
            onExportEnd()
        } else if (FeatureFlags.enableDailyQuest && requestCode == 114 && resultCode == RESULT_OK) {
            // Missing data or a missing extra gives 0, which skips the diamond animation.
            val diamondCount = data?.getIntExtra("KEY_DIAMOND_COUNT", 0) ?: 0
            val countView = animDiamondCountText
            if (countView != null && diamondCount > 0) {
                countView.text = getString(R.string.add_n, diamondCount)
                // Two pulses to 105% scale over one second, in X and Y together.
                val scaleX = ObjectAnimator.ofFloat(countView, "scaleX", 1.0f, 1.05f, 1.0f, 1.05f, 1.0f)
                val scaleY = ObjectAnimator.ofFloat(countView, "scaleY", 1.0f, 1.05f, 1.0f, 1.05f, 1.0f)
                val animatorSet = AnimatorSet()
                animatorSet.duration = 1000L
                animatorSet.addListener(DiamondCountAnimatorListener(countView))
                animatorSet.play(scaleX).with(scaleY)
                animatorSet.start()
            }
            // Hints animate separately, so a result can show diamonds, hints, both or neither.
            val hintCount = data?.getIntExtra("KEY_HINT_COUNT", 0) ?: 0
            if (hintCount > 0) {
                hintCountText?.text = getString(R.string.achievement_task_list_get_hint_animation, hintCount)
                lightImage?.setImageResource(R.drawable.hint_animation_change_image)
                val drawable = lightImage?.drawable as AnimationDrawable?
                drawable?.start()
                // The hint panel shows and scales, and ViewHiderAnimationListener takes over when
                // the animation ends.
                hintAnimationLayout?.visibility = View.VISIBLE
                val animation: Animation = AnimationUtils.loadAnimation(this, R.anim.hint_animation_scale)
                animation.setAnimationListener(ViewHiderAnimationListener(this))
                hintAnimationLayout?.startAnimation(animation)
            }
        }
    }

    /**
     * Back is ignored while the loading cover shows. Otherwise it is logged as a back click and
     * treated as continue without the reward-test path, since fromContinueButton is false.
     */
    override fun onBackPressed() {
        // A back press during an ad wait or an export leaves the screen as it is.
        if (loadingAdView.visibility == View.VISIBLE) {
            return
        }
        // The event name is the page name plus "_onClick", e.g. "TaskFinishedActivity_onClick".
        val bundle = BundleHelper.bundleOf("button", "back")
        Analytics.Tracker.reportEvent(bundle, getPageName() + "_onClick")
        onContinue(false)
    }

    /**
     * Records the finish, builds the layout and the list, and starts observers. Finish progress
     * goes to preferences before the layout: the swim set, the first-finish flag, the finished-id
     * set with its achievement steps, and constellation progress. Then the layout is chosen by
     * taskType, events and daily state are checked, the grid and adapter are built and view models
     * attached. The header views are bound later in bindHeaderViews, when the adapter reports its
     * header inflated.
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing extra_id becomes the literal "Null", which later checks compare against.
        val taskId = intent.getStringExtra("extra_id") ?: "Null"
        // Swim pictures are marked finished only if they are in the swim set; the ninth distinct
        // one triggers the swim reward below.
        val isSwimTask = PrefsUtil.getStringSet(this, "prefSwimTaskIdSet").contains(taskId)
        val isEasterGreeting = PrefsUtil.getString(this, "pref2024EasterGreetingCardTaskId") == taskId
        // Stored true when the finished-id set is still empty, i.e. this is the first recorded
        // finish, because the set is updated only afterwards.
        PrefsUtil.putBoolean(this, "prefFinishOneTask", PrefsUtil.getStringSet(this, "prefTaskFinishIdSet").size <= 0)
        if (isSwimTask) {
            val swimFinishedSet = PrefsUtil.getStringSet(this, "prefSwimTaskFinishedIdSet")
            swimFinishedSet.add(taskId)
            PrefsUtil.putStringSet(this, "prefSwimTaskFinishedIdSet", swimFinishedSet)
        }
        isEasterCard = isEasterGreeting
        var fallbackJson = ""
        fromPage = intent.getStringExtra("from") ?: ""
        taskType = intent.getIntExtra("extra_type", 0)
        // The view model is created now in the activity's store, so later lookups with the same
        // class reuse it.
        ViewModelProviders.of(this, CollectDialogViewModelFactory(application)).get(CollectDialogViewModel::class.java)
        // Preloads the download interstitial early so it is ready by the time the user taps
        // download.
        preloadDownloadAd()
        if (taskId != "Null") {
            AchievementManager.reportFinished(applicationContext, taskId)
            val finishedSet = PrefsUtil.getStringSet(this, "prefTaskFinishIdSet")
            // The set stops growing at 80 ids, the last step, and a repeated id adds nothing, so
            // each step fires at most once as the size reaches it.
            if (finishedSet.size < 80 && !finishedSet.contains(taskId)) {
                finishedSet.add(taskId)
                PrefsUtil.putStringSet(this, "prefTaskFinishIdSet", finishedSet)
                // Steps follow the set size. Sizes that are not listed, such as 6, 9 or 11, report
                // nothing.
                when (finishedSet.size) {
                    1 -> AchievementManager.reportProgress(6)
                    2 -> AchievementManager.reportProgress(7)
                    3 -> AchievementManager.reportProgress(8)
                    4 -> AchievementManager.reportProgress(9)
                    5 -> AchievementManager.reportProgress(10)
                    7 -> AchievementManager.reportProgress(12)
                    8 -> AchievementManager.reportProgress(13)
                    10 -> AchievementManager.reportProgress(14)
                    12 -> AchievementManager.reportProgress(15)
                    15 -> AchievementManager.reportProgress(16)
                    20 -> AchievementManager.reportProgress(17)
                    25 -> AchievementManager.reportProgress(18)
                    30 -> AchievementManager.reportProgress(19)
                    40 -> AchievementManager.reportProgress(20)
                    50 -> AchievementManager.reportProgress(21)
                    70 -> AchievementManager.reportProgress(22)
                    80 -> AchievementManager.reportProgress(23)
                }
                val currentTimeMillis = System.currentTimeMillis()
                // Extra steps apply within 72 hours of install. Hours are truncated, so 72 h 59
                // min still counts as 72.
                if (((currentTimeMillis - PaintingApplication.getInstallTime2()) / 3600000).toInt() <= 72) {
                    when (finishedSet.size) {
                        4 -> AchievementManager.reportProgress(24)
                        6 -> AchievementManager.reportProgress(25)
                        8 -> AchievementManager.reportProgress(26)
                        10 -> AchievementManager.reportProgress(27)
                    }
                }
            }
            // A picture that belongs to a constellation marks that constellation finished.
            val constellationTask = Constellation.values().firstOrNull { it.taskId == taskId }
            if (constellationTask != null) {
                ConstellationInfo.constellationInfo.finish(constellationTask)
                // The finish dialog appears once, when every constellation is finished and the
                // dialog has not been shown.
                if (ConstellationInfo.constellationInfo.isAllFinished() &&
                    !ConstellationInfo.constellationInfo.shownFinishDialog
                ) {
                    val dialog = ConstellationFinishDialog()
                    // The dialog cannot be dismissed without a choice.
                    dialog.isCancelable = false
                    dialog.arguments = Bundle()
                    dialog.listener = object : ConstellationFinishDialog.FinishDialogListener {
                        override fun onConfirm() {
                            // Both choices run on lifecycleScope, so they are cancelled with the
                            // activity.
                            lifecycleScope.launch { shareCoroutine() }
                        }

                        override fun onCancel() {
                            lifecycleScope.launch { downloadCoroutine() }
                        }
                    }
                    dialog.show(supportFragmentManager, "constellations_finish")
                }
            }
        }
        // The layout must be set before checkEventRewards and every findViewById below.
        setContentView(
            if (taskType == 1) R.layout.activity_wallpaper_task_finished_with_recommend
            else R.layout.activity_task_finished_with_recommend
        )
        // a finished picture earns the running events' rewards (a scratchcard, an Easter egg, a constellation)
        if (taskId != "Null") checkEventRewards()
        // Today's records come from JSON in prefTodayDoneTask. An empty string parses to null and
        // malformed JSON is caught, so both give null.
        var todayRecords: ArrayList<TaskFinishRecord>?
        try {
            val records = Gson().fromJson<List<TaskFinishRecord>>(
                PrefsUtil.getDefaultString("prefTodayDoneTask"),
                TaskFinishRecordListToken().type
            )
            if (records != null) {
                todayRecords = ArrayList()
                for (record in records) {
                    // A record is kept only if its finishDate formats to the same string as
                    // CommonHelper.today().
                    if (CommonHelper.formatDate(record.finishDate, 2) == CommonHelper.today()) {
                        todayRecords.add(record)
                    }
                }
            } else {
                todayRecords = null
            }
        } catch (e: Exception) {
            todayRecords = null
        }
        // With no record from today the saved list is cleared, so older days do not accumulate.
        if (todayRecords.isNullOrEmpty()) {
            PrefsUtil.putDefaultString("prefTodayDoneTask", "")
        }
        // In greet mode the banner waits for the repository's records; otherwise it uses the
        // records parsed above directly.
        if (AppConfig.isGreetEnabled()) {
            RepositoryProvider.getTaskFinishRepository().records.observe(this, DailyJoyObserver(this, todayRecords))
        } else {
            showDailyJoyUnlock(todayRecords)
        }
        val todayDoneCount = todayRecords?.size ?: 0
        // The discover popup shows only when exactly two finishes were recorded today.
        if (FeatureFlags.enableDiscoverPopup && todayDoneCount == 2) {
            val popView = findViewById<View>(resources.getIdentifier("discover_pop_view", "id", packageName))
            if (popView != null) {
                // The popup starts 110 dp above its place, the same offset as the other banners.
                val hiddenY = -AppUtils3.dpToPx(110.0f)
                popView.setOnClickListener(PopupActionClickListener(this, 0))
                val closeView = popView.findViewById<View>(
                    resources.getIdentifier("iv_discover_close", "id", packageName)
                )
                closeView?.setOnClickListener(TranslateOnClickListener(popView, hiddenY))
                popView.post(DiscoverPopupShowRunnable(hiddenY, popView, this))
                Analytics.Tracker.reportSimpleEvent("TaskFinish_DailyPopup_onCreate")
            }
        }
        // The completed popup shows through TaskCompletedObserver once taskCompletedViewModel
        // loads, if the layout has task_completed_layout.
        if (AppConfig.isTaskCompletedPopupEnabled()) {
            val completedView = findViewById<View>(
                resources.getIdentifier("task_completed_layout", "id", packageName)
            )
            if (completedView != null) {
                val hiddenY = -AppUtils3.dpToPx(110.0f)
                completedView.setOnClickListener(TaskFinishedClickListener(this, 1))
                val closeView = completedView.findViewById<View>(resources.getIdentifier("iv_close", "id", packageName))
                closeView?.setOnClickListener(TranslateOnClickListener(completedView, hiddenY))
                // Observing before load() means the observer receives the first loaded state.
                taskCompletedViewModel?.completedState?.observe(this, TaskCompletedObserver(hiddenY, completedView, this))
                taskCompletedViewModel?.load()
            }
        }
        // The floating continue button and, in the menu style, its image are found here; they are
        // not header views.
        floatingContinueText = findViewById(R.id.tv_floating_continue)
        if (AppConfig.isMenuStyle()) {
            floatingContinueImage = findViewById(resources.getIdentifier("iv_floating_continue", "id", packageName))
        }
        gifCongratulationsImage = findViewById(R.id.iv_gif_congratulations)
        floatingContinueText?.setOnClickListener(TaskFinishedClickListener(this, 0))
        // The full-screen mask consumes clicks, so taps cannot reach views underneath while it
        // shows.
        val mask = findViewById<View>(R.id.v_whole_screen_mask)
        wholeScreenMask = mask
        mask?.setOnClickListener(ConsumeClickListener())
        val header = findViewById<ConstraintLayout>(R.id.cl_wallpaper_recommend_list_header)
        wallpaperHeaderLayout = header
        if (header != null) {
            // The wallpaper header exists only in the wallpaper layout and follows the recommend
            // flag.
            header.visibility = if (PaintingApplication.recommendFlag) View.VISIBLE else View.GONE
        }
        // forwards drags on the wallpaper preview to the recommend list
        val gestureListener = object : GestureDetector.SimpleOnGestureListener() {
            override fun onFling(e1: MotionEvent, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
                // Fling velocity is negated: the detector reports positive Y when the finger moves
                // down, while RecyclerView.fling scrolls content down for positive values.
                rvFinishWithRecommendTaskList.fling(0, -AppHelpers.roundToInt(velocityY))
                return super.onFling(e1, e2, velocityX, velocityY)
            }

            override fun onScroll(e1: MotionEvent, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
                // onScroll's distanceY is already the previous minus the current position, so it
                // matches scrollBy's direction without negation.
                rvFinishWithRecommendTaskList.scrollBy(0, AppHelpers.roundToInt(distanceY))
                return super.onScroll(e1, e2, distanceX, distanceY)
            }
        }
        val detector = GestureDetector(this, gestureListener)
        val scrollHelper = findViewById<View>(R.id.v_wallpaper_scroll_helper)
        wallpaperScrollHelper = scrollHelper
        // Two columns, or four on tablets.
        var spanCount = 2
        scrollHelper?.setOnTouchListener(GestureTouchListener(detector, 2))
        val eventTag = if (isEasterGreeting) "Easter" else null
        adapter = TaskFinishAdapter(eventTag, this, PaintingApplication.recommendFlag, taskType)
        // The span count is fixed here and also used by the span lookup below.
        if (ScreenUtils.isTablet(this)) {
            spanCount = 4
        }
        // Wallpaper pages use their own GridLayoutManager subclass.
        val layoutManager = if (taskType == 1) {
            WallpaperRecommendListGridLayoutManager(this, spanCount)
        } else {
            GridLayoutManager(this, spanCount)
        }
        layoutManager.orientation = RecyclerView.VERTICAL
        val fullSpan = spanCount
        // Full width for header position 0 and for banner or transfer rows, and, on non-wallpaper
        // pages, also for position 1 and the last item. Example, 2 spans and 10 items on a normal
        // page: positions 0, 1 and 9 take 2 spans, 2–8 take 1 each.
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                val currentAdapter = adapter
                if (taskType == 1) {
                    if (position != 0 && !(currentAdapter != null && currentAdapter.isBannerOrTransfer(position))) {
                        return 1
                    }
                } else {
                    if (position != 0 && position != 1 &&
                        !(currentAdapter != null && position == currentAdapter.itemCount - 1) &&
                        !(currentAdapter != null && currentAdapter.isBannerOrTransfer(position))
                    ) {
                        return 1
                    }
                }
                // fullSpan is captured as a val, so the lookup always uses the count chosen above.
                return fullSpan
            }
        }
        // rvFinishWithRecommendTaskList is only assigned here; the layout must contain
        // rv_finish_with_recommend_list.
        rvFinishWithRecommendTaskList = findViewById(R.id.rv_finish_with_recommend_list)
        if (adapter != null) {
            rvFinishWithRecommendTaskList.layoutManager = layoutManager
            // The decoration uses half the item margin.
            val spacing = resources.getDimensionPixelSize(R.dimen.task_brief_item_horizontal_half_margin)
            rvFinishWithRecommendTaskList.addItemDecoration(GridSpacingItemDecoration(spacing))
        }
        val finishAdapter = adapter
        if (finishAdapter != null) {
            finishAdapter.listener = object : TaskFinishAdapter.FinishCallback {
                // Scrolls by the header container's height or, when the container is not bound
                // yet, by the list's height minus its scroll offset, to bring the recommendations
                // into view.
                override fun onFinishClicked() {
                    val recyclerView = rvFinishWithRecommendTaskList
                    val container = containerLayout
                    val height = if (container != null) {
                        container.height
                    } else {
                        recyclerView.height - rvFinishWithRecommendTaskList.computeVerticalScrollOffset()
                    }
                    recyclerView.smoothScrollBy(0, height)
                    Analytics.Tracker.reportSimpleEvent("FinishedRecommend_Guide_onClick")
                }

                // bindHeaderViews needs the inflated header, which is why it runs from this
                // callback and not directly in onCreate.
                override fun onViewInflated() {
                    bindHeaderViews(finishAdapter)
                }
            }
        } else {
            adapter = null
        }
        rvFinishWithRecommendTaskList.adapter = finishAdapter
        // Wallpaper pages, the Easter card and a disabled recommend list drop the side margins and
        // use the tile background.
        if (taskType == 1 || isEasterCard || !PaintingApplication.recommendFlag) {
            val params = rvFinishWithRecommendTaskList.layoutParams as ViewGroup.MarginLayoutParams
            params.leftMargin = 0
            params.rightMargin = 0
            rvFinishWithRecommendTaskList.layoutParams = params
            findViewById<View>(R.id.cl_container).setBackgroundResource(R.drawable.task_finish_tile_bg)
        }
        // ScrollListener receives the layout manager and the activity.
        rvFinishWithRecommendTaskList.addOnScrollListener(ScrollListener(layoutManager, this))
        // The recommend list loads when recommendations are on, the style is not the simple finish
        // and the picture is not an event card. The bottom-container style loads it too with a
        // different observer, and both may run. Otherwise recommendTaskListViewModel stays
        // uninitialized.
        if (!AppConfig.isSimpleFinishStyle() && PaintingApplication.recommendFlag && eventTag == null) {
            recommendTaskListViewModel = ViewModelProvider(
                this, TaskListViewModelFactory(application, "", "recommend", false)
            ).get(TaskListViewModel::class.java)
            TaskListViewModel.getRecTasksLiveData(taskId).observe(this, TaskListObserver(this, 0))
            val bundle = BundleHelper.bundleOf("from", "finish")
            Analytics.Tracker.reportEvent(bundle, "RecommendList_onCreate")
        }
        if (AppConfig.isBottomContainerStyle()) {
            recommendTaskListViewModel = ViewModelProvider(
                this, TaskListViewModelFactory(application, "", "recommend", false)
            ).get(TaskListViewModel::class.java)
            TaskListViewModel.getRecTasksLiveData(taskId).observe(this, TaskRecommendObserver(this, 0))
        }
        // unlockTasks reaches ScreenObserver on every change, for as long as the activity lives.
        unlockTaskViewModel = ViewModelProvider(this).get(UnlockTaskViewModel::class.java)
        // ScreenObserver gets the activity and a type code.
        unlockTaskViewModel.unlockTasks.observe(this, ScreenObserver(this, 3))
        purchaseViewModel = ViewModelProvider(this).get(BillingViewModel::class.java)
        loadingAdView = findViewById(R.id.loading_ad)
        collectView = findViewById(R.id.collect_view)
        // A second lookup with a different factory returns the same CollectDialogViewModel when
        // one already exists.
        ViewModelProviders.of(this, ViewModelFactory(application, 1)).get(CollectDialogViewModel::class.java)
        val swimRewardShown = PrefsUtil.getBoolean(this, "prefKeySwimRewardDialog", false)
        // The swim reward appears only when exactly nine swim pictures are finished and it was not
        // shown before. Its flag is saved right after show().
        if (PrefsUtil.getStringSet(this, "prefSwimTaskFinishedIdSet").size == 9 && !swimRewardShown) {
            val dialog = SwimRewardDialogFragment()
            dialog.isCancelable = false
            // Closing the reward dialog finishes this screen.
            dialog.dismissCallback = { finish() }
            dialog.show(supportFragmentManager, "swim_event_reward")
            PrefsUtil.putBoolean(this, "prefKeySwimRewardDialog", true)
        }
        Log.i("out", "date=========" + intent.getStringExtra("daily_date"))
        val dailyDate = intent.getStringExtra("daily_date")
        // Daily pictures carry daily_date; an empty or missing value skips all daily handling.
        if (dailyDate != null && dailyDate.isNotEmpty()) {
            // The daily view model marks the date finished only when the feature is on.
            if (AppConfig.isDailyFinishEnabled) {
                dailyViewModel.markDailyFinished(this, dailyDate)
            }
            if (AppConfig.isColorizeDaily()) {
                val bundle = BundleHelper.bundleOf("cardName", taskId)
                Analytics.Tracker.reportEvent(bundle, "ColorizeDaily_TaskFinish_onCreate")
            } else {
                val eventName = if (AppConfig.isNewDailyEvent()) "Daily_TaskFinish_onCreate"
                else "daily_TaskFinishedActivity_onCreate"
                val bundle = Bundle()
                if (AppConfig.isGreetEnabled()) {
                    val sharedPreferences = applicationContext.getSharedPreferences("misc_prefs", Context.MODE_PRIVATE)
                    // In greet mode the reported count is today's finishes including this one; a
                    // stored count with another date counts as 0. Example: stored date today,
                    // count 2, reports 3.
                    val json = sharedPreferences.getString("prefCurrentDayFinishTaskCount", "") ?: ""
                    var finishedToday = 0L
                    if (json.isNotEmpty()) {
                        val dailyTask = LoganSquare.parse(json, CurrentDailyTask::class.java)
                        // The date is compared in the daily view model's own date format.
                        if (dailyTask.date == dailyViewModel.simpleDateFormat.format(Date())) {
                            finishedToday = dailyTask.count
                        }
                    }
                    bundle.putLong("count", finishedToday + 1L)
                } else {
                    bundle.putString("cardName", taskId)
                }
                Analytics.Tracker.reportEvent(bundle, eventName)
                if (AppConfig.isGreetEnabled()) {
                    // The count is then written back: the same date adds one; otherwise the date
                    // becomes today and the count 1.
                    val savedJson = PrefsUtil.getString(this, "prefCurrentDayFinishTaskCount")
                    if (savedJson != null) {
                        fallbackJson = savedJson
                    }
                    val dailyTask = if (fallbackJson.isEmpty()) {
                        CurrentDailyTask()
                    } else {
                        LoganSquare.parse(fallbackJson, CurrentDailyTask::class.java)
                    }
                    // An empty stored value starts from a fresh CurrentDailyTask, whose date then
                    // differs from today.
                    if (dailyTask.date == dailyViewModel.simpleDateFormat.format(Date())) {
                        dailyTask.count += 1L
                    } else {
                        dailyTask.date = dailyViewModel.simpleDateFormat.format(Date())
                        dailyTask.count = 1L
                    }
                    PrefsUtil.putString(this, "prefCurrentDayFinishTaskCount", LoganSquare.serialize(dailyTask))
                }
            }
        }
        // A news-page entry reports one extra event with the picture id.
        if (fromPage == "news_page") {
            val bundle = BundleHelper.bundleOf("cardName", taskId)
            Analytics.Tracker.reportEvent(bundle, "Newspage_TaskFinished_onCreate")
        }
    }

    /**
     * Binds everything in the recommend list's header once the adapter reports it inflated. It
     * looks up views through findPageView or the adapter, attaches click listeners, sets
     * style-dependent views, shows the daily quest progress, and starts the finished task's view
     * models and observers. It ends by setting recommendItemListener as the adapter's item
     * listener, so list clicks work only after this runs.
     */
    private fun bindHeaderViews(finishAdapter: TaskFinishAdapter) {
        val activity = this
        val taskId = intent.getStringExtra("extra_id") ?: "Null"
        val from = intent.getStringExtra("from")
        val taskIdOrEmpty = intent.getStringExtra("extra_id") ?: ""
        // RewardNotifyView is looked up but not kept.
        val rewardNotifyView: RewardNotifyView = findViewById(R.id.reward_notify)
        rewardMask = findViewById(resources.getIdentifier("v_reward_mask", "id", packageName))
        // The Lottie background style takes both Lottie layers and the shimmer; the shimmer style
        // takes only the shimmer. The Easter card uses neither Lottie layer.
        if (AppConfig.isLottieBackgroundStyle() && !isEasterCard) {
            bgLottie = adapter?.findHeaderView(R.id.la_bg) as LottieAnimationView?
            foreLottie = adapter?.findHeaderView(R.id.la_fore) as LottieAnimationView?
            val shimmerView = adapter?.findHeaderView(R.id.shimmer_view_container)
            shimmerLayout = shimmerView as? ShimmerFrameLayout
        } else if (AppConfig.isShimmerStyle()) {
            val shimmerView = adapter?.findHeaderView(R.id.shimmer_view_container)
            shimmerLayout = shimmerView as? ShimmerFrameLayout
        }
        // Only the Easter card has the message input and the card frame, and typing goes to
        // LeaveMessageTextWatcher.
        if (isEasterCard) {
            leaveMessageInput = adapter?.findHeaderView(R.id.tv_leave_message) as AppCompatEditText?
            tgCardLayout = adapter?.findHeaderView(R.id.tg_card) as ConstraintLayout?
            leaveMessageInput?.addTextChangedListener(LeaveMessageTextWatcher(activity))
        }
        // The coin-bonus style binds the two next-picture cards that showNextTasks fills.
        if (AppConfig.isCoinBonusStyle()) {
            nextTitleText = adapter?.findHeaderView(
                resources.getIdentifier("tv_next_title", "id", packageName)
            ) as AppCompatTextView?
            previewNext1Image = adapter?.findHeaderView(
                resources.getIdentifier("iv_preview_next_1", "id", packageName)
            ) as AppCompatImageView?
            previewNext2Image = adapter?.findHeaderView(
                resources.getIdentifier("iv_preview_next_2", "id", packageName)
            ) as AppCompatImageView?
            cardNext1 = adapter?.findHeaderView(resources.getIdentifier("card_next_1", "id", packageName)) as CardView?
            cardNext2 = adapter?.findHeaderView(resources.getIdentifier("card_next_2", "id", packageName)) as CardView?
            previewNext1Image?.setOnClickListener(TaskFinishedClickListener(activity, 2))
            previewNext2Image?.setOnClickListener(RecommendClickListener(activity, 0))
        }
        // loadingContinueView is looked up by name and shown by onContinue's reward test.
        loadingContinueView = adapter?.findHeaderViewByName("loading_continue")
        val continueView = findPageView(R.id.tv_continue) as AppCompatTextView?
        continueText = continueView
        // Continue and close are wired the same way for both page types through findPageView.
        continueView?.setOnClickListener(ContinueActionClickListener(activity, 0))
        val closeView = findPageView(com.ironsource.sdk.mediation.R.id.iv_close) as AppCompatImageView?
        closeView?.setOnClickListener(PopupActionClickListener(activity, 1))
        moreFeaturesText = findPageView(R.id.tv_more_features) as AppCompatTextView?
        if (AppConfig.isMenuStyle()) {
            menuView = findViewById(resources.getIdentifier("view_menu", "id", packageName))
        }
        moreFeaturesText?.setOnClickListener(MoreActionClickListener(activity, 1))
        val setWallpaperImage = findPageView(R.id.iv_set_as_wallpaper) as AppCompatImageView?
        setWallpaperImage?.setOnClickListener(WallpaperActionClickListener(activity, 1))
        val setWallpaperView = findPageView(R.id.tv_set_as_wallpaper) as AppCompatTextView?
        setWallpaperText = setWallpaperView
        setWallpaperView?.setOnClickListener(WallpaperActionClickListener(activity, 1))
        // containerLayout is the header container; its height sets the scroll step in
        // onFinishClicked.
        containerLayout = adapter?.findHeaderView(R.id.cl_container) as ConstraintLayout?
        val downloadView = findPageView(R.id.iv_download) as AppCompatImageView?
        downloadImage = downloadView
        // Download and share start enabled only if task is already loaded at this point; otherwise
        // they stay disabled here.
        downloadView?.isEnabled = task != null
        downloadImage?.setOnClickListener(DownloadActionClickListener(activity, 2))
        val downloadTextView = findPageView(R.id.tv_download) as AppCompatTextView?
        downloadText = downloadTextView
        downloadTextView?.isEnabled = task != null
        downloadText?.setOnClickListener(RecommendClickListener(activity, 1))
        headerImage = adapter?.findHeaderView(R.id.iv_header) as AppCompatImageView?
        previewBgImage = adapter?.findHeaderView(R.id.iv_preview_bg) as AppCompatImageView?
        previewAnimation = findPageView(R.id.lottie_preview_animation) as LottieAnimationView?
        downloadVideoText = findPageView(R.id.tv_download_video) as AppCompatTextView?
        val downloadVideoView = findPageView(R.id.iv_download_video) as AppCompatImageView?
        downloadVideoImage = downloadVideoView
        downloadVideoView?.setOnClickListener(ContinueActionClickListener(activity, 1))
        downloadVideoText?.setOnClickListener(DownloadActionClickListener(activity, 0))
        val shareView = findPageView(R.id.iv_share) as AppCompatImageView?
        shareImage = shareView
        shareView?.isEnabled = task != null
        shareImage?.setOnClickListener(ShareActionClickListener(0, activity, taskIdOrEmpty))
        val shareTextView = findPageView(R.id.tv_share) as AppCompatTextView?
        shareText = shareTextView
        shareTextView?.isEnabled = task != null
        shareText?.setOnClickListener(TypedClickListener(2, activity, taskIdOrEmpty))
        // In the bottom-container style that container is kept for the tile replay's visibility
        // check.
        if (AppConfig.isBottomContainerStyle()) {
            bottomContainer = adapter?.findHeaderViewByName("cl_bottom_container")
            val currentAdapter = adapter
            if (currentAdapter != null) {
                val arrowView = currentAdapter.findHeaderView(R.id.iv_arrow)
                arrowView?.setOnClickListener(ViewPairClickListener(4, activity, arrowView))
            }
        }
        // taskType 2 clears the preview background and forces a 4:3 ratio through a cloned
        // ConstraintSet applied back to the container.
        if (taskType == 2) {
            previewBgImage?.setImageResource(0)
            val constraintSet = ConstraintSet()
            constraintSet.clone(containerLayout)
            val previewBg = previewBgImage
            if (previewBg != null) {
                constraintSet.setDimensionRatio(previewBg.id, "4:3")
            }
            constraintSet.applyTo(containerLayout)
        }
        tagLabelImage = adapter?.findHeaderView(R.id.iv_tag_label) as AppCompatImageView?
        watermarkImage = adapter?.findHeaderView(R.id.iv_watermark) as AppCompatImageView?
        if (AppConfig.isWatermarkStyle() && taskType != 1) {
            Analytics.Tracker.reportSimpleEvent("WaterMark_CloseButton_show")
            watermarkImage?.setOnClickListener(MoreActionClickListener(activity, 0))
        } else if (AppConfig.isCoinBonusStyle()) {
            Analytics.Tracker.reportSimpleEvent("WaterMark_CloseButton_show")
            watermarkImage?.setOnClickListener(WallpaperActionClickListener(activity, 0))
            // Same AdController4 or AdLoader split as the continue and download ads.
            if (AdLoader.isEnabled("remove_watermark")) {
                AdController4.loadInterstitialAd(activity, "remove_watermark")
            } else {
                AdLoader.loadAd(activity, "remove_watermark", AdType.listOf("ad_location_remove_watermark"), false)
            }
        }
        videoControllerImage = findPageView(R.id.iv_video_controller) as AppCompatImageView?
        if (AppConfig.isPreviewOnly()) {
            videoControllerImage?.visibility = View.INVISIBLE
        }
        videoControllerImage?.setOnClickListener(VideoControllerClickListener(4, activity, taskIdOrEmpty))
        // Posted after the views are bound, so the runnable can find them.
        runOnUiThread(ActivityActionRunnable(activity, 23))
        dailyQuestLayout = findPageView(R.id.daily_quest) as ConstraintLayout?
        badgeQuestGuide = findViewById(R.id.badge_quest_guide)
        val diamondAddContainer = adapter?.findHeaderView(R.id.cl_diamond_add_container) as ConstraintLayout?
        if (diamondAddContainer != null) {
            if (!FeatureFlags.enableDiamondStore) {
                diamondAddContainer.visibility = View.GONE
            }
            diamondAddContainer.setOnClickListener(DownloadActionClickListener(activity, 1))
        }
        diamondCountText = adapter?.findHeaderView(R.id.tv_diamond_count) as AppCompatTextView?
        animDiamondCountText = adapter?.findHeaderView(R.id.anim_diamond_count) as AppCompatTextView?
        lightImage = adapter?.findHeaderView(com.inmobi.ads.R.id.light) as ImageView?
        hintAnimationLayout = adapter?.findHeaderView(R.id.hint_animation) as RelativeLayout?
        hintCountText = adapter?.findHeaderView(R.id.tv_hint_count) as AppCompatTextView?
        if (!FeatureFlags.enableDailyQuest) {
            // With the quest off, the panel hides and no count is kept.
            dailyQuestLayout?.visibility = View.GONE
        } else {
            // Same new-day reset as checkDailyQuest; whichever runs first on a new day clears the
            // counters.
            val date = SimpleDateFormat("yy_MM_dd", Locale.getDefault()).format(Date())
            if (date != PrefsUtil.getDefaultString("prefKeepPaintingTodayDate")) {
                PrefsUtil.putDefaultString("prefKeepPaintingTodayDate", date)
                PrefsUtil.putDefaultStringSet("prefKeepPaintingShownSet", HashSet<String>())
                PrefsUtil.putDefaultInt(0, "prefDailyQuestCount")
                PrefsUtil.putDefaultInt(0, "prefDailyQuestLevel")
            }
            // The count includes this finish and is saved at once; checkDailyQuest reads this
            // saved value later.
            val questCount = PrefsUtil.getDefaultPrefs().getInt("prefDailyQuestCount", 0) + 1
            PrefsUtil.putDefaultInt(questCount, "prefDailyQuestCount")
            // After 10 finishes in a day the panel stays hidden.
            if (questCount <= 10) {
                Analytics.Tracker.reportSimpleEvent("DailyTask_Notification_onCreate")
                if (!AppConfig.isCoinBonusStyle()) {
                    dailyQuestLayout?.visibility = View.VISIBLE
                }
                // Targets by count. Coin-bonus: 1 → 1, 2–3 → 3, 4–5 → 5, 6–7 → 7, 8–10 → 10.
                // Normal: 1–3 → 3, 4–5 → 5, 6–10 → 10. Example: the fourth finish in the normal
                // style shows 4/5.
                val questTarget = if (AppConfig.isCoinBonusStyle()) {
                    when {
                        questCount <= 1 -> 1
                        questCount <= 3 -> 3
                        questCount <= 5 -> 5
                        questCount <= 7 -> 7
                        else -> 10
                    }
                } else {
                    when {
                        questCount <= 3 -> 3
                        questCount <= 5 -> 5
                        else -> 10
                    }
                }
                // The text, the counter and the bar come from inside the quest panel.
                val descView = dailyQuestLayout?.findViewById<TextView>(R.id.desc)
                val progressText = dailyQuestLayout?.findViewById<TextView>(R.id.tv_progress)
                val progressBar = dailyQuestLayout?.findViewById<ProgressBar>(R.id.daily_progress)
                descView?.text = getString(R.string.daily_quest_des, questTarget)
                progressText?.text = getString(R.string.m_over_n, questCount, questTarget)
                progressBar?.max = questTarget
                progressBar?.progress = questCount
                val questLayout = dailyQuestLayout as ConstraintLayout
                // The panel fades out over 1 s after a 4 s delay; DailyQuestAnimatorListener
                // handles the end.
                dailyQuestAnimator = ObjectAnimator.ofFloat(questLayout, "alpha", 1.0f, 0.0f)
                dailyQuestAnimator?.duration = 1000L
                dailyQuestAnimator?.startDelay = 4000L
                dailyQuestAnimator?.addListener(DailyQuestAnimatorListener(activity))
                dailyQuestAnimator?.start()
            } else {
                dailyQuestLayout?.visibility = View.GONE
            }
        }
        // Both intent builders in the companion put false here.
        val useTransition = intent.getBooleanExtra("extra_transition", false)
        // Only taskType 0 and 2 postpone the shared-element enter transition, and only with
        // extra_transition set.
        if ((taskType == 0 || taskType == 2) && useTransition) {
            supportPostponeEnterTransition()
            window.sharedElementEnterTransition.addListener(EnterTransitionListener(activity))
        }
        // FinishPreviewRunnable is posted to the RecyclerView's queue, so it runs on the main
        // thread after this setup finishes.
        previewAnimationImage = findPageView(R.id.iv_preview_animation) as AppCompatImageView?
        rvFinishWithRecommendTaskList.post(FinishPreviewRunnable(activity, taskIdOrEmpty, useTransition))
        // The mask id is looked up by name; a header without iv_preview_mask leaves
        // previewMaskImage null.
        val maskId = resources.getIdentifier("iv_preview_mask", "id", packageName)
        previewMaskImage = adapter?.findHeaderView(maskId) as AppCompatImageView?
        val extraId = intent.getStringExtra("extra_id")
        // With a picture id, the brief and the task load through TaskFinishedViewModel; without
        // one, the screen navigates away and finishes.
        if (extraId != null && !TextUtils.isEmpty(extraId)) {
            // The processing-state view model is handed to FinishTaskObserver along with the task
            // LiveData.
            val stateViewModel = ViewModelProvider(activity).get(ProcessingTaskSetViewModel::class.java)
            model = ViewModelProviders.of(activity, TaskViewModelFactory(application, extraId, 1))
                .get(TaskFinishedViewModel::class.java)
            // FinishBriefObserver gets each brief update for this id.
            model.taskBrief.observe(activity, FinishBriefObserver(activity, extraId))
            downloadProgress = adapter?.findHeaderView(R.id.download_progress) as ProgressBar?
            val paintingTaskData = model.paintingTask
            // downloadProgress is bound just before the task observer, which may need it.
            paintingTaskData.observe(activity, FinishTaskObserver(paintingTaskData, activity, stateViewModel))
        } else {
            finishAndNavigate()
        }
        // The collect state is observed only when collecting is on and there is a picture id.
        if (FeatureFlags.enableTaskCollect) {
            val collectTaskId = intent.getStringExtra("extra_id")
            if (collectTaskId != null) {
                ViewModelProvider(activity, AppViewModelFactory(application, 0))
                    .get(CollectViewModel::class.java)
                    .getCollectState()
                    .observe(activity, TaskCollectObserver(activity, collectTaskId))
            }
        }
        // Loads the continue ad early so it is ready when continue or back is pressed.
        preloadContinueAd()
        // runBlocking runs FinishedTaskRecordBlock on the main thread and waits for it before
        // continuing.
        runBlocking(block = FinishedTaskRecordBlock(activity, taskId))
        billingViewModel = ViewModelProvider(activity).get(BillingViewModel::class.java)
        // Purchases and subscriptions reach PurchaseObserver and TaskListObserver.
        billingViewModel.purchasedLiveData.observe(activity, PurchaseObserver(activity, 2))
        billingViewModel.subscribedLiveData.observe(activity, TaskListObserver(activity, 1))
        // Diamond count changes reach TaskRecommendObserver; checkDailyQuest reads the current
        // value from the same LiveData.
        diamondViewModel = ViewModelProvider(activity, AppViewModelFactory(application, 1)).get(DiamondViewModel::class.java)
        diamondViewModel.diamondCount.observe(activity, TaskRecommendObserver(activity, 1))
        val moduleKeyExtra = intent.getStringExtra("extra_module_key") ?: ""
        // Keyed by picture id and module key, so a different module key gives a different group
        // lookup.
        modelView = ViewModelProviders.of(activity, GroupModelFactory(application, taskId, moduleKeyExtra))
            .get(ModuleGroupViewModel::class.java)
        // ModuleGroupObserver gets the module key, the id and the source.
        modelView.getGroup().observe(activity, ModuleGroupObserver(activity, moduleKeyExtra, taskId, from))
        // Any leftover video from an earlier screen is removed at start.
        deleteVideoCache()
        // SeasonalEvent records the finished picture even when it is not part of a journey.
        SeasonalEvent.EventFinder.recordTask(activity, taskId)
        val journeyStage = intent.getIntExtra("extra_journey_stage", 0)
        if (journeyStage != 0) {
            val stage = SeasonalEvent.EventFinder.findById(journeyStage)
            if (stage != null) {
                val bundle = Bundle()
                bundle.putString("extra_theme_name", stage.title)
                bundle.putString("cardName", taskId)
                Analytics.Tracker.reportEvent(bundle, "HalloweenJourney_TaskFinish_onCreate")
            }
        }
        // TaskLoadAction loads on io and TaskLoadObserver receives the result on the main thread.
        Single.create(TaskLoadAction(0, activity, taskId))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(TaskLoadObserver(activity, taskId))
        // Step 5 is reported for every finish.
        AchievementManager.reportProgress(5)
        // The source picks an analytics prefix, and unknown sources send no finish event here.
        // Example: "theme_detail" gives "Theme_TaskFinish_onCreate" with themeKey; "gallery" gives
        // "Gallery_TaskFinishedActivity_onCreate".
        val eventPrefix = when (from) {
            "module_detail" -> "Collection"
            "easter" -> "EasterEvent"
            "theme_detail" -> "Theme"
            "badge_event" -> "BadgeEvent"
            "badge_quest" -> "CollectionCategory"
            "voting" -> "VoteEvent"
            "puzzle_event" -> "PuzzleEvent"
            "gallery" -> "Gallery"
            "constellations" -> "GachaEvent"
            "spd" -> "StPatrickEvent"
            "ugc" -> "UGC"
            "daily" -> "Daily"
            "scratch_card_event" -> "HalloweenScratch"
            "princess_event" -> "PrincessEvent"
            "card_event" -> "CardEvent"
            "furious_racing" -> "RacingEvent"
            "swim_event" -> "BikiniEvent"
            else -> null
        }
        // Six sources use the "_TaskFinishedActivity" suffix, all others "_TaskFinish".
        val eventSuffix = when (from) {
            "module_detail", "voting", "gallery", "spd", "ugc", "daily" -> "_TaskFinishedActivity"
            else -> "_TaskFinish"
        }
        if (eventPrefix != null) {
            val eventName = eventPrefix + eventSuffix + "_onCreate"
            val bundle = BundleHelper.bundleOf("cardName", taskId)
            when (from) {
                "theme_detail" -> {
                    val themeKey = intent.getStringExtra("extra_theme_key")
                    bundle.putString("themeKey", themeKey ?: "")
                }
                "badge_event" -> {
                    // A picture in several badge events gets the key of the last matching event.
                    for (info in BadgeEventInfo.badgeInfoMap.values) {
                        val ids = info.resList.map { it.id }
                        if (ids.contains(taskId)) {
                            bundle.putString("eventKey", info.id ?: "")
                        }
                    }
                }
                "puzzle_event" -> {
                    // Only puzzle events from the server are searched.
                    for (info in PuzzleEventInfo.puzzleInfoMap.values) {
                        if (info.isFromServer()) {
                            val ids = info.resList.map { it.id }
                            if (ids.contains(taskId)) {
                                bundle.putString("eventKey", info.id ?: "")
                            }
                        }
                    }
                }
                "card_event" -> {
                    // Card events report a separate event per matching card event, not a field on
                    // the main bundle.
                    for (info in CardEventInfo.cardInfoMap.values) {
                        val ids = info.resList.map { it.id }
                        if (ids.contains(taskId)) {
                            val cardBundle = Bundle()
                            cardBundle.putString("eventKey", info.id ?: "")
                            Analytics.Tracker.reportEvent(cardBundle, "CardEvent_PaintingTask_onCreate")
                        }
                    }
                }
            }
            // The main event goes out once, after the source-specific fields are added.
            Analytics.Tracker.reportEvent(bundle, eventName)
        }
        // These sources report a further event of their own next to any prefix event above.
        when (from) {
            "exhibition" -> {
                val bundle = Bundle()
                bundle.putString("cardName", taskId)
                Analytics.Tracker.reportEvent(bundle, "Exhibition_TaskFinish_onCreate")
            }
            "luckyFlop" -> {
                val bundle = Bundle()
                bundle.putString("cardName", taskId)
                Analytics.Tracker.reportEvent(bundle, "Flop_TaskFinish_onCreate")
            }
            "module_detail" -> {
                val bundle = Bundle()
                val records = Gson().fromJson<List<TaskFinishRecord>>(
                    PrefsUtil.getDefaultString("prefTodayDoneTask"),
                    TaskFinishRecordListToken().type
                )
                // Counts today's module_detail finishes from the saved JSON; a null parse gives 0.
                val moduleCount = records?.count {
                    CommonHelper.formatDate(it.finishDate, 2) == CommonHelper.today() && it.owner == "module_detail"
                } ?: 0
                bundle.putInt("count", moduleCount)
                Analytics.Tracker.reportEvent(bundle, "Daily_TaskFinish_onCreate")
            }
        }
        // The greet guide needs greet mode and model's approval.
        if (AppConfig.isGreetEnabled()) {
            if (model.shouldShowGreetGuide(activity)) {
                // Wallpaper pages hide the more-features text and show the guide as a dialog;
                // other pages post GreetGuideRunnable at the share button.
                if (taskType == 1) {
                    moreFeaturesText?.visibility = View.GONE
                    val dialog = GreetGuideDialog.newInstance(greetGuideListener)
                    dialog.show(supportFragmentManager, "greet_guide")
                } else {
                    // Posting lets the share button be laid out before the guide is placed at it.
                    val shareButton = findPageView(R.id.iv_share)
                    shareButton?.post(GreetGuideRunnable(29, shareButton, activity))
                }
            }
        }
        // Set last, so recommend list clicks reach the handler only after the views above are
        // bound.
        finishAdapter.itemListener = recommendItemListener
        Analytics.Tracker.reportSimpleEvent("FinishedRecommend_Guide_onCreate")
    }

    /**
     * Stops everything this screen started: the quest animator, the shimmer, the video and other
     * subscriptions, both unlock timers and the tile timer. It then releases the painter and
     * recycles the finished bitmap.
     */
    override fun onDestroy() {
        super.onDestroy()
        // super.onDestroy runs first; the fields are still readable afterwards.
        dailyQuestAnimator?.cancel()
        shimmerLayout?.hideShimmer()
        videoDisposable?.dispose()
        disposable?.dispose()
        deleteVideoCache()
        isVideoExporting = false
        // Both unlock waits are cancelled, so their callbacks do not reach a destroyed screen.
        rewardTimer?.cancel()
        countDownTimer?.cancel()
        tileTimer?.cancel()
        tileTimer?.purge()
        tileTimer = null
        // The painter is released before the bitmap is recycled, because the painter draws with
        // it.
        taskPainter?.release()
        taskPainter = null
        // The bitmap is recycled only if the weak reference still holds it.
        finishBitmapRef?.get()?.recycle()
        finishBitmapRef = null
    }

    /**
     * Leaving the foreground cancels a running export: the loop stops at its next check, the file
     * is deleted unless an export finished, and the video buttons and progress reset.
     */
    override fun onPause() {
        super.onPause()
        isVideoExporting = false
        // A finished export survives pauses so a later tap can share it again.
        if (!isVideoExported) {
            deleteVideoCache()
        }
        downloadProgress?.visibility = View.GONE
        downloadProgress?.progress = 0
        downloadVideoImage?.isEnabled = true
        downloadVideoText?.isEnabled = true
    }

    /**
     * Retries the action that asked: 1001 image download, 1002 video export, 1003 GIF download.
     * Only the first result is checked, and 0 is PackageManager.PERMISSION_GRANTED. A denial does
     * nothing more.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            // An empty results array, which happens when the request is interrupted, does not
            // retry.
            1001 -> if (grantResults.isNotEmpty() && grantResults[0] == 0) {
                downloadFinishedImage()
            }
            1002 -> if (grantResults.isNotEmpty() && grantResults[0] == 0) {
                exportAndShareVideo()
            }
            1003 -> if (grantResults.isNotEmpty() && grantResults[0] == 0) {
                downloadAnimGif()
            }
        }
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * isStarted gates the tile replay.
     */
    override fun onStart() {
        super.onStart()
        isStarted = true
        // After a continue ad the screen leaves instead of resuming.
        if (isContinueAdShown) {
            finishAndNavigate()
            return
        }
        // A run paused by onStop resumes from tileIndex.
        if (isTileAnimationPending) {
            startTileAnimation(task)
        }
    }

    /**
     * Pauses the tile replay and marks it pending. Both Lottie layers stop and hide;
     * startTileAnimation plays them again.
     */
    override fun onStop() {
        super.onStop()
        isStarted = false
        // Only a replay that is actually running is marked pending.
        if (isTileAnimating) {
            stopTileAnimation()
            isTileAnimationPending = true
        }
        // The layers are cancelled even when no replay was running.
        bgLottie?.cancelAnimation()
        bgLottie?.visibility = View.GONE
        foreLottie?.cancelAnimation()
        foreLottie?.visibility = View.GONE
    }

    /**
     * Opens a recommended picture in PaintingTaskActivity and finishes this screen. Ids in
     * processingTaskIds are ignored. Unless isUnlocked, a picture not in unlockedTasks goes
     * through showContinueAd with ShowRecommendTaskAction while ads are on, and the open waits for
     * that action.
     */
    fun openRecommendTask(position: Int, brief: PaintingTaskBrief, from: String) {
        val id = brief.id
        // The processing check comes before everything else, so a repeated tap does nothing and is
        // only logged.
        if (processingTaskIds.contains(id)) {
            LogUtils.logConcat("Task ", id, " is in processing.", "TaskFinishedWithRecommendListActivity")
            return
        }
        // The open is recorded before the ad gate, so it counts even when the ad path takes over.
        model.markTaskOpened(id, unlockSource)
        // isUnlocked comes from the last openTask(brief, unlocked) call.
        if (!isUnlocked) {
            // Match by taskId in the unlocked list passed to this screen.
            val alreadyUnlocked = unlockedTasks.any { it.taskId == id }
            if (!alreadyUnlocked && (AppFlags.adEnabled && AppFlags.enabled)) {
                showContinueAd(ShowRecommendTaskAction(this, brief, id))
                return
            }
        }
        if (brief.isJigsaw) {
            brief.jigsawIsLandscape
            throw RuntimeException("Should not be here")
        }
        // Registers the preview data with the application before the painting screen starts.
        PaintingApplication.setPreloadItem(
            brief.gifPreview ?: "",
            brief.getPreview(false, false),
            brief.designerName ?: "",
            brief.taskType == 1
        )
        if (AppConfig.isPreviewOnly()) {
            throw RuntimeException("Should not be here")
        }
        // The "recommend" source goes to createIntent; finish() then removes this screen.
        startActivitySafely(this, PaintingTaskActivity.createIntent(this, id, "recommend"))
        finish()
    }

    /**
     * Hides the next-picture title and cards, but only in the simple finish style; other styles
     * return at once.
     */
    fun hideNextTasks() {
        if (!AppConfig.isSimpleFinishStyle()) {
            return
        }
        nextTitleText?.visibility = View.INVISIBLE
        cardNext1?.visibility = View.INVISIBLE
        cardNext2?.visibility = View.INVISIBLE
    }

    /**
     * Undoes onExportStart: hides the cover and, for the Easter card, restores the video
     * controller (kept invisible in preview-only builds) and enables the message input again.
     */
    fun onExportEnd() {
        showLoadingAdView(false)
        if (isEasterCard) {
            if (AppConfig.isPreviewOnly()) {
                videoControllerImage?.visibility = View.INVISIBLE
            } else {
                videoControllerImage?.visibility = View.VISIBLE
            }
            leaveMessageInput?.isEnabled = true
            if (isWatermarkVisibleOnExport) {
                isWatermarkVisibleOnExport = false
            }
        }
    }

    /**
     * Loads the continue interstitial when the hint tracker allows it; the call passes false where
     * showContinueAd passes true. The remote preload switch loads through AdController4 in
     * addition.
     */
    fun preloadContinueAd() {
        // The same AdController4 or AdLoader split as in showContinueAd.
        if (AdHintTracker.shouldShow(this, "ad_continue", false)) {
            if (AdLoader.isEnabled("continue")) {
                AdController4.loadInterstitialAd(this, "continue")
            } else {
                AdLoader.loadAd(this, "continue", CONTINUE_AD_LOCATIONS, false)
            }
        }
        // With this switch on, AdController4 may be asked twice for the same placement.
        if (FirebaseRemoteConfigManager.getInstance(this).isContinueAdPreloadEnabled()) {
            AdController4.loadInterstitialAd(this, "continue")
        }
    }

    /**
     * Every touch passes on. On a press outside the focused edit text, the focus clears and the
     * keyboard hides.
     */
    fun handleDispatchTouchEvent(event: MotionEvent?): Boolean {
        // Only ACTION_DOWN is checked, so drags and releases pass untouched.
        if (event != null && event.action == MotionEvent.ACTION_DOWN) {
            val currentFocus = currentFocus
            if (currentFocus is AppCompatEditText) {
                val rect = Rect()
                currentFocus.getGlobalVisibleRect(rect)
                // tapping outside the focused input hides the keyboard
                if (!rect.contains(event.rawX.toInt(), event.rawY.toInt())) {
                    currentFocus.clearFocus()
                    val inputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    inputMethodManager.hideSoftInputFromWindow(currentFocus.windowToken, 0)
                }
            }
        }
        // The framework still dispatches the press, so the tapped view also gets it.
        return super.dispatchTouchEvent(event)
    }

    /**
     * Loads the download interstitial through AdController4 or AdLoader, following the same
     * enabled check as showDownloadInterstitial.
     */
    fun preloadDownloadAd() {
        if (AdLoader.isEnabled(adLocationKey)) {
            AdController4.loadInterstitialAd(this, adLocationKey)
        } else {
            AdLoader.loadAd(this, adLocationKey, adLocations, false)
        }
    }

    /**
     * Logs the continue click under the page name, e.g. "Wallpaper_TaskFinishedActivity_onClick",
     * then continues.
     */
    fun onContinueClick(fromContinueButton: Boolean) {
        val bundle = BundleHelper.bundleOf("button", "continue")
        Analytics.Tracker.reportEvent(bundle, getPageName() + "_onClick")
        onContinue(fromContinueButton)
    }

    /**
     * Starts the GIF or image download, then logs two events. The Easter card adds a type and
     * whether a message was typed.
     */
    fun onDownloadClick() {
        if (isAnimationTask) {
            downloadAnimGif()
        } else {
            downloadFinishedImage()
        }
        val eventName = getPageName() + "_onClick"
        val bundle = BundleHelper.bundleOf("button", "download")
        // "sign" is "yes" when the message input holds any text.
        if (isEasterCard) {
            bundle.putString("type", "thanksgiving")
            val length = leaveMessageInput?.text?.length ?: 0
            bundle.putString("sign", if (length > 0) "yes" else "no")
        }
        Analytics.Tracker.reportEvent(bundle, eventName)
        // The second event carries the picture id, or "Null" when extra_id is missing.
        val taskId = intent.getStringExtra("extra_id")
        Analytics.Tracker.reportEvent(BundleHelper.bundleOf("cardName", taskId ?: "Null"), "TaskFinishedActivity_Download_onClick")
    }

    /**
     * Shares the GIF or the finished image. Both show the cover first and hand the result to
     * ShareResultObserver. A missing brief or task skips the share but still logs the click.
     */
    fun onShareClick() {
        if (isAnimationTask) {
            val brief = taskBrief
            if (brief != null) {
                onExportStart(false)
                // The GIF path comes from the brief's id.
                val animGif = PaintingTask.getAnimGif(this, brief.id)
                Completable.create(AnimGifShareAction(this, brief, animGif))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(ShareResultObserver(this))
            }
        } else {
            val paintingTask = task
            if (paintingTask != null) {
                onExportStart(true)
                val resultRef = Ref.ObjectRef<String>()
                // The image share gets the task and a reference it can fill.
                Completable.create(ImageShareAction(this, resultRef, paintingTask))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(ShareResultObserver(this))
            }
        }
        // Logging happens after the share has started, not after it has finished.
        val eventName = getPageName() + "_onClick"
        val bundle = BundleHelper.bundleOf("button", "share")
        if (isEasterCard) {
            bundle.putString("type", "thanksgiving")
            val length = leaveMessageInput?.text?.length ?: 0
            bundle.putString("sign", if (length > 0) "yes" else "no")
        }
        Analytics.Tracker.reportEvent(bundle, eventName)
        val taskId = intent.getStringExtra("extra_id")
        Analytics.Tracker.reportEvent(BundleHelper.bundleOf("cardName", taskId ?: "Null"), "TaskFinishedActivity_Share_onClick")
    }

    /**
     * Starts the video export, or its permission request, and then logs. A video share that is
     * already running is blocked by the disabled buttons.
     */
    fun onShareVideoClick() {
        exportAndShareVideo()
        val eventName = getPageName() + "_onClick"
        val bundle = BundleHelper.bundleOf("button", "video")
        if (isEasterCard) {
            bundle.putString("type", "thanksgiving")
            val length = leaveMessageInput?.text?.length ?: 0
            bundle.putString("sign", if (length > 0) "yes" else "no")
        }
        Analytics.Tracker.reportEvent(bundle, eventName)
        val taskId = intent.getStringExtra("extra_id")
        Analytics.Tracker.reportEvent(BundleHelper.bundleOf("cardName", taskId ?: "Null"), "TaskFinishedActivity_ShareVideo_onClick")
    }

    /**
     * Loads the finished image on IO, keeps it in finishBitmapRef, then runs previewImageCoroutine
     * on the main thread with onLoaded. The IO step runs in its own CoroutineScope, so the
     * activity's destruction does not cancel it; the main step runs in lifecycleScope and is
     * cancelled.
     */
    fun setPreviewImage(previewPath: String, onLoaded: () -> Unit) {
        // A new SupervisorJob scope is created per call, and nothing holds it afterwards.
        CoroutineScope(SupervisorJob()).launch(Dispatchers.IO) {
            val activity = this@TaskFinishedWithRecommendListActivity
            val finishImage = activity.task?.getFinishImage(activity)
            if (finishImage != null) {
                // A null image leaves any earlier reference in place.
                activity.finishBitmapRef = WeakReference(finishImage)
            }
            // onLoaded and previewPath go on to the main-thread step.
            activity.lifecycleScope.launch(Dispatchers.Main) {
                activity.previewImageCoroutine(onLoaded, previewPath)
            }
        }
    }

    /**
     * Shares the mp4 through a FileProvider content URI and a chooser, while the activity is
     * alive.
     */
    fun shareVideo(videoPath: String) {
        if (!ActivityUtils.isAlive(this)) {
            return
        }
        val videoFile = File(videoPath)
        // The authority must match the FileProvider declared for the app, or getUriForFile throws.
        val uri: Uri = FileProvider.getUriForFile(this, ShareUtils.getFileProviderAuthority(this), videoFile)
        ShareCompat.IntentBuilder.from(this)
            .setStream(uri)
            .setType("video/mp4")
            .setChooserTitle("Share video...")
            .startChooser()
    }

    /**
     * Every touch is first logged and passed to DetectTouchUtils, then goes through
     * handleDispatchTouchEvent.
     */
    override fun dispatchTouchEvent(event: MotionEvent?): Boolean {
        Logger.d("Bolts|SafeDK: Execution> Lcom/norsalix/art/activity/TaskFinishedWithRecommendListActivity;->dispatchTouchEvent(Landroid/view/MotionEvent;)Z")
        DetectTouchUtils.activityOnTouch("bolts", event)
        return handleDispatchTouchEvent(event)
    }

    /**
     * the recommend list's item listener: a click waits for the task's saved info, and
     * TaskUnlockObserver then opens the task, asks diamonds for it or unlocks it with an ad
     */
    class TaskRecommendClickHandler(@JvmField val activity: TaskFinishedWithRecommendListActivity) :
        PaintingTaskListAdapter.ItemActionListener {
        /** the task of the last click; the watch-ad dialog acts on it */
        var selectedTask: PaintingTaskBrief? = null

        /** how long an unlock waits for its reward ad to load */
        @JvmField
        var timeoutMillis = 7000L

        /**
         * Logs the picture id and routes the click through openTask(brief).
         */
        override fun onTaskClick(
            location: IntArray, task: PaintingTaskBrief, position: Int, fromUser: Boolean, bitmap: Bitmap?, animate: Boolean
        ) {
            Analytics.Tracker.reportEvent(BundleHelper.bundleOf("cardName", task.id), "FinishedRecommendList_Image_onClick")
            openTask(task)
        }

        /** a click on a recommended task: its saved info decides how it opens */
        fun openTask(brief: PaintingTaskBrief) {
            // A picture already being processed ignores the click before selectedTask changes.
            if (activity.processingTaskIds.contains(brief.id)) {
                return
            }
            // selectedTask records the clicked picture even when the open fails later.
            selectedTask = brief
            // Each click adds a new observer on the task-info LiveData; TaskUnlockObserver
            // receives that LiveData, the activity twice, the brief and this handler.
            val taskInfo = PaintingTaskHelper.observeTaskInfo(brief.id)
            taskInfo.observe(activity, TaskUnlockObserver(taskInfo, activity, brief, this, activity))
        }

        /** opens the painting; unlocked tasks skip the continue ad */
        fun openTask(brief: PaintingTaskBrief, unlocked: Boolean) {
            // isUnlocked is shared by the whole screen, so it also applies to any later open until
            // the next call sets it.
            activity.isUnlocked = unlocked
            activity.openRecommendTask(0, brief, "recommend")
        }

        /** the unlock ad about to show counts as the task's enter ad */
        fun recordTaskId(taskId: String) {
            saveShownTaskId(taskId, false)
        }

        /**
         * Animated pictures use ad_unlock_anim, others ad_special_card.
         */
        fun getAdPlacement(brief: PaintingTaskBrief): String = if (brief.isAnimTask) "ad_unlock_anim" else "ad_special_card"

        /**
         * True when the id is in prefTaskIdSetShownEnterAd. With enterAdUnlock off it is false
         * unless unlocked is true. Example: enterAdUnlock off and unlocked false returns false
         * without reading preferences.
         */
        fun isTaskShownEnterAd(taskId: String, unlocked: Boolean): Boolean {
            // recordTaskId and unlockNewCard pass false, so this check applies only while
            // enterAdUnlock is on.
            if (!AppConfig.enterAdUnlock && !unlocked) {
                return false
            }
            return PrefsUtil.getStringSet(activity, "prefTaskIdSetShownEnterAd").contains(taskId)
        }

        /**
         * Adds the id to the shown-enter-ad set, where a duplicate adds nothing, and with unlocked
         * true also unlocks the picture with the source "ad".
         */
        fun saveShownTaskId(taskId: String, unlocked: Boolean) {
            val taskIdSet = PrefsUtil.getStringSet(activity, "prefTaskIdSetShownEnterAd")
            taskIdSet.add(taskId)
            PrefsUtil.putStringSet(activity, "prefTaskIdSetShownEnterAd", taskIdSet)
            // Only this flag unlocks; the set alone just records that an ad was shown.
            if (unlocked) {
                UnlockTaskViewModel.unlockTask(taskId, "ad")
            }
        }

        /**
         * True when an ad for the unlock locations is loaded.
         */
        fun isUnlockAvailable(): Boolean = AdLoader.hasLoadedAd(activity, UNLOCK_AD_LOCATIONS)

        /**
         * The same check as isUnlockAvailable.
         */
        fun isRewardAdAvailable(): Boolean = isUnlockAvailable()

        /** a ready "unlock" rewarded ad: a reward before its close opens the task as unlocked */
        fun showRewardUnlock(hostActivity: Activity, brief: PaintingTaskBrief) {
            // The callback is registered for the "unlock" placement before the ad shows, with a
            // fresh ResultHolder for this attempt.
            AdController4.setAdCallback(RewardAdCallback(activity, hostActivity, ResultHolder(), this, brief), "unlock")
            AdController4.showRewardedAd("unlock")
            Analytics.Tracker.reportSimpleEvent("RewardVideo_SpecialCard_show")
        }

        /**
         * a card tagged new or daily: open once its enter ad was shown, else its new-card ad plays
         * first; without a loaded one it waits up to 7 s behind the loading view
         * (TaskFinishedCountDownTimer)
         */
        fun unlockNewCard(dailyTag: Int, brief: PaintingTaskBrief, taskListKey: String?) {
            // A picture whose enter ad was already shown opens at once, as unlocked.
            if (isTaskShownEnterAd(brief.id, false)) {
                openTask(brief, true)
            } else if (AdLoader.canShowAd(activity, UNLOCK_NEW_AD_LOCATIONS)) {
                if (tryUnlockNewCard(dailyTag, brief, taskListKey)) {
                    saveShownTaskId(brief.id, false)
                    AdHintTracker.track("ad_new_card")
                }
            } else {
                // The ad load starts before the wait, so the timer can find it when it arrives.
                AdLoader.loadAd(activity, "unlock_new", UNLOCK_NEW_AD_LOCATIONS, false)
                activity.showLoadingAdView(true)
                // The timer gets timeoutMillis/10 as its last argument: 700 with the default 7000
                // ms, or 500 after onContinue's reward test set 5000 ms.
                activity.countDownTimer = TaskFinishedCountDownTimer(activity, this, brief, taskListKey, dailyTag, brief.id, timeoutMillis / 10)
                    .also { it.start() }
            }
        }

        /** shows the loaded new-card ad; the picture opens, unlocked, once it closes */
        fun tryUnlockNewCard(dailyTag: Int, brief: PaintingTaskBrief, taskListKey: String?): Boolean =
            AdLoader.showAd(activity, UNLOCK_NEW_AD_LOCATIONS) { openTask(brief, true) }

        /** pays the task's diamonds, unlocks it and opens it */
        fun tryUnlockWithAd(brief: PaintingTaskBrief) {
            // consume refuses when the balance is short, and nothing more happens.
            if (activity.diamondViewModel.consume(brief.diamondPrice)) {
                UnlockTaskViewModel.unlockTask(brief.id, "diamond")
                openTask(brief, true)
            }
        }

        /** Loads the unlock ad: the rewarded one when the placement runs on MAX, else the locations' ad. */
        fun preloadUnlockAd() {
            // The same "unlock" placement check as elsewhere decides between a rewarded ad and the
            // location ad.
            if (AdLoader.isEnabled("unlock")) {
                AdController4.loadRewardedAd(activity, "unlock")
            } else {
                AdLoader.loadAd(activity, "unlock", UNLOCK_AD_LOCATIONS, false)
            }
        }

        /**
         * The watch-ad unlock of a recommended picture: a reward before the ad closes opens it as
         * unlocked (TaskFinishedAdCallback). Without a loaded ad it waits up to 7 s for one behind
         * the loading view (TaskFinishedRewardTimer).
         */
        fun unlockWithAd(brief: PaintingTaskBrief, useLoadedAd: Boolean) {
            // One callback serves both the immediate show and the timed wait.
            val callback = TaskFinishedAdCallback(activity, activity, ResultHolder(), this, brief, brief.id)
            // useLoadedAd skips the loaded check and shows at once.
            if (useLoadedAd || AdLoader.hasLoadedAd(activity, UNLOCK_AD_LOCATIONS)) {
                AdLoader.showAd(activity, UNLOCK_AD_LOCATIONS, callback)
                Analytics.Tracker.reportSimpleEvent("RewardVideo_SpecialCard_show")
            } else {
                AdLoader.loadAd(activity, "unlock", UNLOCK_AD_LOCATIONS, false)
                activity.showLoadingAdView(true)
                // The wait is 7000 ms total with 700 ms ticks; the same callback goes to the
                // timer, and onDestroy cancels it.
                activity.rewardTimer = TaskFinishedRewardTimer(activity, callback, activity, 7000L, 700L).also { it.start() }
            }
        }

        /**
         * The dialog's confirm runs DiamondPurchaseCallback, which checks the balance again.
         */
        fun showDiamondConfirm(price: Int, brief: PaintingTaskBrief) {
            val dialog = DiamondConfirmDialog.newInstance(price)
            dialog.listener = DiamondPurchaseCallback(activity, price, this, brief, activity)
            dialog.show(activity.supportFragmentManager, "diamond_confirm")
        }

        /**
         * Opens the picture directly and keeps this screen, unlike openRecommendTask.
         */
        fun showTaskDetail(taskId: String) {
            startActivitySafely(activity, PaintingTaskActivity.createIntent(activity, taskId, "recommend"))
        }

        /**
         * The interface's other events are ignored on this screen.
         */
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

    /** a click held back until the unlocked list arrived */
    fun onTaskItemClick(position: Int, brief: PaintingTaskBrief, view: View?) {
        recommendItemListener.openTask(brief)
    }

    /**
     * Shared ad location lists. The download interstitial reuses CONTINUE_AD_LOCATIONS through
     * adLocations.
     */
    companion object {
        /**
         * Used by the unlock paths of TaskRecommendClickHandler.
         */
        @JvmField
        val UNLOCK_AD_LOCATIONS: List<AdLocation> = AdType.listOf("ad_location_unlock")

        /**
         * Used by the new-card unlock and its wait.
         */
        @JvmField
        val UNLOCK_NEW_AD_LOCATIONS: List<AdLocation> = AdType.listOf("ad_location_unlock_new")

        /**
         * Used by the continue ad, its preload and the download interstitial.
         */
        @JvmField
        val CONTINUE_AD_LOCATIONS: List<AdLocation> = AdType.listOf("ad_location_continue")

        /**
         * Starts an activity for a result after giving the intent to
         * BrandSafetyUtils.detectAdClick; a null intent is ignored.
         */
        @JvmStatic
        fun startActivityForResultSafely(activity: ComponentActivity, intent: Intent?, requestCode: Int) {
            Logger.d("SafeDK-Special|SafeDK: Call> Landroidx/activity/ComponentActivity;->startActivityForResult(Landroid/content/Intent;I)V")
            // Returning early on null means callers can pass an intent that might be null.
            if (intent == null) {
                return
            }
            BrandSafetyUtils.detectAdClick(intent, "bolts")
            activity.startActivityForResult(intent, requestCode)
        }

        /**
         * Starts an activity after giving the intent to BrandSafetyUtils.detectAdClick; a null
         * intent is ignored.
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

        /**
         * Builds the intent for a journey picture's finish. In greet mode, unless skipped,
         * TaskFinishGreetActivity opens first, otherwise this screen. The intent carries the id,
         * the type, the source and the journey stage, which onCreate and finishAndNavigate read.
         */
        @JvmStatic
        fun createJourneyIntent(
            context: Context,
            id: String,
            from: String?,
            type: Int,
            journeyStage: Int,
            skipGreet: Boolean
        ): Intent {
            // skipGreet sends the user straight to this screen even in greet mode.
            val intent = if (AppConfig.isGreetEnabled() && !skipGreet) {
                Intent(context, TaskFinishGreetActivity::class.java)
            } else {
                Intent(context, TaskFinishedWithRecommendListActivity::class.java)
            }
            intent.putExtra("extra_id", id)
            intent.putExtra("extra_type", type)
            intent.putExtra("from", from)
            // Always false from here, so onCreate never postpones the transition for these
            // intents.
            intent.putExtra("extra_transition", false)
            // A non-zero stage turns on the journey event and finishAndNavigate's journey step.
            intent.putExtra("extra_journey_stage", journeyStage)
            return intent
        }

        @JvmStatic
        @JvmOverloads
        fun createIntent(
            context: Context,
            id: String,
            from: String?,
            type: Int,
            themeKey: String,
            themeName: String,
            themeBrief: String,
            themePreview: String,
            moduleKey: String,
            skipGreet: Boolean = false
        ): Intent {
            // The same choice of target screen as createJourneyIntent.
            val intent = if (AppConfig.isGreetEnabled() && !skipGreet) {
                Intent(context, TaskFinishGreetActivity::class.java)
            } else {
                Intent(context, TaskFinishedWithRecommendListActivity::class.java)
            }
            intent.putExtra("extra_id", id)
            intent.putExtra("extra_type", type)
            intent.putExtra("from", from)
            intent.putExtra("extra_transition", false)
            // Theme name, brief and preview follow under their own keys, and finishAndNavigate
            // reads each key back.
            intent.putExtra("extra_theme_key", themeKey)
            intent.putExtra("extra_module_key", moduleKey)
            intent.putExtra("extra_theme_name", themeName)
            intent.putExtra("extra_theme_brief", themeBrief)
            intent.putExtra("extra_theme_preivew", themePreview)
            return intent
        }
    }
}
