/*
 * Shows a network-error dialog with a cancel icon and a try-again area, and each one forwards its
 * tap to the optional listener. Creation follows a fixed order: the style is applied in onCreate,
 * the layout is inflated and the window set up in onCreateView, and the buttons are wired in
 * onViewCreated. onViewCreated also reports an analytics event each time the view is built.
 */
package com.ixvonix.lib

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatImageView

import com.coloring.book.paint.by.number.sing2.R

class NetworkErrorDialog : BaseDialogFragment() {
    var listener: NetworkErrorListener? = null
    /**
     * Assigned only in onViewCreated; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var tryAgainView: View

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        applyStyle()
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.dialog_network_error, container).apply {
            dialog?.window?.let { AppUtils.setupWindow(0, it, 1) }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val cancel: AppCompatImageView = view.findViewById(R.id.iv_cancel)
        // The listener is read at tap time, so one set after the view is created is still called;
        // when it is null, a tap does nothing.
        cancel.setOnClickListener { listener?.onCancel() }
        tryAgainView = view.findViewById(R.id.fl_try_again)
        tryAgainView.setOnClickListener { listener?.onTryAgain() }
        Analytics.Tracker.reportSimpleEvent("PaintingTaskActivity_LoadWindow_onCreate")
    }

    interface NetworkErrorListener {
        fun onCancel()
        fun onTryAgain()
    }

    companion object { const val defaultValue = 0 }
}
