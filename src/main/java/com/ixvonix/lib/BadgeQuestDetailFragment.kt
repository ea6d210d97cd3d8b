/*
 * Shows a non-cancelable, title-less dialog for one badge quest, driven only by the badge id
 * stored in its arguments. onViewCreated binds the views, gives BadgeDetailAdapter callbacks for
 * rewards, navigation and closing, and registers LiveData observers that receive this fragment.
 * Task taps go through itemListener. It checks that the task is opened and collected, then opens a
 * finished-task dialog, starts the painting screen, or goes through a watch-ad dialog or a
 * rewarded ad when limited-art unlocking is on. The rewarded ad controller is loaded with the
 * view, marked active only between onResume and onPause, and destroyed with the view.
 */
package com.ixvonix.lib

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.coloring.book.paint.by.number.sing2.R
import com.norsalix.art.PaintingApplication
import com.norsalix.art.activity.BadgeQuestActivity
import com.norsalix.art.activity.PaintingTaskActivity
import com.norsalix.art.activity.PaintingTaskListActivity
import com.norsalix.art.database.entity.UnlockTaskInfo
import com.norsalix.art.model.ExecuteStatus
import com.norsalix.art.model.PaintingTaskBrief
import com.safedk.android.analytics.brandsafety.BrandSafetyUtils
import com.safedk.android.utils.Logger

/**
 * Build instances through the Factory methods so the badge_id argument exists; without it
 * onViewCreated returns before binding anything.
 */
class BadgeQuestDetailFragment : BaseDialogFragment2() {
    companion object Factory {
        @JvmField
        val TAG: String = BadgeQuestDetailFragment::class.java.simpleName

        /**
         * Only badge.badgeId and the flag are put in the Bundle, not the BadgeInfo object.
         * isCancelable is false, so back presses and outside touches do not close the dialog; only
         * the adapter callbacks dismiss it.
         */
        fun newInstance(badge: BadgeInfo, isFromCollection: Boolean): BadgeQuestDetailFragment {
            val badgeDetailFragment = BadgeQuestDetailFragment()
            badgeDetailFragment.isCancelable = false

            val bundle = Bundle()
            bundle.putString("badge_id", badge.badgeId)
            bundle.putBoolean("is_from_collection", isFromCollection)
            badgeDetailFragment.arguments = bundle

            return badgeDetailFragment
        }

        /**
         * This overload writes no is_from_collection entry, so onViewCreated falls back to false
         * for it.
         */
        fun newInstance(badgeId: String): BadgeQuestDetailFragment {
            val badgeDetailFragment = BadgeQuestDetailFragment()
            badgeDetailFragment.isCancelable = false

            val bundle = Bundle()
            bundle.putString("badge_id", badgeId)
            badgeDetailFragment.arguments = bundle

            return badgeDetailFragment
        }
    }

    /**
     * Narrows the base listener. onOpenTaskList notifies it after dismissing, while onClose
     * dismisses without notifying.
     */
    interface DismissListener : BaseDialogFragment2.OnDismissListener {
        override fun onDismiss()
    }

    /**
     * These lateinit fields are assigned only in onViewCreated, after its early returns pass.
     * Reading one before that, or after an early return, throws
     * UninitializedPropertyAccessException.
     */
    lateinit var rvList: RecyclerView
    lateinit var adapter: BadgeDetailAdapter
    lateinit var badgeListModel: BadgeViewModel
    lateinit var badgeInfoModel: BadgeInfoViewModel
    lateinit var tvCollectMoreButton: AppCompatTextView
    lateinit var unlockTaskViewModel: UnlockTaskViewModel
    lateinit var sharedViewModel: DiamondViewModel
    lateinit var adTicketViewModel: AdTicketViewModel
    lateinit var loadingView: View
    @JvmField
    var unlockAllView: View? = null
    var badgeImage: AppCompatImageView? = null
    var closeButton: AppCompatImageView? = null
    var myBadgeText: AppCompatTextView? = null
    var badgeNameText: AppCompatTextView? = null
    var badgeDateText: AppCompatTextView? = null
    var titleText: AppCompatTextView? = null

    /**
     * onTaskClick ignores every tap while this is null, and it checks taps against its finished
     * and in-progress id sets.
     */
    var badge: BadgeInfo? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle has to run before the dialog is created, which is why it is in onCreate and not
        // in onCreateView.
        setStyle(STYLE_NO_TITLE, R.style.TransparentTheme)

