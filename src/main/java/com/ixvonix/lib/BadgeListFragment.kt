/*
 * A single-column vertical list of badges fed by BadgeInfoViewModel. A loading view covers the
 * list until the first emission, and an empty-state view appears whenever an emission is empty.
 * Tapping a badge opens a detail dialog, and closing that dialog is relayed to this fragment's
 * dismissListener. The download action runs on the activity's lifecycleScope. All views are looked
 * up before the observer is attached, because the observer writes to them.
 */
package com.ixvonix.lib

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.coloring.book.paint.by.number.sing2.R
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

@Suppress("MemberVisibilityCanBePrivate")
class BadgeListFragment : Fragment() {

    /**
     * These lateinit fields are assigned only in onViewCreated, so reading them before then, or
     * after an early return, throws UninitializedPropertyAccessException.
     */
    private lateinit var recyclerView: RecyclerView
    private lateinit var noDataView: View
    private lateinit var loadingView: View
    private lateinit var exploreMoreButton: View
    private lateinit var adapter: BadgeAdapter2

    private lateinit var badgeInfoViewModel: BadgeInfoViewModel
    private lateinit var badgeListViewModel: BadgeViewModel

    /**
     * A plain public field for Java callers that is notified when the badge detail dialog closes.
     * While it is null, a dismissal notifies nobody.
     */
    @JvmField
    var dismissListener: DismissListener? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_badge_quest_all, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // If the fragment is not attached, setup stops here and every lateinit field stays
        // unassigned.
        val activity = activity ?: return
        recyclerView = view.findViewById(R.id.rv_item_list)
        noDataView = view.findViewById(R.id.cl_no_data)
        exploreMoreButton = view.findViewById(R.id.cl_explore_more_button)
        loadingView = view.findViewById(R.id.loading_view)
        loadingView.setBackgroundColor(Color.TRANSPARENT)
        adapter = BadgeAdapter2(activity)
        adapter.listener = BadgeItemClickListener(activity, this)

        recyclerView.adapter = adapter
        // A grid with a span count of 1 lays items out as a single column.
        val layoutManager = GridLayoutManager(context, 1)
        layoutManager.orientation = LinearLayoutManager.VERTICAL
        recyclerView.layoutManager = layoutManager

        exploreMoreButton.setOnClickListener(DispatchingClickListener3(6, this, activity))

        val activity1 = this.activity
        if (activity1 != null) {
            // Before any data arrives, the list is visible and the empty view is hidden, while the
            // loading view sits on top.
            showList()
            loadingView.visibility = View.VISIBLE
            // The providers are scoped to this fragment, so the view models outlive view
            // recreation but not the fragment itself.
            badgeInfoViewModel = ViewModelProvider(this, ViewModelFactory(activity1.application))[BadgeInfoViewModel::class.java]
            badgeListViewModel = ViewModelProvider(this, ViewModelFactory(activity1.application))[BadgeViewModel::class.java]

            // The observer is bound to the view lifecycle, so it is removed when the view is
            // destroyed. Each emission replaces the whole list. For example, an empty list hides
            // the loading view and shows noDataView over the still-visible RecyclerView.
            badgeInfoViewModel.data.observe(viewLifecycleOwner) { badges ->
                loadingView.visibility = View.GONE
                adapter.items = badges
                adapter.notifyDataSetChanged()
                noDataView.visibility = if (badges.isEmpty()) View.VISIBLE else View.GONE
            }
        }

        Analytics.Tracker.reportSimpleEvent("BadgeListPage_onCreate")
    }

    private fun showList() {
        recyclerView.visibility = View.VISIBLE
        noDataView.visibility = View.GONE
    }

    private class BadgeItemClickListener(
        private val activity: FragmentActivity,
        private val fragment: BadgeListFragment
    ) : BadgeAdapter2.BadgeClickListener {

        /**
         * The detail dialog is attached to the activity's fragment manager under the tag
         * "badge_quest_detail", not to this fragment's child manager.
         */
        override fun onBadgeClicked(badge: BadgeInfo) {
            val fragmentBadgeDetail = BadgeQuestDetailFragment.newInstance(badge, false)
            fragmentBadgeDetail.dismissListener = BadgeDetailDismissCallback(fragment)
            fragmentBadgeDetail.show(activity.supportFragmentManager, "badge_quest_detail")
        }

        override fun onBadgeDownloadClicked(badge: BadgeInfo) {
            // The download coroutine belongs to the activity's scope, so it keeps running if this
            // fragment goes away and is cancelled only with the activity.
            activity.lifecycleScope.launch { BadgeQuestCollectedFragment.download(activity, badge) }
        }

        private class BadgeDetailDismissCallback(
            private val fragment: BadgeListFragment
        ) : BadgeQuestDetailFragment.DismissListener {

            /**
             * The listener is read at dismissal time, so a listener set after the dialog opened
             * still receives the call.
             */
            override fun onDismiss() {
                fragment.dismissListener?.onDismiss()
            }
        }
    }

    interface DismissListener {

        fun onDismiss()
    }

    companion object {

        const val DEFAULT_POSITION = 0
    }
}
