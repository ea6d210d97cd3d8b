/*
 * Bottom-sheet dialog that shows a daily check-in strip and a task list, both fed by
 * TaskSignViewModel LiveData. onCreate attaches the observers and builds the check-in items from
 * remote-config JSON. It marks each day signed, enabled or disabled from the view model's sign
 * info, posts the items, then calls loadData. onViewCreated sizes the window from the number of
 * visible remote tasks and wires the lists, the remind switch and the close button. Views are
 * found through a per-id cache that is cleared in onDestroyView. The companion picks a reward
 * dialog from two counts.
 */
package com.ixvonix.lib

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.SwitchCompat
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import com.coloring.book.paint.by.number.sing2.R
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import com.norsalix.art.PaintingApplication
import com.norsalix.art.model.ItemSignInfo
import com.norsalix.art.model.NewsReward
import com.norsalix.art.model.SignStatusEnum
import com.norsalix.art.model.TargetPageEnum
import com.norsalix.art.model.TaskSignConfigInfo
import com.norsalix.art.utils.FirebaseRemoteConfigManager
import kotlin.random.Random

class TaskListDialogFragment : BaseDialogFragment2() {
    
    companion object {
        /**
         * Picks the dialog from the counts. If both are above zero, a RewardGiftDialog gets both
         * counts. If exactly one is, a RewardDialogFactory gets that count and its type. If
         * neither is, nothing is shown and onDismiss never runs. Both dialogs are non-cancelable
         * and use the child FragmentManager with the tag "rewardDialog".
         */
        @JvmStatic
        fun showRewardDialog(
            fragment: TaskListDialogFragment,
            hintRewardCount: Int,
            adRewardCount: Int,
            onDismiss: () -> Unit
        ) {
            if (hintRewardCount > 0 && adRewardCount > 0) {
                // Both hint and ad rewards > 0
                val giftDialog = RewardGiftDialog()
                val bundle = Bundle()
                bundle.putInt("hintRewardCount", hintRewardCount)
                bundle.putInt("adRewardCount", adRewardCount)
                giftDialog.arguments = bundle
                giftDialog.isCancelable = false
                giftDialog.dismissListener = DismissCallback(onDismiss)
                giftDialog.show(fragment.childFragmentManager, "rewardDialog")
            } else if (hintRewardCount > 0 || adRewardCount > 0) {
                // Only one reward > 0
                val rewardCount = if (hintRewardCount > 0) hintRewardCount else adRewardCount
                // Example: hint 0 and ad 3 give count 3 with type REWARD_AD_TICKET. In this branch
                // at most one count is positive.
                val isHintReward = hintRewardCount > 0
                
                val hintDialog = RewardDialogFactory()
                val bundle = Bundle()
                bundle.putInt("count", rewardCount)
                bundle.putInt("type", if (isHintReward) NewsReward.REWARD_HINT else NewsReward.REWARD_AD_TICKET)
                hintDialog.arguments = bundle
                hintDialog.isCancelable = false
                hintDialog.dismissListener = DismissCallback(onDismiss)
                hintDialog.show(fragment.childFragmentManager, "rewardDialog")
            }
        }
    }
    
    /**
     * Nullable, so when no view model is returned, onCreate only runs initDialog.
     */
    private val viewModel: TaskSignViewModel? by lazy {
        MathUtils.getViewModel(TaskSignViewModel::class.java, this)
    }
    
    private val signAdapter by lazy {
        SignAdapter().apply {
            setOnItemClickListener(SignAdapterListener(this, this@TaskListDialogFragment))
        }
    }
    
