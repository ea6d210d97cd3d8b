package com.ixvonix.lib

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.coloring.book.paint.by.number.sing2.R

/**
 * Offered by the card event's buy button while coupons are owned: a coupon unlocks the event's
 * pictures, or the price button buys them.
 */
class CardEventUseCouponDialog : BaseDialogFragment2() {

    interface Listener {
        fun onUseCoupon()
        fun onPurchase()
    }

    @JvmField
    var listener: Listener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupStyle()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.dialog_card_event_use_coupon, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<TextView>(R.id.tv_price).apply {
            text = arguments?.getString("price")
            setOnClickListener {
                listener?.onPurchase()
                dismissAllowingStateLoss()
            }
        }
        view.findViewById<View>(R.id.tv_use).setOnClickListener {
            listener?.onUseCoupon()
            dismissAllowingStateLoss()
        }
        view.findViewById<View>(R.id.iv_close).setOnClickListener { dismissAllowingStateLoss() }
    }

    companion object {
        const val DEFAULT_FLAG = 0
    }
}
