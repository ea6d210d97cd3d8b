/*
 * Shows a vertical list of event entries in card or puzzle mode, chosen by a boolean fragment
 * argument. onViewCreated builds the adapter and its click routing, gets a fragment-scoped
 * EventListViewModel, fills the list with placeholder rows, then observes that mode's LiveData and
 * swaps in a rebuilt list whenever loaded items arrive. Every list built here starts with a type
 * -2 entry, which onResume rebinds in card mode. Entry and store clicks open activities after the
 * intent is passed to BrandSafetyUtils.detectAdClick.
 */
package com.ixvonix.lib

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.coloring.book.paint.by.number.sing2.R
import com.norsalix.art.PaintingApplication
import com.norsalix.art.activity.CardEventActivity
import com.norsalix.art.activity.EventStoreActivity
import com.norsalix.art.activity.PuzzleEventActivity
import com.norsalix.art.model.EventItem
import com.norsalix.art.model.EventType
import com.norsalix.art.utils.FirebaseRemoteConfigManager
import com.safedk.android.analytics.brandsafety.BrandSafetyUtils
import com.safedk.android.utils.Logger

class EventPageFragment : BaseFragment() {

    private var recyclerView: RecyclerView? = null
    private var adapter: EventListAdapter? = null
    /**
     * Read from KEY_IS_CARD_EVENT in onViewCreated; a missing argument leaves it false, which
     * selects puzzle mode.
     */
    private var isCardType = false
    private lateinit var eventListViewModel: EventListViewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_card_event_page, container, false)
        return view
    }

    override fun onResume() {
        super.onResume()

        // The Elvis binds before the comparison, so a null adapter counts as zero items. Position
        // 0 is the type -2 entry that heads every list built here, so only that row is redrawn on
        // each resume.
        if (isCardType) {
            if (adapter?.itemCount?:0 > 0) adapter?.notifyItemChanged(0)
        }
    }

    /**
     * Emptied by clearCache whenever the view is destroyed, so entries never outlive one view
     * instance.
     */
    val cachedItems = mutableMapOf<Any, Any>()

    override fun onDestroyView() {
        super.onDestroyView()
        clearCache()
    }

    override fun clearCache() {
        cachedItems.clear()
    }

    override fun scrollToTop() {
        recyclerView?.scrollToPosition(0)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // When the fragment has no activity, no adapter, view model or observer is set up.
        val parentActivity = activity ?: return
        arguments?.let {
            isCardType = it.getBoolean(KEY_IS_CARD_EVENT, false)
        }
        recyclerView = view.findViewById(R.id.rv_event_list)
        // A new adapter is made for each view; its second argument is the inverse of isCardType,
        // so it is true in puzzle mode.
        adapter = EventListAdapter(parentActivity, !isCardType)
        adapter?.onItemClickListener = object : EventListAdapter.ItemClickListener {
            override fun onItemClick(item: EventItem) {
                // Routes on the item's type code; card entries are tagged with from = "event", and
                // items of any other type are ignored.
                if (item.type == EventType.CARD.type) {
                    val intent =
                        CardEventActivity.IntentFactory.createIntent(
                            activity = parentActivity,
                            eventItem = item,
                            from = "event"
                        )
                    startActivityFromFragment(this@EventPageFragment, intent)
                } else if (item.type == EventType.PUZZLE.type) {
                    val intent =
                        PuzzleEventActivity.Launcher.createIntent(
                            context = parentActivity,
                            event = item
                        )
                    startActivityFromFragment(this@EventPageFragment, intent)
                }
            }

            override fun onStoreClick() {
                // The intent is built from the fragment's context but started from the activity
                // captured when the view was created.
                val intent = Intent(context, EventStoreActivity::class.java)
                startActivityFromContext(
                    parentActivity,
                    intent
                )
            }

            // Both start helpers log, skip a null intent, pass the intent to
            // BrandSafetyUtils.detectAdClick with the tag "bolts" and only then start it; they
            // differ only in whether a context or the fragment starts it.
            private fun startActivityFromContext(context: Context, intent: Intent?) {
                Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V")
                if (intent == null) {
                    return
                }
                BrandSafetyUtils.detectAdClick(intent, "bolts")
                context.startActivity(intent)
            }

            private fun startActivityFromFragment(fragment: Fragment, intent: Intent?) {
                Logger.d("SafeDK-Special|SafeDK: Call> Landroidx/fragment/app/Fragment;->startActivity(Landroid/content/Intent;)V")
                if (intent == null) {
                    return
                }
                BrandSafetyUtils.detectAdClick(intent, "bolts")
                fragment.startActivity(intent)
            }
        }
        recyclerView?.adapter = adapter
        recyclerView?.apply {
            // A span count of 1 with vertical orientation lays rows out as a single column.
            layoutManager = GridLayoutManager(
                    parentActivity, 1).apply {
                orientation = LinearLayoutManager.VERTICAL
            }
        }

        val application = parentActivity.application
        val factory = ViewModelFactory(application, 1)
        // Scoped to this fragment, so a recreated view gets the same view model instance.
        eventListViewModel = ViewModelProvider(this, factory).get(EventListViewModel::class.java)

        // placeholder items shown until the event list is loaded
        val initList = mutableListOf<EventItem>()
        // Heading with the -2 entry keeps position 0 consistent with both observers' lists.
        // Counts: card mode with the tip gives 1 + 1 + 10 = 12 rows, without it 11; puzzle mode
        // gives 11.
        initList.add(EventItem("invalid_id", -2))
        if (isCardType) {
            // One-time grant: while prefGetFreeProps is false and the new event tab is enabled,
            // 500 is added to prefEventsPropsCount (120 becomes 620; an unset count reads as 0 and
            // becomes 500), then prefGetFreeProps is written true.
            if (!CoroutineLauncher.getBoolean("prefGetFreeProps", false)
                && AppConfig.enableNewEventTab
            ) {
                CoroutineLauncher.putIntPref(
                    parentActivity,
                    CoroutineLauncher.getIntPref(parentActivity, 0, "prefEventsPropsCount") + 500,
                    "prefEventsPropsCount"
                )

                PrefsUtil.putBoolean(parentActivity, "prefGetFreeProps", true)
            }

            // The observer repeats this check on every emission, so loaded lists carry the same
            // type -1 row.
            val showTip =
                PaintingApplication.firstInstall ||
                    FirebaseRemoteConfigManager.getInstance(parentActivity).isEventTipEnabled()
            if (showTip) {
                val tipTag = EventItem("invalid_id", -1)
                initList.add(tipTag)
            }
            for (i in 0 until 10) {
                val loadingItem =
                    EventItem(
                        "invalid_id",
                        EventType.CARD.type,
                        name = ""
                    )
                initList.add(loadingItem)
            }

            // Each emission with non-null data and a non-null item list rebuilds the list from
            // scratch; other emissions leave the current rows as they are.
            eventListViewModel.loadCardItems().observe(viewLifecycleOwner,
                Observer { data ->
                    data.data?.let { bean ->
                        bean.eventItemList?.let {
                            val newList = mutableListOf<EventItem>()
                            newList.add(EventItem("invalid_id", -2))
                            val showTip =
                                PaintingApplication.firstInstall ||
                                    FirebaseRemoteConfigManager.getInstance(
                                        parentActivity
                                    ).isEventTipEnabled()
                            if (showTip) {
                                val tipTag = EventItem("invalid_id", -1)
                                newList.add(tipTag)
                            }
                            newList.addAll(it)
                            adapter?.setItems(newList)
                        }
                    }
                })
        } else {
            // Puzzle mode gets no tip row and no grant.
            for (i in 0 until 10) {
                val loadingItem =
                    EventItem(
                        "invalid_id",
                        EventType.PUZZLE.type,
                        name = ""
                    )
                initList.add(loadingItem)
            }

            eventListViewModel.puzzleItems.observe(viewLifecycleOwner,
                Observer { data ->
                    data.data?.let { bean ->
                        bean.eventItemList?.let {
                            val newList = mutableListOf<EventItem>()
                            newList.add(EventItem("invalid_id", -2))
                            newList.addAll(it)
                            adapter?.setItems(newList)
                        }
                    }
                })
        }

        // Observers bound to viewLifecycleOwner receive values only once the view lifecycle is
        // started, after this method returns, so placeholders go in first and a loaded list
        // replaces them.
        if (adapter?.itemCount?:0 == 0) {
            adapter?.setItems(initList)
        }
    }

    companion object {
        const val KEY_IS_CARD_EVENT = "is_card_type"
    }
}
