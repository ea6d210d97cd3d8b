package com.ixvonix.lib

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.coloring.book.paint.by.number.sing2.R

/** Asks before a user's upload is reported; Report thanks the user, tells the callback and closes. */
class ReportDialogHelper : BaseDialogFragment() {
    var callback: Callback? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        applyStyle()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.dialog_ugc_report_confirm, container).apply {
            dialog?.window?.let { AppUtils.setupWindow(0, it, 1) }
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<View>(R.id.tv_report).setOnClickListener(ViewClickDispatcher(this, 16))
        view.findViewById<View>(R.id.tv_cancel).setOnClickListener { dismissAllowingStateLoss() }
    }

    interface Callback {
        fun onReported()
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
