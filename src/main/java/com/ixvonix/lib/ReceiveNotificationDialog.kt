package com.ixvonix.lib

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.coloring.book.paint.by.number.sing2.R

/**
 * Asks to turn on notifications for new themes: "Turn on" opens the app's notification
 * settings, "Not now" closes the dialog.
 */
class ReceiveNotificationDialog : BaseDialogFragment2() {

    companion object {
        const val DEFAULT_VALUE = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initDialog()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.dialog_receive_notification, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<View>(R.id.tv_open).setOnClickListener(TypedClickListener(11, requireActivity(), this))
        view.findViewById<View>(R.id.tv_cancel).setOnClickListener(ViewClickDispatcher(this, 9))
    }
}
