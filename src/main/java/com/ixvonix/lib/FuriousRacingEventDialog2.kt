package com.ixvonix.lib

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.coloring.book.paint.by.number.sing2.R
import com.norsalix.art.activity.PaintingTaskListActivity
import com.norsalix.art.model.EventItem
import com.norsalix.art.model.ExecuteStatus
import com.norsalix.art.model.FuriousRacingEventInfo
import com.norsalix.art.model.PaintingTaskBrief

/**
 * The racing event's entry: its dates and a button to its pictures. Its picture list keeps
 * FuriousRacingEventInfo's finished count up to date.
 */
class FuriousRacingEventDialog2 : BaseDialogFragment2() {

    companion object Factory {
        @JvmField
        val TAG: String = FuriousRacingEventDialog2::class.java.simpleName
        const val TASK_CATEGORY_KEY = "4BDahcVw_g"

        fun newInstance(eventItem: EventItem, from: String): FuriousRacingEventDialog2 =
            FuriousRacingEventDialog2().apply {
                isCancelable = false
                arguments = Bundle().apply {
                    putString("extra_date", eventItem.startDate + " - " + eventItem.endDate)
                    putString("extra_from", from)
                }
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupStyle()
        Analytics.Tracker.reportEvent(Bundle().apply { putString("from", arguments?.getString("extra_from")) }, "RacingEvent_show")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.dialog_event_entry, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val activity = activity ?: return
        view.findViewById<TextView>(R.id.tv_date).text = arguments?.getString("extra_date")
        view.findViewById<View>(R.id.iv_close).setOnClickListener(RewardClickListener(this, -1))
        view.findViewById<View>(R.id.tv_go).setOnClickListener(ClickDispatcher2(this, 28))
        ViewModelProvider(this, TaskListViewModelFactory(activity.application, TASK_CATEGORY_KEY))
            .get(TaskListViewModel::class.java).getTaskPages().observe(this, Observer { resource ->
                val briefs = resource?.data?.filterIsInstance<PaintingTaskBrief>() ?: return@Observer
                FuriousRacingEventInfo.furiousRacingEventInfo.updateTasks(
                    briefs.size, briefs.filter { it.executeStatus == ExecuteStatus.Done }.map { it.id })
            })
    }

    /** Opens the event's pictures. */
    fun onActionClick() {
        val activity = activity ?: return
        startActivity(PaintingTaskListActivity.createCategoryIntent(activity, TASK_CATEGORY_KEY, "furious_racing"))
        dismissAllowingStateLoss()
    }
}
