package com.norsalix.art.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/**
 * One constellation of the event's sky. State 0 is idle, 1 is lit while the redeem draw passes
 * over it, 2 is redeemed.
 */
class ConstellationView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    var state = 0
        private set

    init {
        setState(0)
    }

    fun setState(state: Int) {
        this.state = state
        isSelected = state == 1
        isActivated = state == 2
        alpha = if (state == 0) 0.4f else 1f
        val scale = if (state == 1) 1.15f else 1f
        scaleX = scale
        scaleY = scale
    }
}
