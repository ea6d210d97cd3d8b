/*
 * Shows a dialog that lists either card events or puzzle events, depending on the "is_puzzle"
 * argument that Factory.newInstance stores. onCreate styles the dialog and onCreateView inflates
 * it. onViewCreated then reads the flag, binds the lateinit views and installs an EventListAdapter
 * whose click listener opens the chosen event. The lifecycle runs onViewCreated before onResume,
 * so the flag and views are ready when onResume gets EventListViewModel and observes one of its
 * lists, with this fragment as the lifecycle owner. hideLoading and showEmptyState only change the
 * visibility of views that onViewCreated bound.
 */
package com.ixvonix.lib

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.coloring.book.paint.by.number.sing2.R
import com.norsalix.art.activity.BadgeEventActivity
import com.norsalix.art.activity.CardEventActivity
import com.norsalix.art.activity.PuzzleEventActivity
import com.norsalix.art.activity.ScratchcardEventActivity
import com.norsalix.art.model.Event
import com.norsalix.art.model.EventItem
import com.norsalix.art.model.EventType
import com.norsalix.art.view.LoadingView
import com.safedk.android.analytics.brandsafety.BrandSafetyUtils
import com.safedk.android.utils.Logger
import java.util.LinkedHashMap

class CardEventHistoryFragment : BaseDialogFragment2() {

    companion object {
        @JvmField
        val TAG: String = CardEventHistoryFragment::class.java.simpleName

        // Reports the intent to SafeDK's ad click detection before starting it
        fun fragmentStartActivity(fragment: Fragment, intent: Intent?) {
            Logger.d("SafeDK-Special|SafeDK: Call> Landroidx/fragment/app/Fragment;->startActivity(Landroid/content/Intent;)V")
            // A null intent is only logged: nothing is reported and nothing is started.
            if (intent == null) {
                return
            }
            BrandSafetyUtils.detectAdClick(intent, "bolts")
            fragment.startActivity(intent)
        }
    }

    /**
     * Both lateinit views are assigned in onViewCreated. Reading either one before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var rvCardEventList: RecyclerView
    lateinit var loadingView: LoadingView
    @JvmField
    var cardEventListAdapter: EventListAdapter? = null

    /**
     * Stays false until onViewCreated reads the argument. It selects which list onResume observes,
     * the adapter's mode and the "type" value sent to analytics.
     */
    var isPuzzle: Boolean = false
    val viewCache: LinkedHashMap<Int, View> = LinkedHashMap()
    // One observer of the card list: observing it again on a later resume adds none, so each change is handled once.
    private val cardEventListObserver = ObserverDispatch(this, 3)

    /**
     * Runs on every resume. ViewModelProvider is scoped to this fragment, so each call returns the
     * same EventListViewModel instance. With no activity attached, nothing is observed.
     */
    override fun onResume() {
        super.onResume()
        if (isPuzzle) {
            (activity)?.let {
                ViewModelProvider(
                    this,
                    ViewModelFactory(it.application, 1)
                ).get(EventListViewModel::class.java)
                    .getPuzzleEventList().observe(this, StateObserver(this, 7));
            }
        } else {
            (activity)?.let {
                ViewModelProvider(
                    this,
                    ViewModelFactory(it.application, 1)
                ).get(EventListViewModel::class.java)
                    .cardEventList.observe(this, cardEventListObserver)
            }
        }
    }

