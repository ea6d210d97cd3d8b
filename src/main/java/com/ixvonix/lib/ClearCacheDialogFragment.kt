/*
 * Shows a confirmation dialog with cancel and confirm buttons. Confirm notifies the optional
 * listener and then dismisses, while cancel only dismisses. The listener must be assigned before
 * confirm is tapped, or confirming just closes the dialog.
 */
package com.ixvonix.lib

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatTextView

import com.coloring.book.paint.by.number.sing2.R

import java.util.LinkedHashMap

class ClearCacheDialogFragment : BaseDialogFragment2() {

    companion object {
        const val DEFAULT_STATE = 0
    }

    var listener: ClearCacheListener? = null
    /**
     * Emptied by clearFindViewByIdCache each time the view is destroyed.
     */
    val entries = LinkedHashMap<Any, Any>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupDialogStyle()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.dialog_settings_clear_cache, container).also {
            // The window is configured only when the fragment has a dialog; otherwise the inflated
            // view is returned unchanged.
            dialog?.window?.let { window ->
                CommonHelpers.configureWindow(0, window, 1)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<AppCompatTextView>(R.id.tv_cancel).setOnClickListener {
            dismiss()
        }
        view.findViewById<AppCompatTextView>(R.id.tv_confirm).setOnClickListener {
            // The callback runs before dismiss, so the listener is notified while the dialog is
            // still open.
            listener?.onClear()
            dismiss()
        }
    }

    override fun clearFindViewByIdCache() {
        entries.clear()
    }

    interface ClearCacheListener {
        fun onClear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearFindViewByIdCache()
    }

}
