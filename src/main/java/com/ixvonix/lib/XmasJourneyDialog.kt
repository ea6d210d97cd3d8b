package com.ixvonix.lib

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.coloring.book.paint.by.number.sing2.R
import com.norsalix.art.activity.PaintingTaskListActivity
import com.norsalix.art.model.Event

/** The Christmas journey event's entry: a button to the journey's pictures. */
class XmasJourneyDialog : BaseDialogFragment2() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupStyle()
        Analytics.Tracker.reportEvent(Bundle().apply { putString("from", arguments?.getString("from")) }, "XmasJourney_show")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.dialog_event_entry, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<View>(R.id.iv_close).setOnClickListener { dismissAllowingStateLoss() }
        view.findViewById<View>(R.id.tv_go).setOnClickListener {
            val activity = activity ?: return@setOnClickListener
            startActivity(PaintingTaskListActivity.createCategoryIntent(activity, Event.XMAS_JOURNEY_2022.key, "journey"))
            dismissAllowingStateLoss()
        }
    }

    companion object { const val DEFAULT_CODE = 0 }
}