    /**
     * When there is no activity this returns early, leaving the lateinit views unset, so the
     * hideLoading and showEmptyState calls would then throw.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val activityNotNull = activity ?: return
        // A missing bundle or key yields false. For example, Factory.newInstance(true) makes this
        // true.
        isPuzzle = arguments?.getBoolean("is_puzzle") ?: false
        rvCardEventList = view.findViewById(R.id.rv_card_event_list)
        loadingView = view.findViewById(R.id.loading)

        val adapter = EventListAdapter(activityNotNull, isPuzzle)
        adapter.onItemClickListener = object : EventListAdapter.ItemClickListener {
            override fun onItemClick(item: EventItem) {
                activity?.let {
                    // The named events are checked first, and the type switch only handles other
                    // events. An item whose event is SWIM_EVENT opens the swim dialog whatever its
                    // type.
                    when (item.event) {
                        Event.PRINCESS_EVENT -> {
                            PrincessEventFragment.Factory.newInstance(item, "event")
                                .show(it.supportFragmentManager, "princess_event")
                        }
                        Event.FURIOUS_RACING_EVENT -> {
                            FuriousRacingEventDialog2.Factory.newInstance(item, "event")
                                .show(it.supportFragmentManager, "furious_racing_event")
                        }
                        Event.SWIM_EVENT -> {
                            // The swim and Xmas dialogs receive only "from" = "event" and not the
                            // item. They are made non-cancelable.
                            SwimEventFragment().run {
                                isCancelable = false
                                arguments = Bundle().apply {
                                    putString("from", "event")
                                }
                                show(it.supportFragmentManager, "swim_event")
                            }
                        }
                        Event.CONSTELLATIONS_2023 -> {
                            ConstellationsFragment.newInstance(item, "event")
                                .show(it.supportFragmentManager, "constellations")
                        }
                        Event.XMAS_JOURNEY_2022 -> {
                            val fragment = XmasJourneyDialog().apply {
                                isCancelable = false
                                arguments = Bundle().apply {
                                    putString("from", "event")
                                }
                            }
                            fragment.show(it.supportFragmentManager, "journey")
                        }
                        else -> {
                            // A type that matches none of the four branches starts nothing, but
                            // the analytics report below is still sent.
                            when (item.type) {
                                EventType.CARD.type -> {
                                    fragmentStartActivity(
                                        this@CardEventHistoryFragment,
                                        CardEventActivity.IntentFactory.createIntent(
                                            it,
                                            item,
                                            "event"
                                        )
                                    )
                                }
                                EventType.PUZZLE.type -> {
                                    fragmentStartActivity(
                                        this@CardEventHistoryFragment,
                                        PuzzleEventActivity.Launcher.createIntent(it, item)
                                    )
                                }
                                EventType.BADGE.type -> {
                                    fragmentStartActivity(
                                        this@CardEventHistoryFragment,
                                        BadgeEventActivity.BadgeEventLauncher.createIntent(
                                            it,
                                            item,
                                            "event"
                                        )
                                    )
                                }
                                EventType.SCRATCHCARD.type -> {
                                    fragmentStartActivity(
                                        this@CardEventHistoryFragment,
                                        Intent(it, ScratchcardEventActivity::class.java)
                                    )
                                }
                            }
                        }
                    }

                }
                // This sits outside activity?.let, so it is reported even when no activity is
                // attached. "type" follows isPuzzle, not item.type, so a card-type item in puzzle
                // mode is reported as "puzzle".
                Analytics.Tracker.reportEvent(Bundle().apply {
                    putString("eventKey", item.id)
                    if (isPuzzle) {
                        putString("type", "puzzle")
                    } else {
                        putString("type", "card")
                    }
                    putString("from", "more")
                }, "EventPage_Event_onClick")
            }

            // The adapter asks to close the dialog. Allowing state loss lets this work after the
            // host's state has been saved.
            override fun onDismiss() {
                dismissAllowingStateLoss()
            }
        }
        this.cardEventListAdapter = adapter
        rvCardEventList.adapter = adapter
        // A span count of 1 with vertical orientation gives a single-column list.
        rvCardEventList.layoutManager = GridLayoutManager(activityNotNull, 1).apply {
            orientation = RecyclerView.VERTICAL
        }
        // Key events on the dialog, including back, go to DialogKeyListener. The dialog is
        // non-cancelable, so back does not close it on its own.
        dialog?.setOnKeyListener(DialogKeyListener(this))
    }

    /**
     * Requires onViewCreated to have bound loadingView first.
     */
    fun hideLoading() {
        loadingView.visibility = View.GONE
    }

    /** No event to list: the loading view goes and the list stays empty. */
    fun showEmptyState() {
        loadingView.visibility = View.GONE
        rvCardEventList.visibility = View.GONE
    }

    /**
     * Empties the view map that onDestroyView clears.
     */
    override fun clearCache() {
        viewCache.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearCache()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    object Factory {
        /**
         * Starts non-cancelable, so outside touches and back do not cancel the dialog by default.
         */
        fun newInstance(isPuzzle: Boolean): CardEventHistoryFragment {
            val fragment = CardEventHistoryFragment()
            fragment.apply {
                isCancelable = false
                arguments = Bundle().apply {
                    putBoolean("is_puzzle", isPuzzle)
                }
            }
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle must run before the dialog is created, which is why it is called here and not
        // in onCreateView.
        setStyle(STYLE_NO_TITLE, R.style.TransparentTheme);
        initDialog()
    }

    /**
     * attachToRoot is false because the dialog attaches the returned view itself.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.fragment_card_event_history, container, false)
}
