/*
 * Shows the news feed. The list starts with skeleton items and is replaced by each successful,
 * non-empty load from newsViewModel; swipe-to-refresh asks the view model to reload. One
 * NewsListener sends item clicks to badge and reward dialogs, external links, task-list screens
 * and the painting screen. processingTaskIds is kept up to date by an observer set up in onCreate
 * and stops task clicks from opening tasks that are still being processed. Adapter preferences are
 * synced on every pause.
 */
package com.ixvonix.lib

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.coloring.book.paint.by.number.sing2.R
import com.norsalix.art.activity.ChristmasPromotionActivity
import com.norsalix.art.activity.PaintingTaskActivity
import com.norsalix.art.activity.PaintingTaskListActivity
import com.norsalix.art.model.CardEventInfo
import com.norsalix.art.model.ExecuteStatus
import com.norsalix.art.model.NewsInfo
import com.norsalix.art.model.PaintingTaskBrief
import com.norsalix.art.utils.FirebaseRemoteConfigManager

class NewsFragment : BaseFragment() {
    companion object {
        val TAG: String = NewsFragment::class.java.simpleName
    }

    private var recyclerView: RecyclerView? = null
    private var swipeRefreshLayout: SwipeRefreshLayout? = null

    private var adapter: NewsAdapter? = null
    private val cachedItems = linkedMapOf<String, Any>()
    private val newsViewModel: NewsViewModel by viewModels()

    private val taskViewModel: TaskViewModel2 by viewModels()

    /**
     * The onCreate observer replaces the whole set on each emission, and onTaskClicked reads it.
     */
    private val processingTaskIds = mutableSetOf<String>()

    override fun scrollToTop() {
        recyclerView?.scrollToPosition(0)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This observer is tied to the fragment's own lifecycle, not the view's, so the set keeps
        // updating while no view exists.
        ViewModelProvider(this).get(ProcessingTaskSetViewModel::class.java).processingTasks.observe(this, Observer {
            processingTaskIds.clear()
            processingTaskIds.addAll(it)
        })
    }

