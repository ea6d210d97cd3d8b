package com.norsalix.art.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import com.norsalix.art.model.ConstellationInfo
import com.norsalix.art.model.ConstellationInfo.Companion.constellationInfo

/**
 * The star counter of the constellations event. Tapping it redeems a constellation for
 * CONSUME_STAR stars when enough are held; otherwise it asks for a video that gives more stars.
 */
class ConstellationsStarView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    interface Listener {
        fun onStarRedeem()
        fun onRequestVideo()
    }

    private val countText = AppCompatTextView(context)
    private var listener: Listener? = null

    init {
        gravity = Gravity.CENTER
        addView(countText)
        setOnClickListener {
            if (constellationInfo.consumeStar(ConstellationInfo.CONSUME_STAR)) {
                refresh()
                listener?.onStarRedeem()
            } else {
                listener?.onRequestVideo()
            }
        }
        refresh()
    }

    fun setListener(listener: Listener) {
        this.listener = listener
    }

    fun refresh() {
        countText.text = constellationInfo.starCount.toString()
    }
}
