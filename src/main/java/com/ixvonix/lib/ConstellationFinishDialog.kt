/*
 * Shows a finish dialog whose layout follows a dark-mode check, and wires three buttons that each
 * dismiss it. Share calls the listener's onConfirm and download calls onCancel, so the callback
 * names do not match the buttons. Each time the view is created, the dialog is also recorded as
 * shown and an analytics event is reported.
 */
package com.ixvonix.lib

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.coloring.book.paint.by.number.sing2.R
import com.norsalix.art.model.ConstellationInfo

class ConstellationFinishDialog : BaseDialogFragment2() {

    lateinit var ivClose: AppCompatImageView
    lateinit var tvShare: AppCompatTextView
    lateinit var tvDownload: AppCompatTextView
    /**
     * The listener is a plain field, so a fragment recreated by the framework starts with null
     * until it is set again.
     */
    @JvmField var listener: FinishDialogListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initDialog()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(
            if (ConstellationsFragment.isDarkMode()) R.layout.dialog_constellations_finish
                else R.layout.dialog_constellations_finish_light,
                container
        )
        val window = dialog?.window
        // The window exists only while the fragment is shown as a dialog, and otherwise window
        // setup is skipped.
        if (window != null) {
            WindowUtils.setupWindow(0, window, 1)
        }
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ivClose = view.findViewById(R.id.iv_close)
        tvShare = view.findViewById(R.id.tv_share)
        tvDownload = view.findViewById(R.id.tv_download)
        // Close dismisses without calling the listener.
        ivClose.setOnClickListener {
            // dismissAllowingStateLoss does not throw when called after the host state was saved.
            dismissAllowingStateLoss()
        }

        tvShare.setOnClickListener {
            // The listener runs before dismissal, and a null listener just closes.
            listener?.onConfirm()
            dismissAllowingStateLoss()
        }

        tvDownload.setOnClickListener {
            listener?.onCancel()
            dismissAllowingStateLoss()
        }

        with(ConstellationInfo) {
            // This runs on every view creation, so a recreated dialog records being shown again.
            constellationInfo.recordShownFinishDialog()
        }

        Analytics.Tracker.reportSimpleEvent("GachaEvent_GetGiftDialog_show")
    }

    interface FinishDialogListener {
        fun onConfirm()
        fun onCancel()
    }

    companion object {
        const val NO_VALUE = 0
    }
}
