/*
 * A racing event dialog whose layout depends on whether every task of the event is finished. That
 * flag is read once from the shared event info in onCreateView, and onViewCreated reuses it. In
 * the finished case, it loads the first task brief's preview from a task list view model into the
 * image. The go button forwards to actionListener, and a show event is reported for whichever
 * variant appeared.
 */
package com.ixvonix.lib

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.paging.PagedList
import com.bumptech.glide.Glide
import com.coloring.book.paint.by.number.sing2.R
import com.norsalix.art.model.FuriousRacingEventInfo
import com.norsalix.art.model.PaintingTaskBrief

class FuriousRacingEventDialog : BaseDialogFragment2() {
    interface RacingActionListener {
        fun onConfirm()
    }

    var actionListener: RacingActionListener? = null
    private lateinit var goText: AppCompatTextView
    /**
     * Set in onCreateView before inflation and read again in onViewCreated and the observer, so
     * all three agree on the variant.
     */
    var finishedAllTasks: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initDialog()
    }

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?) : View? {
        finishedAllTasks = FuriousRacingEventInfo.furiousRacingEventInfo.isFinishedAllTasks
        // Only the finish-all layout is expected to carry the preview image used by the observer
        // below.
        val view = inflater.inflate(if (finishedAllTasks) R.layout.dialog_furious_racing_event_finish_all else R.layout.dialog_furious_racing_event_finish, container)
        dialog?.window?.let { WindowUtils.setupWindow(0, it, 1) }
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        goText = view.findViewById(R.id.tv_go)
        // Without an activity nothing below runs: no observer, no go-button listener and no
        // analytics event.
        val act = activity?:return
        // The factory gets the application and a fixed id string; the observer is tied to the
        // fragment's lifecycle.
        val viewModel = ViewModelProvider(this, TaskListViewModelFactory(act.application,
                "4BDahcVw_g")).get(TaskListViewModel::class.java)
        viewModel.getTaskPages().observe(this, Observer { resource ->
            if (finishedAllTasks) {
                // Returns with no change when the data is null or the list is empty, so the
                // preview stays as inflated.
                val briefs = (resource.data as PagedList<*>?) ?: return@Observer
                val brief = (briefs.firstOrNull() as PaintingTaskBrief?) ?: return@Observer
                // findViewById may return null here, in which case the safe call skips loading.
                view.findViewById<AppCompatImageView>(R.id.iv_preview)?.let {
                    Glide.with(it).load(brief.getPreview(false, false)).into(it)
                }
            }
        })
        goText.setOnClickListener {
            // Does nothing if no listener was set; the dialog does not dismiss itself.
            actionListener?.onConfirm()
        }

        if (finishedAllTasks) {
            Analytics.Tracker.reportSimpleEvent("RacingEvent_GiftDialog_show")
        } else {
            Analytics.Tracker.reportSimpleEvent("RacingEvent_UnlockDialog_show")
        }
    }
}
