/*
 * A dialog fragment asking to confirm a restart. It inflates dialog_restart_confirm and applies
 * WindowUtils flags to its window. Each button dismisses the dialog before calling the matching
 * listener method, so with no listener a tap only dismisses. The cache is cleared when the view is
 * destroyed.
 */
package com.ixvonix.lib

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import com.coloring.book.paint.by.number.sing2.R

/**
 * 复刻提示Dialog
 */
class RestartConfirmDialog : BaseDialogFragment2() {

    companion object {
        const val DEFAULT_FLAGS = 0
    }

    private val cache: MutableMap<Any?, Any> = mutableMapOf()

    /**
     * Set by the caller before the user taps; it is read at tap time, so a later assignment still
     * takes effect.
     */
    var listener: RestartConfirmListener? = null

    interface RestartConfirmListener {
        fun onConfirm()
        fun onCancel()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        injectDependencies()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val rootView = inflater.inflate(R.layout.dialog_restart_confirm, container)
        // Skipped when the fragment has no dialog, for example when shown as an embedded fragment.
        dialog?.window?.let { WindowUtils.applyFlags(0, it, 1) }
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<AppCompatTextView>(R.id.tv_restart).setOnClickListener {
            // Dismissal is requested first, so the listener runs after the dialog has begun
            // closing.
            dismiss()
            this.listener?.onConfirm()
        }
        view.findViewById<AppCompatTextView>(R.id.tv_cancel).setOnClickListener {
            dismiss()
            this.listener?.onCancel()
        }
    }

    override fun clearViewCache() {
        cache.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }

}