    /**
     * Only child clicks on R.id.tv_operator reach TaskCardContext.
     */
    private val taskAdapter by lazy {
        TaskItemAdapter().apply {
            addChildClickViewIds(R.id.tv_operator)
            setOnItemChildClickListener(TaskCardContext(this, this@TaskListDialogFragment))
        }
    }
    
    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        initDialog()
        val taskViewModel = viewModel
        if (taskViewModel != null) {
            // The list posted further down reaches signAdapter through this observer.
            taskViewModel.signInfoLive.observe(this) { list ->
                signAdapter.setList(list)
            }
            
            val manager = FirebaseRemoteConfigManager.getInstance()
            // Falls back to the bundled default, which the cast requires to be a String.
            val signConfigJson = manager.getString("checkin_reward", manager.defaults["checkin_reward"] as String)
            var itemSignInfoList: List<ItemSignInfo>? = null
            // A parse failure leaves itemSignInfoList null. The error is wrapped in a
            // RuntimeException and reported with the same sampled ratio used for share errors.
            try {
                val taskSignConfigInfo = Gson().fromJson(signConfigJson, TaskSignConfigInfo::class.java)
                itemSignInfoList = taskSignConfigInfo?.signInfoList
            } catch (e: Exception) {
                val exception = RuntimeException("getTaskSignConfig " + e.message)
                // Report only a sampled share of non-fatal errors
                val reportManager = FirebaseRemoteConfigManager.getInstance()
                val ratio = reportManager.getLong(
                    reportManager.defaults["non_fatal_report_ratio"] as Long, "non_fatal_report_ratio"
                )
                if ((if (ratio <= 0L) 100L else ratio).toInt() > Random.nextInt(0, 100)) {
                    FirebaseCrashlytics.getInstance().recordException(exception)
                }
            }
            // A null list skips the decoration below but is still posted as null.
            if (itemSignInfoList != null) {
                for (itemSignInfo in itemSignInfoList) {
                    // Background comes from dayBgResIds by dayIndex, or 0 when that day has no
                    // entry.
                    itemSignInfo.ivBgResId =
                        taskViewModel.dayBgResIds[itemSignInfo.dayIndex] ?: 0
                    itemSignInfo.iconResId =
                        if (itemSignInfo.hintCount > 0
                        ) R.drawable.ic_sign_light else R.drawable.ic_sign_ad
                    // Example: signedCount 2 and lastSignDate before today give days 1–2 signed,
                    // day 3 enabled and day 4 onward disabled. If lastSignDate is not before
                    // today, day 3 is disabled as well, so only one sign-in per day is offered.
                    itemSignInfo.status =
                        if (itemSignInfo.dayIndex <= taskViewModel.signInfo.signedCount
                        ) SignStatusEnum.SIGN_STATUS_SIGNED.value else if (itemSignInfo.dayIndex == taskViewModel.signInfo.signedCount + 1 &&
                            taskViewModel.signInfo.lastSignDate < ReflectionUtils.getTodayDate()
                        ) SignStatusEnum.SIGN_STATUS_ENABLED.value else SignStatusEnum.SIGN_STATUS_DISABLE.value
                }
            }
            taskViewModel.signInfoLive.postValue(itemSignInfoList)
            // A false value closes the dialog. Allowing state loss lets this work even after state
            // has been saved.
            taskViewModel.dismissState.observe(this) { aBoolean ->
                if (!aBoolean) {
                    dismissAllowingStateLoss()
                }
            }
            taskViewModel.tasks
                .observe(this) { itemTaskInfoList ->
                    taskAdapter.setList(itemTaskInfoList)
                }
            // Called after every observer is attached, so the loaded data reaches the adapters.
            taskViewModel.loadData()
        }
    }
    
    override fun onCreateView(layoutInflater: LayoutInflater, viewGroup: ViewGroup?, bundle: Bundle?): View? {
        return layoutInflater.inflate(R.layout.dialog_task_layout, viewGroup)
    }
    
    override fun onViewCreated(view: View, bundle: Bundle?) {
        val taskCount: Int
        var isRecommend: Boolean
        super.onViewCreated(view, bundle)
        val dialog = dialog
        val window = dialog?.window
        if (window != null) {
            // Transparent window background, so only the inflated layout is drawn.
            window.setBackgroundDrawable(ColorDrawable(0))
            // Counts the task rows that will show. Recommend-page tasks count only while
            // PaintingApplication.recommendFlag is true, and every other target page always
            // counts.
            val remoteItem = FirebaseRemoteConfigManager.getInstance().getTaskListConfig()
            val tasks = remoteItem?.tasks
            if (tasks == null) {
                taskCount = 0
            } else {
                var count = 0
                for (taskInfo in tasks) {
                    if (taskInfo.targetPage == TargetPageEnum.TARGET_PAGE_RECOMMEND.value) {
                        isRecommend = PaintingApplication.recommendFlag
                    } else {
                        isRecommend = true
                    }
                    if (isRecommend) {
                        count++
                    }
                }
                taskCount = count
            }
            val layoutParams = window.attributes
            if (layoutParams != null) {
                // -1 is MATCH_PARENT and gravity 80 is Gravity.BOTTOM. Height is 404dp plus 80dp
                // per counted task; for example, 3 tasks give 404 + 240 = 644dp, converted to
                // pixels.
                layoutParams.width = -1
                layoutParams.height = (DisplayUtils.dpToPx(404.0f) + DisplayUtils.dpToPx(80.0f) * taskCount).toInt()
                layoutParams.gravity = 80
                layoutParams.windowAnimations = R.style.Animation_Design_BottomSheetDialog
            }
        }
        Analytics.Tracker.reportSimpleEvent("TaskList_Page_onCreate")
        // FlexboxLayoutManager lays the check-in days out in wrapping rows.
        val rvSign = findCachedView(com.norsalix.art.R.id.rv_sign) as RecyclerView?
        if (rvSign != null) {
            rvSign.layoutManager = FlexboxLayoutManager(rvSign.context)
            rvSign.adapter = signAdapter
        }
        val rvTask = findCachedView(com.norsalix.art.R.id.rv_task) as RecyclerView?
        if (rvTask != null) {
            rvTask.adapter = taskAdapter
        }
        
        // The same rv_task view, fetched again from the cache. Orientation 1 is
        // DividerItemDecoration.VERTICAL, and the custom drawable is used only when it resolves.
        val taskListRecyclerView = findCachedView(com.norsalix.art.R.id.rv_task) as RecyclerView?
        if (taskListRecyclerView != null) {
            val dividerItemDecoration = DividerItemDecoration(context, 1)
            val itemDrawable = AppCompatResources.getDrawable(requireContext(), R.drawable.divider_task_list_10)
            if (itemDrawable != null) {
                dividerItemDecoration.setDrawable(itemDrawable)
            }
            taskListRecyclerView.addItemDecoration(dividerItemDecoration)
        }
        
        // The initial state is read before the listener is attached, so restoring it does not
        // write the preference back.
        val switch = findCachedView(com.norsalix.art.R.id.switch_remind_me) as SwitchCompat?
        switch?.isChecked = PrefUtils.getBoolean("prefTaskRemindMeOn", false)
        val switchRemindMe = findCachedView(com.norsalix.art.R.id.switch_remind_me) as SwitchCompat?
        switchRemindMe?.setOnCheckedChangeListener { _, isChecked -> PrefUtils.putBoolean("prefTaskRemindMeOn", isChecked) }
        
        val closeView = findCachedView(com.norsalix.art.R.id.iv_close) as ImageView?
        closeView?.setOnClickListener(ActionClickListener(this, 4))
    }
    
    /**
     * Views keyed by id. A null lookup is not kept, because getOrPut treats a null value as absent
     * and retries on the next call.
     */
    private val viewCache = mutableMapOf<Int, View?>()

    override fun clearViewCache() {
        viewCache.clear()
    }

    fun findCachedView(id: Int): View? {
        return viewCache.getOrPut(id) { view?.findViewById(id) }
    }
    /**
     * Clearing the cache stops views from the destroyed hierarchy being returned after the view is
     * recreated.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }
}
