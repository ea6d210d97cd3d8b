/*
 * Shows a princess event as a dialog page: up to seven task tiles, a heart counter with a start
 * button, and buttons that open a video guide, a store and an unlock dialog. Task tiles are filled
 * from a category task list, and lock state comes from the shared PrincessEventInfo, whose
 * unlocked ids and heart count every refresh reads. Three observers (task pages, processing tasks
 * and unlocked tasks) keep the tiles current after onViewCreated has bound the views. onResume and
 * updateHeartState re-read the shared state, and onPause ends any running draw.
 */
package com.ixvonix.lib

import android.animation.ValueAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.coloring.book.paint.by.number.sing2.R
import com.norsalix.art.PaintingApplication
import com.norsalix.art.activity.PaintingTaskActivity
import com.norsalix.art.model.EventItem
import com.norsalix.art.model.PaintingTaskBrief
import com.norsalix.art.model.PrincessEventInfo
import com.norsalix.art.view.ConstellationsRewardTaskAnimationView
import com.norsalix.art.view.PrincessEventTaskView

class PrincessEventFragment : BaseDialogFragment2() {

    private lateinit var tvDate: AppCompatTextView
    private lateinit var princessTaskView1: PrincessEventTaskView
    private lateinit var princessTaskView2: PrincessEventTaskView
    private lateinit var princessTaskView3: PrincessEventTaskView
    private lateinit var princessTaskView4: PrincessEventTaskView
    private lateinit var princessTaskView5: PrincessEventTaskView
    private lateinit var princessTaskView6: PrincessEventTaskView
    private lateinit var princessTaskHidden: PrincessEventTaskView
    private lateinit var ivClose: AppCompatImageView

    private lateinit var vgGetMore: ViewGroup
    private lateinit var tvGetMore: AppCompatTextView
    lateinit var vgStart: ViewGroup
    private lateinit var tvStart: AppCompatTextView
    private lateinit var tvStartCount: AppCompatTextView
    private lateinit var tvX: AppCompatTextView
    private lateinit var vgPurchase: ViewGroup
    private lateinit var tvPrice: AppCompatTextView
    private lateinit var rewardTaskAnimationView: ConstellationsRewardTaskAnimationView
    private lateinit var loadingView: View
    /**
     * Cancelled and finished in onPause, so a draw never keeps running off screen.
     */
    @JvmField
    var unlockTimer: RandomUnlockTimer? = null
    /** While the start button's draw runs, further starts are ignored. */
    @JvmField
    var isUnlocking = false
    /** The page stays while the draw runs. */
    val isDismissLocked: Boolean get() = isUnlocking

    /**
     * Built once on first use. It steps 1, 0.9, 1 three times over 1000 ms after a 500 ms delay,
     * and is started by updateHeartState whenever the start button is activated.
     */
    val startButtonAnimator by lazy {
        val valueAnimator = ValueAnimator.ofFloat(1f, 0.9f, 1f, 0.9f, 1f, 0.9f, 1f)
        valueAnimator.addUpdateListener(AnimationUpdateListener3(this, 3))
        valueAnimator.addListener(AnimatorEndListener(this))
        valueAnimator.repeatCount = 0
        valueAnimator.startDelay = 500L
        valueAnimator.duration = 1000
        valueAnimator
    }

    /**
     * Maps task id to its PaintingTaskBrief. It is filled by the task page observer and emptied by
     * clearCache when the view is destroyed.
     */
    private val taskMap = mutableMapOf<Any, Any?>()
    private lateinit var billingViewModel: BillingViewModel
    /**
     * isPageResumed follows onResume/onPause, and isOnScreen is cleared in onPause.
     */
    var isPageResumed = false
    var isOnScreen = false

    /**
     * Mirror of the activity-wide processing set. openTask refuses any id held here.
     */
    private val processingTaskIds = mutableSetOf<String>()
    lateinit var unlockTaskViewModel: UnlockTaskViewModel
    /**
     * Loaded in onCreate, made active only between onResume and onPause, and destroyed with the
     * view.
     */
    val adController = AdSpaceRegistry.getEnterDetailUnlockAdSpace()

