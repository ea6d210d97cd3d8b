/*
 * Shows the discover tab: a gallery carousel of exhibition pictures and a list of lucky-flop
 * cards, both fed by LiveData from DiscoverViewModel. onCreate wires the observers and asks for
 * exhibitions; each exhibition update then asks for the lucky-flop list, and each flip-count
 * update refreshes the counter text and marks the pending card as flipped. Every tap goes through
 * openTask, which shows a detail dialog for finished tasks and otherwise may show an ad from
 * adLoader before startTaskActivity opens the painting screen. The ad controller is switched on
 * and off with resume and pause and destroyed with the view.
 */
package com.ixvonix.lib

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView
import com.norsalix.art.PaintingApplication
import com.norsalix.art.R
import com.norsalix.art.activity.PaintingTaskActivity
import com.norsalix.art.model.ExecuteStatus
import com.norsalix.art.model.ItemExhibitionInfo
import com.norsalix.art.model.PaintingTaskBrief
import com.norsalix.art.view.GalleryRecyclerView
import com.norsalix.art.view.LoadingView
import com.norsalix.art.view.RobotoBlackTextView
import com.safedk.android.analytics.brandsafety.BrandSafetyUtils
import com.safedk.android.utils.Logger
import kotlinx.coroutines.launch

class DiscoverFragment : BaseFragment() {
    /**
     * Set when a flip animation starts; while true, taps on unflipped cards are ignored so only
     * one flip runs at a time.
     */
    var isFlipping = false
    /**
     * The card the next lastUpdateTimeData emission will mark flipped and redraw; the observer
     * clears it afterwards.
     */
    var pendingFlipTask: PaintingTaskBrief? = null

    override fun scrollToTop() {
        view?.findViewById<NestedScrollView>(R.id.scroll_view)?.smoothScrollTo(0, 0)
    }

    /**
     * Lazy, so the fragment-scoped ViewModel is created on first use in onCreate.
     */
    val viewModel: DiscoverViewModel by lazy {
        ViewModelProvider(this).get(DiscoverViewModel::class.java)
    }

    /**
     * Read once at construction; the cast fails if the discover space does not hold an
     * AdController2.
     */
    val adLoader: AdController2 = AdSpaceRegistry.discoverSpace.value as AdController2

    val exhibitionAdapter: ExhibitionItemAdapter by lazy {
        ExhibitionItemAdapter().apply {
            itemClickListener = { sharedElement, task, _, action ->
                openTask(task, sharedElement, null, action)
            }
        }
    }

    val luckyFlopAdapter: LuckyFlopAdapter by lazy {
        LuckyFlopAdapter().apply {
            // A click on this path also sets pendingFlipTask, so the next count update marks that
            // card flipped.
            itemClickListener = { _, task, loadingView, action ->
                pendingFlipTask = task
                openTask(task, null, loadingView, action)
            }
            // A tap on a card: a flipped card opens its picture; otherwise, while flips are left today,
            // its shadow fades and the lucky-flop dialog turns it over.
            setOnItemClickListener { _, view, position ->
                val task = data[position]
                // Reported for every tap, before deciding whether the card opens, flips or is
                // refused.
                Analytics.Tracker.reportEvent(Bundle().apply { putString("cardName", task.id) }, "Discover_Page_Flop_Image_onClick")
                if (task.flipped) {
                    openTask(task, "luckyFlop", view.findViewById(R.id.loading)) {}
                } else if ((viewModel.lastUpdateTimeData.value ?: 0L) <= 0L) {
                    ToastUtils.makeText(context, R.string.flip_times_over_tip, 0).show()
                } else if (!isFlipping) {
                    isFlipping = true
                    pendingFlipTask = task
                    view.findViewById<View>(R.id.v_shadow)?.let { shadow ->
                        shadow.startAnimation(AlphaAnimation(1.0f, 0.3f).apply {
                            // With one reverse repeat the shadow fades from 1.0 to 0.3 in 1000 ms
                            // and back, about 2 s in all, before the listener is told the
                            // animation ended.
                            repeatCount = 1
                            repeatMode = Animation.REVERSE
                            duration = 1000L
                            setAnimationListener(TaskInfoAnimationListener(task, this@DiscoverFragment, shadow))
                        })
                        shadow.visibility = View.VISIBLE
                        Analytics.Tracker.reportSimpleEvent("Discover_Page_Flop_Card_onClick")
                    }
                }
            }
        }
    }

    /**
     * Opens a task by one of three paths and runs action after the dialog or screen is started; if
     * the fragment has no activity, neither happens.
     */
    fun openTask(task: PaintingTaskBrief, transitionName: String?, loadingView: LoadingView?, action: () -> Unit) {
        val safeActivity = activity ?: return

        if (task.executeStatus == ExecuteStatus.Done) {
            // Finished tasks only show their details, in a dialog the user cannot dismiss by back
            // or outside tap.
            TaskDetailDialog.newInstance(task.id).also { dialog ->
                dialog.isCancelable = false
                dialog.show(childFragmentManager, "task_detail_dialog")
            }
            action()
        } else {
            // When the hint tracker declines, the task opens at once without touching adLoader.
            val canUseAd = AdHintTracker.shouldShow(
                safeActivity, "ad_space_discover", true
            )
            if (!canUseAd) {
                startTaskActivity(task, transitionName)
                action()
            } else {
                val onEnterTask = {
                    startTaskActivity(task, transitionName)
                    action()
                }
                val hostActivity = activity
                if (hostActivity != null) {
                    // Shared between the delayed post and the callback: once the ad closes or
                    // fails, a late 200 ms check no longer shows the loader.
                    var isLoading = true
                    // Show the loading view only if the ad has not returned within 200 ms
                    if (loadingView != null) {
                        loadingView.postDelayed({
                            if (isLoading) {
                                loadingView.show()
                            }
                        }, 200L)
                    }
                    val adCallback = object : AdManager.AdCallback() {
                        override fun onClosed() {
                            isLoading = false
                            loadingView?.hide()
                            onEnterTask()
                        }

                        // A failed ad is handled like a closed one, so the task still opens.
                        override fun onFailed(message: String?) = onClosed()
                    }
                    // Nothing loaded to show: the task opens at once, and the next ad is loaded.
                    if (!adLoader.show(hostActivity, adCallback)) {
                        adCallback.onClosed()
                        adLoader.load(hostActivity, null)
                    }
                }
            }
        }
    }

