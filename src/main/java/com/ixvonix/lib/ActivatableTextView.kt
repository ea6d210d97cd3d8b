package com.ixvonix.lib

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * A tab label that keeps its own colours: the activated colour while its tab is shown, the
 * normal colour otherwise.
 */
class ActivatableTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatTextView(context, attrs) {

    
    private var activatedTextColor: Int = currentTextColor

    
    private var normalTextColor: Int = currentTextColor

    fun setNormalTextColor( color: Int) {
        normalTextColor = color
        if (!isActivated) setTextColor(color)
    }

    fun activate() {
        isActivated = true
        setTextColor(activatedTextColor)
    }

    fun deactivate() {
        isActivated = false
        setTextColor(normalTextColor)
    }
}
