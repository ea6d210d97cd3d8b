package com.norsalix.art.activity.fragment

import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.map
import androidx.recyclerview.widget.RecyclerView
import com.coloring.book.paint.by.number.sing2.R
import com.ixvonix.lib.BaseFragment
import com.ixvonix.lib.LocalTaskViewModel
import com.ixvonix.lib.ObserverDispatch
import com.ixvonix.lib.PaintingTaskListAdapter
import com.ixvonix.lib.Resource
import com.ixvonix.lib.TaskDetailDialog
import com.ixvonix.lib.ViewModelFactory
import com.norsalix.art.model.ExecuteStatus
import com.norsalix.art.model.PaintingTaskBrief
import com.norsalix.art.model.PaintingTaskBriefList

/**
 * One My Works page of the pictures painted here (argument extra_page_number): 0 those in
 * progress, 1 the finished ones. A tap shows the picture's detail: continue, restart or delete it.
 */
class LocalTaskListFragment : BaseFragment(), PaintingTaskListAdapter.ItemActionListener {
    /** Told when the list scrolls, so the container can show its scroll-to-top button. */
    interface TaskListListener {
        fun onTaskListChanged()
    }

    @JvmField var taskListListener: TaskListListener? = null
    /** Told when a picture's highlight locks the page (true) and when it ends. */
    @JvmField var stateChangeListener: ((Boolean) -> Unit)? = null
    lateinit var paintingTaskAdapter: PaintingTaskListAdapter
    lateinit var rvPaintingTaskList: RecyclerView
    lateinit var loadingView: View
    lateinit var emptyView: View
    lateinit var model: LocalTaskViewModel

    private val finishedPage: Boolean get() = arguments?.getInt("extra_page_number") == 1

    fun getSource(): String = if (finishedPage) "achieve" else "in progress"

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_painting_task_list, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val activity = requireActivity()
        loadingView = view.findViewById(R.id.loading)
        emptyView = view.findViewById(R.id.empty)
        paintingTaskAdapter = PaintingTaskListAdapter(activity, spanCount = 0, lifecycleOwner = viewLifecycleOwner)
        paintingTaskAdapter.itemListener = this
        rvPaintingTaskList = view.findViewById(R.id.rv_painting_task_list)
        rvPaintingTaskList.layoutManager = paintingTaskAdapter.createLayoutManager(paintingTaskAdapter, false, false)
        rvPaintingTaskList.addItemDecoration(paintingTaskAdapter.createItemDecoration(resources))
        rvPaintingTaskList.adapter = paintingTaskAdapter
        rvPaintingTaskList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                taskListListener?.onTaskListChanged()
            }
        })
        model = ViewModelProvider(this, ViewModelFactory(activity.application, 1))[LocalTaskViewModel::class.java]
        // This page keeps the pictures of its own state; ObserverDispatch case 5 shows them.
        model.tasks().map { resource ->
            Resource(resource.status, resource.data?.let { list ->
                PaintingTaskBriefList(fullList = list.fullList.filter { (it.executeStatus == ExecuteStatus.Done) == finishedPage })
            }, resource.message)
        }.observe(viewLifecycleOwner, ObserverDispatch(this, 5))
    }

    override fun onResume() {
        super.onResume()
        // Progress may have changed in the painting screen.
        if (::model.isInitialized) {
            model.tasks()
        }
    }

    override fun scrollToTop() {
        if (::rvPaintingTaskList.isInitialized) {
            rvPaintingTaskList.scrollToPosition(0)
        }
    }

    override fun onTaskClick(location: IntArray, task: PaintingTaskBrief, position: Int, fromUser: Boolean, bitmap: Bitmap?, animate: Boolean) {
        val activity = activity ?: return
        TaskDetailDialog.newInstance(task.id, task).apply {
            isCancelable = false
            show(activity.supportFragmentManager, "task_detail_dialog")
        }
    }

    override fun onSharedViewsChanged(visible: Boolean, firstView: View?, secondView: View?) {
        stateChangeListener?.invoke(visible)
    }

    override fun onTaskCollect(task: PaintingTaskBrief, collected: Boolean) {}
    override fun onExploreMoreClick() {}
    override fun onTouchPosition(x: Float, y: Float) {}
    override fun onGiftClick() {}
    override fun onHalloweenUnlockClick() {}
    override fun onCategoryMoreClick() {}
    override fun onTaskLongClick(position: Int, task: PaintingTaskBrief) {}
    override fun onLoadMore() {}
    override fun onTransferClick(position: Int, task: PaintingTaskBrief) {}

    companion object {
        @JvmField
        val TAG: String = LocalTaskListFragment::class.java.simpleName
    }
}