    fun startTaskActivity(task: PaintingTaskBrief, transitionName: String?) {
        // Null gif and designer name become empty strings; the last flag is true only for taskType
        // 1.
        PaintingApplication.setPreloadItem(
            task.gifPreview ?: "",
            task.getPreview(false, false),
            task.designerName ?: "",
            task.taskType == 1
        )
        // The task is cached before the intent is built, ahead of the painting screen starting.
        PaintingTaskRepository.cacheTask(requireActivity().application, task)
        val intent = PaintingTaskActivity.createIntent(
            requireContext(),
            task.id,
            transitionName ?: "discover",
            task.themeKey,
            task.themeName,
            task.themeBrief,
            task.getPreview(false, false),
            task.moduleKey
        )
        startFragmentActivity(this, intent)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Observed with the fragment as owner, so updates keep arriving while the view is gone;
        // view lookups then return null and are skipped.
        viewModel.lastUpdateTimeData.observe(this) { time ->
            view?.findViewById<RobotoBlackTextView>(R.id.tv_count)?.text = time.toString()
            view?.findViewById<AppCompatTextView>(R.id.tv_count_tips)?.apply {
                text = activity?.resources?.getString(
                    com.coloring.book.paint.by.number.sing2.R.string.discover_lucky_flop_get_rare_pics_count_tips, time
                )
            }

            // If the list was replaced and the card is no longer in it, indexOf gives -1 and no
            // item is redrawn, but the pending card is still cleared.
            pendingFlipTask?.let { task ->
                task.flipped = true
                val position = luckyFlopAdapter.data.indexOf(task)
                if (position >= 0) {
                    luckyFlopAdapter.notifyItemChanged(position)
                }
                pendingFlipTask = null
            }
        }

        viewModel.exhibitionData.observe(this) {
            // Posted to the carousel so the list is set after its pending layout work; with no
            // view the update is dropped. Wallpaper briefs get item type 1, all others 0.
            view?.findViewById<GalleryRecyclerView>(R.id.rv_exhibition)?.post {
                exhibitionAdapter.setList(it?.map { brief -> ItemExhibitionInfo(if (brief.isWallPaper) 1 else 0, brief) })
            }
            // Lucky-flop data is requested after every exhibition update, which makes exhibitions
            // load first.
            viewModel.getLuckyFlopList(false)
        }

        viewModel.getExhibitionList(false)

        viewModel.luckyFlopData.observe(this) {
            luckyFlopAdapter.setList(it)

            Analytics.Tracker.reportSimpleEvent("Discover_Page_Flop_onCreate")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(
            com.coloring.book.paint.by.number.sing2.R.layout.fragment_discover_layout, container, false
        )

        // 5 dp between carousel items and none at the edges.
        val spacing = GalleryRecyclerView.SpacingDecoration()
        spacing.itemSpace = AppUtils.dpToPx(5f).toInt()
        spacing.edgeSpace = 0

        view.findViewById<GalleryRecyclerView>(R.id.rv_exhibition)?.setMSelectedScale(0.89f)
        view.findViewById<RecyclerView>(R.id.rv_exhibition)?.addItemDecoration(spacing)
        view.findViewById<RecyclerView>(R.id.rv_exhibition)?.adapter = exhibitionAdapter
        view.findViewById<RecyclerView>(R.id.rv_lucky_flop)?.adapter = luckyFlopAdapter

        val discoverViewModel = viewModel
        // Runs in viewModelScope, so the refresh goes on even if the view is destroyed first.
        discoverViewModel.viewModelScope.launch {
            discoverViewModel.refreshLuckyFlop()
        }

        view.findViewById<RecyclerView>(R.id.rv_exhibition)?.addOnScrollListener(
            DiscoverScrollListener(view, this)
        )

        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The controller is destroyed with the view, while the field lives as long as the fragment
        // does.
        adLoader.destroy()
    }

    override fun onPause() {
        super.onPause()
        // Inactive while paused and active again in onResume.
        adLoader.isActive = false
    }

    override fun onResume() {
        super.onResume()
        Analytics.Tracker.reportSimpleEvent("Discover_Page_onCreate")
        adLoader.isActive = true
    }

    companion object {
        @JvmStatic
        fun startFragmentActivity(fragment: Fragment, intent: Intent?) {
            // Same pattern as DeveloperClickListener2.startActivityChecked, but started from the
            // fragment.
            Logger.d("SafeDK-Special|SafeDK: Call> Landroidx/fragment/app/Fragment;->startActivity(Landroid/content/Intent;)V")
            if (intent == null) {
                return
            }
            BrandSafetyUtils.detectAdClick(intent, "bolts")
            fragment.startActivity(intent)
        }
    }
}
