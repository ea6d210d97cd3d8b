package com.norsalix.art.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.coloring.book.paint.by.number.sing2.R

/** One offer of the event store: what it gives, its price, and a lock once it is owned for good. */
class EventStorePropsView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    private val titleView: TextView
    private val priceView: TextView
    private val lockView: View
    private var locked = false

    init {
        LayoutInflater.from(context).inflate(R.layout.view_event_store_props, this, true)
        titleView = findViewById(R.id.tv_props_title)
        priceView = findViewById(R.id.tv_props_price)
        lockView = findViewById(R.id.iv_props_lock)
    }

    fun setTitle(title: CharSequence) {
        titleView.text = title
    }

    fun setPrice(price: String?) {
        priceView.text = price
    }

    /** A locked offer is owned already (unlimited): it shows the lock and takes no purchase. */
    fun setLock(lock: Boolean?) {
        locked = lock == true
        lockView.visibility = if (locked) View.VISIBLE else View.GONE
        alpha = if (locked) 0.5f else 1f
    }

    fun isPurchased(): Boolean = locked
}
