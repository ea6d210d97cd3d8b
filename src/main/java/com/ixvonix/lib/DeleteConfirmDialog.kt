/*
 * Presents a delete confirmation with delete and cancel text buttons. The dialog is styled in
 * onCreate and its window is set up once the layout is inflated. Callers should set listener
 * before showing it. Each button's tap goes to its own click listener object, and each of those
 * objects receives this dialog.
 */
package com.ixvonix.lib

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatTextView

import com.coloring.book.paint.by.number.sing2.R

class DeleteConfirmDialog : BaseDialogFragment() {
    /**
     * A null listener leaves both buttons only closing the dialog.
     */
    @JvmField var listener: DeleteConfirmListener? = null

    /**
     * applyStyle runs in onCreate, ahead of the later lifecycle steps that build the dialog and
     * its window.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        applyStyle()
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.dialog_delete_confirm, container).apply {
            // Skipped when the fragment has no dialog or window, as when it is shown as a plain
            // embedded fragment.
            dialog?.window?.let { AppUtils.setupWindow(0, it, 1) }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val delete: AppCompatTextView = view.findViewById(R.id.tv_delete)
        // The number passed alongside this dialog is part of the listener's own contract and is
        // kept exactly as given.
        delete.setOnClickListener(DispatchingClickListener(this, 19))
        val cancel: AppCompatTextView = view.findViewById(R.id.tv_cancel)
        cancel.setOnClickListener(RewardClickListener(this, 25))
    }

    /**
     * Each method runs on its button tap, before the dialog dismisses itself.
     */
    interface DeleteConfirmListener {
        fun onConfirm()
        fun onCancel()
    }

    companion object {
        const val DEFAULT_STATE = 0
    }
}
