/*
 * Shows the player's collected badges in a three-column grid and lets them open or download each
 * one. The view model's badge list is observed for the view's lifetime. Each update filters the
 * list to collected badges, hides the loading view, replaces the adapter items and toggles the
 * empty-state view. Clicks go to BadgeAdapterListener, which uses the companion BadgeDownloader
 * for downloads.
 */
package com.ixvonix.lib

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.coloring.book.paint.by.number.sing2.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class BadgeQuestCollectedFragment : Fragment() {

    interface OnBadgeListener {
        /**
         * 当badge页面消失时，调用此接口
         */
        fun onDismissed()
    }

    /**
     * Called through DetailCloseListener when a detail dialog opened from this page is dismissed;
     * it may stay null.
     */
    @JvmField
    var listener: OnBadgeListener? = null

    private lateinit var rvList: RecyclerView
    private lateinit var noDataView: View
    private lateinit var exploreMoreButton: View
    private lateinit var loadingView: View
    private lateinit var adapter: BadgeAdapter2
    private val viewCache: LinkedHashMap<Int, View> = LinkedHashMap()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_badge_quest_collected, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewCache.clear()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val activity: FragmentActivity? = activity
        // Without an activity nothing is wired up, so the lateinit views stay unset and no data is
        // observed.
        activity ?: return
        rvList = view.findViewById(R.id.rv_item_list)
        noDataView = view.findViewById(R.id.cl_no_data)
        exploreMoreButton = view.findViewById(R.id.cl_explore_more_button)
        loadingView = view.findViewById(R.id.loading_view)
        loadingView.setBackgroundColor(Color.TRANSPARENT)
        adapter = BadgeAdapter2(activity)
        adapter.listener = BadgeAdapterListener(
            activity,
            this@BadgeQuestCollectedFragment
        )
        rvList.adapter = adapter
        // Three columns per row, with items flowing from top to bottom.
        rvList.layoutManager = GridLayoutManager(context, 3).apply {
            orientation = LinearLayoutManager.VERTICAL
        }
        exploreMoreButton.setOnClickListener(ClickHandler2(4, this, activity))
        // The list is made visible and the loading view shown before the first data arrives; the
        // observer then hides the loading view.
        getActivity()?.let { activity ->
            showListView()
            loadingView.visibility = View.VISIBLE
            ViewModelProvider(
                this,
                ViewModelFactory(activity.application, 0)
            ).get(BadgeInfoViewModel::class.java)
                .data.observe(viewLifecycleOwner) { badges ->
                    // Only badges whose quest is done are shown here.
                    val collected = badges.filter { it.collectedTime != null }
                    loadingView.visibility = View.GONE
                    adapter.items = collected
                    // The whole list is replaced, so every cell is rebound on each update.
                    adapter.notifyDataSetChanged()
                    // For example, if no badge has a collected time, the list is empty and the
                    // no-data view is shown.
                    noDataView.visibility = if (collected.isEmpty()) View.VISIBLE else View.GONE
                }
        }
    }

    private fun showListView() {
        rvList.visibility = View.VISIBLE
        noDataView.visibility = View.GONE
    }

    companion object BadgeDownloader {
        suspend fun download(activity: FragmentActivity, badge: BadgeInfo) {
            val image = badge.img2
            // The host must be an AppCompatActivity and the image must be non-null; otherwise only
            // a failure toast is shown and no event is reported.
            if (activity is AppCompatActivity && image != null) {
                // Glide starts its load on the main thread; the picture is saved when it arrives.
                withContext(Dispatchers.Main) {
                    BadgeImageDownloadCoroutine(activity, image).run()
                }
                // The analytics event is sent after the main-thread block returns, keyed by the
                // badge id.
                Analytics.Tracker.reportEvent(
                    bundleOf("badgeKey" to badge.badgeId),
                    "BadgeCollectionPage_Badge_Download"
                )
            } else {
                ToastUtils.makeText(activity, R.string.toast_message_download_fail, Toast.LENGTH_SHORT)
                    .show()
            }
        }
    }
}
