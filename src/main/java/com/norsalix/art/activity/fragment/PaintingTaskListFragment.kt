package com.norsalix.art.activity.fragment

import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.paging.PagedList
import androidx.recyclerview.widget.RecyclerView
import com.coloring.book.paint.by.number.sing2.R
import com.ixvonix.lib.BaseFragment
import com.ixvonix.lib.LoadStatus
import com.ixvonix.lib.PaintingTaskHelper
import com.ixvonix.lib.PaintingTaskListAdapter
import com.ixvonix.lib.Resource
import com.ixvonix.lib.TaskDetailDialog
import com.ixvonix.lib.TaskListCache
import com.ixvonix.lib.TaskListViewModel
import com.ixvonix.lib.TaskListViewModelFactory
import com.norsalix.art.activity.CategoryDetailActivity
import com.norsalix.art.activity.PaintingTaskActivity
import com.norsalix.art.model.ExecuteStatus
import com.norsalix.art.model.PaintingTaskBrief
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The pictures of one task list key (a library category, a collection), paged from the content
 * server. A tap opens a new picture for painting, or the detail of a finished one.
 */
class PaintingTaskListFragment : BaseFragment(), PaintingTaskListAdapter.ItemActionListener {

    lateinit var mPaintingTaskAdapter: PaintingTaskListAdapter
    lateinit var taskListViewModel: TaskListViewModel
    var taskListView: RecyclerView? = null
    private lateinit var loadingView: View
    private lateinit var emptyView: View

    /** Ids of the tasks being saved or deleted; they open nothing until that ends. */
    val selectedIds = LinkedHashSet<String>()
    val hintState = MutableLiveData<Boolean>()
    var highlightAreaListener: ((Boolean) -> Unit)? = null
    /** Told when the list's content changes (My Works' collect and upload tabs). */
    @JvmField var taskListListener: LocalTaskListFragment.TaskListListener? = null

    private val taskListKey: String get() = arguments?.getString(KEY_TASK_LIST_KEY).orEmpty()
    private val from: String get() = arguments?.getString(KEY_FROM).orEmpty()
    private val title: String get() = arguments?.getString(KEY_TITLE).orEmpty()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_painting_task_list, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val activity = requireActivity()
        loadingView = view.findViewById(R.id.loading)
        emptyView = view.findViewById(R.id.empty)
        mPaintingTaskAdapter = PaintingTaskListAdapter(activity, spanCount = 0, lifecycleOwner = viewLifecycleOwner).also {
            it.itemListener = this
        }
        taskListView = view.findViewById<RecyclerView>(R.id.rv_painting_task_list).apply {
            layoutManager = mPaintingTaskAdapter.createLayoutManager(mPaintingTaskAdapter, false, false)
            addItemDecoration(mPaintingTaskAdapter.createItemDecoration(resources))
            adapter = mPaintingTaskAdapter
        }
        taskListViewModel = ViewModelProvider(
            this,
            TaskListViewModelFactory(activity.application, taskListKey, from, from == FROM_GALLERY)
        )[TaskListViewModel::class.java]
        taskListViewModel.taskPages.observe(viewLifecycleOwner, Observer { showTasks(it) })
    }

    private fun showTasks(resource: Resource<PagedList<PaintingTaskBrief>>?) {
        when (resource?.status ?: return) {
            LoadStatus.SUCCESS -> {
                TaskListCache.taskLists[taskListKey] = resource.data
                mPaintingTaskAdapter.submitList(resource.data)
                loadingView.visibility = View.GONE
                onTasksChanged()
            }
            // The list on screen stays while a refresh loads; the loading view shows only
            // when there is none.
            LoadStatus.LOADING -> loadingView.visibility =
                if (mPaintingTaskAdapter.itemCount == 0) View.VISIBLE else View.GONE
            LoadStatus.ERROR -> {
                loadingView.visibility = View.GONE
                onTasksChanged()
            }
        }
    }

    /** Shows the empty view in place of the list when it holds no picture. */
    fun onTasksChanged() {
        taskListListener?.onTaskListChanged()
        val empty = mPaintingTaskAdapter.itemCount == 0
        emptyView.visibility = if (empty) View.VISIBLE else View.GONE
        taskListView?.visibility = if (empty) View.GONE else View.VISIBLE
    }

    /** Loads the list again from its first page. */
    fun refresh() {
        taskListViewModel.markRefreshed()
    }

    override fun onResume() {
        super.onResume()
        taskListActive = true
    }

    override fun onPause() {
        super.onPause()
        taskListActive = false
    }

    override fun scrollToTop() {
        taskListView?.scrollToPosition(0)
    }

    override fun onTaskClick(location: IntArray, task: PaintingTaskBrief, position: Int, fromUser: Boolean, bitmap: Bitmap?, animate: Boolean) {
        val activity = activity ?: return
        if (selectedIds.contains(task.id)) {
            return
        }
        if (task.executeStatus == ExecuteStatus.Done) {
            TaskDetailDialog.newInstance(task.id, task).apply {
                isCancelable = false
                show(activity.supportFragmentManager, "task_detail_dialog")
            }
        } else {
            startActivity(PaintingTaskActivity.createIntent(activity, task.id, from))
        }
    }

    override fun onSharedViewsChanged(visible: Boolean, firstView: View?, secondView: View?) {
        highlightAreaListener?.invoke(visible)
    }

    override fun onCategoryMoreClick() {
        val activity = activity ?: return
        startActivity(CategoryDetailActivity.createIntent(activity, taskListKey, title))
    }

    override fun onExploreMoreClick() {}
    /** Keeps the picture's collected state; the icon has already changed. */
    override fun onTaskCollect(task: PaintingTaskBrief, collected: Boolean) {
        lifecycleScope.launch(Dispatchers.IO) {
            PaintingTaskHelper.saveCollectedBrief(if (collected) 1 else 0, task)
        }
    }
    override fun onTouchPosition(x: Float, y: Float) {}
    override fun onGiftClick() {}
    override fun onHalloweenUnlockClick() {}
    override fun onTaskLongClick(position: Int, task: PaintingTaskBrief) {}
    override fun onLoadMore() {}
    override fun onTransferClick(position: Int, task: PaintingTaskBrief) {}

    companion object {
        @JvmField
        val TAG: String = PaintingTaskListFragment::class.java.simpleName
        const val KEY_POSITION = "position"
        const val KEY_FROM = "from"
        const val KEY_TASK_LIST_KEY = "task_list_key"
        const val KEY_TITLE = "task_list_title"
        const val FROM_GALLERY = "gallery"

        /** Where the ad that unlocks a picture is shown. */
        @JvmField
        val unlockAdLocations = listOf("ad_location_unlock")

        @JvmField
        val unlockNewAdLocations = listOf("ad_location_unlock_new")

        /** True while a picture list is on screen. */
        @JvmField
        var taskListActive = false

        @JvmField
        var isDeepLinkLaunch = false

        @JvmField
        var deepLinkLaunchPackageId: String? = null

        @JvmStatic
        fun newInstance(position: Int, from: String): PaintingTaskListFragment =
            PaintingTaskListFragment().apply {
                arguments = Bundle().apply {
                    putInt(KEY_POSITION, position)
                    putString(KEY_FROM, from)
                }
            }
    }
}
