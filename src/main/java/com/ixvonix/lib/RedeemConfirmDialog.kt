/*
 * Confirmation popup for a redeem action. The "from" argument picks the layout, and "count" is
 * shown as plain text. The close icon only dismisses, while the button calls listener's
 * onRedeemAction and then dismisses.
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

class RedeemConfirmDialog : BaseDialogFragment2() {

    /**
     * These views are public lateinit, so reading them before onViewCreated throws
     * UninitializedPropertyAccessException.
     */
    lateinit var ivClose: AppCompatImageView
    lateinit var tvCount: AppCompatTextView
    lateinit var clButton: ConstraintLayout

    var listener: RedeemActionListener? = null

    companion object {
        const val DEFAULT_CODE = 0
        const val DEFAULT_TYPE = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initDialog()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // "easter" picks the easter layout, and "spd", a missing value or any other value falls
        // back to the spd layout. Both layouts are searched for the same three view ids in
        // onViewCreated.
        val layoutRes = when (arguments?.getString("from")) {
            "easter" -> R.layout.dialog_easter_redeem_confirm
            "spd" -> R.layout.dialog_spd_redeem_confirm
            else -> R.layout.dialog_spd_redeem_confirm
        }
        val view = inflater.inflate(layoutRes, container)
        dialog?.window?.let {
            WindowUtils.setupWindow(0, it, 1)
        }
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ivClose = view.findViewById(R.id.iv_close)
        tvCount = view.findViewById(R.id.tv_count)
        clButton = view.findViewById(R.id.cl_button)

        // With no arguments or no "count" key, the text shows "0".
        val count = arguments?.getInt("count") ?: 0
        tvCount.text = count.toString()

        ivClose.setOnClickListener {
            dismissAllowingStateLoss()
        }
        clButton.setOnClickListener {
            // With no listener set, the button only dismisses.
            listener?.onRedeemAction()
            dismissAllowingStateLoss()
        }
    }

    interface RedeemActionListener {
        fun onRedeemAction()
    }
}