    private val listener = object : NewsListener {
        override fun onBadgeClicked(badgeId: String) {
            // Badge clicks do nothing when badges are turned off in AppConfig.
            if (!AppConfig.badgeEnabled) {
                return
            }
            activity?.run {
                BadgeEventDialog.Factory.newGuideInstance(badgeId).show(supportFragmentManager, "news_page")
            }
        }

        override fun onEventClicked(eventId: String) {
            activity?.run {
                // The remote-config switch is checked before the lock. The event task list opens
                // only when the event is enabled and the view model reports it unlocked.
                if (!FirebaseRemoteConfigManager.getInstance(this).isEventEnabled()) {
                    ToastUtils.makeText(this, R.string.news_reward_close_event_tips, 0).show()
                    return
                }
                if (taskViewModel.isLocked(this)) {
                    ToastUtils.makeText(this, R.string.news_reward_unlock_event_tips, 0).show()
                } else {
                    startActivity(PaintingTaskListActivity.IntentFactory.createEventIntent(this, "news_page", eventId))
                }
            }
        }

        override fun onLikeClicked(key: String) {
            newsViewModel.like(key)
        }

        override fun onLinkClicked(url: String) {
            activity?.run {
                // The link is recorded as viewed before launching, so it is counted even when no
                // app can open it and the toast is shown.
                newsViewModel.onLinkViewed(url)
                try {
                    val intent = Intent(Intent.ACTION_VIEW)
                    intent.data = Uri.parse(url)
                    startActivity(intent)
                } catch (e: ActivityNotFoundException) {
                    e.printStackTrace()
                    ToastUtils.makeText(this, R.string.toast_message_no_browser, 0).show()
                }
            }
        }

        override fun onModuleClicked(key: String) {
            activity?.run {
                startActivity(PaintingTaskListActivity.IntentFactory.createSubpageIntent(this, key))
            }
        }

        override fun onMoreTasksClicked() {
            // Unlike the other handlers, this one uses requireContext(), which throws if the
            // fragment is not attached.
            startActivity(PaintingTaskListActivity.IntentFactory.createDailyIntent(requireContext()))
        }

        override fun onRewardClicked(newsInfo: NewsInfo) {
            val activity = activity ?: return
            if (newsInfo.reward?.isAlreadyGet == true) {
                ToastUtils.makeText(activity, R.string.news_reward_already_get_tips, 0).show()
            } else {
                // On a valid date the reward is marked as taken before any dialog opens, so a
                // second click shows the already-taken toast.
                if (newsViewModel.checkRewardValid(newsInfo.date)) {
                    newsInfo.reward?.isAlreadyGet = true
                    adapter?.run {
                        @Suppress("UNCHECKED_CAST")
                        val ids = rewardIds.value as ArrayList<String>
                        if (!ids.contains(newsInfo.id)) {
                            ids.add(newsInfo.id)
                        }
                    }
                    newsInfo.reward?.run {
                        // type selects the dialog: 0 builds one from arguments "type"=0 and
                        // "count"=value, 1 and 3 use their own factories, and 2 also passes the
                        // active card event's id. Any other type shows no dialog, but the reward
                        // is still marked as taken.
                        when (type) {
                            0 -> {
                                val dialog = RewardDialogFactory()
                                dialog.isCancelable = false
                                val bundle = Bundle()
                                bundle.putInt("type", 0)
                                bundle.putInt("count", value)
                                dialog.arguments = bundle
                                dialog.show(activity.supportFragmentManager, "news_page")
                            }
                            1 -> {
                                RewardDialogFactory.createDialog(value).show(activity.supportFragmentManager, "news_page")
                            }
                            2 -> {
                                val cardId = CardEventInfo.getActivateEvent()?.id ?: ""
                                RewardDialogFactory.createForCardEvent(value, cardId).show(activity.supportFragmentManager, "news_page")
                            }

                            3 -> {
                                RewardDialogFactory.createAlternateDialog(value).show(activity.supportFragmentManager, "news_page")
                            }
                        }
                    }
                } else {
                    ToastUtils.makeText(activity, R.string.invalid_reward_tips, 0).show()
                }
            }
        }

        override fun onChristmasPromoClicked() {
            val activity = activity ?: return
            startActivity(ChristmasPromotionActivity.IntentBuilder.buildIntent(activity, false, from = "news_page"))
        }

        override fun onTaskClicked(brief: PaintingTaskBrief) {
            // A Done task opens a non-cancelable detail dialog, and any other status opens the
            // painting screen. In both cases a task id found in processingTaskIds is only logged.
            if (brief.executeStatus == ExecuteStatus.Done) {
                if (processingTaskIds.contains(brief.id)) {
                    LogUtils.logConcat("Task ", brief.id, " is in processing.", tag = TAG)
                } else {
                    activity?.let {
                        val dialog = TaskDetailDialog.newInstance(brief.id)
                        dialog.isCancelable = false
                        dialog.show(it.supportFragmentManager, "task_detail_dialog")
                    }
                }
            } else {
                activity?.run {
                    if (processingTaskIds.contains(brief.id)) {
                        LogUtils.logConcat("Task ", brief.id, " is in processing.", tag = "NewsFragment")
                    } else {
                        // Jigsaw briefs and reader mode are not handled on this path and throw a
                        // RuntimeException.
                        if (brief.isJigsaw) {
                            throw RuntimeException("Should not be here")
                        } else {
                            if (FeatureFlags2.isReaderMode()) {
                                throw RuntimeException("Should not be here")
                            } else {
                                // The intent gets an extra "from"="news_page" on top of the
                                // "module_detail" source that createIntent receives.
                                this@NewsFragment.startActivity(
                                    PaintingTaskActivity.createIntent(
                                        this,
                                        brief.id,
                                        "module_detail"
                                    ).putExtra("from", "news_page")
                                )
                            }
                        }
                    }
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_news_module, container, false)
    }

    override fun onPause() {
        super.onPause()
        // Runs on every pause, whether or not the view is being destroyed.
        adapter?.syncPreferences()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // When detached, nothing below runs: no adapter, no observers, no refresh listener.
        val activity = activity ?: return

        recyclerView = view.findViewById(R.id.rv_news_list)

        adapter = NewsAdapter(activity, listener)

        // The returned view model is not kept. The call only makes the provider create or retrieve
        // it in this fragment's store, using factory argument 1.
        ViewModelProvider(this, ViewModelFactory(activity.application, 1)).get(EventListViewModel::class.java)

        // Bound to viewLifecycleOwner, so updates stop when the view is destroyed even though the
        // fragment lives on.
        newsViewModel.news.observe(viewLifecycleOwner, Observer {
            // Loading, failed and empty results are ignored, so the current list stays shown and
            // a failed or empty load still ends the refresh indicator.
            if (it.status != LoadStatus.LOADING) swipeRefreshLayout?.isRefreshing = false
            if (it.data == null || it.status != LoadStatus.SUCCESS || it.data.isEmpty()) {
                return@Observer
            }

            swipeRefreshLayout?.isRefreshing = false

            // The whole list is replaced and fully rebound. There is no diffing, so the skeleton
            // rows disappear at the first successful load.
            adapter?.run {
                news.clear()
                news.addAll(it.data)
                notifyDataSetChanged()
            }
        })

        swipeRefreshLayout = view.findViewById(R.id.refresh_layout)
        swipeRefreshLayout?.setOnRefreshListener {
            newsViewModel.refresh()
        }

        // Skeleton rows fill the list until the first non-empty successful load replaces them.
        val dataList = newsViewModel.getSkeletonNewsList()
        adapter?.run {
            news.clear()
            news.addAll(dataList)
            notifyDataSetChanged()
        }

        // The adapter is attached only after it already holds the skeleton content.
        recyclerView?.adapter = adapter
    }

    override fun clearCache() {
        cachedItems.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The cache is dropped together with the view, while the fragment and its view models stay
        // alive.
        clearCache()
    }
}
