package com.ixvonix.lib

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.coloring.book.paint.by.number.sing2.R

/** Invites to install the jigsaw puzzle app; once shown it is not offered again (prefHasShownJigsawDialog). */
class InstallJigsawDialog : BaseDialogFragment2() {

    companion object {
        const val DEFAULT_VALUE = 0
    }

    fun interface OnDownloadListener {
        fun onInstallClick()
    }

    var listener: OnDownloadListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initDialog()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.dialog_install_jigsaw, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        PrefUtils.putBooleanPref(requireContext(), "prefHasShownJigsawDialog", true)
        view.findViewById<View>(R.id.tv_install).setOnClickListener(ViewClickDispatcher(this, 1))
        view.findViewById<View>(R.id.tv_cancel).setOnClickListener { dismissAllowingStateLoss() }
    }
}
