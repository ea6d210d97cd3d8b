package com.ixvonix.lib

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.coloring.book.paint.by.number.sing2.R

/**
 * Base of the event hint dialogs: inflates the subclass's layout, finds its texts, and reports
 * the dialog's shows and clicks under its name.
 */
abstract class BaseHintDialogFragment : BaseDialogFragment() {

    abstract val layoutResId: Int

    /** The name this dialog's events are reported under. */
    var name = ""
    val eventPrefix = "_HintDialog"

    var titleView: TextView? = null
    var subtitleView: TextView? = null
    var descView: TextView? = null
    var messageText: TextView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupStyle()
        logCreateEvent()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(layoutResId, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        titleView = view.findViewById(R.id.tv_title)
        subtitleView = view.findViewById(R.id.tv_subtitle)
        descView = view.findViewById(R.id.tv_desc)
        messageText = view.findViewById(R.id.tv_description)
        view.findViewById<View>(R.id.iv_close)?.setOnClickListener(ClickHandler(this, 21))
        onDialogReady()
    }

    /** Fills the dialog's texts once its views are found. */
    open fun onDialogReady() {}

    open fun logCreateEvent() = Analytics.Tracker.reportSimpleEvent("$name${eventPrefix}_onCreate")

    fun logClick(button: String) =
        Analytics.Tracker.reportEvent(Bundle().apply { putString("button", button) }, "$name${eventPrefix}_onClick")

    companion object {
        const val DEFAULT_CODE = 0
    }
}
