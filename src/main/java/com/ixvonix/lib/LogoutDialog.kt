package com.ixvonix.lib

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.coloring.book.paint.by.number.sing2.R

/**
 * Asks before the account is logged out: confirm logs out (MultiActionClickListener 4), cancel
 * closes. The "from" argument names the page that opened it, reported with the click.
 */
class LogoutDialog : BaseDialogFragment2() {

    companion object {
        const val DEFAULT_VALUE = 0
    }

    val pageName: String
        get() = arguments?.getString("from").orEmpty()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.dialog_log_out, container)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<View>(R.id.tv_log_out).setOnClickListener(MultiActionClickListener(4, requireActivity(), this))
        view.findViewById<View>(R.id.tv_cancel).setOnClickListener { dismissAllowingStateLoss() }
    }
}

/** The log-out's end, as My Works ends one: the sync state goes back to NONE. */
class LogoutCallback(dialog: LogoutDialog) : LoginHelper.Callback by MyWorksFragment.LogoutCallback(dialog.requireActivity())
