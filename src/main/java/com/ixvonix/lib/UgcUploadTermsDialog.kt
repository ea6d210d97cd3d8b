/*
 * Shows an upload terms dialog. Cancel only dismisses it, while Confirm stores true under
 * pref_upload_terms in misc_prefs, dismisses, and then notifies the optional callback.
 */
package com.ixvonix.lib

import android.content.Context

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import com.coloring.book.paint.by.number.sing2.R

class UgcUploadTermsDialog : BaseDialogFragment2() {
    companion object {
        const val defaultCode = 0
    }

    var callback: Callback? = null

    interface Callback {
        fun onResult()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        initViews()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.dialog_ugc_upload_terms, container)
        dialog?.window?.let {
            WindowUtils.setupWindow(0, it, 1)
        }
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without an attached activity the buttons get no listeners, so neither button can dismiss
        // the dialog or store the flag.
        val activity = activity ?: return


        view.findViewById<AppCompatTextView>(R.id.tv_cancel).setOnClickListener {
            dismiss()
        }

        view.findViewById<AppCompatTextView>(R.id.tv_confirm).setOnClickListener {
            // The flag is saved before the dialog is dismissed and the callback runs. apply()
            // updates the in-memory preferences at once, so the callback already reads true.
            activity.applicationContext.getSharedPreferences("misc_prefs", Context.MODE_PRIVATE)
                .edit().putBoolean("pref_upload_terms", true).apply()
            dismiss()
            callback?.onResult()
        }

    }

}
