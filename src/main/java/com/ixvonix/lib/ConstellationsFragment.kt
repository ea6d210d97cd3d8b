/*
 * Shows a non-cancelable dialog for a twelve-constellation event: the date range from its
 * arguments, twelve constellation views paired by index with twelve task views, a star view for
 * redeeming, a reward overlay, and share and download of a gift banner. A star redeem collects the
 * constellations not yet redeemed. With one left it redeems and animates at once; with more it
 * hands them to ConstellationCycleTimer. Tapping a task opens its detail dialog when it is done,
 * or opens painting, sometimes after an unlock ad from adLoader. processingTaskIds, unlockTaskList
 * and isResumed are shared state read across these paths, and every view must be bound in
 * onViewCreated before onResume or any handler runs.
 */
package com.ixvonix.lib

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.coloring.book.paint.by.number.sing2.R
import com.norsalix.art.PaintingApplication
import com.norsalix.art.activity.PaintingTaskActivity
import com.norsalix.art.database.entity.UnlockTaskInfo
import com.norsalix.art.model.ConstellationInfo.Companion.constellationInfo
import com.norsalix.art.model.EventItem
import com.norsalix.art.model.ExecuteStatus
import com.norsalix.art.model.PaintingTaskBrief
import com.norsalix.art.view.ConstellationView
import com.norsalix.art.view.ConstellationsRewardTaskAnimationView
import com.norsalix.art.view.ConstellationsStarView
import com.norsalix.art.view.ConstellationsTaskView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ConstellationsFragment : BaseDialogFragment() {

    /**
     * The members here take the activity as a parameter and never touch fragment fields. The click
     * handlers launch them in activity.lifecycleScope, so they follow the activity's lifecycle
     * rather than the fragment's.
     */
    companion object ConstellationsHelper {
        @JvmField
        val TAG: String = ConstellationsFragment::class.java.simpleName

        /**
         * Both dates must be "year/month/day" strings of at least three integer parts, or
         * onViewCreated throws while parsing them. isCancelable is false, so back and outside
         * touches do not dismiss the dialog; within this class the close icon calls
         * dismissAllowingStateLoss.
         */
        fun newInstance(event: EventItem, from: String): ConstellationsFragment {
            val fragment = ConstellationsFragment()
            fragment.isCancelable = false
            fragment.arguments = Bundle().apply {
                putString("extra_start_date", event.startDate)
                putString("extra_end_date", event.endDate)
                putString("extra_from", from)
            }
            return fragment
        }

        /**
         * True when any of the eight FeatureFlags2 checks returns true. The value picks both the
         * layout in onCreateView and the gift placeholder in updateShareButtons.
         */
        private val darkModeLazy = SharedUtils.synchronizedLazy {
            FeatureFlags2.isDebugOverlay() || FeatureFlags2.isLegacyLayout() || FeatureFlags2.isSplashPreload() || FeatureFlags2.isProxyRouting() || FeatureFlags2.isAutoSync() || FeatureFlags2.isDarkTheme() || FeatureFlags2.isLocaleSwitch() || FeatureFlags2.isPushNotifications()
        }

        /** Saves the gift banner to the gallery and tells the user how that went. */
        private suspend fun downloadGiftWork(activity: AppCompatActivity) {
            // The safe cast yields null when the resource is not a BitmapDrawable. Nothing is
            // saved in that case, and the failure toast is shown.
            val banner = (ResourcesCompat.getDrawable(activity.resources, R.drawable.img_constellation_banner, activity.theme) as? BitmapDrawable)?.bitmap
            // A null bitmap or a null result from saveBitmapToGallery both lead to the
            // download-fail toast.
            val uri = banner?.let { ZipUtils.saveBitmapToGallery(activity.contentResolver, it, "constellations_gift", null) }
            // downloadGift runs this on CoroutineDispatchers.dispatcher, so the toast is posted
            // back on the main thread.
            withContext(Dispatchers.Main) {
                ToastHelper.makeText(activity, if (uri != null) R.string.toast_message_download_complete else R.string.toast_message_download_fail, Toast.LENGTH_SHORT).show()
            }
        }

        fun isDarkMode(): Boolean {
            return darkModeLazy.value
        }

        internal suspend fun shareGift(activity: FragmentActivity) {
            // Share needs an AppCompatActivity. Otherwise a failure toast is shown and no work
            // runs. The caller suspends until the work finishes on CoroutineDispatchers.dispatcher.
            if (activity is AppCompatActivity) {
                withContext(CoroutineDispatchers.dispatcher) {
                    ShareFinishBannerCoroutine(activity, null).invokeSuspend(Result.success(Unit))
                }
            } else {
                ToastHelper.makeText(activity, R.string.toast_message_share_fail, Toast.LENGTH_SHORT).show()
            }
        }

        /**
         * Mirrors shareGift. A non-AppCompatActivity gets an immediate failure toast. Otherwise
         * the save runs on CoroutineDispatchers.dispatcher, and the caller suspends until the
         * result toast has been posted.
         */
        internal suspend fun downloadGift(activity: FragmentActivity) {
            if (activity is AppCompatActivity) {
                withContext(CoroutineDispatchers.dispatcher) {
                    downloadGiftWork(activity)
                }
            } else {
                ToastHelper.makeText(activity, R.string.toast_message_download_fail, Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * Every lateinit view below is bound in onViewCreated. Reading one before binding, or after
     * onViewCreated returned early for a missing activity, throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var tvDate: AppCompatTextView
    /**
     * constellationsViewN is returned by getConstellationView(N - 1), so view 1 belongs to the
     * Constellation with ordinal 0.
     */
    private lateinit var constellationsView1: ConstellationView
    private lateinit var constellationsView2: ConstellationView
    private lateinit var constellationsView3: ConstellationView
    private lateinit var constellationsView4: ConstellationView
    private lateinit var constellationsView5: ConstellationView
    private lateinit var constellationsView6: ConstellationView
    private lateinit var constellationsView7: ConstellationView
    private lateinit var constellationsView8: ConstellationView
    private lateinit var constellationsView9: ConstellationView
    private lateinit var constellationsView10: ConstellationView
    private lateinit var constellationsView11: ConstellationView
    private lateinit var constellationsView12: ConstellationView
    private lateinit var constellationsStarView: ConstellationsStarView
    /**
     * Same numbering as the constellation views. playRewardAnimation reads the reward task from
     * the task view at the redeemed constellation's ordinal.
     */
    private lateinit var constellationsTaskView1: ConstellationsTaskView
    private lateinit var constellationsTaskView2: ConstellationsTaskView
    private lateinit var constellationsTaskView3: ConstellationsTaskView
    private lateinit var constellationsTaskView4: ConstellationsTaskView
    private lateinit var constellationsTaskView5: ConstellationsTaskView
    private lateinit var constellationsTaskView6: ConstellationsTaskView
    private lateinit var constellationsTaskView7: ConstellationsTaskView
    private lateinit var constellationsTaskView8: ConstellationsTaskView
    private lateinit var constellationsTaskView9: ConstellationsTaskView
    private lateinit var constellationsTaskView10: ConstellationsTaskView
    private lateinit var constellationsTaskView11: ConstellationsTaskView
    private lateinit var constellationsTaskView12: ConstellationsTaskView
    private lateinit var ivGiftImage: AppCompatImageView
    private lateinit var tvShare: AppCompatTextView
    private lateinit var tvDownload: AppCompatTextView
    private lateinit var ivClose: AppCompatImageView
    private lateinit var tvGetMoreStars: AppCompatTextView
    /**
     * An overlay that playRewardAnimation fills and animates. Clicking it forwards its taskBrief
     * to onTaskClicked, and openTaskPainting hides it again.
     */
    private lateinit var rewardTaskAnimationView: ConstellationsRewardTaskAnimationView
    /**
     * Made visible in onTaskClicked just before an unlock ad is requested.
     */
    lateinit var loadingView: View
    /**
     * Taken from the activity's ViewModelProvider, so it is the instance shared with anything else
     * scoped to the same activity.
     */
    lateinit var unlockTaskViewModel: UnlockTaskViewModel

    /**
     * True only between onResume and onPause. updateGetMoreStarsAnimation reads it, so the
     * bouncing button stops while the dialog is paused.
     */
    private var isResumed = false
    @JvmField
    val taskClickListener = ClickHandler(this, 17)
    /**
     * Holds the running bounce so that each update can cancel it before starting a new one or
     * hiding the button. Without the cancel, repeated calls would stack infinite animators on one
     * view.
     */
    private var getMoreStarsAnimator: ObjectAnimator? = null

    /**
     * Insertion-ordered task ids. While an id is present, onTaskClicked and openTaskPainting only
     * log and open nothing for it; neither method adds or removes ids.
     */
    @JvmField
    val processingTaskIds = LinkedHashSet<String>()

    /**
     * Replaced wholesale by each unlockTasks emission. It is empty until the first emission, so
     * until then no task id counts as unlocked.
     */
    private var unlockTaskList:MutableList<UnlockTaskInfo> = mutableListOf()
    @JvmField
    val adLoader = AdSpaceRegistry.getEnterDetailUnlockAdSpace()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // DialogFragment applies setStyle only if it is called before the dialog is created, which
        // is why it runs here in onCreate.
        setStyle(STYLE_NO_TITLE, R.style.TransparentTheme)

        initBaseDialog()

        // Preloads with no callback. It is skipped when no activity is attached.
        activity?.let { adLoader.load(it, null) }

        // The show event is reported only when a source was passed to newInstance.
        arguments?.getString("extra_from")?.let { from ->
            Analytics.Tracker.reportEvent(Bundle().apply { putString("from", from) }, "GachaEvent_show")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(
            if (isDarkMode()) {
                R.layout.fragment_constellations_dark
            } else {
                R.layout.fragment_constellations_light
            }, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        adLoader.destroy()
    }

    override fun onPause() {
        super.onPause()
        // isResumed must change before updateGetMoreStarsAnimation runs, because that method reads
        // it to decide whether to stop the bounce.
        isResumed = false
        updateGetMoreStarsAnimation()

        adLoader.isActive = false
    }

    override fun onResume() {
        super.onResume()
        isResumed = true
        // Refreshes the star count, the bounce and the share buttons, so changes made while the
        // dialog was paused appear on return.
        constellationsStarView.refresh()
        updateGetMoreStarsAnimation()
        updateShareButtons()

        adLoader.isActive = true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With no activity attached, nothing below runs and every view stays unbound.
        val activity = activity ?: return

        tvDate = view.findViewById(R.id.tv_date)
        constellationsView1 = view.findViewById(R.id.constellation_view_1)
        constellationsView2 = view.findViewById(R.id.constellation_view_2)
        constellationsView3 = view.findViewById(R.id.constellation_view_3)
        constellationsView4 = view.findViewById(R.id.constellation_view_4)
        constellationsView5 = view.findViewById(R.id.constellation_view_5)
        constellationsView6 = view.findViewById(R.id.constellation_view_6)
        constellationsView7 = view.findViewById(R.id.constellation_view_7)
        constellationsView8 = view.findViewById(R.id.constellation_view_8)
        constellationsView9 = view.findViewById(R.id.constellation_view_9)
        constellationsView10 = view.findViewById(R.id.constellation_view_10)
        constellationsView11 = view.findViewById(R.id.constellation_view_11)
        constellationsView12 = view.findViewById(R.id.constellation_view_12)
        constellationsStarView = view.findViewById(R.id.constellation_star)
        constellationsTaskView1 = view.findViewById(R.id.constellation_task_1)
        constellationsTaskView2 = view.findViewById(R.id.constellation_task_2)
        constellationsTaskView3 = view.findViewById(R.id.constellation_task_3)
        constellationsTaskView4 = view.findViewById(R.id.constellation_task_4)
        constellationsTaskView5 = view.findViewById(R.id.constellation_task_5)
        constellationsTaskView6 = view.findViewById(R.id.constellation_task_6)
        constellationsTaskView7 = view.findViewById(R.id.constellation_task_7)
        constellationsTaskView8 = view.findViewById(R.id.constellation_task_8)
        constellationsTaskView9 = view.findViewById(R.id.constellation_task_9)
        constellationsTaskView10 = view.findViewById(R.id.constellation_task_10)
        constellationsTaskView11 = view.findViewById(R.id.constellation_task_11)
        constellationsTaskView12 = view.findViewById(R.id.constellation_task_12)
        ivGiftImage = view.findViewById(R.id.iv_gift)
        tvShare = view.findViewById(R.id.tv_share)
        tvDownload = view.findViewById(R.id.tv_download)
        ivClose = view.findViewById(R.id.iv_close)
        tvGetMoreStars = view.findViewById(R.id.iv_get_more_stars)
        rewardTaskAnimationView = view.findViewById(R.id.reward_animation_view)
        loadingView = view.findViewById(R.id.loading)

        // Dates are "year/month/day"; only month and day are shown.
        val startDate = arguments?.getString("extra_start_date") ?: "2023/4/28"
        val endDate = arguments?.getString("extra_end_date") ?: "2023/5/5"
        // For "A/B/C", month B and day C are kept and A is dropped. Fewer than three parts throws
        // IndexOutOfBoundsException in the destructuring; a non-numeric part throws
        // NumberFormatException from toInt.
        val (_, startMonth, startDay) = startDate.split("/").map { it.toInt() }
        val (_, endMonth, endDay) = endDate.split("/").map { it.toInt() }
        // The format arguments go in the order start month, start day, end month, end day.
        tvDate.text = getString(R.string.easter_date, startMonth, startDay, endMonth, endDay)

        val starListener = object : ConstellationsStarView.Listener {
            override fun onStarRedeem() {
                // When every constellation is redeemed, the tap does nothing and the star view
                // stays enabled.
                if (constellationInfo.isAllRedeemed()) {
                    return
                }
                // Disabling blocks a second redeem while this one runs. On the direct path,
                // playRewardAnimation turns it back on along every exit.
                constellationsStarView.isEnabled = false

                Analytics.Tracker.reportSimpleEvent("GachaEvent_Start")
                // Constellations in declaration order, minus those already redeemed. With 11
                // redeemed, one remains and the direct branch runs.
                val unfinished = Constellation.values().toMutableList().filter {
                    !constellationInfo.isRedeemed(it)
                }
                if (unfinished.size > 1) {
                    // ConstellationCycleTimer gets its own copy of the candidates. This branch
                    // does not redeem anything itself.
                    ConstellationCycleTimer(this@ConstellationsFragment, ArrayList(unfinished)).start()
                } else {
                    unfinished.firstOrNull()?.let {
                        // The redeem happens before playRewardAnimation, unlike
                        // onConstellationRedeemed, which only animates.
                        constellationInfo.redeem(it)
                        playRewardAnimation(it)
                        // The view is looked up by enum ordinal, so Constellation order must
                        // match the layout ids constellation_view_1..12.
                        val constellationView = getConstellationView(it.ordinal)
                        constellationView?.apply{
                            setState(2)
                        }
                    }
                }
                // Redeeming can change both the star count and the all-redeemed state that decide
                // the bounce.
                updateGetMoreStarsAnimation()
            }

            override fun onRequestVideo() {
                // The video reward path refreshes the same three things onResume does, so a reward
                // earned inside the dialog shows at once.
                ConstellationsEventVideoDialog().apply {
                    isCancelable = false
                    rewardListener = object : ConstellationsEventVideoDialog.RewardListener {
                        override fun onReward() {
                            constellationsStarView.refresh()
                            updateGetMoreStarsAnimation()
                            updateShareButtons()
                        }
                    }
                }.show(childFragmentManager, "constellations_event_video")
            }
        }
        constellationsStarView.setListener(starListener)

        ivClose.setOnClickListener { dismissAllowingStateLoss() }
        // These run in the activity's lifecycleScope, so dismissing the dialog does not cancel a
        // share or download already in progress.
        tvShare.setOnClickListener { activity.lifecycleScope.launch { shareGift(activity) } }
        tvDownload.setOnClickListener { activity.lifecycleScope.launch { downloadGift(activity) } }
        rewardTaskAnimationView.setListener {
            // Does nothing when the overlay holds no task.
            rewardTaskAnimationView.taskBrief?.run {
                onTaskClicked(this)
            }
        }
        // The get-more-stars button opens the same video dialog as the star view's own request.
        tvGetMoreStars.setOnClickListener { starListener.onRequestVideo() }
        ivGiftImage.setOnClickListener(ClickListener2(activity, 0))

        getActivity()?.let {
            // The task list model is scoped to this fragment. The processing-task and unlock
            // models below are scoped to the activity and shared through it.
            val taskListViewModel = ViewModelProvider(
                this,
                TaskListViewModelFactory(it.application, "G23Y4ePCef")
            ).get(TaskListViewModel::class.java)
            taskListViewModel.taskPages.observe(this, StateObserver(this, 9))

            ViewModelProvider(it).get(ProcessingTaskSetViewModel::class.java).processingTasks
                .observe(this, EventObserver(6, SelectionUpdater(this)))

            unlockTaskViewModel = ViewModelProvider(it).get(UnlockTaskViewModel::class.java)
            // Each emission stores a mutable copy, which needUnlockAd later searches by task id.
            unlockTaskViewModel.unlockTasks.observe(this) { unlockTaskList = it.toMutableList() }
        }
    }

    fun onTaskClicked(task: PaintingTaskBrief) {
        val activity = activity ?: return
        // A done task opens its detail dialog. Any other status goes through the unlock-ad check
        // first.
        if (task.executeStatus == ExecuteStatus.Done) {
            // showing needs childFragmentManager, which is usable only while the fragment is
            // added; otherwise the click is dropped silently.
            if (isAdded) {
                val taskId = task.id
                if (!processingTaskIds.contains(taskId)) {
                    TaskDetailDialog.newInstance(
                        taskId,
                        task
                    ).apply {
                        isCancelable = false
                        show(childFragmentManager, "task_detail_dialog")
                    }
                } else {
                    LogUtils.logJoined("Task ", taskId, " is in processing.", TAG)
                }
            }
        } else {
            val taskId = task.id
            //判断是否需要显示解锁广告
            val needUnlockAd = AppFlags.enabled && !unlockTaskList.any {  it.taskId == taskId } && AdHintTracker.shouldShow(activity, "ad_special_card", true)
            if (!needUnlockAd) {
                openTaskPainting(task)
                return
            }
            val currentActivity = getActivity() ?: return
            // The loading view appears before the request. TaskUnlockCallback receives this
            // fragment, the activity and the task for what follows the ad.
            loadingView.visibility = View.VISIBLE
            adLoader.load(currentActivity, TaskUnlockCallback(this,currentActivity,task))
        }
    }

    fun openTaskPainting(task: PaintingTaskBrief) {
        val activity = activity ?: return
        val taskId = task.id
        // This is the same processing guard as for done tasks, so the ad path also stops here if
        // the task became busy meanwhile.
        if (processingTaskIds.contains(taskId)) {
            LogUtils.logJoined("Task ", taskId, " is in processing.", TAG)
            return
        }

        // A null gifPreview or designerName is passed as an empty string, and taskType 1 becomes
        // true for the last argument.
        PaintingApplication.setPreloadItem(task.gifPreview ?: "", task.getPreview(false, false), task.designerName ?: "", task.taskType == 1)

        if (!FeatureFlags2.isReaderMode()) {
            activity.startActivity(PaintingTaskActivity.createIntent(activity, taskId, "constellations"))
        } else {
            // donot reach here.
            throw RuntimeException("Should not be here")
        }

        // The overlay is hidden after the launch, so returning to the dialog shows the board
        // rather than the last reward.
        rewardTaskAnimationView.visibility = View.GONE
    }

    /**
     * Does not call constellationInfo.redeem. The caller must already have redeemed type; this
     * method only animates and updates the bounce.
     */
    fun onConstellationRedeemed(type: Constellation) {
        playRewardAnimation(type)
        updateGetMoreStarsAnimation()
    }

    internal fun playRewardAnimation(type: Constellation) {
        // An ordinal outside 0 to 11, or a task view without a task, skips the animation. The star
        // view and share buttons are still restored.
        val taskView = getConstellationTaskView(type.ordinal) ?: run { constellationsStarView.isEnabled = true; updateShareButtons(); return }
        val task = taskView.taskBrief ?: run { constellationsStarView.isEnabled = true; updateShareButtons(); return }

        // The task view is unlocked before the overlay plays.
        taskView.setLock(false)
        rewardTaskAnimationView.setConstellation(type)
        rewardTaskAnimationView.task = task
        rewardTaskAnimationView.run {
            background.visibility = View.VISIBLE
            glow.visibility = View.VISIBLE

            // The pivots are fixed dp values, so scaling centers on the same point whatever size
            // the image is measured at.
            constellationImage.pivotX = AppUtils.dpToPx(174f)
            constellationImage.pivotY = AppUtils.dpToPx(174f)
            constellationImage.scaleX = 1f

            starImage.pivotX = AppUtils.dpToPx(120f)
            starImage.scaleX = 0f

            textFirst.alpha = 0f
            textSecond.alpha = 0f
            isVisible = true

            // Phase one lasts 1000 ms: the constellation fades from 0.5 to 1 alpha while scaling
            // from 0 to 1 on both axes.
            val constellationAnim1 = ObjectAnimator.ofFloat(constellationImage, "alpha", 0.5f, 1f).apply {
                duration = 1000
            }
            val constellationAnim2 = ObjectAnimator.ofFloat(constellationImage, "scaleX", 0f, 1f).apply {
                duration = 1000
            }
            val constellationAnim3 = ObjectAnimator.ofFloat(constellationImage, "scaleY", 0f, 1f).apply {
                duration = 1000
            }
            AnimatorSet().apply {
                playTogether(constellationAnim1, constellationAnim2, constellationAnim3)
                addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationStart(animation: Animator) {
                        constellationImage.isVisible = true
                    }
                })
            }.also { set1 ->
                val constellationAnim4 = ObjectAnimator.ofFloat(constellationImage, "scaleX", 1f, 0f).apply {
                    duration = 500
                }
                val starImageAnim = ObjectAnimator.ofFloat(starImage, "scaleX", 0f, 1f).apply {
                    duration = 500
                }
                val textFirstAnim = ObjectAnimator.ofFloat(textFirst, "alpha", 0f, 1f).apply {
                    duration = 250
                    startDelay = 250
                }
                val textSecondAnim = ObjectAnimator.ofFloat(textSecond, "alpha", 0f, 1f).apply {
                    duration = 250
                    startDelay = 250
                }

                val set2 = AnimatorSet().apply {
                    playTogether(starImageAnim, textFirstAnim, textSecondAnim)
                    addListener(object : AnimatorListenerAdapter() {
                        override fun onAnimationStart(animation: Animator) {
                            // When phase three starts, the collapsed constellation is hidden and
                            // the star image takes its place.
                            constellationImage.isVisible = false
                        }
                    })
                }

                AnimatorSet().apply {
                    playSequentially(set1, constellationAnim4, set2)
                }.also { it.start() }
            }
        }
        Analytics.Tracker.reportEvent(Bundle().apply {
            // When the overlay has no task, an empty string is reported as the card name.
            putString("cardName", rewardTaskAnimationView.task?.id ?: "")
        }, "GachaEvent_GetImageDialog_show")

        // The star view is re-enabled as soon as the animation starts, not when it ends, so
        // another redeem can begin while the overlay is still playing.
        constellationsStarView.isEnabled = true
        updateShareButtons()
    }

    private fun updateGetMoreStarsAnimation() {
        // The bounce shows only when all four hold: hasEnoughStar(400) is false, the dialog is
        // resumed, constellationInfo.isInInterval is true, and at least one constellation is
        // unredeemed.
        val shouldShowGetMoreStars = !constellationInfo.hasEnoughStar(400) && isResumed && constellationInfo.isInInterval() && !constellationInfo.isAllRedeemed()
        if (shouldShowGetMoreStars) {
            getMoreStarsAnimator?.cancel()
            // Moves 0 to 50 pixels over 600 ms and reverses forever, so one full up-and-down cycle
            // takes 1200 ms.
            getMoreStarsAnimator = ObjectAnimator.ofFloat(tvGetMoreStars, "translationY", 0f, 50f).apply {
                duration = 600
                repeatCount = ObjectAnimator.INFINITE
                repeatMode = ObjectAnimator.REVERSE
                start()
            }

            tvGetMoreStars.isVisible = true
        } else {
            getMoreStarsAnimator?.cancel()
            tvGetMoreStars.isGone = true
        }
    }

    private fun updateShareButtons() {
        // Depends on isAllFinished, not on isAllRedeemed, so having every constellation redeemed
        // is not by itself enough to enable sharing.
        if (constellationInfo.isAllFinished()) {
            tvShare.isEnabled = true
            tvDownload.isEnabled = true
            ivGiftImage.setImageResource(R.drawable.img_constellation_banner)
        } else {
            tvShare.isEnabled = false
            tvDownload.isEnabled = false
            // Until then, share and download stay disabled and the placeholder image follows
            // isDarkMode.
            ivGiftImage.setImageResource(if (isDarkMode()) R.drawable.img_constellations_gift else R.drawable.img_constellations_gift_light)
        }
    }

    /**
     * pos is a Constellation ordinal from 0 to 11, mapped to views numbered 1 to 12. Any other
     * value yields null.
     */
    fun getConstellationView(pos: Int): ConstellationView? {
        return when (pos) {
            0 -> constellationsView1
            1 -> constellationsView2
            2 -> constellationsView3
            3 -> constellationsView4
            4 -> constellationsView5
            5 -> constellationsView6
            6 -> constellationsView7
            7 -> constellationsView8
            8 -> constellationsView9
            9 -> constellationsView10
            10 -> constellationsView11
            11 -> constellationsView12
            else -> null
        }
    }

    /**
     * Uses the same ordinal-to-view numbering as getConstellationView. A null result makes
     * playRewardAnimation skip the animation.
     */
    fun getConstellationTaskView(pos: Int): ConstellationsTaskView? {
        return when (pos) {
            0 -> constellationsTaskView1
            1 -> constellationsTaskView2
            2 -> constellationsTaskView3
            3 -> constellationsTaskView4
            4 -> constellationsTaskView5
            5 -> constellationsTaskView6
            6 -> constellationsTaskView7
            7 -> constellationsTaskView8
            8 -> constellationsTaskView9
            9 -> constellationsTaskView10
            10 -> constellationsTaskView11
            11 -> constellationsTaskView12
            else -> null
        }
    }

    private val clickHandler = ClickHandler(this,17)

}