        setupDialogWindow()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_badge_quest_detail, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Pairs with the load call in onViewCreated, so each view gets its own load and destroy.
        rewardedAdManager.destroy()
    }

    override fun onPause() {
        super.onPause()

        // Marked inactive while paused and set back to active in onResume.
        rewardedAdManager.isActive = false
    }

    override fun onResume() {
        super.onResume()

        rewardedAdManager.isActive = true
    }

    /**
     * Serves as both the adapter's item listener and a TaskBriefHolder. Only onTaskClick and
     * openTaskDetail do anything; every other callback is a no-op.
     */
    private val itemListener = object : PaintingTaskListAdapter.ItemActionListener, TaskBriefHolder {
        override fun onExploreMoreClick() = Unit
        override fun onTaskCollect(task: PaintingTaskBrief, collected: Boolean) = Unit
        override fun onGiftClick() = Unit
        override fun onHalloweenUnlockClick() = Unit
        override fun onCategoryMoreClick() = Unit
        override fun onTaskLongClick(position: Int, task: PaintingTaskBrief) = Unit
        override fun onSharedViewsChanged(visible: Boolean, firstView: View?, secondView: View?) = Unit
        override fun onTouchPosition(x: Float, y: Float) = Unit
        override fun onLoadMore() = Unit
        override fun onTransferClick(position: Int, task: PaintingTaskBrief) = Unit

        // Checks run in order: opened, then collected, then execute status. Example: an opened
        // task whose id is in neither finishedTaskIds nor inProgressTaskIds gets the uncollected
        // toast and sends no analytics event.
        override fun onTaskClick(location: IntArray, task: PaintingTaskBrief, position: Int, fromUser: Boolean, bitmap: Bitmap?, animate: Boolean) {
            val activity = this@BadgeQuestDetailFragment.activity ?: return
            val detail = this@BadgeQuestDetailFragment.badge ?: return
            if (!task.isOpened) {
                ToastUtils.makeText(activity, R.string.badge_quest_coming_soon, Toast.LENGTH_LONG).show()
                return
            }
            if (!(detail.finishedTaskIds.contains(task.id) || detail.inProgressTaskIds.contains(task.id))) {
                ToastUtils.makeText(activity, R.string.badge_quest_uncollected, Toast.LENGTH_LONG).show()
                return
            }
            when (task.executeStatus) {
                ExecuteStatus.Done -> {
                    val taskId = task.id
                    // childFragmentManager throws when the fragment is not attached, so the
                    // finished-task dialog is shown only while isAdded is true.
                    if (isAdded) {
                        if (!unlockingTaskIds.contains(taskId)) {
                            val dialog = TaskDetailDialog.newInstance(taskId, task)
                            dialog.isCancelable = false
                            dialog.show(childFragmentManager, "task_detail_dialog")
                        } else {
                            LogUtils.logConcat("Task ", taskId, " is in processing.", TAG)
                        }
                    }
                }
                else -> {
                    if (FeatureSwitches.UNLOCK_LIMITED_ART_ENABLED) {
                        // A task counts as already unlocked when any UnlockTaskInfo has a matching
                        // taskId. Example: with unlockTasks holding taskId "t1", tapping t1 opens
                        // it directly, and tapping "t2" goes to the ad path.
                        val isInList = unlockTasks.isNotEmpty() && unlockTasks.any { it.taskId == task.id }
                        if (isInList) {
                            openTaskDetail(task)
                        } else {
                            if (rewardedAdManager.config.isEnabled(true)) {
                                // Offer the watch-ad dialog unless a rewarded ad can be shown right away
                                if (WatchAdDialog.isUnlockImageDialogEnabled(activity) || !rewardedAdManager.isLoaded() || adTicketViewModel.hasTicket()) {
                                    // The watch-ad dialog is placed on the activity's manager. Its
                                    // listener receives this fragment, the activity, this holder,
                                    // the task and that manager.
                                    val parentActivity = this@BadgeQuestDetailFragment.activity
                                    if (parentActivity != null) {
                                        recordTaskClick(task.id)
                                        val fm = parentActivity.supportFragmentManager
                                        val onUnlock = WatchAdDialog.newInstance("unlock_pics")
                                        onUnlock.listener = WatchAdUnlockListener(this@BadgeQuestDetailFragment, parentActivity, this, task, fm)
                                        onUnlock.show(fm, "watch_ad_to_unlock")
                                    }
                                } else {
                                    // Reached only when the unlock dialog is off, an ad is loaded
                                    // and no ticket is held, so the rewarded ad plays directly.
                                    recordTaskClick(task.id)
                                    rewardedAdManager.show(activity, PaintingTaskCallback(this, task))
                                }
                            } else {
                                openTaskDetail(task)
                            }
                        }
                    } else {
                        openTaskDetail(task)
                    }
                }
            }

            // Sent after any status branch, even if nothing opened, but never after the early
            // returns above.
            val bundle = Bundle()
            bundle.putString("cardName", task.id)
            Analytics.Tracker.reportEvent(bundle, "StoryPage_Image_onClick")
        }

        // Called just before the watch-ad dialog or the rewarded ad is shown, not on direct opens.
        fun recordTaskClick(taskId: String) {
            Analytics.Tracker.recordClick(taskId)
        }

        // Preloads preview data into PaintingApplication before the painting screen starts. A null
        // gifPreview or designerName becomes an empty string, and the last flag is true only for
        // taskType 1. Ids in unlockingTaskIds are only logged.
        override fun openTaskDetail(task: PaintingTaskBrief) {
            val taskId = task.id
            if (!unlockingTaskIds.contains(taskId)) {
                PaintingApplication.setPreloadItem(
                    task.gifPreview ?: "",
                    task.getPreview(false, false),
                    task.designerName ?: "",
                    task.taskType == 1
                )

                val activity = this@BadgeQuestDetailFragment.activity ?: return
                if (!FeatureFlags2.isReaderMode()) {
                    val intent = PaintingTaskActivity.createIntent(
                        context = activity,
                        id = taskId,
                        from = "badge_quest",
                        themeKey = task.themeKey,
                        themeName = task.themeName,
                        themeBrief = task.themeBrief,
                        themePreview = task.themePreview,
                        moduleKey = task.moduleKey
                    )
                    startActivityChecked(activity, intent)
                } else {
                    throw RuntimeException("Should not be here")
                }
            } else {
                LogUtils.logConcat("Task ", taskId, " is in processing.", TAG)
            }
        }

        // A null intent does nothing. Otherwise the intent goes to detectAdClick before the
        // activity starts.
        private fun startActivityChecked(context: Context, intent: Intent?) {
            Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V")
            if (intent == null) {
                return
            }
            BrandSafetyUtils.detectAdClick(intent, "bolts")
            context.startActivity(intent)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both guards return before any view is bound, leaving the lateinit fields unset and no ad
        // loaded.
        val activity = this@BadgeQuestDetailFragment.activity ?: return
        val badgeId = arguments?.getString("badge_id") ?: return

        rvList = view.findViewById(R.id.rv_item_list)
        tvCollectMoreButton = view.findViewById(R.id.tv_collect_more_button)
        loadingView = view.findViewById(R.id.loading)
        unlockAllView = view.findViewById(R.id.view_unlock_all)
        badgeImage = unlockAllView?.findViewById(R.id.iv_badge)
        closeButton = unlockAllView?.findViewById(com.ironsource.sdk.mediation.R.id.iv_close)
        badgeNameText = unlockAllView?.findViewById(R.id.tv_badge_name)
        badgeDateText = unlockAllView?.findViewById(R.id.tv_badge_date)
        titleText = unlockAllView?.findViewById(R.id.tv_title)
        myBadgeText = unlockAllView?.findViewById(R.id.tv_my_badge)

        if (FeatureFlags.useCustomCollectButton()) {
            // getIdentifier returns 0 when no such drawable exists, and setBackgroundResource(0)
            // then clears the background.
            tvCollectMoreButton.setBackgroundResource(resources.getIdentifier("bg_badge_quest_collect_button", "drawable", activity.packageName))
        }
        // The lambda reads adapter.listener at click time, so assigning the listener further down
        // is still in effect before any click.
        tvCollectMoreButton.setOnClickListener { adapter.listener.onOpenTaskList() }

        // Get from collected page
        val isFromCollection = arguments?.getBoolean("is_from_collection", false) ?: false
        // Gets the application context, not the activity, plus this fragment.
        adapter = BadgeDetailAdapter(activity.applicationContext, this@BadgeQuestDetailFragment, isFromCollection)
        adapter.listener = object : BadgeDetailAdapter.Callback {
            // Type 1 grants the ad tickets and type 0 the hints. The dialog goes on the
            // activity's manager so it can outlive this dialog.
            override fun onAdRewardClick(count: Int) {
                // The reward dialog receives the badge id, the type and the count from the
                // adapter.
                val dialog = BadgeQuestRewardDialog()
                dialog.isCancelable = false
                dialog.arguments = Bundle().apply {
                    putString("badgeId", badgeId)
                    putInt("type", 1)
                    putInt("count", count)
                }
                dialog.show(activity.supportFragmentManager, "badge_reward")
            }

            override fun onHintRewardClick(count: Int) {
                val dialog = BadgeQuestRewardDialog()
                dialog.isCancelable = false
                dialog.arguments = Bundle().apply {
                    putString("badgeId", badgeId)
                    putInt("type", 0)
                    putInt("count", count)
                }
                dialog.show(activity.supportFragmentManager, "badge_reward")
            }

            // The 500 ms dismiss is posted on the button's view, after the quest screen starts.
            // dismissAllowingStateLoss avoids the exception a plain dismiss throws once state is
            // saved.
            override fun onOpenBadgeQuest() {
                this@BadgeQuestDetailFragment.activity?.let { activity ->
                    startFragmentActivityChecked(this@BadgeQuestDetailFragment, BadgeQuestActivity.createIntent(activity, false))

                    tvCollectMoreButton.postDelayed({
                        dismissAllowingStateLoss()
                    }, 500L)
                }
            }

            override fun onOpenTaskList() {
                // Dismisses first, then notifies dismissListener, which a plain close does not do.
                startFragmentActivityChecked(this@BadgeQuestDetailFragment, PaintingTaskListActivity.createSubpageIntent(activity, AdapterFactory.BADGE_LIST))
                dismissAllowingStateLoss()
                dismissListener?.onDismiss()
            }

            override fun onClose() {
                dismissAllowingStateLoss()
            }

            // Same pattern as startActivityChecked, but it starts the activity through the
            // fragment instead of a Context.
            private fun startFragmentActivityChecked(fragment: Fragment, intent: Intent?) {
                Logger.d("SafeDK-Special|SafeDK: Call> Landroidx/fragment/app/Fragment;->startActivity(Landroid/content/Intent;)V")
                if (intent == null) {
                    return
                }
                BrandSafetyUtils.detectAdClick(intent, "bolts")
                fragment.startActivity(intent)
            }
        }
        adapter.itemListener = itemListener
        rvList.adapter = adapter
        // The adapter builds its own layout manager and decoration, receiving itself and the
        // resources.
        rvList.layoutManager = adapter.createLayoutManager(adapter, false, false)
        rvList.addItemDecoration(adapter.createItemDecoration(resources))

        this@BadgeQuestDetailFragment.activity?.let {
            // These two ViewModels are scoped to this fragment. The unlock, diamond and ad-ticket
            // ones below are scoped to the activity and are shared with other fragments of it.
            badgeListModel = ViewModelProvider(this, ViewModelFactory(it.application, 0)).get(BadgeViewModel::class.java)
            badgeInfoModel = ViewModelProvider(this, ViewModelFactory(it.application, 0)).get(BadgeInfoViewModel::class.java)

            // badgeLiveData is observed with viewLifecycleOwner and ends with the view.
            // observeBadge is observed with the fragment as owner, so it stays registered until
            // the fragment itself is destroyed.
            arguments?.getString("badge_id")?.let { badgeId ->
                PaintingTaskRepository.badgeLiveData(badgeId)
                    .observe(viewLifecycleOwner, BadgeDetailTaskObserver(this@BadgeQuestDetailFragment, badgeId))
                BadgeViewModel.updateBadge(badgeId)

                PaintingTaskHelper.observeBadge(badgeId).observe(this@BadgeQuestDetailFragment, BadgeNotificationObserver<BadgeInfo>(this@BadgeQuestDetailFragment))
            }

            unlockTaskViewModel = ViewModelProvider(it).get(UnlockTaskViewModel::class.java)
            // Inside let, this still refers to the fragment, so the observer receives the
            // fragment.
            unlockTaskViewModel.unlockTasks.observe(viewLifecycleOwner, AdapterListObserver(this))
            // init ticket data
            sharedViewModel = ViewModelProvider(it).get(DiamondViewModel::class.java)
            // onTaskClick later reads hasTicket from this when it chooses between the ad dialog
            // and a direct ad.
            adTicketViewModel = ViewModelProvider(it, AdTicketViewModelFactory(it.application, 0)).get(AdTicketViewModel::class.java)
        }
        // Loading starts while the list is being set up, so an ad may be ready by the first tap.
        // The second argument is null.
        rewardedAdManager.load(activity, null)

        // Sent once per view creation, keyed by the badge id from the arguments.
        val eventBundle = Bundle().apply {
            putString("badgeKey", badgeId)
        }
        Analytics.Tracker.reportEvent(eventBundle, "BadgeDetailPage_onCreate")
    }

    /**
     * Any id in this set blocks both the finished-task dialog and openTaskDetail. Those taps are
     * only logged. Nothing in this class adds to it, but the set is public and mutable.
     */
    val unlockingTaskIds = mutableSetOf<String>()

    /**
     * Set at construction with an unchecked cast. The cast throws right away if the registry value
     * is null or not an AdController2.
     */
    var rewardedAdManager: AdController2 = AdSpaceRegistry.unlockRewardSpace.value as AdController2

    /**
     * Starts empty. Until it is replaced, every tap on a task that is not Done counts as not
     * unlocked and goes to the ad path when that path is enabled.
     */
    var unlockTasks: List<UnlockTaskInfo> = arrayListOf()
}
