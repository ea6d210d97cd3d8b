package com.ixvonix.lib

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import com.coloring.book.paint.by.number.sing2.R
import com.norsalix.art.model.CardEventInfo

/**
 * One-time guide of a card event, made by newInstance with the event id. Its close and go taps
 * are reported with the event key; go tells the listener, which opens the event.
 */
class CardEventGuideDialog : BaseDialogFragment() {

    interface Listener {
        fun onConfirm()
    }

    companion object {
        const val DIALOG_STYLE = 0
        const val DEFAULT_CODE = 0
        const val DEFAULT_FLAG = 0
        const val DEFAULT_STATE = 0

        fun newInstance(eventId: String): CardEventGuideDialog = CardEventGuideDialog().apply {
            isCancelable = false
            arguments = Bundle().apply { putString("id", eventId) }
        }
    }

    @JvmField
    var eventInfo: CardEventInfo? = null
    @JvmField
    var listener: Listener? = null
    /** Told once the dialog has gone, whichever way it was closed. */
    var onDismiss: (() -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initDialog()
        eventInfo = CardEventInfo.getEvent(arguments?.getString("id"))
        if (eventInfo == null) {
            dismissAllowingStateLoss()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.dialog_puzzle_event_guide, container)
        dialog?.window?.let { WindowUtils.setupWindow(0, it, 1) }
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val event = eventInfo ?: return
        val image = view.findViewById<AppCompatImageView>(R.id.iv_image)
        val close = view.findViewById<AppCompatImageView>(R.id.iv_close)
        val button = view.findViewById<AppCompatImageView>(R.id.iv_button)
        event.bgGuidePopups?.let { ImageLoader.load(image, it, null) }
        event.popupsCloseIcon?.let { ImageLoader.load(close, it, null) }
        event.iconGuidePopupsButton?.let { ImageLoader.load(button, it, null) }
        close.setOnClickListener(ClickHandler2(5, this, event))
        button.setOnClickListener(ClickListener5(6, this, event))
        event.recordShownGuideDialog()
        Analytics.Tracker.reportEvent(WindowUtils.stringBundle("eventKey", event.id), "CardEvent_GuideDialog_show")
    }

    override fun onDismiss(dialog: android.content.DialogInterface) {
        super.onDismiss(dialog)
        onDismiss?.invoke()
    }
}
