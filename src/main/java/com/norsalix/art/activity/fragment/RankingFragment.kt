package com.norsalix.art.activity.fragment

import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.coloring.book.paint.by.number.sing2.R
import com.google.android.material.tabs.TabLayout
import com.ixvonix.lib.BaseFragment
import com.ixvonix.lib.LoadStatus
import com.ixvonix.lib.ObserverDispatch
import com.ixvonix.lib.OwnerChangeObserver
import com.ixvonix.lib.PaintingTaskListAdapter
import com.ixvonix.lib.ProcessingTaskSetViewModel
import com.ixvonix.lib.RankingAdapter
import com.ixvonix.lib.RankingClickListener
import com.ixvonix.lib.RankingListViewModel
import com.ixvonix.lib.RankingTaskViewModel
import com.ixvonix.lib.TaskDetailDialog
import com.norsalix.art.activity.PaintingTaskActivity
import com.norsalix.art.model.ExecuteStatus
import com.norsalix.art.model.PaintingTaskBrief
import com.norsalix.art.model.RankingTaskList

/**
 * The ranking tab: one tab per leaderboard, and the ranked pictures of the chosen one. A tap paints
 * a picture, or shows a finished one's detail; pictures still being processed (selectedSet) are skipped.
 */
class RankingFragment : BaseFragment(), PaintingTaskListAdapter.ItemActionListener {

    lateinit var rankingContentAdapter: RankingAdapter
    @JvmField
    val selectedSet = LinkedHashSet<String>()
    private lateinit var tabLayout: TabLayout
    private lateinit var rvRanking: RecyclerView
    private lateinit var loadingView: View
    private val rankingTaskViewModel = RankingTaskViewModel()
    private var rankings: List<RankingTaskList> = emptyList()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_ranking, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val activity = requireActivity()
        tabLayout = view.findViewById(R.id.tab_layout)
        rvRanking = view.findViewById(R.id.rv_ranking)
        loadingView = view.findViewById(R.id.loading)
        view.findViewById<View>(R.id.iv_store).setOnClickListener(RankingClickListener(activity, 0))
        rankingContentAdapter = RankingAdapter(activity)
        rankingContentAdapter.itemListener = this
        ViewModelProvider(this).get(ProcessingTaskSetViewModel::class.java).processingTasks.observe(viewLifecycleOwner, ObserverDispatch(this, 7))
        rvRanking.layoutManager = GridLayoutManager(activity, 2)
        rvRanking.adapter = rankingContentAdapter
        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                rankings.getOrNull(tab.position)?.key?.let { rankingTaskViewModel.loadRankingTasks(it, false) }
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {}
            override fun onTabReselected(tab: TabLayout.Tab) {
                scrollToTop()
            }
        })
        rankingTaskViewModel.rankingLiveData.observe(viewLifecycleOwner, OwnerChangeObserver(this, 9))
        RankingListViewModel().rankingList.observe(viewLifecycleOwner, Observer { resource ->
            val list = resource?.data?.list
            if (resource?.status == LoadStatus.SUCCESS && !list.isNullOrEmpty()) {
                rankings = list
                tabLayout.removeAllTabs()
                // Adding the first tab selects it, which loads its pictures.
                list.forEach { tabLayout.addTab(tabLayout.newTab().setText(it.name)) }
            } else {
                showLoading(resource?.status == LoadStatus.LOADING)
            }
        })
    }

    override fun onTaskClick(location: IntArray, task: PaintingTaskBrief, position: Int, fromUser: Boolean, bitmap: Bitmap?, animate: Boolean) {
        val activity = activity ?: return
        if (selectedSet.contains(task.id)) return
        if (task.executeStatus == ExecuteStatus.Done) {
            TaskDetailDialog.newInstance(task.id, task).apply {
                isCancelable = false
                show(activity.supportFragmentManager, "task_detail_dialog")
            }
        } else {
            startActivity(PaintingTaskActivity.createIntent(activity, task.id, "ranking"))
        }
    }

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

    fun showLoading(show: Boolean) {
        loadingView.visibility = if (show) View.VISIBLE else View.GONE
    }

    override fun scrollToTop() {
        if (::rvRanking.isInitialized) rvRanking.scrollToPosition(0)
    }

    companion object {
        @JvmField
        val TAG: String = RankingFragment::class.java.simpleName
    }
}
