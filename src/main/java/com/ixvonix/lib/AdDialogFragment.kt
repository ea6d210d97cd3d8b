/*
 * Shows a dialog with a close button and an action button. The style is applied in onCreate, the
 * layout is inflated and the window set up in onCreateView, and the clicks are wired in
 * onViewCreated. Only the action button runs onDismissCallback before dismissing; the close button
 * just dismisses.
 */
package com.ixvonix.lib

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.coloring.book.paint.by.number.sing2.R

class AdDialogFragment : BaseDialogFragment2() {

    lateinit var btnClose: ImageView
    lateinit var btnGo: TextView

    /**
     * Left null, the action button only dismisses. It is not run when the dialog closes through
     * the close button or any other dismissal.
     */
    var onDismissCallback: (() -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initStyle()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.dialog_ad_swim, container, false)
        // Skipped when the fragment has no dialog or the dialog has no window yet.
        dialog?.window?.let { CommonHelpers.setupWindow(0, it, 1) }
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        btnClose = view.findViewById(com.ironsource.sdk.mediation.R.id.iv_close)
        btnGo = view.findViewById(R.id.tv_btn)

        btnClose.setOnClickListener {
            dismiss()
        }

        btnGo.setOnClickListener {
            onDismissCallback?.invoke()
            dismiss()
        }

        // Sent on each view creation, so a recreated view reports the show again.
        Analytics.Tracker.reportEvent(Bundle(), "BikiniEvent_VideoDialog_show")
    }

    companion object {
        const val DEFAULT_FLAG = 0
    }

}
