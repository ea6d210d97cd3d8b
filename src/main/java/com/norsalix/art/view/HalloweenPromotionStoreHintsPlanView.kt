package com.norsalix.art.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.coloring.book.paint.by.number.sing2.R

/** One hints offer of the promotion store; its content (price, action button) comes from the layout. */
class HalloweenPromotionStoreHintsPlanView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    /** Gives the offer's action button the season's background. */
    fun setBackground(resId: Int) {
        findViewById<android.view.View>(R.id.tv_action)?.setBackgroundResource(resId)
    }
}
