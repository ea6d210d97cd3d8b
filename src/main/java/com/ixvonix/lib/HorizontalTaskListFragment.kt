/*
 * A horizontal list of painting tasks for the task key supplied in the fragment arguments. A
 * TaskListViewModel built with that key delivers paged lists, and TaskPagesObserver submits every
 * successful one to the adapter. The first non-empty list also starts a deliberately slow smooth
 * scroll to its last item. A touch mask over the row disappears once it is tapped.
 */
package com.ixvonix.lib

import android.content.Context
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.paging.PagedList
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import com.coloring.book.paint.by.number.sing2.R
import com.norsalix.art.model.PaintingTaskBrief

@Suppress("MemberVisibilityCanBePrivate")
class HorizontalTaskListFragment : Fragment() {

    /**
     * This is read from the arguments in onCreate and stays null when the TASK_KEY argument is
     * missing.
     */
    private var taskKey: String? = null
    private var recyclerView: RecyclerView? = null
    private lateinit var adapter: PaintingTaskListAdapter
    private lateinit var model: TaskListViewModel
    private lateinit var touchMask: View
    private lateinit var layoutManager: LinearLayoutManager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val arguments = arguments
        if (arguments != null) {
            taskKey = arguments.getString(TASK_KEY)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_horizontal_task_list, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val activity = activity ?: return
        val taskKey = taskKey ?: ""

        // The layout runs horizontally and is not reversed, so the scroll target list.size - 1 is
        // the rightmost item.
        layoutManager = LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false)
        recyclerView = view.findViewById(R.id.rv_painting_task_list)
        touchMask = view.findViewById(R.id.touch_mask)
        // Nothing in this fragment shows the mask again after it has been hidden.
        touchMask.setOnClickListener {
            it.visibility = View.GONE
        }

        // The scroller is wrapped in a holder so the observer can reach it.
        val smoothScroller = ValueHolder<SlowSmoothScroller>()
        smoothScroller.value = SlowSmoothScroller(recyclerView?.context)

        recyclerView?.layoutManager = layoutManager
        model = ViewModelProvider(
            this,
            TaskListViewModelFactory(
                activity.application,
                taskKey
            )
        )[TaskListViewModel::class.java]
        adapter = PaintingTaskListAdapter(
            activity.applicationContext,
            false,
            false,
            false,
            true,
            false,
            0,
            false,
            4,
            this,
            false,
            false,
            false,
            false
        )
        recyclerView?.adapter = adapter

        // The flag starts as true and is cleared after the first non-empty successful list, so the
        // automatic scroll runs at most once per view.
        val loadCompletedFirst = ValueHolder<Boolean>()
        loadCompletedFirst.value = true
        // The view is the lifecycle owner here, so the observer lives as long as the view.
        model.taskPages.observe(
            viewLifecycleOwner,
            TaskPagesObserver(
                this,
                loadCompletedFirst,
                smoothScroller
            )
        )
    }

    /**
     * Shows each delivered page list. The first list, while the mask still covers the row, glides
     * slowly to its last picture.
     */
    private class TaskPagesObserver(
        private val fragment: HorizontalTaskListFragment,
        private val first: ValueHolder<Boolean>,
        private val scroller: ValueHolder<SlowSmoothScroller>,
    ) : Observer<Resource<PagedList<PaintingTaskBrief>>> {
        override fun onChanged(value: Resource<PagedList<PaintingTaskBrief>>) {
            val list = value.data
            // Loading or failed states, and results without data, are ignored, and the list
            // already shown stays on screen.
            if (value.status != LoadStatus.SUCCESS || list == null) return
            fragment.adapter.submitList(list)
            // An empty first list does not clear the flag, so the scroll waits for a list that has
            // items.
            if (first.value == true && list.isNotEmpty()) {
                first.value = false
                val smoothScroller = scroller.value ?: return
                // For example, a list of 20 items targets position 19.
                smoothScroller.targetPosition = list.size - 1
                fragment.layoutManager.startSmoothScroll(smoothScroller)
            }
        }
    }

    private class SlowSmoothScroller(context: Context?) : LinearSmoothScroller(context) {

        /**
         * The value is milliseconds per pixel. At 10 ms, travelling 1000 px takes about 10 s, far
         * slower than LinearSmoothScroller's density-based default.
         */
        override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {
            return 10f
        }
    }

    companion object {

        /**
         * This is the argument key read in onCreate.
         */
        const val TASK_KEY = "task_key"
        const val DEFAULT_POSITION = 0
    }
}
