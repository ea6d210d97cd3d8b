/*
 * Shows a one-time guide popup for the puzzle event named by the "id" argument. onCreate dismisses
 * when no event is found. It also dismisses when the event's saved info says the guide was already
 * shown, unless the debug flag is set, and records that case to Crashlytics and analytics.
 * onViewCreated loads the event's images and makes both the close icon and the button notify
 * listener and dismiss. It then marks the guide as shown and reports a show event.
 */
package com.ixvonix.lib

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import com.coloring.book.paint.by.number.sing2.R
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.norsalix.art.model.EventItem
import com.norsalix.art.model.PuzzleEventInfo

class PuzzleEventGuideDialog : BaseDialogFragment2() {
    private lateinit var ivImage: AppCompatImageView
    private lateinit var ivButton: AppCompatImageView
    private lateinit var ivClose: AppCompatImageView

    private var event: PuzzleEventInfo? = null
    var listener: GuideActionListener? = null

    companion object {
        const val DEFAULT_TYPE = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initDialog()
        event = PuzzleEventInfo.getEvent(arguments?.getString("id"))
        if (event == null) {
            // Dismissing does not end onCreate, so the next check still runs; with a null event it
            // is false.
            dismissAllowingStateLoss()
        }
        // With debuggingAllPuzzleEvent set, an already shown guide is displayed again.
        if (event?.puzzleEventSaveInfo?.shownGuideDialog == true && !EventItem.debuggingAllPuzzleEvent) {
            dismissAllowingStateLoss()
            FirebaseCrashlytics.getInstance()
                .recordException(RuntimeException("puzzle event ${event?.id} dismiss, shownGuideDialog is ${event?.puzzleEventSaveInfo?.shownGuideDialog}"))
            Analytics.Tracker.reportSimpleEvent("puzzle ${event?.id} isShow= ${event?.puzzleEventSaveInfo?.shownGuideDialog}")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.dialog_puzzle_event_guide, container)
        dialog?.window?.let {
            WindowUtils.setupWindow(0, it, 1)
        }
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With no event or no event id, the view is left without images or click handlers.
        val event = event ?: return
        val eventKey = event.id ?: return
        ivImage = view.findViewById(R.id.iv_image)
        ivClose = view.findViewById(R.id.iv_close)
        ivButton = view.findViewById(R.id.iv_button)

        // Each image is loaded only when the event provides it; otherwise the layout's own
        // drawable stays.
        event.puzzleBgGuidePopups?.let {
            ImageLoader.load(ivImage, it, null)
        }
        event.puzzlePopupsCloseIcon?.let {
            ImageLoader.load(ivClose, it, null)
        }
        event.puzzleImgGuidePopups?.let {
            ImageLoader.load(ivButton, it, null)
        }


        // The close icon notifies the listener before dismissing, while the button dismisses
        // first. Both call the same onGuideAction and differ only in the analytics event name.
        ivClose.setOnClickListener {
            listener?.onGuideAction()
            Analytics.Tracker.reportEvent(WindowUtils.stringBundle("eventKey", eventKey), "PuzzleEvent_GuideDialog_Clickclose")
            dismissAllowingStateLoss()
        }
        ivButton.setOnClickListener {
            dismissAllowingStateLoss()
            listener?.onGuideAction()
            Analytics.Tracker.reportEvent(WindowUtils.stringBundle("eventKey", eventKey), "PuzzleEvent_GuideDialog_Click")
        }
        // This runs each time the view is created, so the next onCreate for this event dismisses
        // at once.
        event.recordShownGuideDialog()
        Analytics.Tracker.reportEvent(WindowUtils.stringBundle("eventKey", eventKey), "PuzzleEvent_GuideDialog_show")
    }

    interface GuideActionListener {
        fun onGuideAction()
    }
}
