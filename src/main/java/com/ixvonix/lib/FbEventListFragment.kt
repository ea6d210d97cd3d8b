/*
 * Shows a one-column list of events from a view model's LiveData and switches between the list,
 * loading and empty views. onCreate gets the view model and starts the observers, and
 * onViewCreated binds the views and the adapter. LiveData delivers values only once the fragment
 * is started, which comes after onViewCreated, so the views exist when the observer writes to
 * them. The refreshing flag is shared by the swipe gesture, the empty view's button and the
 * observer, so at most one user refresh is requested until a result arrives. A scroll-to-top
 * button appears whenever the list is scrolled away from its top.
 */
package com.ixvonix.lib

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.coloring.book.paint.by.number.sing2.R
import com.norsalix.art.view.NoDataView
import com.norsalix.art.view.LoadingView

class FbEventListFragment : BaseFragment() {
    lateinit var rvFbEventList: RecyclerView
    private lateinit var scrollToTopButton: AppCompatImageView
    lateinit var fbEventListAdapter: FbEventListAdapter
    lateinit var fbEventListViewModel: FbEventListViewModel
    lateinit var loadingView: LoadingView
    lateinit var emptyView: NoDataView
    /**
     * Set on the first empty result, so each fragment instance triggers at most one automatic
     * refresh.
     */
    private var autoRefreshed = false
    /**
     * True from a user refresh request until the observer gets a list or the empty state is shown;
     * both refresh listeners skip their call while it is set.
     */
    var refreshing = false
    lateinit var swipeLayout: SwipeRefreshLayout
    /**
     * Emptied by clearCache when the view is destroyed.
     */
    private val cache: MutableMap<Any, Any> = mutableMapOf()
    @JvmField
    val observedItems: MutableSet<String> = mutableSetOf()

    companion object {
        @JvmField
        val tag: String = FbEventListFragment::class.java.simpleName
    }

    /**
     * Scopes the view model to this fragment, using a factory built from the application and 1.
     * With no activity it returns and leaves the lateinit unset, and onResume retries.
     */
    private fun initViewModel() {
        val act = activity ?: return
        val owner = this
        fbEventListViewModel = ViewModelProviders.of(owner, AppViewModelFactory(act.application, 1))
            .get(FbEventListViewModel::class.java)
        // A null or empty list goes to the empty state. Otherwise the list is shown, the spinner
        // is stopped and swipe is enabled again, refreshing is cleared so new refreshes are
        // accepted, and the adapter diffs in the new list.
        fbEventListViewModel.taskLog.observe(owner, Observer { eventList ->
            if (eventList.isNullOrEmpty()) {
                showEmptyState()
            } else {
                rvFbEventList.visibility = View.VISIBLE
                loadingView.visibility = View.GONE
                emptyView.visibility = View.GONE
                swipeLayout.apply {
                    isRefreshing = false
                    isEnabled = true
                }
                refreshing = false
                fbEventListAdapter.submitList(eventList)
            }
        })
    }

    /**
     * Stops any refresh spinner and clears refreshing, so the empty view's button can request data
     * again.
     */
    fun showEmptyState() {
        rvFbEventList.visibility = View.GONE
        loadingView.visibility = View.GONE
        emptyView.visibility = View.VISIBLE
        swipeLayout.run {
            isRefreshing = false
            isEnabled = true
        }
        refreshing = false
        // Refresh automatically only the first time no data is shown
        if (!autoRefreshed) {
            autoRefreshed = true
            fbEventListViewModel.refresh()
            Analytics.Tracker.reportSimpleEvent("NoData_AutoRefresh_onCreate")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val owner = activity ?: return
        initViewModel()
        // Scoped to the activity, so this instance is shared with any other owner that asks the
        // same activity for it.
        val processingTaskSetViewModel = ViewModelProviders.of(owner).get(ProcessingTaskSetViewModel::class.java)

        // Any change to the processing task set rebinds every row rather than diffing it.
        processingTaskSetViewModel.processingTasks.observe(this) {
            fbEventListAdapter.notifyDataSetChanged()
        }

    }

    override fun onResume() {
        super.onResume()
        // Covers the case where onCreate returned early because no activity was attached yet.
        if (!::fbEventListViewModel.isInitialized) initViewModel()
        fbEventListAdapter.notifyDataSetChanged()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.fragment_fb_event, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Without an activity none of the views or listeners below are bound.
        val attachedActivity = activity ?: return

        view.findViewById<ConstraintLayout>(R.id.cl_container)

        scrollToTopButton = view.findViewById(R.id.iv_scroll_to_top)
        scrollToTopButton.setOnClickListener {
            scrollToTop()
        }
        rvFbEventList = view.findViewById(R.id.rv_fb_event_list)
        fbEventListAdapter = FbEventListAdapter(attachedActivity)
        rvFbEventList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            // Reports the show event only when the button goes from hidden to visible, so a
            // continuous scroll down reports once. An offset of 0 means the list is at its top and
            // hides the button.
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                if (this@FbEventListFragment::rvFbEventList.isInitialized &&
                    rvFbEventList.computeVerticalScrollOffset() != 0
                ) {
                    if (scrollToTopButton.visibility != View.VISIBLE) {
                        scrollToTopButton.visibility = View.VISIBLE
                        Analytics.Tracker.reportEvent(
                            CommonHelpers.createBundle("page", "event"),
                            "ScrollToTop_Button_show"
                        )
                    }
                } else {
                    scrollToTopButton.visibility = View.GONE
                }
            }
        })
        rvFbEventList.adapter = fbEventListAdapter
        // A grid with span count 1 in vertical orientation lays rows out as a single column.
        rvFbEventList.layoutManager = GridLayoutManager(attachedActivity, 1).apply {
            orientation = LinearLayoutManager.VERTICAL
        }
        loadingView = view.findViewById(R.id.loading)
        emptyView = view.findViewById(R.id.empty)
        // Guarded by the same refreshing flag as the swipe gesture, so double taps don't queue
        // extra refreshes.
        emptyView.setButtonOnClickListener {
            if (!refreshing) {
                refreshing = true
                fbEventListViewModel.refresh()
            }
        }

        view.findViewById<LoadingView>(R.id.loading_ad)
        swipeLayout = view.findViewById(R.id.refresh_layout)
        swipeLayout.setOnRefreshListener {
            if (!refreshing) {
                refreshing = true
                fbEventListViewModel.refresh()
            }
        }
        swipeLayout.setColorSchemeColors(resources.getColor(com.ironsource.sdk.mediation.R.color.colorAccent))

        Analytics.Tracker.reportSimpleEvent("Event_onCreate")

    }

    /**
     * Does nothing before the views are bound. It jumps without animation, and the button is
     * hidden directly because the scroll listener may not run at offset 0.
     */
    override fun scrollToTop() {
        if (::rvFbEventList.isInitialized && ::scrollToTopButton.isInitialized) {
            rvFbEventList.scrollToPosition(0)
            scrollToTopButton.visibility = View.GONE
        }
    }

    override fun clearCache() {
        cache.clear()
    }

    /**
     * Drops the cache along with the view. The fragment instance and its view model stay alive.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        clearCache()
    }
}
