/*
 * Shows the swim reward dialog. Its close and action buttons both run the optional dismissCallback
 * and then dismiss the dialog. A show event is reported each time the view is created.
 */
package com.ixvonix.lib

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.os.bundleOf
import com.coloring.book.paint.by.number.sing2.R

class SwimRewardDialogFragment : BaseDialogFragment2() {
    companion object {
        const val defaultValue = 0
    }

    private lateinit var btnClose: ImageView
    private lateinit var btnGo: TextView

    @JvmField
    var dismissCallback: (() -> Unit)? = null

    private val viewCache: LinkedHashMap<Int, View> = LinkedHashMap()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // initDialog runs in onCreate, before any view is created.
        initDialog()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val v: View = inflater.inflate(R.layout.dialog_swim_reward, container)

        // Window settings are applied only if a dialog already exists at this point.
        dialog?.window?.apply {
            WindowUtils.configure(0, this, 1)
        }

        return v
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        btnClose = view.findViewById(com.ironsource.sdk.mediation.R.id.iv_close)
        btnGo = view.findViewById(R.id.tv_btn)

        btnClose.setOnClickListener {
            // For either button, the callback is invoked before dismiss().
            dismissCallback?.invoke()
            dismiss()
        }

        btnGo.setOnClickListener {
            dismissCallback?.invoke()
            dismiss()
        }

        Analytics.Tracker.reportEvent(bundleOf(), "BikiniEvent_GetGiftDialog_show")
    }

    override fun clearViewCache() {
        viewCache.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Clears this dialog's view cache after the base class teardown.
        clearViewCache()
    }
}
