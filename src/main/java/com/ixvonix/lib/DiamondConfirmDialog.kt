/*
 * Non-cancelable confirmation dialog that shows a diamond price taken from its arguments and
 * routes the confirm area and the close icon to click handlers built with this fragment. Create it
 * through newInstance, which stores the price argument; listener is a plain field that callers
 * assign.
 */
package com.ixvonix.lib

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.coloring.book.paint.by.number.sing2.R

class DiamondConfirmDialog : BaseDialogFragment() {
    @JvmField
    var listener: ConfirmListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupDialog()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): android.view.View? {
        val view = inflater.inflate(R.layout.dialog_diamond_purchase_confirm, container)
        dialog?.window?.let { WindowUtils.applyFlags(0, it, 1) }
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<ConstraintLayout>(R.id.cl_diamond_confirm).setOnClickListener(ClickListener(this, 29))

        // The price is read under the same key newInstance writes, falling back to DEFAULT_PRICE
        // when the key is missing.
        view.findViewById<AppCompatTextView>(R.id.iv_diamond_confirm_text).text = arguments?.getInt("extra_price", DEFAULT_PRICE).toString()
        view.findViewById<AppCompatImageView>(R.id.iv_close).setOnClickListener(ClickDispatcher2(this, 24))
    }

    interface ConfirmListener {
        fun onConfirm()
    }

    companion object {
        const val DEFAULT_PRICE = 0

        fun newInstance(price: Int): DiamondConfirmDialog {
            return DiamondConfirmDialog().apply {
                // Back presses and outside taps do not dismiss it, so it stays open until code
                // dismisses it.
                isCancelable = false
                arguments = Bundle().apply { putInt("extra_price", price) }
            }
        }
    }
}