    companion object Factory {
        @JvmField
        val TAG: String = PrincessEventFragment::class.java.simpleName

        // The page cannot be cancelled by back or an outside touch. The dates are passed on as
        // strings and parsed in onViewCreated, and from is used only for the show event.
        fun newInstance(eventItem: EventItem, from: String): PrincessEventFragment {
            val normalEventFragment = PrincessEventFragment()
            normalEventFragment.isCancelable = false
            val bundle = Bundle().apply {
                putString("extra_start_date", eventItem.startDate)
                putString("extra_end_date", eventItem.endDate)
                putString("extra_from", from)
            }
            normalEventFragment.arguments = bundle
            return normalEventFragment
        }
    }

    class UnlockCallback : PrincessGuideDialog.Callback {
        override fun onConfirm() {
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.TransparentTheme)

        // initDialog runs after setStyle so the transparent style is already set.
        initDialog()

        activity?.let {
            adController.load(it, null)
        }

        // Scoped to this fragment. Every purchase error it emits shows a failure toast.
        billingViewModel = ViewModelProvider(this).get(BillingViewModel::class.java).apply {
            purchaseError.observe(this@PrincessEventFragment, Observer {
                ToastHelper.Companion.makeText(requireContext(), R.string.toast_message_purchase_failed, ToastHelper.DEFAULT_DURATION).show()
            })

            // The show event is reported only when a from value was passed in.
            arguments?.getString("extra_from")?.let {
                Analytics.Tracker.reportEvent(Bundle().apply { putString("from", it) }, "PrincessEvent_show")
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View = inflater.inflate(R.layout.fragment_princess_event, container, false)

    override fun onDestroyView() {
        super.onDestroyView()
        adController.destroy()
        clearCache()
    }

    override fun onPause() {
        super.onPause()
        isPageResumed = false
        // A draw cut short by leaving still unlocks its pick: the hearts are already spent.
        unlockTimer?.run { cancel(); onFinish() }
        isOnScreen = false
        adController.isActive = false
    }

    /**
     * Locks are recomputed here so unlocks recorded while the page was paused show on return. A
     * view with no task gets contains(null), which is false, so it is locked.
     */
    override fun onResume() {
        super.onResume()
        isPageResumed = true

        updateHeartState()

        for (i in 0 until 7) {
            getTaskView(i)?.let {
                it.setLock(!PrincessEventInfo.princessEventInfo.unlockedTaskIdList.contains(it.taskBrief?.id))
            }
        }

        adController.isActive = true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Without an activity nothing is bound and no observers are set up.
        val activity = activity ?: return

        tvDate = view.findViewById(R.id.tv_date)
        princessTaskView1 = view.findViewById(R.id.princess_task_1)
        princessTaskView2 = view.findViewById(R.id.princess_task_2)
        princessTaskView3 = view.findViewById(R.id.princess_task_3)
        princessTaskView4 = view.findViewById(R.id.princess_task_4)
        princessTaskView5 = view.findViewById(R.id.princess_task_5)
        princessTaskView6 = view.findViewById(R.id.princess_task_6)
        princessTaskHidden = view.findViewById(R.id.princess_task_hidden)

        vgGetMore = view.findViewById(R.id.cl_floating_button_left)
        tvGetMore = view.findViewById(R.id.tv_get_more)

        vgStart = view.findViewById(R.id.cl_floating_button_center)
        tvStart = view.findViewById(R.id.tv_start)
        tvX = view.findViewById(R.id.tv_x)
        tvStartCount = view.findViewById(R.id.tv_start_count)

        vgPurchase = view.findViewById(R.id.ll_floating_button_right)
        tvPrice = view.findViewById(R.id.tv_price)

        ivClose = view.findViewById(R.id.iv_close)

        rewardTaskAnimationView = view.findViewById(R.id.reward_animation_view)
        loadingView = view.findViewById(R.id.loading)

        // Each date must be three slash-separated integers, and only the month and day are kept. A
        // non-numeric part throws NumberFormatException, and fewer than three parts fail the
        // destructuring.
        val startDate = arguments?.getString("extra_start_date") ?: "2023/4/28"
        val endDate = arguments?.getString("extra_end_date") ?: "2023/5/5"
        val (_, startMonth, startDay) = startDate.split("/").map { it.toInt() }
        val (_, endMonth, endDay) = endDate.split("/").map { it.toInt() }

        // The format arguments are start month, start day, end month, end day in that order.
        tvDate.text = resources.getString(R.string.easter_date, startMonth, startDay, endMonth, endDay)

        vgGetMore.setOnClickListener {
            run {
                PrincessGuideDialog().apply {
                    isCancelable = false
                    arguments = Bundle().apply { putString("type", "video") }
                }.show(childFragmentManager, "princess_event_guide")
            }
        }
        // The start click handler gets both this fragment and the activity.
        vgStart.setOnClickListener(ClickListener5(8, this, activity))
        vgPurchase.setOnClickListener {
            run {
                PromotionStoreDialog.newInstance("PrincessEvent").show(childFragmentManager, "princess_event_store")
            }
        }
        ivClose.setOnClickListener(ViewClickDispatcher(this, 5))

        this.activity?.let {
            // Scoped to this fragment and built with the application and a fixed category key.
            ViewModelProvider(this, TaskListViewModelFactory(it.application, "5iKwYwQcOQ")).get(TaskListViewModel::class.java).run {
                taskPages.observe(this@PrincessEventFragment, Observer { resource ->
                    val briefs = resource?.data?.filterNotNull() ?: return@Observer
                    // Briefs are keyed by id, so a repeated id keeps the last brief.
                    for (taskBrief in briefs) taskMap[taskBrief.id] = taskBrief
                    // The event's tasks are the category's: the start button draws among them.
                    PrincessEventInfo.princessEventInfo.updateTaskIdList(briefs.map { it.id })

                    // Index 0 is the hidden view. With four ids, they fill the hidden view and
                    // views 1 to 3, and views 4 to 6 keep whatever they had.
                    for (i in 0 until 7) {
                        val princessEventInfo = PrincessEventInfo.princessEventInfo
                        // The i-th task id fills the i-th task view. Views beyond the task count
                        // get no item.
                        val item = princessEventInfo.taskIdList.getOrNull(i)?.let { taskMap[it] } as? PaintingTaskBrief ?: continue
                        getTaskView(i)?.run {
                            setTask(item)
                            val locked = !princessEventInfo.unlockedTaskIdList.contains(item.id)
                            setLock(locked)
                            // A locked tile opens the unlock dialog only while the heart count is
                            // at least 300. Below that, a tap does nothing.
                            if (locked) {
                                setOnClickListener { clicked ->
                                    run {
                                        if (princessEventInfo.heartCount >= 300) showUnlockDialog(taskBrief!!.id)
                                    }
                                }
                            } else {
                                // An unlocked tile opens the painting directly.
                                setOnClickListener { openTask(item) }
                            }
                        }
                    }
                })
            }
            // Scoped to the activity, so the set is shared with other screens.
            ViewModelProvider(it).get(ProcessingTaskSetViewModel::class.java).processingTasks.observe(this@PrincessEventFragment, Observer {
                // An equal set in any order, such as {a, b} after {b, a}, is ignored.
                if (it.size == processingTaskIds.size && processingTaskIds.containsAll(it)) return@Observer

                // Emptied and then refilled, so the set holds exactly the latest ids.
                processingTaskIds.removeAll(processingTaskIds)
                processingTaskIds.addAll(it)

                AppLog.log("MyCustomProgressView", "Processing task count = ${processingTaskIds.size}")

                for (i in 0 until 7) {
                    // Views without a task get contains(null), which is false, so they never show
                    // processing.
                    getTaskView(i)?.processing = processingTaskIds.contains(getTaskView(i)?.taskBrief?.id)
                }
            })

            // Scoped to the activity. The observer reacts only to the last entry of the list and
            // ignores null or empty lists.
            unlockTaskViewModel = ViewModelProvider(it).get(UnlockTaskViewModel::class.java)
            unlockTaskViewModel.unlockTasks.observe(this@PrincessEventFragment, Observer {
                // The newest unlock (an ad watched in the unlock dialog) is opened up and highlighted.
                onTaskUnlocked(it?.lastOrNull()?.taskId ?: return@Observer)
            })
        }

    }

    override fun clearCache() {
        // Only the brief cache is cleared. View state and the id sets are kept.
        taskMap.clear()
    }

    /**
     * Index 0 is the hidden view and 1 to 6 the numbered ones. Any other index gives null, so the
     * 0 until 7 loops cover all seven views.
     */
    private fun getTaskView(index: Int): PrincessEventTaskView? {
        return when(index) {
            1 -> princessTaskView1
            2 -> princessTaskView2
            3 -> princessTaskView3
            4 -> princessTaskView4
            5 -> princessTaskView5
            6 -> princessTaskView6
            0 -> princessTaskHidden
            else -> null
        }
    }

    private fun openTask(brief: PaintingTaskBrief) {
        val activity = activity ?: return
        val taskId = brief.id

        // A task still being processed is not opened. The tap is only logged.
        if (processingTaskIds.contains(taskId)) {
            AppLog.log(TAG, "Task $taskId is in processing.")
            return
        } else {
            // The preview is preloaded before the activity starts. A null gif preview or designer
            // name is sent as an empty string.
            PaintingApplication.setPreloadItem(brief.gifPreview ?: "", brief.getPreview(false, false), brief.designerName ?: "", brief.taskType == 1)
            if (FeatureFlags2.isReaderMode()) throw RuntimeException("Should not be here")
            activity.startActivity(PaintingTaskActivity.createIntent(activity, taskId, "princess_event"))
            // The reward animation is hidden once the painting is launched.
            rewardTaskAnimationView.visibility = View.GONE
        }
    }

    fun hideLoading() {
        loadingView.visibility = View.GONE
    }

    /**
     * Preview and task type are taken from the view holding the id. If several views hold it, the
     * last one found wins, and the type falls back to 1 when missing.
     */
    private fun showUnlockDialog(taskId: String) {
        var previewUrl: String? = null
        var taskType = 1
        for (i in 0 until 7) {
            getTaskView(i)?.run {
                if (taskBrief?.id == taskId) {
                    previewUrl = taskBrief?.getPreview(false, false)
                    taskType = taskBrief?.taskType ?: 1
                }
            }
        }

        // No view holds the id, so no dialog is shown.
        if (previewUrl == null) return

        PrincessEventUnlockDialogFragment().apply {
            isCancelable = false
            arguments = Bundle().apply {
                putString("preview_url", previewUrl)
                putString("task_id", taskId)
                putInt("task_type", taskType)
            }
            // Every view holding the id opens its brief, and openTask still skips tasks in
            // processing.
            onLockedClick = { _ ->
                for (i in 0 until 7) {
                    getTaskView(i)?.run {
                        if (taskBrief?.id == taskId) {
                            openTask(taskBrief!!)
                        }
                    }
                }
            }
        }.show(childFragmentManager, "princess_event_unlock")

        // All highlights are cleared while the dialog is up.
        highlightTask(null)
    }

    /**
     * The start button is activated only when at least 300 hearts are held and some task is still
     * locked. At 250 hearts, for example, it stays inactive and the count reads 250, shown as
     * disabled.
     */
    fun updateHeartState() {
        vgGetMore.isEnabled = !PrincessEventInfo.princessEventInfo.isAllUnlocked()
        tvGetMore.isEnabled = !PrincessEventInfo.princessEventInfo.isAllUnlocked()
        vgStart.isActivated = PrincessEventInfo.princessEventInfo.heartCount >= 300 && !PrincessEventInfo.princessEventInfo.isAllUnlocked()
        // Each refresh with an activated button restarts the pulse.
        if (vgStart.isActivated) startButtonAnimator.start()
        // Once every task is unlocked, the start text and count are hidden and the x label shows
        // the all-unlocked message. The count text is then left as it was.
        if (PrincessEventInfo.princessEventInfo.isAllUnlocked()) {
            tvStart.visibility = View.GONE
            tvStartCount.visibility = View.GONE
            tvX.text = resources.getString(R.string.princess_event_unlocked_all)
        } else {
            tvStartCount.isEnabled = PrincessEventInfo.princessEventInfo.heartCount >= 300
            tvStartCount.text = PrincessEventInfo.princessEventInfo.heartCount.toString()
        }
        vgPurchase.isEnabled = !PrincessEventInfo.princessEventInfo.isAllUnlocked()
        tvPrice.isEnabled = !PrincessEventInfo.princessEventInfo.isAllUnlocked()
    }

    /** Opens up the view holding the task and highlights it. */
    fun onTaskUnlocked(taskId: String) {
        // Only the views whose brief has this id are unlocked. Their click listeners are not
        // replaced here.
        for (i in 0 until 7) {
            getTaskView(i)?.run { if (taskBrief?.id == taskId) setLock(false) }
        }
        highlightTask(taskId)
    }

    /**
     * A null id clears every highlight. Otherwise each view is highlighted exactly when its brief
     * has the given id, so others lose theirs.
     */
    fun highlightTask(taskId: String?) {
        for (i in 0 until 7) {
            getTaskView(i)?.apply {
                setHighlight(taskId != null && taskBrief?.id == taskId)
            }
        }
    }
}
